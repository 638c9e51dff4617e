/*
 * Bridges a Cordova web page to the app's own login: execute stores the latest callback and
 * dispatches the action name to handlers for login, logout, user info, ticket and gateway. Login
 * state is the "userinfo" entry in the "user_info" preferences, and an empty value means not
 * logged in. When no one is logged in, loginMyApp starts a login page for result, and
 * onActivityResult answers through the stored callback, fetching a ticket when login succeeded.
 * The ticket path reads userinfo as JSON, sends it through ElderoUtils and JPaaSRequest, and
 * reshapes the reply. Answers that carry user data pass through showDialog, which can show a
 * policy dialog before anything is returned.
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.ElderoUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.TypeConfig;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.product.widget.AppPolicyDialog;

import java.util.HashMap;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPlugin extends CordovaPlugin {
    /**
     * Overwritten on every execute call, so onActivityResult answers whichever call came last, not
     * necessarily the one that opened the login page.
     */
    private CallbackContext mCallbackContext;

    public LoginPlugin() {

    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        mCallbackContext = callbackContext;
        // With the switch off, every action is reported as handled (true) after the toast, and the
        // callback gets no answer.
        if (!ConstantNew.GOT_USER_PLUGIN) {//用户相关组件开关
            ToastUtils.showShort("用户相关组件未被开启");
            return true;
        }
        if ("loginSinaWeibo".equals(action)) {
            return true;
        }

        if ("loginQQ".equals(action)) {
            return true;
        }

        if ("logoutSinaWeibo".equals(action)) {
            return true;
        } else if ("logoutQQ".equals(action)) {
            return true;
        }

        if ("loginApp".equals(action)) {
            loginMyApp(callbackContext);
            return true;
        }

        if ("logout".equals(action)) {
            logoutMyApp(callbackContext);
            return true;
        }

        if ("getUserInfo".equals(action)) {
            getUserInfo(callbackContext);
            return true;
        }
        if ("getUserInfoNew".equals(action)) {
            getUserInfoNew(callbackContext);
            return true;
        }
        if ("getTicket".equals(action)) {
            getUserTicket(callbackContext);
            return true;
        }

        if ("getGateway".equals(action)) {
            getGateway(callbackContext);
            return true;
        }

        // Returning false tells Cordova the action name is not recognised.
        return false;

    }

    /**
     * Runs a ShareSDK third-party authorization for the named platform. It first drops any
     * still-valid account and its cookies so the user must authorize again. On completion it
     * answers with userId, userName and userIcon, and stores only the user name as "userinfo".
     */
    private void platfomLogin(String weiboName, final CallbackContext callbackContext) {
        final Platform platform = ShareSDK.getPlatform(weiboName);
        if (platform == null) return;
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
        }

        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                callbackContext.error("登录失败");
            }

            @Override
            public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
                try {
                    JSONObject jsonImage = new JSONObject();
                    jsonImage.put("userId", platform.getDb().getUserId());
                    jsonImage.put("userName", platform.getDb().getUserName());
                    jsonImage.put("userIcon", platform.getDb().getUserIcon());
                    SPUtils.init("user_info").putString("userinfo", platform.getDb().getUserName());
                    callbackContext.success(jsonImage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                callbackContext.error("取消登录");
            }
        });
        platform.authorize();
    }

    /**
     * Clears the stored "userinfo" only when the platform's authorization is still valid, so an
     * expired session leaves the stored value in place.
     */
    private void platfomLogout(String weiboName) {
        Platform platform = ShareSDK.getPlatform(weiboName);
        if (null != platform) {
            if (platform.isAuthValid()) {
                platform.removeAccount(true);
                ShareSDK.removeCookieOnAuthorize(true);
                SPUtils.init("user_info").remove("userinfo");
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intentresult) {
        super.onActivityResult(requestCode, resultCode, intentresult);
        // 1122 is the request code loginMyApp uses to start the login page. A cancelled login is
        // answered as not logged in.
        if (requestCode == 1122) {
            // A RESULT_OK return with an empty userinfo is still answered as not logged in. Only a
            // stored value leads on to getUserTicket.
            String userinfostring = SPUtils.init("user_info").getString("userinfo", "");
            if (resultCode != Activity.RESULT_OK || TextUtils.isEmpty(userinfostring)) {
                mCallbackContext.success("未登录");
            } else {
                getUserTicket(mCallbackContext);
            }
        }
    }


    /**
     * Answers "已登录" at once when userinfo is stored. Otherwise it looks up the login page class in
     * the manifest meta-data. With no page configured it answers "未登录", and with one it leaves the
     * answer to onActivityResult.
     */
    private void loginMyApp(CallbackContext callbackContext) {
        String userinfostring = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userinfostring)) {
            ApplicationInfo info = null;
            String classmname = "";
            try {
                info = this.cordova.getActivity().getPackageManager().getApplicationInfo(this.cordova.getActivity().getPackageName(), PackageManager.GET_META_DATA);
                // A missing metaData bundle gives "", and a missing key gives null. Both cases are
                // caught at the check below, as is a lookup failure, which leaves "".
                classmname = info.metaData == null ? "" : info.metaData.getString("HANWEBJSSDK_LOGINCLASSMAME");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if ("".equals(classmname) || classmname == null) {//未配置登录页
                callbackContext.success("未登录");
            } else {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(this.cordova.getActivity().getPackageName(), classmname));
                //适配weex页面的登录
                //如果登录页是wex页面，需要跳转到统一的wexactivity,同时传入weexjson参数
                if(classmname.endsWith(".WXPageActivity")){
                    try {
                        JSONObject weexjson = new JSONObject();
                        weexjson.put("WeexBundle",  Uri.parse(ConstantNew.LOGIN_WEEX_URL.startsWith("http") ? ConstantNew.LOGIN_WEEX_URL : "https://login.example/app/dist/views/login/index.js?thirdlogin=true").toString());
                        weexjson.put("WeexTitle", "用户登录");
                        intent.setData(Uri.parse(weexjson.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The request code must stay 1122 to match the check in onActivityResult.
                cordova.startActivityForResult(this, intent, 1122);
            }
        } else {
            callbackContext.success("已登录");
        }
    }


    /**
     * Clears the login through LoginUtils and then posts "login_out" on RxBus so subscribers can
     * react.
     */
    private void logoutMyApp(CallbackContext callbackContext) {
        String userinfostring = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userinfostring)) {
            callbackContext.success("暂无用户登录信息");
        } else {
            LoginUtils.loginOut(cordova.getActivity());
            RxBus.getInstance().post("login_out", null);
            callbackContext.success("注销成功");
        }
    }

    /**
     * Returns the raw stored userinfo text without parsing it.
     */
    private void getUserInfo(CallbackContext callbackContext) {
        String userinfostring = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userinfostring)) {
            callbackContext.success("未登录");
        } else {
            showDialog(callbackContext, userinfostring);
        }

    }

    /**
     * Reads the hex AES value that MJisLoginModule writes under "user_info_new" in the default
     * preferences. An empty decrypted result counts as not logged in.
     */
    private void getUserInfoNew(CallbackContext callbackContext) {
        String userinfostring = SPUtils.init().getString("user_info_new", "");
        userinfostring = EncryptUtils.decryptHexStringAES(userinfostring, BaseConfig.UMENG_ID_KEY, "");
        if (TextUtils.isEmpty(userinfostring)) {
            callbackContext.success("未登录");
        } else {
            showDialog(callbackContext, userinfostring);
        }
    }

    private void getUserTicket(CallbackContext callbackContext) {
        String userinfostring = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userinfostring)) {
            callbackContext.success("未登录");
        } else {
            // Errors from parsing userinfo or building the request are logged and reported to
            // the callback.
            try {
                getTicket(callbackContext);
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error("获取票据失败");
            }
        }
    }

    /**
     * Repeats the empty check because it can be reached directly. A userinfo that is not JSON
     * throws here, and getUserTicket turns that into an error answer.
     */
    private void getTicket(final CallbackContext callbackContext) throws Exception {
        String userinfostring = SPUtils.init("user_info").getString("userinfo", "");
        JLog.i("zhh", "getTicket userinfostring==" + userinfostring);
        if (userinfostring == null || "".equals(userinfostring)) {
            return;
        }

        JSONObject jsonObject = new JSONObject(userinfostring);
        jsonObject.put("proxyapp", ConstantNew.APPMARK);
        //请求后台
        String url = "generateTicket";
        String content = jsonObject.toString();
        boolean isEnc = true;
        // Parsing the wrapped body and turning it back into a string makes a non-JSON result from
        // postJisInterface throw before the request is sent.
        content = new JSONObject(ElderoUtils.postJisInterface(url, content, isEnc)).toString();
        JPaaSRequest.post("sdjisjr", "sdjiscommon", content, false, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (callbackContext != null) {
                    try {
                        JSONObject allobj = new JSONObject(result);
                        // "data" is read as text and parsed again into an object.
                        JSONObject dataobj = new JSONObject(allobj.getString("data"));
                        String ticket = dataobj.optString("ticket", "");
                        String userinfoString = SPUtils.init("user_info").getString("userinfo", "");
                        // If userinfo was cleared while the request ran, type becomes "". A
                        // userinfo without "usertype" throws, and then the unmodified response is
                        // answered.
                        dataobj.put("type", "".equals(userinfoString) ? "" :
                                new JSONObject(userinfoString).getString("usertype"));
                        // For example, ticket "abc" gives ticket "SHANDONGabc" and ticketnew
                        // "abc". If any step in this block throws, result keeps the server's
                        // original text, and that text is still passed to showDialog.
                        dataobj.put("ticket", "SHANDONG" + ticket);
                        dataobj.put("ticketnew", ticket);
                        allobj.put("data", dataobj);
                        allobj.put("result", "true");
                        result = allobj.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    showDialog(callbackContext, result);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                // A failed request is toasted and reported to the callback.
                ToastUtils.showShort("请求票据接口失败");
                if (callbackContext != null) {
                    callbackContext.error("请求票据接口失败");
                }
            }
        });
    }

    private void getGateway(CallbackContext callbackContext) {
        if (callbackContext != null)
            callbackContext.success(ConstantNew.JIS_API);
    }

    /**
     * An empty POWER_KEY turns the check off. Otherwise the preference named by POWER_KEY holds
     * the name of a boolean flag. While that flag reads false, the dialog receives the callback
     * and result in place of a direct success.
     */
    private void showDialog(final CallbackContext callbackContext, final String result) {
        if (!TypeConfig.POWER_KEY.isEmpty()) {
            String flagKey = SPUtils.init().getString(TypeConfig.POWER_KEY);
            boolean hastipped = SPUtils.init().getBoolean(flagKey);
            if (!hastipped) {
                // Cordova calls execute off the UI thread, so the dialog is created and shown on
                // it.
                cordova.getActivity().runOnUiThread(() -> {
                    AppPolicyDialog policyDialog = new AppPolicyDialog(cordova.getActivity(), callbackContext, result);
                    policyDialog.show();
                });
                return;
            }
        }
        callbackContext.success(result);
    }
}
