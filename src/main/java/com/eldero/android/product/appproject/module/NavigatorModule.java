/*
 * Routes navigation requests from the Weex layer either to an in-app web view or to native
 * screens, by overriding openActivity of WXNavigatorModule. The incoming JSON has title and url at
 * the top level and a nested "params" object. Inside that object, linkType or nativeModule picks
 * the branch, and some branches read a further nested "params" object. Two private helpers turn
 * that JSON into a ResourceBean or an InfoBean. appClickStats reports a click before a web page
 * opens. Several branches open no screen themselves; they post an RxBus event that a subscriber
 * elsewhere acts on.
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.appproject.SettingActivity;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.component.statistics.StatisticsModel;
import com.eldero.android.product.component.traffic.lbsMap.LBSMapActivity;
import com.eldero.android.product.component.traffic.lbsStreet.LBSStreetActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.qcb.activity.CTIDActivity;
import com.eldero.android.product.qcb.activity.CardActivity;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;
import com.eldero.android.product.qcb.activity.SubscribeActivity;
import com.eldero.android.product.utils.ESSCUtils;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.product.utils.ZUtils;
import com.eldero.android.weexlib.navigator.WXNavigatorModule;
import com.taobao.weex.annotation.JSMethod;

import org.json.JSONObject;

public class NavigatorModule extends WXNavigatorModule {

    /**
     * 根据 params 中的 linkType / nativeModule 跳转到 web 页面或原生页面
     * @param params
     */
    @Override
    public void openActivity(final Context context, final JSONObject params) {
        JLog.i("zhh","openActivity=="+ params.toString());
       //先判断是否为跳转原生页面,原生和web页面参数不一样,所以解析时候不一样
        JSONObject paramsJson = params.optJSONObject("params");
        // Without the nested params object there is nothing to route on, so the call returns
        // without opening anything.
        if (paramsJson == null){
            return;
        }
        String linkType = paramsJson.optString("linkType");
        String nativeModule = paramsJson.optString("nativeModule");
        // linkType "web" is checked before any nativeModule, so it wins when both are set.
        // Top-level title and url are read only in this branch. A nativeModule value that matches
        // no branch below does nothing.
        if ("web".equals(linkType)){
            String webTitle = params.optString("title");
            String webURL = params.optString("url");
            String usertype = paramsJson.optString("usertype","");
            String fwusertype = paramsJson.optString("fwusertype","");
            //自定义点击数据埋点
            String appid = paramsJson.optString("appid");
            // The click is reported before navigation starts. appClickStats returns at once when
            // appid is empty, so an entry without an appid still opens.
            appClickStats(appid);
            // from is "4" when fwusertype is empty or "0", and "0" otherwise; for example,
            // fwusertype "2" gives "0".
            String from = StringUtils.isEmpty(fwusertype) || "0".equals(fwusertype)?"4":"0";
            QCBWebViewActivity.intentActivity(context,webURL,webTitle,"",from,"USER_CHOICE",fwusertype);
        }else if ("message".equals(nativeModule)){
            context.startActivity(new Intent(context, MessageActivity.class));
        }else if ("infoList".equals(nativeModule)){
            // infoList and info read a second nested params object, while kutu below parses the
            // first-level paramsJson directly.
            ResourceBean resourceBean = parserResourceBean(paramsJson.optJSONObject("params"));
            // The context is cast to Activity here, so this branch needs an Activity context; the
            // userCenter branch has the same requirement.
            WrapFragmentActivity.intent((Activity) context, resourceBean);
        }else if ("info".equals(nativeModule)){
            ListIntentMethod.intentActivity(context,parserInfoBean(paramsJson.optJSONObject("params")),"");
        }else if ("kutu".equals(nativeModule)){
            PhotoBrowseActivity.intent(context, parserInfoBean(paramsJson),"");
        }else if ("map".equals(nativeModule)){
            String poiType = paramsJson.optString("poiType");
            String poiLocation = paramsJson.optString("poiLocation");
            String poiName = paramsJson.optString("poiName");
            // A location is usable only if it contains a comma; without one, neither map screen
            // opens.
            boolean isShow = poiLocation != null && !"".equals(poiLocation) && poiLocation.contains(",");
            if ("3".equals(poiType) && isShow) {
                String[] poiLocationName = poiLocation.split(",");
                // For poiType "3", both comma parts are parsed as doubles; for example, "1.5,2.5"
                // passes 1.5 and 2.5 to the street view.
                LBSStreetActivity.intent(context, Double.parseDouble(poiLocationName[0]), Double.parseDouble(poiLocationName[1]),"");
            } else if (isShow) {
                // Any other poiType passes both parts as strings together with poiName to the map
                // screen.
                LBSMapActivity.intent(context, poiLocation.split(",")[0], poiLocation.split(",")[1], poiName, "");
            }
        }else if ("channel".equals(nativeModule)){
            // Opens the wrapped fragment screen by channelid and channelname, with the fixed value
            // 1.
            WrapFragmentActivity.intent(context,paramsJson.optString("channelid"),paramsJson.optString("channelname"),1,"");
        }else if ("WXMiniProgram".equals(nativeModule)){
            openMiniProgram(paramsJson.optString("appid"),paramsJson.optString("miniprogramid"),paramsJson.optString("path"));
        }else if ("setup".equals(nativeModule)){
            context.startActivity(new Intent(context,SettingActivity.class));
        }else if ("subscribe".equals(nativeModule)){
            context.startActivity(new Intent(context,SubscribeActivity.class));
        }else if ("myCard".equals(nativeModule)){
            // Falls back to a built-in default id when no "card_id" preference is stored.
            String cardid = SPUtils.init().getString("card_id", "24caf18a3acd47308c2301985cd77a77");
            CardActivity.intent(context, cardid);
        }else if ("search".equals(nativeModule)){
            // search, scan and showDialog only post an RxBus event with a null payload; whichever
            // subscriber listens performs the action.
            RxBus.getInstance().post("search",null);
        }else if ("matter".equals(nativeModule)){
            JSONObject paramsObj = paramsJson.optJSONObject("params");
            String matterName = paramsObj.optString("name");
            String rowGuid = paramsObj.optString("rowGuid");
            String bidding = paramsObj.optString("bidding");

            String url = "https://app.gov.example/pub/jmas/jmasbucket/jmopen_files/webapp/html5/qcbbsxq/index.html?rowGuid=" + rowGuid;
            // from is "2.1" when bidding is "1", and "2" for any other value. rowGuid is also
            // passed as the ROW_GUID value.
            QCBWebViewActivity.intentActivity(context,url,matterName,"",("1".equals(bidding)?"2.1":"2"),"ROW_GUID",rowGuid);
        }else if ("online".equals(nativeModule)){
            JSONObject paramsObj = paramsJson.optJSONObject("params");
            String matterName = paramsObj.optString("name");
            String rowGuid = paramsObj.optString("rowGuid");

            // The name is URI-encoded because it sits in the query after the hash; rowGuid is
            // appended as given.
            String url = "https://app.gov.example/jim/jimapp/dist/index.html#/zxbl?rowGuid=" + rowGuid +"&name=" + Uri.encode(matterName);
            QCBWebViewActivity.intentActivity(context,url,matterName,"","0","ROW_GUID",rowGuid);
        }else if ("scan".equals(nativeModule)){
            RxBus.getInstance().post("scan",null);
        }else if ("showDialog".equals(nativeModule)){
            RxBus.getInstance().post("showDialog",null);
        }else if ("goInteract".equals(nativeModule)){
            // goInteract and goMatter share the "select_fragment" event and differ only in the
            // index they post, 0 or 1.
            RxBus.getInstance().post("select_fragment",0);
        }else if ("goMatter".equals(nativeModule)){
            RxBus.getInstance().post("select_fragment",1);
        }else if ("userCenter".equals(nativeModule)){
            //个人中心
            LoginUtils.intentPersonalCenter((Activity) context);
        }else if ("essc".equals(nativeModule)){
            ESSCUtils.startESSC(context);
        }else if ("ctid".equals(nativeModule)){
            // A non-null user info counts as logged in. usertype "1" takes papersnumber and "2"
            // takes cardid; any other type leaves idnumber empty.
            UserModel userModel = new UserModel();
            UserInfoBean userInfo = userModel.getUserInfo();
            if (userInfo != null) {
                //userinfo不为null代表已经登陆
                String idnumber = "";
                if ("1".equals(userInfo.getUsertype())) {
                    idnumber = userInfo.getPapersnumber();
                }else if ("2".equals(userInfo.getUsertype())){
                    idnumber = userInfo.getCardid();
                }
                if (StringUtils.isTrimEmpty(idnumber)) {
                    // A blank or missing id number shows the auth dialog instead of opening the
                    // CTID screen.
                    ZUtils.showAuthDialog(context);
                } else {
                    //已认证
                    CTIDActivity.intent(context, true);
                }
            }else {
                // With no user info, the CTID screen opens directly with the same flag as the
                // authenticated case.
                CTIDActivity.intent(context, true);
            }
        }else if ("robot".equals(nativeModule)){
            // Uses the shorter overload with a fixed robot URL, an empty title and from "4".
            QCBWebViewActivity.intentActivity(context,ConstantNew.ROBOT_URL,"","4");
        }
    }
    /*
     * @Description  去登录页面
     */
    @JSMethod
    public void newLoginApp(){
        // Exposed to scripts through @JSMethod. It opens login from the Weex instance's context,
        // which must be an Activity.
        LoginUtils.intentLogin((Activity) mWXSDKInstance.getContext());
    }

    //原生内部组件-》资源列表
    private ResourceBean parserResourceBean(JSONObject resourceJson){
        // Copies resource fields by key. issearch falls back to 0 when it is missing or not
        // numeric; for example, "" or "abc" both become 0, and "1" gives 1.
        ResourceBean resourceBean = new ResourceBean();
        resourceBean.setResourceType(resourceJson.optString("resourcetype"));
        resourceBean.setBannerid(resourceJson.optString("bannerid"));
        resourceBean.setCommonType(resourceJson.optString("commontype"));
        int issearch;
        try {
            issearch = Integer.parseInt(resourceJson.optString("issearch"));
        }catch (Exception e){
            e.printStackTrace();
            issearch = 0;
        }
        resourceBean.setIssearch(issearch);
        resourceBean.setResourceId(resourceJson.optString("resourceid"));
        resourceBean.setResourceName(resourceJson.optString("resourcename"));
        return resourceBean;
    }
    //原生内部组件-》信息
    private InfoBean parserInfoBean(JSONObject infoJson){
        // Copies string fields by JSON key. Some keys map to differently named fields: titleid
        // goes to InfoId and titletext to Infotitle.
        InfoBean infoBean = new InfoBean();
        infoBean.setInfoType(infoJson.optString("infotype"));
        infoBean.setInfotitle(infoJson.optString("titletext"));
        infoBean.setAddress(infoJson.optString("address"));
        infoBean.setAudiotime(infoJson.optString("audiotime"));
        infoBean.setAudiourl(infoJson.optString("audiourl"));
        infoBean.setImageurl(infoJson.optString("imageurl"));
        infoBean.setListType(infoJson.optString("listtype"));
        infoBean.setPoiLocation(infoJson.optString("poilocation"));
        infoBean.setPoitype(infoJson.optString("poitype"));
        infoBean.setSendtime(infoJson.optString("sendtime"));
        infoBean.setSource(infoJson.optString("source"));
        infoBean.setSubTilte(infoJson.optString("subtitle"));
        infoBean.setTagcolor(infoJson.optString("tagcolor"));
        infoBean.setTagname(infoJson.optString("tagname"));
        infoBean.setTime(infoJson.optString("time"));
        infoBean.setInfoId(infoJson.optString("titleid"));
        infoBean.setResourceId(infoJson.optString("resourceid"));
        infoBean.setTitleSubtext(infoJson.optString("titlesubtext"));
        infoBean.setUrl(infoJson.optString("url"));
        infoBean.setZname(infoJson.optString("zname"));
        infoBean.setZtid(infoJson.optString("ztid"));
        // The four numeric fields are parsed only when their text is non-empty, so an absent key
        // leaves the bean's own default in place.
        if (!TextUtils.isEmpty(infoJson.optString("iscomment"))){
            infoBean.setIscomment(Integer.parseInt(infoJson.optString("iscomment")));
        }
        if (!TextUtils.isEmpty(infoJson.optString("commentcount"))){
            infoBean.setCommentcount(Integer.parseInt(infoJson.optString("commentcount")));
        }
        if (!TextUtils.isEmpty(infoJson.optString("orderid"))){
            infoBean.setOrderId(Integer.parseInt(infoJson.optString("orderid")));
        }
        if (!TextUtils.isEmpty(infoJson.optString("topid"))){
            infoBean.setTopId(Integer.parseInt(infoJson.optString("topid")));
        }
        return infoBean;
    }

    /**
     * Skips reporting entirely for an empty appid. Otherwise it builds a "clicked" analytics
     * payload from the current user info and posts it.
     */
    private void appClickStats(String appid){
        if(StringUtils.isEmpty(appid)){
            return;
        }
        UserModel userModel = new UserModel();
        UserInfoBean userInfoBean = userModel.getUserInfo();
        StatisticsModel statisticsModel = new StatisticsModel();
        // The response is only logged on either outcome; openActivity does not read it and carries
        // on with navigation.
        JPaaSRequest.post("jdaasnzjk", "jdaaszdycollect",
                statisticsModel.reportAnalytics(userInfoBean, 0L, "", "5", "clicked", appid, "", "JMOPEN"),
                new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                Log.i("HC","自定义数据埋点:" + data);
            }

            @Override
            public void onFail(int errorCode, String data) {
                Log.i("HC","自定义数据埋点:" + data);
            }
        });
    }
}
