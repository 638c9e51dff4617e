/*
 * Builds the query map for one picture-set request. Each call stamps the current time into it, so
 * every request gets fresh time-based values.
 */
package com.eldero.android.product.component.photobrowse;

import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Parameters of the pic service (one picture set).
 */
public class PhotoModel {

    public Map<String, String> requestPic(String resourceid, String titleid) {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "2.8.7");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        // The same Date feeds both uniquecode and the token, so both carry the same millisecond
        // value.
        params.put("uniquecode", "" + date.getTime());
        // The token is the MD5 of the milliseconds, a fixed string and the uuid, joined in that
        // order.
        params.put("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid));
        params.put("resourceid", resourceid);
        params.put("titleid", titleid);
        return params;
    }
}
