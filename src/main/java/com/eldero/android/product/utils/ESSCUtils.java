/*
 * Starts an external SDK flow for the signed-in user. It reads the stored user and posts their
 * identity number, name and mobile, along with fixed and empty extra fields, to a JPaaS endpoint.
 * On success it opens the SDK at the Biap main URL with the returned sign as the query string. A
 * failed request or an unparseable reply ends silently.
 */
package com.eldero.android.product.utils;

import android.content.Context;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ESSCUtils {

    public static void startESSC(Context context){
        //获取登录人信息，身份证号、手机号码、姓名
        UserModel userModel = new UserModel();
        // The result is dereferenced without a null check, so a user must already be stored.
        UserInfoBean userInfoBean = userModel.getUserInfo();

        Map<String, String> map = new HashMap<>();
        //用户类型为2时取cardid，否则取证件号
        map.put("aac002", "2".equals(userInfoBean.getUsertype()) ? userInfoBean.getCardid() : userInfoBean.getPapersnumber());
        map.put("aac003", userInfoBean.getName());
        map.put("aac067", userInfoBean.getMobile());
        map.put("return_url", "");
        map.put("baseFace", "111");
        map.put("aab301", "");
        map.put("signNo", "");
        map.put("busiSeq", "");
        map.put("openId", "");
        map.put("historyFlag", "");
        map.put("qrCode", "");
        JPaaSRequest.post("jnjis", "dzsbqmjk", map, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // 用接口返回的sign拼接地址启动SDK
                    EsscSDK.getInstance().startSdk(context, Biap.getInstance().getMainUrl() + "?" + object.optString("sign"), result -> {});
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int i, String s) {

            }
        });
    }
}
