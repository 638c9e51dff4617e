/*
 * Configures the request layer through ConstantNew.init and, when app checking is on, posts a
 * validation request using the app key and secret from the manifest meta-data. Every overload ends
 * in the six-argument initJSSDK. The static flag CordovaWebViewImpl.isvalid is set true straight
 * away when checking is off, and set false before the request is sent when it is on. The check
 * runs asynchronously through JPaaSRequest.post, and its callback only logs the response and
 * parses it.
 */
package com.eldero.android.jssdklib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.EncryptUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CordovaWebViewImpl;
import org.json.JSONException;
import org.json.JSONObject;

public class ElderoJSSDK {


    public static void initJSSDK(Context context) {
        initJSSDK(context, "");
    }


    public static void initJSSDK(Context context, String jmasurl) {

        // The single URL is passed as the first argument of the six-argument overload, and the
        // key, word, secret and jisapi arguments are all null.
        initJSSDK(context, jmasurl, null, null, null, null);

    }

    public static void initJSSDK(Context context, String appmark, String appword, String secret) {

        // The URL is null here, so only the app mark, word and secret reach ConstantNew.init.
        initJSSDK(context, null, appmark, appword, secret, null);
    }


    public static void initJSSDK(Context context, String jpaasurl, String appmark, String appword, String secret, String jisapi) {

        //初始化jpaas请求必要条件
        ConstantNew.init(jpaasurl, appmark, appword, secret, jisapi);

        // APP_CHECK is read after init, so the arguments passed in can decide whether a check
        // happens at all.
        if (!ConstantNew.APP_CHECK) {
            CordovaWebViewImpl.isvalid = true;
            return;
        }

        CordovaWebViewImpl.isvalid = false;

        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            // GET_META_DATA is needed for metaData to be filled in. If the package lookup throws
            // NameNotFoundException, the trace is printed and no request is sent, so the flag
            // stays false.
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // 从manifest的meta-data中读取appkey和secret
            String appkey = applicationInfo.metaData.getString("HANWEBJSSDK_APPKEY");
            String appsecret = applicationInfo.metaData.getString("HANWEBJSSDK_APPSECRET");

            checkAppValidNew(appkey, appsecret, context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    private static void checkAppValidNew(String key, String secret, String packagename) {

        // The same millisecond value goes into the hash input and into the "uniquecode" parameter.
        long time = System.currentTimeMillis();
        // The token is the MD5 hex of the millisecond time, a fixed string and the device UUID
        // joined in that order.
        String tokenuuid = EncryptUtils.encryptMD5ToString(time + "<TOKEN_SALT>" + ConstantNew.UUID);

        Map<String, String> params = new HashMap<>();

        params.put("key", key);
        params.put("secret", secret);
        params.put("apkPageName", packagename);

        params.put("type", "3");
        params.put("udid", ConstantNew.UUID);
        params.put("uniquecode", String.valueOf(time));
        params.put("tokenuuid", tokenuuid);

        // The post is asynchronous. onSuccess logs the body and reads "isvalid" with a default of
        // "false", and onFail logs the error message.
        JPaaSRequest.post("jmopennzjk", "qdhfxyz", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {

                Log.d("HC", data);
                try {
                    JSONObject json = new JSONObject(data);

                    json.optString("isvalid", "false");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Log.d("HC", errMsg);
            }
        });
    }


}
