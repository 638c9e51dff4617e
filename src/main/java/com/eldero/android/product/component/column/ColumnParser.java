/*
 * Turns a column JSON reply into a ColumnEntity holding the reply's flag and a list of
 * ResourceBeans. As a side effect it replaces the cached info and light-app rows in the database
 * for each resource that carries them. The id passed in lands in the channelid or the cateid
 * field, depending on whether this is the full-column request. Visibility is preset from each
 * entry's position.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 *   栏目解析类：对资讯栏目的数据进行解析
 ***/
public class ColumnParser {

    /**
     * Returns null for a null, empty or "{}" reply. A reply with no "resource" array gives an
     * entity with only the flag set. If any exception is thrown, the stack trace is printed and
     * the partly filled entity is returned without its resource list, while database writes for
     * earlier entries stay in place.
     */
    public ColumnEntity parseCol(String result, String cateid, boolean isAllcol){
        ColumnEntity entity = new ColumnEntity();
        try {
            if(null==result || "".equals(result) || "{}".equals(result)){
                return null;
            }
            JSONObject jsonObject = new JSONObject(result);
            // A missing flag becomes "". The presenter compares this value with the flag it cached
            // earlier.
            entity.setFlag(jsonObject.optString("flag",""));
            JSONArray resource = jsonObject.optJSONArray("resource");
            List<ResourceBean> list = new ArrayList<>();
            JSONObject childObject;
            JSONArray infos;
            JSONArray apps;
            ResourceBean resourceBean;
            if (resource == null) return entity;
            for(int i=0;i<resource.length();i++){
                childObject = resource.optJSONObject(i);
                resourceBean = new ResourceBean();
                resourceBean.setResourceId(childObject.optString("resourceid",""));
                resourceBean.setInventtype(childObject.optString("inventtype",""));
                resourceBean.setResourceName(childObject.optString("resourcename",""));
                resourceBean.setCommonType(childObject.optString("commontype",""));
                resourceBean.setHudongType(childObject.optString("hudongtype",""));
                resourceBean.setParid(childObject.optString("parid",""));
                // This choice is why queryChancates filters on channelid for the full-column
                // request while queryCates filters on cateid.
                if(isAllcol) {resourceBean.setChannelid(cateid);}
                else {resourceBean.setCateid(cateid);}
                resourceBean.setHudongUrl(childObject.optString("hudongurl",""));
                resourceBean.setLightapptype(childObject.optString("lightapptype",""));
                resourceBean.setLightappurl(childObject.optString("lightappurl", ""));//type 为3时 lightappurl
                resourceBean.setResourceType(childObject.optString("resourcetype",""));
                resourceBean.setCateimgUrl(childObject.optString("cateimgurl",""));
                resourceBean.setIslogin(childObject.optString("islogin",""));
                resourceBean.setBannerid(childObject.optString("bannerid",""));
                // Missing numbers fall back to orderid 0, iscomment 1 and issearch 0. Missing
                // strings become "".
                resourceBean.setOrderid(childObject.optInt("orderid",0));
                resourceBean.setWeibotype(childObject.optString("weibotype",""));
                resourceBean.setIscomment(childObject.optInt("iscomment",1));
                resourceBean.setIssearch(childObject.optInt("issearch",0));
                resourceBean.setTime(childObject.optString("time",""));

                /*扩展字段*/
                resourceBean.setIsshowtopview(childObject.optString("isshowtopview","0"));/*栏目区头/区尾字段*/
                resourceBean.setShowtype(childObject.optString("showtype","0"));/*栏目区头/区尾字段*/

                // isNull is true for both a missing key and JSON null, so either yields null here.
                // An empty array is skipped by the length checks below, which leaves any cached
                // children for that resource untouched.
                infos = !childObject.isNull("infos") ? childObject.optJSONArray("infos") : null;
                apps = !childObject.isNull("apps") ? childObject.optJSONArray("apps") : null;
                if(infos!=null && infos.length()>0){
                    List<InfoBean> infoList = new ArrayList<>();
                    for(int j=0;j<infos.length();j++){
                        infoList.add(parserInfos(infos.optJSONObject(j),resourceBean.getResourceId()));
                    }
                    // Deleting the mark "c" infos for this resource before inserting makes the
                    // reply replace them, rather than adding duplicates.
                    // executeDeleteWithoutDetachingEntities removes the rows but leaves any
                    // already-loaded entity objects in the DAO session.
                    DbUtils.getInstance().info().queryBuilder().where(InfoBeanDao.Properties.ResourceId
                            .eq(resourceBean.getResourceId()),InfoBeanDao.Properties.Mark.eq("c")).buildDelete().executeDeleteWithoutDetachingEntities();
                    // insertInTx writes the whole list in one transaction, and the same list is
                    // kept on the bean for the caller.
                    DbUtils.getInstance().info().insertInTx(infoList);
                    resourceBean.setInfos(infoList);
                }
                if(apps!=null && apps.length()>0){
                    List<LightAppBean> appList = new ArrayList<>();
                    for(int k=0;k<apps.length();k++){
                        appList.add(parserApps(apps.optJSONObject(k),resourceBean.getResourceId()));
                    }
                    // Same delete-then-insert replacement for this resource's light apps.
                    DbUtils.getInstance().app().queryBuilder().where(LightAppBeanDao.Properties.Resourceid
                            .eq(resourceBean.getResourceId()),LightAppBeanDao.Properties.Mark.eq("c")).buildDelete().executeDeleteWithoutDetachingEntities();
                    DbUtils.getInstance().app().insertInTx(appList);
                    resourceBean.setApps(appList);
                }
                // Only the full-column parse marks rows visible, and only by position in the
                // reply, not by orderid. With a limit of N, indices 0 to N-1 get "1" and the rest
                // get "0". The per-category parse always gives "0".
                if(isAllcol && i<BaseConfig.SHOWCOLUMNNUM){resourceBean.setIsShow("1");}
                else {resourceBean.setIsShow("0");}
                list.add(resourceBean);
            }
            entity.setResource(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }


    /***
     *  解析栏目下的资讯信息
     ***/
    private InfoBean parserInfos(JSONObject object,String resourceid) {
        // Mark "c" and the resource id are what ColumnModel and the delete in parseCol filter on
        // to find these rows.
        InfoBean infoBean = new InfoBean();
        infoBean.setMark("c");
        infoBean.setResourceId(resourceid);
        infoBean.setInfoId(object.optString("titleid",""));
        infoBean.setInfotitle(object.optString("titletext",""));
        infoBean.setTitleSubtext(object.optString("titlesubtext",""));
        infoBean.setTime(object.optString("time",""));
        infoBean.setSource(object.optString("source",""));
        infoBean.setOrderId(object.optInt("orderid",0));
        // replaceAll treats "_source" as a regex, but it has no special characters, so every
        // literal occurrence is swapped. For example, "a_source.jpg" becomes "a_middle.jpg".
        infoBean.setImageurl(object.optString("imageurl","").replaceAll("_source","_middle"));
        infoBean.setUrl(object.optString("url",""));
        infoBean.setTopId(object.optInt("topid",0));
        infoBean.setPoiLocation(object.optString("poilocation",""));
        infoBean.setPoitype(object.optString("poitype",""));
        infoBean.setAddress(object.optString("address",""));
        infoBean.setInfoType(object.optString("infotype",""));
        infoBean.setListType(object.optString("listtype",""));
        infoBean.setZtid(object.optString("ztid",""));
        infoBean.setZname(object.optString("zname",""));
        infoBean.setCommentcount(object.optInt("commentcount",0));
        infoBean.setIscomment(object.optInt("iscomment",1));
        infoBean.setAudiotime(object.optString("audiotime",""));
        infoBean.setAudiourl(object.optString("audiourl",""));
        infoBean.setTagname(object.optString("tagname",""));
        infoBean.setTagcolor(object.optString("tagcolor",""));
        return infoBean;
    }


    /***
     *  解析栏目下的应用数据
     ***/
    private LightAppBean parserApps(JSONObject object, String resourceid) {
        // optString without a default returns "" for a missing key, so every field is non-null.
        // Mark "c" ties the row to the same queries used for infos.
        LightAppBean lightAppBean = new LightAppBean();

        lightAppBean.setResourceid(resourceid);
        lightAppBean.setMark("c");
        lightAppBean.setAppid(object.optString("appid"));
        lightAppBean.setAppname(object.optString("appname"));
        lightAppBean.setUrl(object.optString("url"));
        lightAppBean.setFwusertype(object.optString("fwusertype"));
        lightAppBean.setIconpath(object.optString("iconpath"));
        lightAppBean.setBgpicpath(object.optString("bgpicpath"));
        lightAppBean.setLightapptype(object.optString("lightapptype"));

        return lightAppBean;
    }
}
