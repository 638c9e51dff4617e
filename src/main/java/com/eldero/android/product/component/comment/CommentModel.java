/*
 * Builds the parameter maps for the comment list call and the comment submission call. Each method
 * stamps the same common header fields, adds its own request fields, and returns a new HashMap.
 * Nothing is kept between calls, so every call gets a fresh timestamp and token.
 */
package com.eldero.android.product.component.comment;

import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CommentModel {

    public Map<String, String> requestCommentList(String titleId, String resourceId, String commentId, String commentType,
                                           String httpType){
        // One Date is read once so that uniquecode and the timestamp hashed into tokenuuid are the
        // same millisecond; two separate getTime calls could differ.
        Date nowDate = new Date();
        String uuid = BaseConfig.getUUID();
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "2.8.7");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", nowDate.getTime()+"");
        // tokenuuid is the MD5 of the timestamp, the fixed sign string and the uuid, joined with
        // no separators.
        params.put("tokenuuid", EncryptUtils.encryptMD5ToString(nowDate.getTime() + "YOUR_APP_SIGN" + uuid));
        params.put("titleid",titleId);
        params.put("resourceid",resourceId);
        params.put("commentid",commentId);
        // The page field is filled from BaseConfig.LIST_COUNT rather than from any argument.
        params.put("page",BaseConfig.LIST_COUNT+"");
        params.put("ctype",commentType);
        params.put("type",httpType);
        return params;
    }

    public Map<String, String> requestComment(String titleId, String resourceId, String content,String address,
                                       String lgname,String ctype){
        Date nowDate = new Date();
        String uuid = BaseConfig.getUUID();
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "2.8.7");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", nowDate.getTime()+"");
        params.put("tokenuuid", EncryptUtils.encryptMD5ToString(nowDate.getTime() + "YOUR_APP_SIGN" + uuid));
        params.put("titleid",titleId);
        params.put("resourceid",resourceId);
        // The comment text is sent under the key context, not content.
        params.put("context",content);
        params.put("address",address);
        params.put("lgname",lgname);
        params.put("ctype",ctype);
        return params;
    }


}
