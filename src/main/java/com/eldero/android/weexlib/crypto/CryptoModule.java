/*
 * Lets Weex JavaScript run AES and RSA encryption and decryption on the device. Each exposed
 * method parses its params string as a JSON object with "key" and "data" entries and hands both to
 * the matching EncryptUtils call. The result is sent back through ElderoCallback.success with an
 * empty description. Invalid JSON throws JSONException out of the method before any reply is sent,
 * and a null callback means no reply at all.
 */
package com.eldero.android.weexlib.crypto;

import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.utils.ElderoCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

public class CryptoModule extends WXModule {

    @JSMethod
    public void encrypt(String params, JSCallback mCallback) throws JSONException {
        // optString gives an empty string for a missing key, so absent "key" or "data" still reach
        // EncryptUtils rather than failing here.
        JSONObject jsonObject = new JSONObject(params);
        String strKey = jsonObject.optString("key");
        String strData = jsonObject.optString("data");

        success(EncryptUtils.encryptAES2HexString(strData, strKey, ""), mCallback);
    }

    @JSMethod
    public void decrypt(String params, JSCallback mCallback) throws JSONException {
        JSONObject jsonObject = new JSONObject(params);
        String strKey = jsonObject.optString("key");
        String strData = jsonObject.optString("data");
        success(EncryptUtils.decryptHexStringAES(strData, strKey, ""), mCallback);
    }

    @JSMethod
    public void encryptRSA(String params, JSCallback mCallback) throws JSONException {
        JSONObject jsonObject = new JSONObject(params);
        String strKey = jsonObject.optString("key");
        String strData = jsonObject.optString("data");
        success(EncryptUtils.encryptRSA(strData, strKey), mCallback);

    }

    @JSMethod
    public void decryptRSA(String params, JSCallback mCallback) throws JSONException {
        JSONObject jsonObject = new JSONObject(params);
        String strKey = jsonObject.optString("key");
        String strData = jsonObject.optString("data");
        success(EncryptUtils.decryptRSA(strData, strKey), mCallback);
    }


    /**
     * Wraps the result with an empty description. A null callback is skipped silently, so calls
     * made without a callback still run the crypto but return nothing.
     */
    private void success(Object data, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.success(data, ""));
        }
    }

    private void error(String errorMsg, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.error(errorMsg));
        }
    }
}
