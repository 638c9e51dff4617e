/*
 * Converts JSON response text into ArticleEntity objects, one method for text articles and one for
 * picture articles with a pics list. Both check modecode first: a present, non-null modecode means
 * only message is copied; otherwise named fields are copied with empty strings as the default.
 * Parse failures are printed and swallowed, so callers always receive an entity, possibly empty or
 * partly filled, and never null.
 */
package com.eldero.android.product.component.article;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleParser {

    public ArticleEntity parserContent(String result) {
        ArticleEntity entity = new ArticleEntity();

        try {
            JSONObject jsonObject = new JSONObject(result);
            // isNull is true when modecode is missing or JSON null, so only a real value takes the
            // message path.
            if(!jsonObject.isNull("modecode")){
                entity.setMessage(jsonObject.optString("message",""));

            } else {

                entity.setTitleId(jsonObject.optString("titleid",""));
                entity.setTitle(jsonObject.optString("titletext",""));
                entity.setSubtitle(jsonObject.optString("subtitle",""));
                entity.setTime(jsonObject.optString("time",""));
                entity.setSource(jsonObject.optString("source",""));
                entity.setContent(jsonObject.optString("titlecontent",""));
                entity.setTitleSubText(jsonObject.optString("titlesubtext",""));
                entity.setUrl(jsonObject.optString("url",""));
                entity.setDownUrl(jsonObject.optString("downurl",""));
                entity.setCommentnum(jsonObject.optString("commentnum",""));
                entity.setReadnum(jsonObject.optString("readnum",""));
                entity.setPoitype(jsonObject.optString("poitype",""));
                entity.setPoiLocation(jsonObject.optString("poilocation",""));
                entity.setAddress(jsonObject.optString("address",""));
            }
        }catch (Exception e){
            // Malformed JSON fails in the JSONObject constructor before any field is set, so an
            // all-default entity is returned.
            e.printStackTrace();
        }


        return  entity;
    }


    public ArticleEntity parserPicContent(String result) {
        ArticleEntity entity = new ArticleEntity();

        try {
            JSONObject jsonObject = new JSONObject(result);
            if(!jsonObject.isNull("modecode")){
                entity.setMessage(jsonObject.optString("message",""));

            } else {
                entity.setTitle(jsonObject.optString("titletext",""));
                entity.setTime(jsonObject.optString("time",""));
                entity.setSource(jsonObject.optString("source",""));
                entity.setUrl(jsonObject.optString("url",""));
                entity.setDownUrl(jsonObject.optString("downurl",""));
                JSONArray picsArray = jsonObject.optJSONArray("pics");
                // picsList is set only for a non-empty array, so a missing or empty pics key
                // leaves the entity's own default.
                if(picsArray != null && picsArray.length() > 0){
                    ArrayList<ArticlePicsEntity> list = new ArrayList<>();
                    for (int i =0; i < picsArray.length(); i ++){
                        // getJSONObject throws when an element is not an object; the catch then
                        // skips setPicsList, dropping the whole list while the title fields
                        // already set remain.
                        JSONObject object = picsArray.getJSONObject(i);
                        ArticlePicsEntity picsEntity = new ArticlePicsEntity();
                        picsEntity.setPicUrl(object.optString("picurl",""));
                        picsEntity.setSource(object.optString("source",""));
                        picsEntity.setTime(object.optString("time",""));
                        picsEntity.setTitleId(object.optString("titleid",""));
                        picsEntity.setTitleSubText(object.optString("titlesubtext",""));
                        picsEntity.setTitleText(object.optString("titletext",""));
                        list.add(picsEntity);
                    }
                    entity.setPicsList(list);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        return  entity;
    }
}
