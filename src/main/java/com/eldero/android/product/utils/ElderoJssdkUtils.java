/*
 * Refreshes the login token and fetches a ticket from stored login state. refreshToken reads the
 * encrypted "userInfo" item from Weex storage and the plain "userinfo" JSON from the "user_info"
 * preferences, and posts the latter to the token-refresh interface. On success it writes the new
 * token pair back to the preferences, the re-encrypted Weex item and the UserModel bean. getTicket
 * posts the preference JSON plus the app mark to the ticket interface and passes the caller a JSON
 * object with the ticket fields, user type and token. Neither method calls back when no user info
 * is stored.
 */
package com.eldero.android.product.utils;

import androidx.annotation.Nullable;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.ElderoUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 刷新token、获取票据
 */
public class ElderoJssdkUtils {
    public static void refreshToken(RequestCallBack<String> callBack){
        IWXStorageAdapter adapter = WXSDKEngine.getIWXStorageAdapter();
        // Weex storage delivers the item asynchronously; its value arrives in the listener map
        // under "data" as a hex AES string. The string "undefined" is treated as no stored item.
        adapter.getItem("userInfo", map -> {
            SPUtils spUtils = SPUtils.init("user_info");
            String usercenterinfo = spUtils.getString("userinfo", "");
            String refreshToken = map.get("data").toString();
            if (StringUtils.isEmpty(usercenterinfo) || "undefined".equals(refreshToken)){
                return;
            }
            try {
                JSONObject userinfo = new JSONObject(usercenterinfo);

                // Decrypting with the app key gives the SSO JSON, whose token fields are updated
                // and re-encrypted the same way once the refresh succeeds.
                String sso = EncryptUtils.decryptHexStringAES(refreshToken, ConstantNew.APPWORD, "");
                JSONObject ssoObject = new JSONObject(sso);

                // The whole stored user JSON is sent as the refresh request body.
                ElderoUtils.postJisInterfaces("getTokenbyRefreshtoken", usercenterinfo, false).execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            String data = object.optString("data");
                            // A missing retcode defaults to "000000", which falls through to the
                            // success branch.
                            String retcode = object.optString("retcode","000000");
                            String msg = object.optString("msg","");
                            // Matched with contains, so any retcode holding "100003" counts as an
                            // expired refresh token. The Weex item is removed and the callback
                            // fails with -1.
                            if (retcode.contains("100003")){
                                //刷新token过期了，相关处理
                                adapter.removeItem("userInfo",null);
                                if (callBack != null) callBack.onFail(-1,"票据刷新失败");
                            }else {
                                // "data" is itself a JSON string holding the new pair. getString
                                // throws if either key is missing, which lands in the catch with
                                // no callback.
                                object = new JSONObject(data);
                                userinfo.put("token", object.getString("token"));
                                userinfo.put("refreshtoken", object.getString("refreshtoken"));

                                ssoObject.put("token", object.getString("token"));
                                ssoObject.put("refreshtoken", object.getString("refreshtoken"));

                                spUtils.putString("userinfo", userinfo.toString());
                                String encryptedSso = EncryptUtils.encryptAES2HexString(ssoObject.toString(), ConstantNew.APPWORD, "");
                                // Stored encrypted again in the same form the next refreshToken
                                // call decrypts.
                                adapter.setItem("userInfo", encryptedSso, null);
                                //更新本地保存的用户token
                                UserModel userModel = new UserModel();
                                UserInfoBean userInfoBean = userModel.getUserInfo();
                                if(userInfoBean!=null){
                                    // optString falls back to the bean's current token when the
                                    // reply lacks one.
                                    userInfoBean.setToken(object.optString("token",userInfoBean.getToken()));
                                    userModel.saveUserInfo(userInfoBean);
                                }
                                if (callBack != null) callBack.onSuccess(s);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int i, String s) {

                    }
                });
            } catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    /**
     * Untyped callback: on success it receives the built JSONObject, not the raw response string.
     */
    public static void getTicket(@Nullable RequestCallBack requestCallBack) {
        SPUtils spUtils = SPUtils.init("user_info");
        String userinfostring = spUtils.getString("userinfo", "");
        JLog.i("ElderoJssdkUtils","getTicket");
        if (userinfostring == null || "".equals(userinfostring)) {
            return;
        }

        try {
            JSONObject userinfo = new JSONObject(userinfostring);
            // proxyapp is added only to the copy sent in the request; the stored preferences are
            // not changed.
            userinfo.put("proxyapp", ConstantNew.APPMARK);

            Map<String, String> map = ElderoUtils.postJisInterface("generateTicket", userinfo.toString(), true);
            JPaaSRequest.post("sdjisjr", "sdjiscommon", map, false, new RequestCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    if (requestCallBack != null) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // The reply's "data" field is a nested JSON string that carries the
                            // ticket.
                            object = new JSONObject(object.getString("data"));

                            String ticket = object.optString("ticket", "");
                            String type = "";
                            String token = "";
                            // Preferences are re-read when the response arrives, so type and token
                            // stay empty if the stored user info was cleared in the meantime.
                            String userinfo = SPUtils.init("user_info").getString("userinfo", "");
                            if (!"".equals(userinfo)) {
                                JSONObject jsonObject = new JSONObject(userinfo);
                                type = jsonObject.optString("usertype", "");
                                token = jsonObject.optString("token", "");
                            }
                            object.put("type", type);
                            // For a ticket "abc", "ticket" becomes "SHANDONGabc" and "ticketnew"
                            // stays "abc".
                            object.put("ticket", "SHANDONG"+ticket);// ticket前追加单位拼音
                            object.put("ticketnew", ticket);// 原始票据
                            object.put("token", token);// 获取用户token值

                            requestCallBack.onSuccess(object);
                        } catch (JSONException e) {
                            // Every failure path reports code 404, whether the cause is a parse
                            // error or a failed request.
                            requestCallBack.onFail(404, "票据获取失败");
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFail(int i, String s) {
                    if (requestCallBack != null) {
                        requestCallBack.onFail(404, "请求票据接口失败");
                    }
                }
            });
        } catch (JSONException e) {
            if (requestCallBack != null) {
                requestCallBack.onFail(404, "票据获取失败");
            }
            e.printStackTrace();
        }
    }
}
