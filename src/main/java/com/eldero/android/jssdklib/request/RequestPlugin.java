/*
 * Exposes two HTTP paths to JavaScript. "request" flattens JSON-object strings for body and
 * headers into string maps and sends a GET or POST through RequestService. "requestJPaaS" builds a
 * fixed gateway parameter set, has JPaaSRequest.createSigh produce a signature, then calls
 * JPaaSRequest.gateway with it, optionally RSA-decrypting the reply. Both paths turn a reply that
 * starts with "[" or "{" into a JSON array or object and pass any other text through unchanged.
 * Failures from the network or signing layer are delivered through callbackContext.success with
 * the error message, not through error.
 */
package com.eldero.android.jssdklib.request;

import com.eldero.android.complat.api.RequestService;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.observer.CallbackObserver;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.ToastUtils;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestPlugin extends CordovaPlugin {

    /**
     * Overwritten on every "request" call and read by postRequest while it builds the request,
     * before the asynchronous subscription.
     */
    private String url, data, type, header;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (!ConstantNew.GOT_REQUEST_PLUGIN) {
            ToastUtils.showShort("网络请求组件未被开启");
            return true;
        }
        if ("request".equals(action)) {//get/post
            // getString throws JSONException when fewer than three arguments arrive, and that
            // exception leaves execute.
            url = args.getString(0).trim();
            data = args.getString(1).trim();
            header = args.getString(2).trim();
            // With exactly four arguments the type is args[3]; with five or more it is args[4] and
            // args[3] is ignored; with three it is null, which postRequest sends as POST.
            if (args.length() == 4) {
                type = args.getString(3);
            } else if (args.length() > 4) {
                type = args.getString(4);
            } else {
                type = null;
            }
            postRequest(callbackContext);
            return true;
        } else if ("requestJPaaS".equals(action)) {
            /*
             * 参数说明
             * @param app_id       应用ID
             * @param interface_id 接口ID
             * @param biz_content  请求参数
             * @param isDecrypt    是否需要解密  (true:解密 false:不解密)
             */
            requestJPaaS(args.getString(0).trim(), args.getString(1).trim(), ("" + args.get(2)).trim(), args.getBoolean(3), callbackContext);
            return true;
        }
        return false;
    }

    private void postRequest(final CallbackContext callbackContext) {
        Map<String, String> dataMap = new HashMap<>();
        Map<String, String> headMap = new HashMap<>();
        // A parse failure is printed and skipped, and the map keeps its earlier value. For
        // example, valid data with a malformed header still sends the data map with an empty
        // header map.
        try {
            if (null != data && !"".equals(data)) {
                JSONObject jsonObject = new JSONObject(data);
                dataMap = jsonObject2Map(jsonObject);
            }
            if (null != header && !"".equals(header)) {
                JSONObject headObject = new JSONObject(header);
                headMap = jsonObject2Map(headObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Observable<ResponseBody> responseBodyObservable = null;
        // Only the exact lowercase string "get" selects GET; "GET", null or any other value falls
        // through to POST.
        if ("get".equals(type)) {
            responseBodyObservable = HttpUtils.custom().create(RequestService.class).getRequest(headMap, url, dataMap);
        } else {
            responseBodyObservable = HttpUtils.custom().create(RequestService.class).postRequest(headMap, url, dataMap);
        }
        responseBodyObservable.compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    if (data == null) {
                        callbackContext.success("获取数据失败");
                    } else {
                        // Example: " [1,2]" trims to "[" and becomes a JSONArray, "{\"a\":1}"
                        // becomes a JSONObject, and "ok" is sent as a plain string. "{bad" starts
                        // a JSONObject parse that throws, so the catch below returns the raw text.
                        if (data.trim().startsWith("[")) {
                            JSONArray jsonResult = new JSONArray(data);
                            callbackContext.success(jsonResult);
                        } else if (data.trim().startsWith("{")) {
                            JSONObject jsonResult = new JSONObject(data);
                            callbackContext.success(jsonResult);
                        } else {
                            callbackContext.success(data);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    callbackContext.success(data);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // errCode is dropped, and the message reaches JavaScript on the success channel,
                // just as a reply does.
                callbackContext.success(errMsg);
            }
        }));
    }

    /**
     * biz_content is the string form of args[2], so an object argument arrives as its JSON text.
     * The timestamp is the current time in milliseconds. Signing and the gateway call are nested,
     * so gateway runs only after createSigh succeeds, receiving the signer's result as its first
     * argument and the same params map. A failure at either stage reports errMsg through success.
     */
    private void requestJPaaS(String app_id, String interface_id, String biz_content, Boolean decryptRSA, CallbackContext callbackContext) {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", app_id);
        params.put("interface_id", interface_id);
        params.put("version", "1.0");
        params.put("biz_content", biz_content);
        params.put("charset", "UTF-8");
        params.put("timestamp", System.currentTimeMillis() + "");
        params.put("origin", "1");
        JPaaSRequest.createSigh(params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                JPaaSRequest.gateway(data, params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Decryption happens before the null check, so a null from decryptRSA is
                        // reported as the failure message.
                        if (decryptRSA) {
                            data = EncryptUtils.decryptRSA(data, ConstantNew.DECRYPT_SECRET);
                        }
                        if (data == null) {
                            callbackContext.success("获取数据失败");
                        } else {
                            try {
                                if (data.trim().startsWith("[")) {
                                    JSONArray jsonResult = new JSONArray(data);
                                    callbackContext.success(jsonResult);
                                } else if (data.trim().startsWith("{")) {
                                    JSONObject jsonResult = new JSONObject(data);
                                    callbackContext.success(jsonResult);
                                } else {
                                    callbackContext.success(data);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callbackContext.success(data);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callbackContext.success(errMsg);
                    }
                });
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                callbackContext.success(errMsg);
            }
        });
    }

    /**
     * Converts each top-level key with String.valueOf, so nested values become their JSON text and
     * JSONObject.NULL becomes "null". Example: {"a":1,"b":{"c":2}} gives a="1" and b="{\"c\":2}".
     * A key whose lookup throws is skipped and the loop continues.
     */
    private Map<String, String> jsonObject2Map(JSONObject jsonObject) {
        Map<String, String> map = new HashMap<>();
        Iterator<String> it = jsonObject.keys();
        while (it.hasNext()) {
            String key = null;
            try {
                key = it.next();
                String value = String.valueOf(jsonObject.get(key));
                map.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
