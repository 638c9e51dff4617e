// Stand-in for the CCB (China Construction Bank) SDK entry (com.ccbsdk.api.CCBSDK): no bank servers,
// so initSDK reports onFailed to its listener and no bank H5 page is ever opened; the settings are kept.
package com.ccbsdk.api;

import android.content.Context;

import com.ccbsdk.entity.ExtensionConfig;

import java.util.HashMap;
import java.util.Map;

public class CCBSDK {
    public static final String MSG_NO_SERVICE = "无法连接建行服务";

    private static final CCBSDK INSTANCE = new CCBSDK();
    private static ExtensionConfig extensionConfig;
    private static final Map<String, Object> httpHeaders = new HashMap<>();
    private static final Map<String, Object> specialRequirements = new HashMap<>();

    public static CCBSDK instance() {
        return INSTANCE;
    }

    public void initSDK(Context context, String appKey, String bPublicUrl, String bPublicKey,
                        String sPublicUrl, String sPublicKey, SDKInitListener listener) {
        if (listener != null) {
            listener.onFailed(MSG_NO_SERVICE);
        }
    }

    public void intoH5Activity(Context context, String productId, String sceneId, Map<String, String> thirdParams, String closeBtnColor) {
    }

    public static void configureExtendFuncParam(ExtensionConfig config) {
        extensionConfig = config;
    }

    public static void setSignRequestHTTPHeader(Map<String, Object> headers) {
        httpHeaders.putAll(headers);
    }

    public static void setSpecialRequirements(Map<String, Object> requirements) {
        specialRequirements.putAll(requirements);
    }
}
