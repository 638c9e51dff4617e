/*
 * Builds the request parameters for the feedback upload and list endpoints, and parses the list
 * response into OpinionEntity objects. Both maps share the same identity fields: site id, client
 * type, device uuid, a millisecond timestamp as uniquecode, and an MD5 token over that timestamp,
 * a salt and the uuid. The login name is read once when the model is created and is sent with
 * every request.
 */
package com.eldero.android.product.appproject.opinion;

import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OpinionModel {

    /**
     * Default used when no user info is stored; a stored user's login name replaces it, even when
     * that name is null.
     */
    private String loginname = "游客";

    OpinionModel() {
        UserModel userModel = new UserModel();
        UserInfoBean userInfoBean = userModel.getUserInfo();
        if (userInfoBean != null) {
            loginname = userInfoBean.getLoginname();
        }
    }

    Map<String, String> requestUploadfeed(String content, String contact) {
        // One Date feeds both uniquecode and tokenuuid, so the token is computed from the same
        // timestamp that is sent as uniquecode.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "YOUR_SITE_ID");
        map.put("version", "2.8.7");
        map.put("clienttype", "3");
        map.put("uuid", uuid);
        map.put("uniquecode", "" + date.getTime());
        map.put("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid));
        map.put("content", content);
        map.put("contact", contact);
        map.put("loginname", loginname);
        return map;
    }

    //请求意见反馈列表
    Map<String, String> requestList(String time, int type) {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "YOUR_SITE_ID");
        map.put("version", "2.8.7");
        map.put("clienttype", "3");
        map.put("uuid", uuid);
        map.put("uniquecode", "" + date.getTime());
        map.put("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid));
        // requestRefresh sends an empty time with type 1 for the first page; requestMore sends the
        // last item's createtime with type 2.
        map.put("sendtime", time);
        map.put("type", "" + type);
        // The "page" parameter carries the page-size constant, not a page number.
        map.put("page", "" + BaseConfig.LIST_COUNT);
        map.put("loginname", loginname);
        return map;
    }

    //解析返回的意见反馈列表
    ArrayList<OpinionEntity> parserList(String jsonBack) {
        ArrayList<OpinionEntity> infolist = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(jsonBack);
            JSONArray array = obj.optJSONArray("infolist");
            // A missing infolist array gives an empty list. getString throws on any missing field,
            // which ends the loop, and the entries parsed before it are still returned because the
            // catch falls through to the return.
            for (int i = 0; array != null && i < array.length(); i++) {
                OpinionEntity info = new OpinionEntity();
                JSONObject inobj = array.optJSONObject(i);
                info.setIid(inobj.getString("uid"));
                info.setSiteid(inobj.getString("siteId"));
                info.setContent(inobj.getString("content"));
                info.setContact(inobj.getString("contact"));
                info.setCreatetime(inobj.getString("ctime"));
                info.setLoginname(inobj.getString("loginName"));
                infolist.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return infolist;
    }

}
