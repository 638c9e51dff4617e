/*
 * Gives JS a key-value store in one SharedPreferences file and a per-field AES cipher. setItem,
 * getItem and removeItem open the file through SPUtils on each call. encrypt and decrypt parse a
 * JSON object string and convert every value with the same key and IV, returning a map with the
 * same keys. Every reply that is sent goes through success.
 */
package com.eldero.android.weexlib.storage;

import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.utils.ElderoCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 数据存储（"DHStorage"），与 jssdklib StoragePlugin 同一存储与密钥：setItem/getItem/removeItem 存于
 * SharedPreferences "jssdk_sp"，encrypt/decrypt 对参数对象的每个值做 AES 加解密（Base64）。
 */
public class StorageModule extends WXModule {
    private final String FILE_NAME = "jssdk_sp";//sp保存名称
    private final String AES_KEY = "YOUR_AES_KEY_16B";//密钥
    private final String AES_IV = "YOUR_AES_IV_16BT";//偏移量

    /**
     *  保存信息
     */
    @JSMethod
    public void setItem(String key, String value, JSCallback callback) {
        // Overwrites any earlier value of key; the reply is a fixed confirmation text, not the
        // stored value.
        SPUtils.init(FILE_NAME).putString(key, value);
        success("保存成功", callback);
    }

    /**
     *  获取信息
     */
    @JSMethod
    public void getItem(String key, JSCallback callback) {
        // A missing key reads back as an empty string, so JS cannot tell it from a stored empty
        // value.
        success(SPUtils.init(FILE_NAME).getString(key, ""), callback);
    }

    /**
     *  删除信息
     */
    @JSMethod
    public void removeItem(String key, JSCallback callback) {
        SPUtils.init(FILE_NAME).remove(key);
        success("删除成功", callback);
    }

    /**
     *  加密
     */
    @JSMethod
    public void encrypt(String params, JSCallback callback) throws JSONException {
        // A params string that is not a JSON object throws JSONException out of the method, and no
        // callback is made.
        JSONObject jsonObject = new JSONObject(params);
        Map<String, Object> result = new HashMap<>();
        for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
            String key = it.next();
            // Android's getString coerces non-string values to text, so {"a":1} encrypts the
            // string "1".
            result.put(key, EncryptUtils.encryptAES2Base64(jsonObject.getString(key), AES_KEY, AES_IV));
        }
        success(result, callback);
    }

    /**
     *  解密
     */
    @JSMethod
    public void decrypt(String params, JSCallback callback) throws JSONException {
        JSONObject jsonObject = new JSONObject(params);
        Map<String, Object> result = new HashMap<>();
        for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
            String key = it.next();
            // Mirrors encrypt: each value is read as Base64 and decrypted with the same key and
            // IV.
            result.put(key, EncryptUtils.decryptBase64AES(jsonObject.getString(key), AES_KEY, AES_IV));
        }
        success(result, callback);
    }

    private void success(Object data, JSCallback callback) {
        if (callback != null) {
            // Wraps data with an empty message via ElderoCallback.success; a null callback drops
            // the reply.
            callback.invoke(ElderoCallback.success(data, ""));
        }
    }
}
