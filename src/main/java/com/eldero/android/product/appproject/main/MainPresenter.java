/*
 * Presenter for the main screen. It sends JPaaS requests, reads local data and passes results to
 * the MainContract.View when one is attached. checkAppAvailable either shows a server notice or
 * moves on to a version update. getJsearchObject builds a city service URL from the province found
 * at splash time. firstStats sends a statistics record, and requestShortCuts fetches long-press
 * shortcuts for ShortCutModel. Responses arrive later through RequestCallBack, so callbacks that
 * touch the view check getView at that moment.
 */
package com.eldero.android.product.appproject.main;

import android.util.Log;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.AssetsUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.component.splash.SplashActivity;
import com.eldero.android.product.component.statistics.StatisticsModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.qcb.bean.ShortCutBean;
import com.eldero.android.product.qcb.mvp.model.ShortCutModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenter extends BasePresenter<MainContract.View, ActivityEvent> implements MainContract.Presenter {

    public static final String TAG = "MainPresenter";

    /**
     * Parses and installs the shortcuts returned by requestShortCuts; in firstStats a local
     * variable of the same name hides it.
     */
    private ShortCutModel model = new ShortCutModel();

    @Override
    public void checkAppAvailable() {
        Map<String, String> paramsMap = new HashMap<>();
        // The request sends an empty parameter map; the service and method names alone select the
        // endpoint.
        JPaaSRequest.post("jmportalnzjk", "noticeParameter", paramsMap, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing or false success flag, or missing data, ends with no view call at
                    // all, neither a prompt nor a version update.
                    boolean success = jsonObject.optBoolean("success", false);
                    if (success) {
                        JSONObject dataJson = jsonObject.optJSONObject("data");
                        if (null != dataJson&&getView()!=null) {
                            String isopenqtx = dataJson.optString("isopenqtx");
                            // Only "1" shows the notice with its title, content and type; any
                            // other value, including an absent field (optString gives ""), goes on
                            // to the version update.
                            if ("1".equals(isopenqtx)) {
                                String txtitle = dataJson.optString("txtitle");
                                String txcontent = dataJson.optString("txcontent");
                                String txtype = dataJson.optString("txtype");
                                getView().promptAppAvailable(txtitle, txcontent,txtype);
                            } else {
                                getView().requestVersionUpdate();
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response is only printed, and the view is not called.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int i, String s) {
                // On failure the notice step is skipped and the version update runs directly, if a
                // view is still attached.
                if (getView() != null) {
                    getView().requestVersionUpdate();
                }
            }
        });
    }


    @Override
    public void getJsearchObject() {
        // province is the static value set by SplashActivity; when StringUtils reports it empty,
        // nothing is looked up and the view is not called.
        String province = SplashActivity.province;
        if (StringUtils.isEmpty(province)){
            return;
        }
        try {
            // The bundled jsearch.json holds an array of objects with name, code and site fields.
            JSONArray jsonArray = new JSONArray(AssetsUtils.openAssetsFile(UtilsInit.getApp(), "jsearch.json"));

            JSONObject jsonObject = null;
            // There is no break, so if several entries share the province name the last one wins.
            // An entry that is not an object or lacks name throws, and the whole lookup ends in
            // the catch.
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.getJSONObject(i)!=null&&province.equals(jsonArray.getJSONObject(i).getString("name"))){
                    jsonObject = jsonArray.getJSONObject(i);
                }
            }
            if (jsonObject!=null&&getView()!=null){
                String baseCityUrl = "http://203.0.113.10:81/hos-server/pub/jmas/jmasbucket/jmopen_files/offsite/views/offsiteService.js";
                // The province is URL-encoded as UTF-8, while code and site fall back to "". For
                // example, province P with code c and site s yields the base followed by
                // ?location=P&code=c&site=s&searchid=1&cateid=6.
                String cityUrl = baseCityUrl + "?location=" + URLEncoder.encode(province, "UTF-8") + "&code=" + jsonObject.optString("code", "")
                        + "&site=" + jsonObject.optString("site", "") + "&searchid=1&cateid=6";
                getView().showCityChange(cityUrl);
            }

        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void firstStats(String lbs, String lbsMessage) {
        UserModel userModel = new UserModel();
        UserInfoBean userInfoBean = userModel.getUserInfo();
        StatisticsModel model = new StatisticsModel();
        // The payload is built from the stored user info, the location string and its message,
        // with the fixed value "1". Both outcomes only log the response.
        Map<String, String> requestParams = model.firstStats(userInfoBean, lbs, lbsMessage, "1");
        JPaaSRequest.post("jdaasnzjk", "jdaascollect", requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Log.i("HC", "数据埋点:" + s);
            }

            @Override
            public void onFail(int i, String s) {
                Log.i("HC", "数据埋点:" + s);
            }
        });
    }

    @Override
    public void requestShortCuts() {
        // This request also sends an empty raw HashMap.
        JPaaSRequest.post("cafxkjdk", "findLongpressShortcut", new HashMap(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                JLog.vTag(TAG,"requestShortCuts.onSuccess=="+s);
                // Only a non-null, non-empty list is added as shortcut views; a failed request is
                // dropped with no retry.
                List<ShortCutBean> beanList = model.parserShortCutBeans(s);
                if (beanList!=null&&beanList.size()>0){
                    model.addShortCutViews(beanList);
                }
            }
            @Override
            public void onFail(int i, String s) {

            }
        });
    }
}
