/*
 * Loads the home screen's recommendation page, column list and personal workspace apps, then hands
 * the results to the view. Two requests go through JPaaSRequest.post with string callbacks, and
 * the rest of this code parses the JSON by hand. The recommendation and column paths also replace
 * cached rows in the local database through DbUtils, and they keep a per-key flag in SPUtils. Two
 * Rx paths use HomeModel and ColumnModel observables and stop at the fragment's DESTROY event.
 * Every callback checks getView() for null before it touches the view, so a late response after
 * the view detaches changes nothing on screen.
 */
package com.eldero.android.product.component.home;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ColumnEntity;
import com.eldero.android.product.component.column.ColumnModel;
import com.eldero.android.product.component.column.ColumnParser;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The FragmentEvent type argument lets getLifecycle() bind each Rx subscription to the hosting
 * fragment's lifecycle.
 */
public class HomePresenter extends BasePresenter<HomeContract.View, FragmentEvent> implements HomeContract.Presenter{

    /**
     * The three models are built once in the constructor and shared by every request method; none
     * is ever reassigned.
     */
    private final HomeModel mHomeModel;
    private final ColumnModel mColumnModel;
    private final UserModel mUserModel;

    public HomePresenter(){
        mHomeModel = new HomeModel();
        mColumnModel = new ColumnModel();
        mUserModel = new UserModel();
    }

    @Override
    public void queryComppage(String channelid) {
        // Shows the page only when the observable delivers a non-null, non-empty list, so an empty
        // result or a failure leaves the view as it was; bindUntilEvent disposes the subscription
        // when the fragment is destroyed.
        mHomeModel.queryChancates(channelid)
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {

                    @Override
                    public void onSuccess(List<ResourceBean> data) {
                        if(data != null && data.size() > 0 && getView() != null){
                            getView().showHomePage(data);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {

                    }
                });
    }

    /**
     * The view only hears from this method in three cases: an empty body, a body without
     * resources, or a changed or uncached column. An empty body or a missing or empty "resource"
     * array shows an empty list. A body that fails to parse returns without calling the view. If
     * the cached rows exist and the flag is unchanged, nothing is shown here either.
     */
    public void requestColNew(String catid) {
        JPaaSRequest.post("jmportalnzjk","catesnew",
                mColumnModel.requestCates(catid),new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            if(StringUtils.isEmpty(result)){
                                if(getView() != null){
                                    getView().showColumnList(new ArrayList<ResourceBean>());
                                }
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.optJSONArray("resource");
                            if(jsonArray == null || jsonArray.length() == 0){
                                if(getView() != null){
                                    getView().showColumnList(new ArrayList<ResourceBean>());
                                }
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // This is only reached when the body parsed and held resources.
                        ColumnParser columnParser = new ColumnParser();
                        // The third argument is false; the same body string that passed the
                        // resource check above is parsed a second time into the entity.
                        ColumnEntity columnEntity = columnParser.parseCol(result,catid,false);
                        // Loads the cached rows for this category; an empty result forces a
                        // refresh even when the flag matches.
                        List<ResourceBean> oldResourceList = DbUtils.getInstance().resource().queryBuilder()
                                .where(ResourceBeanDao.Properties.Cateid.eq(catid)).build().list();
                        String flag = columnEntity.getFlag();
                        // The flag is stored per category under "cates_" plus the id. For catid
                        // "12", the key is "cates_12", and a category never saved reads as "-1",
                        // so any server flag other than "-1" triggers a refresh.
                        String catesFlag = SPUtils.init().getString("cates_"+catid,"-1");
                        //服务器与本地flag有区别或者本地数据库数据为空时
                        if(oldResourceList == null || oldResourceList.size() == 0 ||
                                (flag != null && !flag.equals(catesFlag) )){
                            // The new flag is written before the database work, then the old rows
                            // for the category are deleted before the new ones go in. The delete
                            // must come first or the insert would sit beside stale rows.
                            SPUtils.init().put("cates_"+catid,flag);
                            //先删除原栏目
                            DbUtils.getInstance().resource().queryBuilder()
                                    .where(ResourceBeanDao.Properties.Cateid.eq(catid)).buildDelete()
                                    .executeDeleteWithoutDetachingEntities();
                            DbUtils.getInstance().resource().insertInTx(columnEntity.getResource());
                            // After the cache is replaced, the displayed list comes from the model
                            // request, with the category id passed as both the category and the
                            // parent.
                            getColInfo(catid,catid);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Network or server failures only raise a toast; the view's column list is
                        // not touched.
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * Unlike queryComppage, the list is passed to the view exactly as the observable delivers it,
     * with no null or size check; errors leave the view unchanged.
     */
    public void getColInfo(String catid, String parid) {
        mColumnModel.queryCatesNew(catid, parid)
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {
                    @Override
                    public void onSuccess(List<ResourceBean> resourceBeans) {
                        if (getView() != null) {
                            getView().showColumnList(resourceBeans);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {

                    }
                });
    }

    /**
     * 请求推荐位接口
     */
    @Override
    public void requestComppage(final String channelid) {
        // On success, each entry of "resource" becomes a ResourceBean. Its "infos" and "apps"
        // children are cached and attached to it. The whole channel's resource rows are then
        // replaced and the list goes to the view. A missing or empty array, a parse error or a
        // request failure all end in the empty view.
        JPaaSRequest.post("jmportalnzjk","getcomppageinterface",mHomeModel.requestFirst(channelid),
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(String result) {
                        try {
                            SPUtils.init().getString("comppage", "-1");
                            JSONObject jsonObject = new JSONObject(result);
                            // The response flag is saved whether or not the page has resources; a
                            // body with no "flag" key stores an empty string.
                            String flag = jsonObject.optString("flag","");
                            SPUtils.init().put("comppage", flag);
                            JSONArray jsonArray = jsonObject.optJSONArray("resource");
                            if(jsonArray != null && jsonArray.length() > 0){
                                List<ResourceBean> resList = new ArrayList<>();
                                for(int i=0; i< jsonArray.length(); i++){
                                    JSONObject object = jsonArray.optJSONObject(i);
                                    ResourceBean resourceBean = parserResource(object,channelid);
                                    JSONArray infolist = null;
                                    JSONArray appsArray = null;
                                    // isNull is true both for a missing key and for an explicit
                                    // JSON null, so the arrays are only read when the server sent
                                    // a value.
                                    if(!object.isNull("infos")){
                                        infolist = object.optJSONArray("infos");
                                    }
                                    if(!object.isNull("apps")){
                                        JSONObject appObject = object.optJSONObject("apps");
                                        appsArray = appObject.optJSONArray("list");
                                    }
                                    if(infolist != null && infolist.length() > 0){
                                        List<InfoBean> infoList = new ArrayList<>();
                                        for(int j=0; j< infolist.length(); j++){
                                            // Each info is tagged with its parent resource's id,
                                            // which is the key the delete below filters on.
                                            InfoBean infoBean = parserInfos(infolist.optJSONObject(j),resourceBean.getResourceId());
                                            infoList.add(infoBean);
                                        }
                                        // Only this resource's rows marked "c" are deleted, so
                                        // cached infos with other marks survive. A resource that
                                        // arrives with no infos skips this block and keeps its
                                        // previously cached infos.
                                        DbUtils.getInstance().info().queryBuilder()
                                                .where(InfoBeanDao.Properties.ResourceId.eq(resourceBean.getResourceId()),
                                                        InfoBeanDao.Properties.Mark.eq("c")).buildDelete()
                                                .executeDeleteWithoutDetachingEntities();
                                        DbUtils.getInstance().info().insertInTx(infoList);
                                        resourceBean.setInfos(infoList);
                                    }
                                    if(appsArray != null && appsArray.length() > 0){
                                        List<LightAppBean> appList = new ArrayList<>();
                                        for(int j=0; j<appsArray.length(); j++){
                                            LightAppBean app = parserApps(appsArray.optJSONObject(j),resourceBean.getResourceId());
                                            appList.add(app);
                                        }
                                        // Same replace-by-resource-and-mark rule as for infos,
                                        // applied to the app table.
                                        DbUtils.getInstance().app().queryBuilder()
                                                .where(LightAppBeanDao.Properties.Resourceid.eq(resourceBean.getResourceId()),
                                                        LightAppBeanDao.Properties.Mark.eq("c")).buildDelete()
                                                .executeDeleteWithoutDetachingEntities();
                                        DbUtils.getInstance().app().insertInTx(appList);
                                        resourceBean.setApps(appList);
                                    }
                                    resList.add(resourceBean);
                                }
                                // All resource rows for the channel are removed and the full new
                                // list inserted. Children were already written in the loop, so a
                                // resource missing from the new response loses its row here while
                                // its old infos and apps stay in their tables.
                                DbUtils.getInstance().resource().queryBuilder()
                                        .where(ResourceBeanDao.Properties.Channelid.eq(channelid)).buildDelete()
                                        .executeDeleteWithoutDetachingEntities();
                                DbUtils.getInstance().resource().insertInTx(resList);

                                if(getView() != null){
                                    getView().showHomePage(resList);
                                }
                            }else {
                                if(getView() != null){
                                    getView().showEmptyView();
                                }
                            }
                        } catch (JSONException e) {
                            // Only the top-level parse can throw here, so nothing has been written
                            // yet. The view is shown the empty view in this case.
                            e.printStackTrace();
                            if(getView() != null){
                                getView().showEmptyView();
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Shows the empty view and the server's message together, so the user sees
                        // why nothing loaded.
                        if(getView() != null){
                            getView().showEmptyView();
                            getView().toastMessage(msg);
                        }
                    }
                });
    }

    /**
     * 请求我的工作接口
     */
    @Override
    public void requestOfficeSpace(){
        // The request carries only the current user's uuid; with no stored user the uuid is sent
        // as an empty string.
        Map<String,String> map = new HashMap<>();
        UserInfoBean userInfoBean = mUserModel.getUserInfo();
        map.put("uuid",userInfoBean == null ? "" : userInfoBean.getUuid());
        JPaaSRequest.post("qcbbgkj","getworkSpaceInfo",map, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if(StringUtils.isEmpty(result)){
                        if(getView() != null){
                            getView().showOfficeSpace(null);
                        }
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    boolean hasData = jsonObject.optBoolean("success",false);
                    // The view gets null for an empty body, "success" false or absent, a missing
                    // "data" object, a parse error or a request failure. It gets an empty
                    // ResourceBean when "params" is missing or empty. So "no apps" and "could not
                    // load" reach it as different values.
                    if(hasData){
                        JSONObject dataobj = jsonObject.optJSONObject("data");
                        if(dataobj != null){
                            JSONArray jsonArray = dataobj.optJSONArray("params");
                            if(jsonArray != null && jsonArray.length() > 0){
                                List<LightAppBean> appBeanList = new ArrayList<>();
                                ResourceBean resourceBean = new ResourceBean();
                                for(int i=0; i<jsonArray.length(); i++){
                                    // Workspace apps are given an empty resource id because they
                                    // belong to no cached resource, and they are not written to
                                    // the database.
                                    LightAppBean app = parserOfficeSpaceApps(jsonArray.optJSONObject(i),"");
                                    appBeanList.add(app);
                                }
                                // The synthetic resource only carries the spec "other" and its
                                // apps; its other fields stay at the ResourceBean defaults.
                                resourceBean.setSpec("other");
                                resourceBean.setApps(appBeanList);
                                if(getView() != null){
                                    getView().showOfficeSpace(resourceBean);
                                }
                            }else {
                                if(getView() != null){
                                    getView().showOfficeSpace(new ResourceBean());
                                }
                            }
                        }else {
                            if(getView() != null){
                                getView().showOfficeSpace(null);
                            }
                        }
                    }else {
                        if(getView() != null){
                            getView().showOfficeSpace(null);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(getView() != null){
                        getView().showOfficeSpace(null);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Failures are logged under a tag naming this method, then the view is told there
                // is no workspace.
                JLog.eTag("HomePresenter -> requestOfficeSpace", msg);
                if(getView() != null){
                    getView().showOfficeSpace(null);
                }
            }
        });
    }

    /**
     * 解析栏目数据
     */
    private ResourceBean parserResource(JSONObject object,String channelid){
        // Channel id comes from the caller because the JSON entry does not carry it. Missing text
        // fields become "", and missing numbers fall back to orderid 0, iscomment 1 and issearch
        // 0, so an entry without "iscomment" is treated as allowing comments.
        ResourceBean resourceBean = new ResourceBean();
        resourceBean.setChannelid(channelid);
        resourceBean.setResourceId(object.optString("resourceid",""));
        resourceBean.setParid(object.optString("parid",""));
        resourceBean.setResourceName(object.optString("resourcename",""));
        resourceBean.setInventtype(object.optString("inventtype",""));
        resourceBean.setCommonType(object.optString("commontype",""));
        resourceBean.setHudongType(object.optString("hudongtype",""));
        resourceBean.setHudongUrl(object.optString("hudongurl",""));
        resourceBean.setLightapptype(object.optString("lightapptype",""));
        resourceBean.setLightappurl(object.optString("lightappurl",""));
        resourceBean.setResourceType(object.optString("resourcetype",""));
        resourceBean.setCateimgUrl(object.optString("cateimgurl",""));
        resourceBean.setIslogin(object.optString("islogin",""));
        resourceBean.setBannerid(object.optString("bannerid",""));
        resourceBean.setOrderid(object.optInt("orderid",0));
        resourceBean.setIscomment(object.optInt("iscomment",1));
        resourceBean.setIssearch(object.optInt("issearch",0));
        resourceBean.setTime(object.optString("time",""));
        resourceBean.setApplayout(object.optString("applayout",""));
        resourceBean.setSpec(object.optString("spec",""));
        return resourceBean;
    }

    /**
     * 推荐位解析
     */
    private InfoBean parserInfos(JSONObject object,String resourceid){
        // Mark "c" is the value the delete in requestComppage filters on, so only infos created
        // here are replaced on the next load.
        InfoBean infoBean = new InfoBean();
        infoBean.setMark("c");
        infoBean.setResourceId(resourceid);
        infoBean.setInfoId(object.optString("titleid",""));
        infoBean.setInfotitle(object.optString("titletext",""));
        infoBean.setTitleSubtext(object.optString("titlesubtext",""));
        infoBean.setTime(object.optString("time",""));
        infoBean.setSource(object.optString("source",""));
        infoBean.setOrderId(object.optInt("orderid",0));
        String imageurl = object.optString("imageurl","");
        // replaceAll takes a regex, but "_source" has no special characters, so each literal
        // occurrence is swapped. For example "pic_source.jpg" becomes "pic_middle.jpg", while a
        // URL without "_source" is stored unchanged.
        imageurl = imageurl.replaceAll("_source","_middle");
        infoBean.setImageurl(imageurl);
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

    /**
     * 应用解析
     */
    private LightAppBean parserApps(JSONObject object, String resourceid){
        // optString without a fallback returns "" for a missing key, so every field is a non-null
        // string. The keys here (uid, name, appIssueUrl, iconUrl) differ from the workspace keys
        // parsed below.
        LightAppBean app = new LightAppBean();
        app.setResourceid(resourceid);
        app.setMark("c");
        app.setAppid(object.optString("uid"));
        app.setAppname(object.optString("name"));
        app.setUrl(object.optString("appIssueUrl"));
        app.setIconpath(object.optString("iconUrl"));
        app.setFwusertype(object.optString("fwusertype"));
        app.setBgpicpath(object.optString("bgpicpath"));
        app.setLightapptype(object.optString("appType"));
        app.setIsopen(object.optString("isIssue"));
        return app;
    }

    /**
     * 我的工作空间应用解析
     */
    private LightAppBean parserOfficeSpaceApps(JSONObject object,String resourceid){
        // Same bean and "c" mark as parserApps, but id, name, url and icon are read from the
        // workspace keys pid, pname, purl and picon; the remaining fields default to ""
        // explicitly.
        LightAppBean app = new LightAppBean();
        app.setResourceid(resourceid);
        app.setMark("c");
        app.setAppid(object.optString("pid"));
        app.setAppname(object.optString("pname"));
        app.setUrl(object.optString("purl"));
        app.setIconpath(object.optString("picon"));
        app.setFwusertype(object.optString("fwusertype",""));
        app.setBgpicpath(object.optString("bgpicpath",""));
        app.setLightapptype(object.optString("appType",""));
        app.setIsopen(object.optString("isIssue",""));
        return app;
    }

}
