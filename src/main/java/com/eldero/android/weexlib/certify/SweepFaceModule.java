/*
 * Hands a face-verification request from a Weex page to a subclass and routes the outcome back.
 * authWithFace parses the name and ID card number, keeps the callback in a field, then calls
 * onSweepFace. The subclass later calls onSweepFaceResult or onSweepFaceError, which reply on that
 * stored callback.
 */
package com.eldero.android.weexlib.certify;

import com.eldero.android.utils.ElderoCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SweepFaceModule extends WXModule {

    private JSCallback callback;

    protected abstract void onSweepFace(String realName, String idCard);

    /**
     * 认证成功
     */
    protected void onSweepFaceResult(String certifyId) {
        success(certifyId, callback);
    }

    /**
     * 认证失败
     */
    protected void onSweepFaceError(String msg) {
        error(msg, callback);
    }

    @JSMethod
    public void authWithFace(String data, JSCallback callback) throws JSONException {
        // Only the latest callback is kept, so a second request made before the first result
        // arrives replaces it, and the earlier page receives nothing.
        this.callback = callback;
        JSONObject jsonObject = new JSONObject(data);
        String realName = jsonObject.optString("name");
        // optString returns an empty string for a missing key, so the subclass may receive "" for
        // either value.
        String idCard = jsonObject.optString("idcard");
        onSweepFace(realName, idCard);
    }

    private void success(Object object, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.success(object, "扫脸成功"));
        }
    }

    private void error(String msg, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.error(msg));
        }
    }

}
