/*
 * Runs face verification in two steps: a post to the jnjis service's zfbrlrz endpoint returns a
 * verification url and certifyId, which are then handed to the verification SDK. Results come back
 * on three paths: the SDK result, with certifyId added, through the ICallback; a failed request
 * through the ErrorCallback with its own code; and an unusable reply through the ErrorCallback
 * with 500 or 404. The context given to the constructor must be an Activity, because it is cast
 * before the SDK starts.
 */
package com.eldero.android.product.utils;

import android.app.Activity;
import android.content.Context;

import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝扫脸认证：先由服务端按姓名、身份证号取认证地址和 certifyId，再拉起支付宝认证。
 * The result map of the SDK (resultStatus 9000 成功, 6001 取消, 6002 网络异常, 4000 系统异常) goes to
 * the ICallback with the certifyId added; a failed address request goes to the ErrorCallback
 * (404: the server answered without an address, with its message).
 */
public class AuthWithFace {
    /**
     * Sent as returnUrl with every request, so the verification flow is pointed back at this
     * address.
     */
    public static final String RETURN_URL = "qcbalipayface://certify";
    private final Context context;

    public interface ErrorCallback {
        void onFail(int code, String msg);
    }

    public AuthWithFace(Context context) {
        this.context = context;
    }

    public void authWithFace(String name, String idCard, ICallback callback, ErrorCallback errorCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("idcard", idCard);
        params.put("returnUrl", RETURN_URL);
        JPaaSRequest.post("jnjis", "zfbrlrz", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                String certifyId;
                String url;
                String message;
                try {
                    // A null reply is parsed as an empty string, which throws JSONException and so
                    // ends in the 500 branch rather than a NullPointerException.
                    JSONObject object = new JSONObject(data == null ? "" : data);
                    certifyId = object.optString("certifyId");
                    url = object.optString("url");
                    // optString gives an empty string for a missing certifyId or url, which sends
                    // the reply to the 404 branch with the server's message, or with this default
                    // when the reply has none.
                    message = object.optString("message", "获取支付宝地址失败");
                } catch (JSONException e) {
                    errorCallback.onFail(500, "获取支付宝地址失败");
                    return;
                }
                if (certifyId.isEmpty() || url.isEmpty()) {
                    errorCallback.onFail(404, message);
                    return;
                }
                Map<String, String> requestInfo = new HashMap<>();
                requestInfo.put("url", url);
                requestInfo.put("certifyId", certifyId);
                requestInfo.put("bizCode", "FACE_ALIPAY_SDK");
                // The cast throws ClassCastException if the constructor received a context that is
                // not an Activity.
                ServiceFactory.build().startService((Activity) context, requestInfo, response -> {
                    // The SDK's map is copied before certifyId is added, so the caller gets the id
                    // the verification was started with without the SDK's own map being changed.
                    Map<String, String> result = new HashMap<>(response);
                    result.put("certifyId", certifyId);
                    callback.onResponse(result);
                });
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                errorCallback.onFail(errCode, errMsg);
            }
        });
    }
}
