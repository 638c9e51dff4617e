/*
 * Builds parameter maps for listing and saving a user's subscriptions. Both maps fix the same site
 * id and ordertype 1, and request page 1 with a page size of 9999 so one call returns every entry.
 */
package com.eldero.android.product.qcb.mvp.model;

import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.config.TypeConfig;

import java.util.HashMap;
import java.util.Map;

public class SubscribeModel {

    /**
     * Filters by the TypeConfig.SUBSCRIBE_CATE_ID column and identifies the user by the userId
     * passed in.
     */
    public Map<String, String> getMySubscribe(String userId) {
        Map<String, String> param = new HashMap<>();
        param.put("siteid", "672edbc2d3b54bd68699deaa1088e33a");
        param.put("pageNo", "1");
        param.put("pageSize", String.valueOf(9999));
        param.put("ordertype", "1");
        param.put("colId", TypeConfig.SUBSCRIBE_CATE_ID);
        param.put("loginid", userId);
        return param;
    }

    /**
     * catIds is sent unchanged as resourceids. loginid here comes from the user's uuid rather than
     * from a separate argument.
     */
    public Map<String, String> subscribe(UserInfoBean userInfoBean, String catIds) {
        Map<String, String> param = new HashMap<>();
        param.put("siteid", "672edbc2d3b54bd68699deaa1088e33a");
        param.put("pageNo", "1");
        param.put("pageSize", String.valueOf(9999));
        param.put("ordertype", "1");
        param.put("loginid", userInfoBean.getUuid());
        param.put("mobile", userInfoBean.getMobile());
        param.put("account", userInfoBean.getLoginname());
        param.put("resourceids", catIds);
        return param;
    }
}
