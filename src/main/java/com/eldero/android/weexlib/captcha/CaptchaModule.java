/*
 * Exposes two captcha features to Weex pages. One parses a width and height from JSON and returns
 * a generated captcha image as a Base64 string. The other shows a native captcha dialog and
 * reports success only when its positive button is pressed. Both reply through a shared helper
 * that wraps the payload with ElderoCallback.success.
 */
package com.eldero.android.weexlib.captcha;

import com.eldero.android.complat.utils.CaptchaUtils;
import com.eldero.android.complat.widget.dialog.JmCaptchaDialog;
import com.eldero.android.utils.ElderoCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptchaModule extends WXModule {

    @JSMethod
    public void generateCaptchaWithSize(String data, JSCallback callback) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        // optInt yields 0 for a missing or non-numeric key, so a payload of {} asks for a 0 by 0
        // image.
        int width = jsonObject.optInt("width");
        int height = jsonObject.optInt("height");
        String bitmapStr = CaptchaUtils.getInstance().bitmapToBase64(width, height);
        success(bitmapStr, "", callback);
    }

    @JSMethod
    public void showCaptcha(JSCallback callback) {
        // Without a context no dialog can be built, so the page's callback is never invoked in
        // this case.
        if (mWXSDKInstance.getContext() == null) {
            return;
        }
        new JmCaptchaDialog.Builder(mWXSDKInstance.getContext())
                .setPositiveButton(() -> {
                    success("", "验证成功", callback);
                })
                .create()
                .show();
    }

    private void success(Object object, String msg, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.success(object, msg));
        }
    }
}
