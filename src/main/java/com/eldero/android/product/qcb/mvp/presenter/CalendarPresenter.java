/*
 * Drives a calendar screen by posting to fwrl service methods through JPaaSRequest and handing the
 * results to CalendarView. Two calls load data (one month, or all reminders), one saves a new
 * entry built from a light app and the current user, and one deletes an entry. Every failure
 * toasts the error text and falls back to showEmptyView. The view is reached through getView()
 * from inside the async callbacks.
 */
package com.eldero.android.product.qcb.mvp.presenter;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.qcb.bean.AllWarnBean;
import com.eldero.android.product.qcb.bean.CalendarBean;
import com.eldero.android.product.qcb.mvp.view.CalendarView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarPresenter extends BasePresenter<CalendarView, ActivityEvent> {

    /**
     * Passing -1 as time leaves the time parameter out entirely; any other value, for example 42,
     * is sent as the string "42".
     */
    public void getCurMonth(String userId, long time) {
        Map<String, String> param = new HashMap<>();
        param.put("userid", userId);
        if (time != -1) {
            param.put("time", String.valueOf(time));
        }
        JPaaSRequest.post("fwrl", "fwrlcxbyrl", param, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                CalendarBean bean = new Gson().fromJson(result, CalendarBean.class);
                // A null data list and an empty one are treated alike, so an empty month shows the
                // empty view rather than an empty calendar.
                if (bean.getData() != null && bean.getData().size() > 0) {
                    getView().showCurMonth(bean);
                } else {
                    getView().showEmptyView();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.showShort(errMsg);
                getView().showEmptyView();
            }
        });
    }

    public void getAllWarn(String userId) {
        Map<String, String> param = new HashMap<>();
        param.put("userid", userId);
        JPaaSRequest.post("fwrl", "fwrlhqsy", param, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                AllWarnBean bean = new Gson().fromJson(result, AllWarnBean.class);
                if (bean.getData() != null && bean.getData().size() > 0) {
                    getView().showAllWarn(bean);
                } else {
                    getView().showEmptyView();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.showShort(errMsg);
                getView().showEmptyView();
            }
        });
    }

    /**
     * The user is read from UserModel at call time, so the entry is saved for whoever is logged
     * in. The item fields are copied from the LightAppBean, repeat is sent as type and msg as ps.
     */
    public void submit(LightAppBean bean, String title, String repeat, String oneData, String mData,
                       String msg) {
        UserInfoBean infoBean = new UserModel().getUserInfo();
        Map<String, String> param = new HashMap<>();
        param.put("username", infoBean.getLoginname());
        param.put("userid", infoBean.getUuid());
        param.put("itemid", bean.getAppid());
        param.put("itemname", bean.getAppname());
        param.put("title", title);
        param.put("type", repeat);
        param.put("onedata", oneData);
        param.put("mdata", mData);
        param.put("ps", msg);
        // umid is the stored umeng_id if one exists; otherwise it is the papers number
        // AES-encrypted to hex with BaseConfig.UMENG_ID_KEY. Java evaluates that fallback before
        // the lookup, so the encryption runs on every submit even when a stored value exists.
        param.put("umid", SPUtils.init().getString("umeng_id", EncryptUtils.encryptAES2HexString(infoBean.getPapersnumber(), BaseConfig.UMENG_ID_KEY, "")));
        param.put("os", "Android");
        param.put("pngUrl", bean.getIconpath());
        param.put("url", bean.getUrl());
        JPaaSRequest.post("fwrl", "fwrlsubmit", param, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The server's code field is passed on as a string, and optString yields ""
                    // when it is absent, so the view decides what counts as success.
                    getView().showSubmit(jsonObject.optString("code"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().showEmptyView();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.showShort(errMsg);
                getView().showEmptyView();
            }
        });
    }

    public void delete(String fwrliid, boolean isRefresh) {
        Map<String, String> param = new HashMap<>();
        param.put("fwrliid", fwrliid);
        JPaaSRequest.post("fwrl", "fwrldeleteFwrl", param, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // With isRefresh false the response is ignored and the view hears nothing of a
                    // successful delete, yet a failed request still toasts and shows the empty
                    // view.
                    if (isRefresh) {
                        JSONObject jsonObject = new JSONObject(result);
                        getView().showDelete(jsonObject.optString("code"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().showEmptyView();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.showShort(errMsg);
                getView().showEmptyView();
            }
        });
    }


}
