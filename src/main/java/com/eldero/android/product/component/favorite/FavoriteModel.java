/*
 * Builds request maps for favorite operations (add, cancel, list and the already-collected check)
 * and turns JSON objects into LightAppBean and InfoBean objects. The four builders share the
 * common header: site, version, client type, uuid, a millisecond uniquecode and an MD5 tokenuuid
 * computed from that same timestamp. Each builder then adds its user and item fields. The two
 * parsers read every field with optString or optInt, so a missing key becomes a default value
 * instead of an exception.
 */
package com.eldero.android.product.component.favorite;

import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FavoriteModel {

    /**
     * All seven arguments go straight into the map; a null argument is stored as a null value,
     * since HashMap accepts nulls.
     */
    public Map<String, String> requestCollect(String userId, String userName, String account,
                                       String mobile, String collectId , String infoName , String type){
        Date nowDate = new Date();
        String uuid = BaseConfig.getUUID();
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "2.8.7");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", nowDate.getTime()+"");
        params.put("tokenuuid", EncryptUtils.encryptMD5ToString(nowDate.getTime() + "YOUR_APP_SIGN" + uuid));
        // The site is sent twice, as siteid and siteId; HashMap keys are case-sensitive, so both
        // entries are kept.
        params.put("siteId","YOUR_SITE_ID");
        params.put("userId",userId);
        params.put("userName",userName);
        params.put("account",account);
        params.put("mobile",mobile);
        params.put("type",type);
        params.put("collectId",collectId);
        params.put("infoName",infoName);
        return params;
    }


    /**
     * Compared with requestCollect, this drops userName, account, mobile and infoName; userId,
     * collectId and type are still sent.
     */
    public Map<String, String> requestCancelCollect(String userId, String collectId,String type){
        Date nowDate = new Date();
        String uuid = BaseConfig.getUUID();
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "2.8.7");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", nowDate.getTime()+"");
        params.put("tokenuuid", EncryptUtils.encryptMD5ToString(nowDate.getTime() + "YOUR_APP_SIGN" + uuid));
        params.put("siteId","YOUR_SITE_ID");
        params.put("userId",userId);
        params.put("collectId",collectId);

        params.put("type",type);
        return params;
    }

    /**
     * Beyond the header, this map carries only userId and type, with no collectId.
     */
    public Map<String, String> requestCollectionList(String userId,String type){
        Date nowDate = new Date();
        String uuid = BaseConfig.getUUID();
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "2.8.7");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", nowDate.getTime()+"");
        params.put("tokenuuid", EncryptUtils.encryptMD5ToString(nowDate.getTime() + "YOUR_APP_SIGN" + uuid));
        params.put("siteId","YOUR_SITE_ID");
        params.put("userId",userId);

        params.put("type",type);
        return params;
    }

    /**
     * 判断是否已经被收藏
     */
    public Map<String, String> requestIsCollect(String userId, String collectId,String type){
        // Takes the same arguments and builds the same keys as requestCancelCollect, so the two
        // maps can only be told apart by where a caller posts them.
        Date nowDate = new Date();
        String uuid = BaseConfig.getUUID();
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "2.8.7");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", nowDate.getTime()+"");
        params.put("tokenuuid", EncryptUtils.encryptMD5ToString(nowDate.getTime() + "YOUR_APP_SIGN" + uuid));
        params.put("siteId","YOUR_SITE_ID");
        params.put("userId",userId);
        params.put("collectId",collectId);
        params.put("type",type);

        return params;
    }

    public LightAppBean parserApps(JSONObject appObject){
        LightAppBean lightAppBean = new LightAppBean();
        // The mark is always set to f for a parsed app, whatever the JSON holds.
        lightAppBean.setMark("f");
        // optString with no fallback gives an empty string for a missing key, so a missing field
        // does not become null.
        lightAppBean.setAppid(appObject.optString("appid"));
        lightAppBean.setAppname(appObject.optString("appname"));
        lightAppBean.setUrl(appObject.optString("url"));
        lightAppBean.setIconpath(appObject.optString("iconpath"));
        lightAppBean.setBgpicpath(appObject.optString("bgpicpath"));
        lightAppBean.setFwusertype(appObject.optString("fwusertype"));
        lightAppBean.setLightapptype(appObject.optString("lightapptype"));
        lightAppBean.setHudongtype(appObject.optString("hudongtype"));
        lightAppBean.setIsshowtopview(appObject.optString("isshowtopview"));
        lightAppBean.setIsopen(appObject.optString("isopen"));
        return lightAppBean;
    }

    public InfoBean parserInfos(JSONObject infoObject){
        InfoBean infoItem = new InfoBean();
        infoItem.setInfotitle(infoObject.optString("titletext", ""));
        infoItem.setInfoId(infoObject.optString("titleid", ""));
        infoItem.setResourceId(infoObject.optString("resourceid", ""));
        infoItem.setTime(infoObject.optString("time", ""));
        String summary = infoObject.optString("titlesubtext","");
        // replaceAll takes a regex, and this pattern removes only ASCII spaces; for example, "a b
        // c" becomes "abc", while tabs and full-width spaces stay.
        summary = summary.replaceAll(" ","");
        infoItem.setTitleSubtext(summary);
        infoItem.setSource(infoObject.optString("source", ""));
        // optInt also converts numeric strings such as "5"; a non-numeric value falls back to 0.
        infoItem.setOrderId(infoObject.optInt("orderid", 0));
        String hdimage = infoObject.optString("imageurl","");
        // Every _source in the URL becomes _middle; for example, pic_source.jpg turns into
        // pic_middle.jpg.
        hdimage = hdimage.replaceAll("_source", "_middle");
        infoItem.setImageurl(hdimage);
        infoItem.setUrl(infoObject.optString("url", ""));
        infoItem.setTopId(infoObject.optInt("topid", 0));
        infoItem.setPoiLocation(infoObject.optString("poilocation", ""));
        infoItem.setPoitype(infoObject.optString("poitype", ""));
        infoItem.setAddress(infoObject.optString("address", ""));
        infoItem.setInfoType(infoObject.optString("infotype", ""));
        infoItem.setListType(infoObject.optString("listtype", ""));
        infoItem.setZtid(infoObject.optString("ztid", ""));
        infoItem.setZname(infoObject.optString("zname", ""));
        infoItem.setCommentcount(infoObject.optInt("commentcount", 0));
        // iscomment defaults to 1 when absent, while the other integer fields default to 0.
        infoItem.setIscomment(infoObject.optInt("iscomment", 1));
        infoItem.setAudiotime(infoObject.optString("audiotime", ""));
        infoItem.setAudiourl(infoObject.optString("audiourl", ""));
        infoItem.setTagname(infoObject.optString("tagname", ""));
        infoItem.setTagcolor(infoObject.optString("tagcolor", ""));
        return infoItem;
    }

}
