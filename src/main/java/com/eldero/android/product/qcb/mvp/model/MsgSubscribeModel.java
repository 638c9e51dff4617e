/*
 * Builds the request parameter maps for the message-subscription endpoints and sends nothing
 * itself, so callers pass each returned map to their own request. Every map except the read-marker
 * one carries BaseConfig.UMENG_APPKEY as appid. The state value is the only thing that separates a
 * subscribe map from a cancel map.
 */
package com.eldero.android.product.qcb.mvp.model;

import com.eldero.android.complat.utils.MD5;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.config.BaseConfig;

import java.util.HashMap;
import java.util.Map;

public class MsgSubscribeModel {

    public Map<String, String> getSubcriptionStatewebList(String account) {
        Map<String, String> param = new HashMap<>();
        param.put("appid", BaseConfig.UMENG_APPKEY);
        param.put("account", account);
        param.put("channelType", "1");
        return param;
    }

    /**
     * When userInfoBean is null this returns an empty map rather than null, so the caller still
     * has a map to send. Otherwise the card id goes through MD5.md5 before it is added, and state
     * "1" marks the map as a subscribe.
     */
    public Map<String, String> subscribeMessage(UserInfoBean userInfoBean, String type) {
        Map<String, String> param = new HashMap<>();
        if (userInfoBean == null) return param;
        param.put("appid", BaseConfig.UMENG_APPKEY);
        param.put("channelType", "1");
        param.put("account", userInfoBean.getLoginname());
        param.put("name", userInfoBean.getRealname());
        param.put("appcode", type);
        param.put("idcard", MD5.md5(userInfoBean.getCardid()));
        param.put("mobile", userInfoBean.getMobile());
        param.put("state", "1");
        return param;
    }

    /**
     * Holds the same fields as subscribeMessage and differs only in state "0", so a field added to
     * one method needs adding to the other.
     */
    public Map<String, String> cancelSubscribeMessage(UserInfoBean userInfoBean, String type) {
        Map<String, String> param = new HashMap<>();
        if (userInfoBean == null) return param;
        param.put("appid", BaseConfig.UMENG_APPKEY);
        param.put("channelType", "1");
        param.put("account", userInfoBean.getLoginname());
        param.put("name", userInfoBean.getRealname());
        param.put("appcode", type);
        param.put("idcard", MD5.md5(userInfoBean.getCardid()));
        param.put("mobile", userInfoBean.getMobile());
        param.put("state", "0");
        return param;
    }

    /**
     * pageSize is fixed at 10, so pageNo counts pages of ten entries; pageNo itself is passed
     * through exactly as given.
     */
    public Map<String, String> getSubscribeMessageList(String pageNo, String account) {
        Map<String, String> param = new HashMap<>();
        param.put("appid", BaseConfig.UMENG_APPKEY);
        param.put("pageNo", pageNo);
        param.put("pageSize", "10");
        param.put("account", account);
        return param;
    }

    public Map<String, String> getReadSubscribeMessage(String readUuid) {
        Map<String, String> param = new HashMap<>();
        param.put("iid", readUuid);
        return param;
    }
}
