/*
 * Exposes third-party login, app login, logout, user info and ticket calls to Weex scripts,
 * keeping the signed-in state as a "userinfo" string in the "user_info" preferences. The JS
 * methods answer through an optional JSCallback using ElderoCallback results, mostly via the
 * private success and error helpers at the end. loginApp stores its callback in mCallback and
 * starts the app's login activity with request code 1122; onActivityResult later reads that field
 * and either reports 未登录 or goes on to getTicket. For login type 1, getTicket posts the stored
 * user JSON to a generateTicket interface and returns the response flattened to a string map.
 */
package com.eldero.android.weexlib.login;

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
import com.eldero.android.complat.utils.ElderoUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.utils.ElderoCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModule extends WXModule {


    /**
     * Callback of the most recent loginApp call, answered later by onActivityResult; a newer
     * loginApp call replaces it.
     */
    private JSCallback mCallback;

    @JSMethod
    public void platfomLogin(final String weiboName, final JSCallback callback) {
        // An unknown platform name returns without invoking the callback.
        Platform platform = ShareSDK.getPlatform(weiboName);
        if (platform == null) {
            return;
        }
        // A still-valid authorization is removed together with its cookies, so the following
        // authorize starts without the previous account.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
        }
        // SSO is turned off and the listener is attached before authorize is called, since the
        // login result arrives only through that listener.
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The reply map takes id, name and icon from the platform's stored account data,
                // not from the hashMap passed in.
                Map map = new HashMap();
                map.put("userId", platform.getDb().getUserId());
                map.put("userName", platform.getDb().getUserName());
                map.put("userIcon", platform.getDb().getUserIcon());
                // Only the user name is saved as userinfo, and the other methods test that value
                // for emptiness to decide whether someone is logged in.
                SPUtils.init("user_info").putString("userinfo", platform.getDb().getUserName());
                success(map, "登录成功！", callback);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                error("登录失败", callback);
            }
            @Override
            public void onCancel(Platform platform, int i) {
                error("取消登录", callback);
            }
        });
        platform.authorize();
    }

    /**
     * 退出登录
     */
    @JSMethod
    public void platfomLogout(final String weiboName) {
        Platform platform = ShareSDK.getPlatform(weiboName);
        if (platform == null || !platform.isAuthValid()) {
            return;
        }
        platform.removeAccount(true);
        ShareSDK.removeCookieOnAuthorize(true);
        SPUtils.init("user_info").remove("userinfo");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intentresult) {
        super.onActivityResult(requestCode, resultCode, intentresult);
        // 1122 matches the request code used in loginApp; a login left without a user answers
        // 未登录. Other codes are ignored.
        if (requestCode == 1122) {
            if (resultCode != Activity.RESULT_OK || TextUtils.isEmpty(SPUtils.init("user_info").getString("userinfo", ""))) {
                error("未登录", mCallback);
            } else {
                // getTicket checks userinfo again and, for login type 1, requests a ticket,
                // answering the callback saved by the latest loginApp call.
                getTicket(mCallback);
            }
        }
    }

    /**
     * 跳转登录页面
     */
    @JSMethod
    public void loginApp(final JSCallback callback) {
        // Saved before any check so onActivityResult can answer this caller once the login
        // activity returns.
        mCallback = callback;
        // Requires the Weex context to be an Activity; any other context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) mWXSDKInstance.getContext();
        // A non-empty stored userinfo answers 已登录 at once without opening the login screen.
        if (!TextUtils.isEmpty(SPUtils.init("user_info").getString("userinfo", ""))) {
            success("已登录", callback);
        } else {
            Intent intent = new Intent();
            String loginclassname = "";
            try {
                // The login activity's class name comes from the HANWEBJSSDK_LOGINCLASSMAME
                // meta-data entry of this app; with no meta-data bundle or no such entry it is
                // null.
                ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                loginclassname = appInfo.metaData != null ? appInfo.metaData.getString("HANWEBJSSDK_LOGINCLASSMAME") : null;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // A null or empty class name, including the case where the package lookup throws and
            // the initial empty string remains, answers 未登录 and starts no activity.
            if ("".equals(loginclassname) || loginclassname == null) {
                error("未登录", callback);
            } else {
                ComponentName componentName=new ComponentName(activity.getPackageName(),loginclassname);
                intent.setComponent(componentName);
                // When the login screen is a Weex page activity, the intent data carries JSON text
                // with the login bundle URL and the title 用户登录, parsed into a Uri; a JSONException
                // only logs and the activity still starts without that data.
                if (loginclassname.endsWith(".WXPageActivity")){
                    try {
                        JSONObject jsonObject=new JSONObject();
                        jsonObject.put("WeexBundle", Uri.parse(ConstantNew.LOGIN_WEEX_URL).toString());
                        jsonObject.put("WeexTitle", "用户登录");
                        Uri jsonUri=Uri.parse(jsonObject.toString());
                        intent.setData(jsonUri);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
                // The result comes back to onActivityResult under request code 1122.
                activity.startActivityForResult(intent, 1122);
            }
        }
    }

    /**
     * 退出登录
     */
    @JSMethod
    public void logoutApp(JSCallback callback) {
        // An empty userinfo means no one is logged in, so 未登录 is returned and ElderoUtils.LoginOut
        // is not called.
        if (TextUtils.isEmpty(SPUtils.init("user_info").getString("userinfo", ""))) {
            error("未登录", callback);
        } else {
            ElderoUtils.LoginOut();
            success("注销成功", callback);
        }
    }

    /**
     * 获取用户登录信息
     */
    @JSMethod
    public void getUserInfo(JSCallback callback) {
        // The stored userinfo string itself is returned as the data of the success reply.
        String userinfo = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userinfo)) {
            error("未登录", callback);
        } else {
            success(userinfo, "已登录", callback);
        }
    }

    /**
     * 生成Ticket
     */
    @JSMethod
    public void getTicket(final JSCallback callback) {
        String userinfo = SPUtils.init("user_info").getString("userinfo", "");
        // Login type defaults to 1 when no "type" is stored; only type 1 requests a ticket, and
        // any other type answers with the stored userinfo directly.
        int loginType = SPUtils.init("user_info").getInt("type", 1);
        if (TextUtils.isEmpty(userinfo)) {
            error("未登录", callback);
        } else {
            if (loginType == 1){
                try {
                    // Failures here are logged and reported through the callback.
                    requestTicket(callback);
                } catch (Exception e) {
                    e.printStackTrace();
                    error("请求票据接口失败", callback);
                }
            }else {
                success(userinfo, "已登录", callback);
            }
        }
    }

    /**
     * 请求票据接口
     */
    private void requestTicket(final JSCallback callback) throws Exception {
        // An empty userinfo returns here without answering the callback, though getTicket has
        // already rejected that case.
        String userStr = SPUtils.init("user_info").getString("userinfo", "");
        if (userStr == null || "".equals(userStr)) {
            return;
        }
        // The stored string must be JSON object text; otherwise JSONException goes up to
        // getTicket, which answers 请求票据接口失败.
        JSONObject userInfoJson = new JSONObject(userStr);
        // ConstantNew.APPMARK is added as proxyapp next to the stored user fields before the
        // request body is built.
        userInfoJson.put("proxyapp", ConstantNew.APPMARK);

        // The generateTicket name and the user JSON text go through ElderoUtils.postJisInterface
        // and the result is posted with JPaaSRequest.post; the outcome arrives later in one of the
        // two callbacks below.
        JPaaSRequest.post("sdjisjr", "sdjiscommon", ElderoUtils.postJisInterface("generateTicket", userInfoJson.toString(), true), false, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    // A response that is not a JSON object is only logged, so on that path the
                    // callback is never invoked.
                    Map map = jsonObject2Map(new JSONObject(data));
                    if (callback != null) {
                        callback.invoke(ElderoCallback.success(map, "请求票据接口成功！"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                // A failed request shows a toast and reports the failure through the callback.
                ToastUtils.showShort("请求票据接口失败");
                error("请求票据接口失败", callback);
            }
        });
    }


    /**
     * Flattens one level of a JSONObject into strings via String.valueOf, so nested values become
     * their JSON text, e.g. {"a":1,"b":{"c":2}} gives a="1" and b="{"c":2}".
     */
    private Map<String, String> jsonObject2Map(JSONObject jsonParam) {
        Map<String, String> param = new HashMap<>();
        Iterator<String> keys = jsonParam.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                // A key whose lookup throws is logged and skipped, and the loop goes on with the
                // next key.
                param.put(key, String.valueOf(jsonParam.get(key)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return param;
    }

    /**
     * 获取jis接口地址
     */
    @JSMethod
    public void getGateway(JSCallback callback) {
        // Returns the ConstantNew.JIS_API value as data.
        if (callback != null) {
            callback.invoke(ElderoCallback.success(ConstantNew.JIS_API,"jis接口域名"));
        }
    }


    /**
     * These helpers drop the reply when callback is null, so a JS caller that passes no callback
     * gets no answer.
     */
    private void success(Object data, String message, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.success(data, message));
        }
    }
    private void success( String message, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.success(message));
        }
    }
    private void error(String errorMessage, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.error(errorMessage));
        }
    }
}
