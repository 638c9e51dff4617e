/*
 * Builds the parameter map for the channel-list request: fixed site, version and client values,
 * the session uuid, a millisecond timestamp, and an MD5 token over timestamp, a fixed salt and
 * uuid.
 */
package com.eldero.android.product.component.channel;

import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 栏目数据model层
 */
public class ChannelModel {

    public Map<String,String> requestFirst(){
        Date date = new Date();
        String curSession = BaseConfig.getUUID();
        Map<String, String> params = new HashMap<>();
        params.put("siteid","YOUR_SITE_ID");
        params.put("version","2.8.7");
        params.put("clienttype","3");
        params.put("uuid",curSession);
        // uniquecode and the token hash both use the same Date, so they carry the identical
        // millisecond value.
        params.put("uniquecode",date.getTime()+"");
        params.put("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + curSession));
        return params;
    }
}
