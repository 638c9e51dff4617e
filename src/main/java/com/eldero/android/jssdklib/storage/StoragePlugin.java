/*
 * Lets web code save, read and delete string values in one named shared-preferences file, and
 * AES-encrypt or decrypt every value of a JSON object to and from Base64. execute is the only
 * entry point: it checks the device-plugin switch, then dispatches by action name to one private
 * method per action, and each method answers through the callback it is given. Encrypt and decrypt
 * use the same key and IV fields, so a value encrypted here can be decrypted here.
 */
package com.eldero.android.jssdklib.storage;

import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;

import java.util.Iterator;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  数据存储
 */
public class StoragePlugin extends CordovaPlugin {
    /**
     * All three storage actions open this same file, so keys written by setItem are the ones
     * getItem and removeItem see.
     */
    private final String FILE_NAME = "jssdk_sp";//sp保存名称
    /**
     * The key and IV are used in both directions; changing either one means values encrypted
     * earlier can no longer be decrypted by decrypt.
     */
    private final String AES_KEY = "YOUR_AES_KEY_16B";//密钥
    private final String AES_IV = "YOUR_AES_IV_16BT";//偏移量

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        JLog.vTag("dev",action);
        // When the switch is off, the action is reported as handled and only a toast is shown, so
        // the callback is never invoked.
        if(!ConstantNew.GOT_DEVICE_PLUGIN){
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        if("setItem".equals(action)){
            // getString throws JSONException when an argument is missing, and that exception
            // propagates out of execute.
            setItem(args.getString(0),args.getString(1),callbackContext);
            return true;
        }else if("getItem".equals(action)){
            getItem(args.getString(0),callbackContext);
            return true;
        }else if("removeItem".equals(action)){
            removeItem(args.getString(0),callbackContext);
            return true;
        }else if("encrypt".equals(action)){
            // optJSONObject yields null when the first argument is missing or is not an object.
            encrypt(args.optJSONObject(0),callbackContext);
            return true;
        }else if("decrypt".equals(action)){
            decrypt(args.optJSONObject(0),callbackContext);
            return true;
        }
        // Returning false tells Cordova the action name is unknown.
        return false;
    }

    /**
     *  保存信息
     */
    private void setItem(String key,String value,CallbackContext callbackContext){
        SPUtils.init(FILE_NAME).putString(key,value);
        callbackContext.success("保存成功");
    }

    /**
     *  获取信息
     */
    private void getItem(String key,CallbackContext callbackContext){
        // A missing key comes back as an empty string, the same as a stored empty value.
        String value = SPUtils.init(FILE_NAME).getString(key,"");
        callbackContext.success(value);
    }

    /**
     *  删除信息
     */
    private void removeItem(String key,CallbackContext callbackContext){
        SPUtils.init(FILE_NAME).remove(key);
        callbackContext.success("删除成功");
    }

    /**
     *  加密
     */
    private void encrypt(JSONObject jsonObject, CallbackContext callbackContext){
        try {
            JSONObject resultObject = new JSONObject();
            for (Iterator<?> it = jsonObject.keys(); it.hasNext();) {
                String key = it.next().toString();
                // The output keeps the input's keys and replaces each value with its Base64
                // ciphertext, e.g. {"a":"x"} becomes {"a":"<Base64 of AES(x)>"}.
                resultObject.put(key, EncryptUtils.encryptAES2Base64(jsonObject.getString(key), AES_KEY, AES_IV));
            }
            callbackContext.success(resultObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     *  解密
     */
    private void decrypt(JSONObject jsonObject,CallbackContext callbackContext){
        try {
            JSONObject resultObject = new JSONObject();
            for(Iterator<?> it = jsonObject.keys(); it.hasNext();){
                String key = it.next().toString();
                String result = EncryptUtils.decryptBase64AES(jsonObject.getString(key), AES_KEY, AES_IV);
                // A single undecryptable value aborts the whole object with one error; no partial
                // result is returned.
                if (result == null) {
                    callbackContext.error("解密失败");
                    return;
                }
                resultObject.put(key,result);
            }
            callbackContext.success(resultObject);
        } catch (Exception e) {
            e.printStackTrace();
            // String.valueOf turns a null message into the text "null", so error always receives a
            // string.
            callbackContext.error(String.valueOf(e.getMessage()));
        }
    }
}
