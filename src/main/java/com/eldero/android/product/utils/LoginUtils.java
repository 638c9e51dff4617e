/*
 * Opens the Weex login, user-center and authentication pages and tears down login state. loginOut
 * notifies UserModel and ElderoUtils of the logout, deletes the push alias and the Weex "userInfo"
 * item, and blanks the username and cached identity fields in preferences. clearAllUserInfo runs
 * loginOut and posts "login_out" on RxBus only when a user is stored. In either case it then
 * broadcasts the Weex instance-refresh action.
 */
package com.eldero.android.product.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.ElderoUtils;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.umeng.message.PushAgent;

import org.json.JSONObject;

/**
 * 登录工具类
 */
public class LoginUtils {

    /**
     * 统一登录页，参数跟登陆页面约定
     */
    public static void intentLogin(Activity activity) {
        intentLogin(activity, false);
    }

    /**
     * 统一登录页，参数跟登陆页面约定
     * @param thirdlogin 第三方登录标示字段 true:显示第三方登录 false:不显示第三方登录
     */
    public static void intentLogin(Activity activity, boolean thirdlogin) {
        // thirdlogin is appended as the query value "true" or "false".
        WXPageActivity.intentActivity(activity, ConstantNew.LOGIN_WEEX_URL + "?thirdlogin=" + thirdlogin, "登录");
    }

    /**
     * 个人中心
     */
    public static void intentPersonalCenter(Activity activity) {
        WXPageActivity.intentActivity(activity, ConstantNew.USERCENTER_WEEX_URL, "个人中心");
    }

    /**
     * 等级认证
     */
    public static void intentAuthenLevel(Activity activity) {
        WXPageActivity.intentActivity(activity, ConstantNew.WEEX_USER_AUTHEN_URL, "等级认证");
    }

    /**
     * 退出统一登录
     * @param context Activity.this
     */
    public static void loginOut(Context context) {
        UserModel userModel = new UserModel();
        UserInfoBean userInfoBean = userModel.getUserInfo();
        if (userInfoBean != null) {
            userModel.loginout(userInfoBean.getName(),userInfoBean.getType());
            // 删除推送别名
            PushAgent.getInstance(context == null ? UtilsInit.getApp().getApplicationContext() : context).deleteAlias(userInfoBean.getLoginname(), "account", (isSuccess, message) -> Log.i("MJisLoginModule","deleteAlias:"+isSuccess+","+message));
        }
        ElderoUtils.LoginOut();
        IWXStorageAdapter adapter = WXSDKEngine.getIWXStorageAdapter();
        adapter.removeItem("userInfo", null);// weex端存储的用户信息

        SPUtils spUtils = SPUtils.init("user_info");
        // Only "username" is blanked here; the "userinfo" JSON in the same preferences file is
        // left as it is.
        spUtils.put("username", "");

        // 退出登录之后清空本地保存的用户信息
        SPUtils spUtils2 = SPUtils.init();
        spUtils2.put("name","");
        spUtils2.put("card_num","");
        spUtils2.put("card_date","");
        spUtils2.putString("user_info_new","");
    }

    /**
     * 更新用户信息 token
     */
    public static void updateUserInfo(){
        UserModel userModel = new UserModel();
        UserInfoBean userInfoBean = userModel.getUserInfo();
        if(userInfoBean==null){
            return;
        }
        SPUtils spUtils = SPUtils.init("user_info");
        String userinfostring = spUtils.getString("userinfo", "");
        try {
            JSONObject userinfo = new JSONObject(userinfostring);
            // Keeps the bean's existing token when the JSON lacks a "token" key. An empty or
            // invalid string throws and is caught, so nothing is saved.
            userInfoBean.setToken(userinfo.optString("token",userInfoBean.getToken()));
            userModel.saveUserInfo(userInfoBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除所有用户信息
     */
    public static void clearAllUserInfo() {
        clearAllUserInfo(null);
    }

    public static void clearAllUserInfo(Context context) {
        UserModel userModel = new UserModel();
        UserInfoBean userInfoBean = userModel.getUserInfo();
        if (userInfoBean != null) {
            // 退出统一登录
            LoginUtils.loginOut(context == null ? UtilsInit.getApp().getApplicationContext() : context);
            // 通知退出登录
            RxBus.getInstance().post("login_out", null);
        }
        // 通知weex刷新实例
        Intent intent = new Intent(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH);
        // Sent even when no user was stored, so Weex pages are refreshed on every call.
        LocalBroadcastManager.getInstance(UtilsInit.getApp()).sendBroadcast(intent);
    }
}
