/*
 * For a logged-in user, builds an extended user agent, fetches a ticket with
 * ElderoJssdkUtils.getTicket, and hands the ticket, token, user agent, host and charge source to
 * QRCodePayUtils.getToken. If no user is stored, the login screen opens instead. The callback is
 * answered only when the ticket request fails.
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;
import android.webkit.WebView;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.ElderoJssdkUtils;
import com.eldero.android.product.utils.LoginUtils;
import com.tordevia.jnqrcodepay.util.QRCodePayUtils;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVQRCodePay extends BaseCordovaPlugin {
    private UserInfoBean userInfoBean;
    /**
     * Used only by onFail to return the failure message.
     */
    private CallbackContext callbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        if ("openBusQRCodePay".equals(action)) {
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    openCloudBusCard(cordova.getActivity());
                }
            });
        }
        // Only openBusQRCodePay returns true; Cordova reports any other action as invalid.
        return "openBusQRCodePay".equals(action);
    }

    @Override
    protected boolean execute(String action, JSONArray args) throws JSONException {
        return false;
    }

    private void openCloudBusCard(Activity activity) {
        //判断是否登录
        UserModel userModel = new UserModel();
        userInfoBean = userModel.getUserInfo();
        if (userInfoBean != null) {
            //登录了就打开
            WebView webView = new WebView(activity);
            //在系统UA第一个")"之前的部分后追加一段UA
            String userAgent = webView.getSettings().getUserAgentString();
            // The WebView exists only to read the default user agent string, so it is destroyed
            // right away.
            webView.destroy();
            // Keeps the text before the first ")", and the appended suffix puts the ")" back. For
            // example, "Mozilla/5.0 (Linux; Android 12; X) AppleWebKit/537" becomes "Mozilla/5.0
            // (Linux; Android 12; X) BusQrCodeSdkVersion/4 ...".
            String oldUserAgent = userAgent.split("\\)")[0];
            String selfUserAgent = oldUserAgent.substring(0, oldUserAgent.length()) + ") BusQrCodeSdkVersion/4 DarkMode/0 CityId/2500 HanAndroid/2870";

            ElderoJssdkUtils.getTicket(new RequestCallBack() {
                @Override
                public void onSuccess(Object result) {
                    // A null or non-JSONObject result is ignored, and no callback reply is sent.
                    if (result != null && result instanceof JSONObject) {
                        JSONObject params = (JSONObject) result;
                        // ticketnew falls back to "" when absent, and optString gives token the
                        // same default.
                        String ticket = params.optString("ticketnew", "");
                        String token = params.optString("token");
                        String charge_source = "1";
                        String busQrcodeHost = "https://api.369cx.cn/v2/";
                        QRCodePayUtils payUtils = new QRCodePayUtils(activity);
                        payUtils.getToken(ticket, token, selfUserAgent, busQrcodeHost, charge_source);
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    // The failure message is returned through success and also shown as a toast.
                    callbackContext.success(msg);
                    ToastUtils.showShort(msg);
                }
            });
        } else {
            //没登录就登录
            LoginUtils.intentLogin(activity);
        }
    }

}
