/*
 * Handles login and logout requests from Weex pages for the app. loginWithInfo takes a token and
 * user type from JSON and requests the user record. It decrypts the record and stores it
 * re-encrypted under "user_info_new", where LoginPlugin.getUserInfoNew reads it. It then parses
 * the record into a UserInfoBean, uploads and saves it, requests activation, sets a push alias,
 * posts "login" on RxBus, and can open the legal-person page. updateWithInfo runs the same path,
 * and logout mirrors LoginPlugin's logout by clearing the login and posting "login_out".
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;
import android.util.Log;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.product.utils.UserInfoUploadUtils;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.jislogin.JisLoginModule;
import com.umeng.message.PushAgent;

import org.json.JSONObject;

/**
 * weex登录接口对接
 */
public class MJisLoginModule extends JisLoginModule {

    @Override
    public void loginWithInfo(String info) throws Exception {
        // Malformed info throws here to the caller, before any request is made.
        JSONObject jsonObject = new JSONObject(info);
        final String mToken = jsonObject.optString("token", "");
        // A missing user type defaults to "1".
        final String mUserType = jsonObject.optString("usertype", "1");
        new UserModel().requestUserInfo(mToken, mUserType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String userinfo = resultJson.optString("data", "");
                    // A reply without "data" passes "" to the decrypt call.
                    String userInfoJsonStr = EncryptUtils.decrypt(ConstantNew.APPWORD, userinfo);
                    // This write happens before parsing, so if a later step throws, the catch
                    // below leaves it stored.
                    SPUtils.init().putString("user_info_new", EncryptUtils.encryptAES2HexString(userInfoJsonStr, BaseConfig.UMENG_ID_KEY,""));
                    JSONObject loginJson = new JSONObject(userInfoJsonStr);

                    UserModel userModel = new UserModel();
                    UserInfoBean userInfo = userModel.parseUserInfo(loginJson, mUserType, mToken);

                    //上传用户信息到我们服务器
                    if ("1".equals(userInfo.getUsertype())) {
                        UserInfoUploadUtils.upload(userInfo, UserInfoUploadUtils.GR);
                    } else if ("2".equals(userInfo.getUsertype())) {
                        UserInfoUploadUtils.upload(userInfo, UserInfoUploadUtils.FR);
                    }
                    // The identity number is stored under "umeng_id" in the default preferences,
                    // and the real name under "username" in "user_info", both hex AES with the
                    // same key.
                    SPUtils.init().put("umeng_id", EncryptUtils.encryptAES2HexString(userInfo.getPapersnumber(), BaseConfig.UMENG_ID_KEY,""));
                    SPUtils.init("user_info").putString("username", EncryptUtils.encryptAES2HexString(userInfo.getRealname(),BaseConfig.UMENG_ID_KEY,""));
                    userModel.saveUserInfo(userInfo);

                    //登录后激活
                    userModel.requestActivate(userInfo.getName(), "0");
                    PushAgent pushAgent = PushAgent.getInstance(mWXSDKInstance.getContext());
                    //给设备添加alias
                    pushAgent.setAlias(userInfo.getLoginname(), "account", (isSuccess, message) ->
                            Log.i("MJisLoginModule", "setAlias:" + isSuccess + "," + message));

                    RxBus.getInstance().post("login", null);

                    //根据角色 跳转 如果是法人 则跳转到 法人页面
                    if ("2".equals(userInfo.getUsertype()) && "TYPE_LEGAL".equals(SPUtils.init().getString("TYPE_TO_SWITCH_ACCOUNT", ""))) {
                        goLegalCenter();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("获取用户信息失败！！");
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                ToastUtils.showShort("获取用户信息失败！！");
            }
        });
    }

    @Override
    public void updateWithInfo(String info) throws Exception {
        loginWithInfo(info);
    }

    @Override
    public void logout() {
        LoginUtils.loginOut(mWXSDKInstance.getContext());
        RxBus.getInstance().post("login_out", null);
    }

    /**
     * 跳转法人空间
     */
    private void goLegalCenter() {
        // The cast throws if the Weex instance's context is not an Activity.
        WXPageActivity.intentActivity((Activity) mWXSDKInstance.getContext(), ConstantNew.LEGAL_PERSON_URL, "法人空间");
    }
}
