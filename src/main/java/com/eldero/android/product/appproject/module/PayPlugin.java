/*
 * Cordova plugin for the "payWithCcb" action. It passes the order string from the first argument
 * to PayUtils.CCBPay and returns the outcome to the page as a JSON object with a "result" of
 * "true" or "false" and a "data" text. Every reply goes through callbackContext.success, so the
 * page must check the result field to tell failure from success.
 */
package com.eldero.android.product.appproject.module;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.utils.PayUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付插件
 */
public class PayPlugin extends CordovaPlugin {

    /**
     * Holds the context from the latest execute call. The pay callback copies it when created, so
     * a later call does not redirect an earlier reply.
     */
    private CallbackContext callbackContext;
    private JSONObject paramsJsonObj = new JSONObject();
    private Map<String,Object> paramsMap = new HashMap<>();

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        this.callbackContext = callbackContext;

        if ("payWithCcb".equals(action) && args != null && args.length() > 0){

            // A blank order string shows a toast and replies with result "false", without starting
            // payment.
            if (!StringUtils.isTrimEmpty(args.getString(0))) {
                payWithCcb(args.getString(0));
            }else {
                //订单信息为空
                ToastUtils.showLong("参数不能为空");
                paramsMap.put("result","false");
                paramsMap.put("data","参数不能为空");
                paramsJsonObj = new JSONObject(paramsMap);
                callbackContext.success(paramsJsonObj);
            }
        }
        // Returns true for payWithCcb even when args are empty, in which case no reply is sent.
        return "payWithCcb".equals(action);
    }

    /**
     * 建行支付
     * @param orderStr
     */
    private void payWithCcb(String orderStr) {

        PayUtils.CCBPay(cordova.getActivity(), orderStr, new RequestCallBack() {
            private final CallbackContext callbackContext = PayPlugin.this.callbackContext;
            private final Map<String,Object> paramsMap = new HashMap<>();

            @Override
            public void onSuccess(Object data) {
                // Only a JSONObject payload counts as success. Anything else is reported as
                // "false" with its string form; for example, null becomes "null".
                if (data instanceof JSONObject){
                    paramsMap.put("result","true");
                    paramsMap.put("data",data.toString());
                }else {
                    paramsMap.put("result","false");
                    paramsMap.put("data",""+data);
                }
                paramsJsonObj = new JSONObject(paramsMap);
                callbackContext.success(paramsJsonObj);
            }

            @Override
            public void onFail(int errorCode, String data) {
                paramsMap.put("result","false");
                paramsMap.put("data",data);
                paramsJsonObj = new JSONObject(paramsMap);
                callbackContext.success(paramsJsonObj);
            }
        });
    }
}
