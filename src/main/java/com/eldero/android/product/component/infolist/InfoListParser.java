/*
 * Turns an info-list JSON answer into one InfoListEntity per element of its "resource" array, each
 * holding that block's flag, infonum and parsed items. The private parserInfo builds each item and
 * stamps it with mark "c" and the block's resourceid, the two keys InfoListModel filters cached
 * rows on. Missing keys become empty strings or fixed numbers instead of errors.
 */
package com.eldero.android.product.component.infolist;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/***
 *   信息列表解析类：每个资源一块（flag、新信息数、信息）
 ***/
public class InfoListParser {

    /**
     * Returns an empty list for an empty answer, and what was read up to a malformed part.
     */
    public List<InfoListEntity> parserInfo(String result) {
        List<InfoListEntity> entities = new ArrayList<>();
        try {
            // Returns before any JSON parsing for null, "" and "{}", none of which holds a
            // resource array.
            if (result == null || "".equals(result) || "{}".equals(result)) {
                return entities;
            }
            JSONArray resource = new JSONObject(result).optJSONArray("resource");
            if (resource == null) {
                return entities;
            }
            for (int i = 0; i < resource.length(); i++) {
                // A null element here, or in infolist below, throws inside the try. Blocks already
                // added are returned, and the current and later blocks are dropped.
                JSONObject object = resource.optJSONObject(i);
                // The block's resourceid is not kept on the entity; it is copied onto each item
                // instead.
                String resourceId = object.optString("resourceid", "");
                InfoListEntity entity = new InfoListEntity();
                entity.setFlag(object.optString("flag", ""));
                entity.setInfonum(object.optString("infonum", ""));
                List<InfoBean> infos = new ArrayList<>();
                JSONArray infolist = object.optJSONArray("infolist");
                // A block without an infolist array still yields an entity, with an empty item
                // list.
                if (infolist != null) {
                    for (int j = 0; j < infolist.length(); j++) {
                        infos.add(parserInfo(infolist.optJSONObject(j), resourceId));
                    }
                }
                entity.setInfo(infos);
                entities.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entities;
    }

    private InfoBean parserInfo(JSONObject object, String resourceId) {
        InfoBean infoBean = new InfoBean();
        infoBean.setMark("c");
        infoBean.setResourceId(resourceId);
        infoBean.setInfoId(object.optString("titleid", ""));
        infoBean.setInfotitle(object.optString("titletext", ""));
        infoBean.setTitleSubtext(object.optString("titlesubtext", ""));
        infoBean.setSubTilte(object.optString("subtitle", ""));
        infoBean.setTime(object.optString("time", ""));
        infoBean.setSource(object.optString("source", ""));
        // An absent or non-numeric orderid or topid becomes 0.
        infoBean.setOrderId(object.optInt("orderid", 0));
        infoBean.setTopId(object.optInt("topid", 0));
        // Lists show the middle-size picture, e.g. "a_source.jpg" becomes "a_middle.jpg".
        infoBean.setImageurl(object.optString("imageurl", "").replaceAll("_source", "_middle"));
        infoBean.setUrl(object.optString("url", ""));
        infoBean.setPoiLocation(object.optString("poilocation", ""));
        infoBean.setPoitype(object.optString("poitype", ""));
        infoBean.setAddress(object.optString("address", ""));
        infoBean.setInfoType(object.optString("infotype", ""));
        infoBean.setListType(object.optString("listtype", ""));
        infoBean.setZtid(object.optString("ztid", ""));
        infoBean.setZname(object.optString("zname", ""));
        infoBean.setCommentcount(object.optInt("commentcount", 0));
        // iscomment gets 1 when absent, while commentcount gets 0.
        infoBean.setIscomment(object.optInt("iscomment", 1));
        infoBean.setAudiotime(object.optString("audiotime", ""));
        infoBean.setAudiourl(object.optString("audiourl", ""));
        infoBean.setTagname(object.optString("tagname", ""));
        infoBean.setTagcolor(object.optString("tagcolor", ""));
        return infoBean;
    }
}
