/*
 * Loads a user's message-subscription states and subscribes or unsubscribes an app code, showing
 * the outcome on MsgSubscribeView. MsgSubscribeModel builds each request's parameters from the
 * user id, or from the user info and app code. JPaaSRequest posts them, and the callbacks parse
 * the reply. Subscribe and cancel post to the same endpoint and differ only in the parameters the
 * model builds. Both ask the view to change its subscribe state when the server reports success.
 */
package com.eldero.android.product.qcb.mvp.presenter;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.qcb.bean.MsgSubscribeBean;
import com.eldero.android.product.qcb.mvp.model.MsgSubscribeModel;
import com.eldero.android.product.qcb.mvp.view.MsgSubscribeView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

import org.json.JSONObject;

public class MsgSubscribePresenter extends BasePresenter<MsgSubscribeView, ActivityEvent> {
    /**
     * Created once in the constructor. In this class it is used only to build request parameters.
     */
    private MsgSubscribeModel subscribeModel;

    public MsgSubscribePresenter() {
        subscribeModel = new MsgSubscribeModel();
    }

    public void getSubscribeMsgList(final String userId) {
        JPaaSRequest.post("jmsnzyywpimp", "getsubcriptionstateweb",
                subscribeModel.getSubcriptionStatewebList(userId), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    Gson gson = new Gson();
                    JSONObject object = null;
                    // The assignment inside the condition parses the body only when it is
                    // non-empty. An empty body, or a JSON object with no "data" array, yields an
                    // empty list. A body that is not a JSON object throws and ends in
                    // showEmptyView.
                    if (StringUtils.isEmpty(data) || ((object = new JSONObject(data)) != null && object.optJSONArray("data") == null)) {
                        getView().showMsgList(new ArrayList<>());
                    } else {
                        // Gson maps the whole body onto MsgSubscribeBean, and the list handed to
                        // the view is its data field.
                        MsgSubscribeBean msgSubscribeBean = gson.fromJson(data, MsgSubscribeBean.class);
                        getView().showMsgList(msgSubscribeBean.getData());
                    }
                } catch (Exception e) {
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

    public void subscribeMsg(final UserInfoBean userInfoBean, String appcode) {
        JPaaSRequest.post("jmsnzyywpimp", "subscriptionweb",
                subscribeModel.subscribeMessage(userInfoBean, appcode), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object = null;
                    if (!StringUtils.isEmpty(data)) {
                        object = new JSONObject(data);
                        // The server's message is shown whether or not the call succeeded, with
                        // the default text when the message is absent. "success" must be a true
                        // boolean for the view's state to change.
                        String message = object.optString("message", "订阅失败");
                        if (object.optBoolean("success", false)) {
                            getView().changeSubscribeState();
                        }
                        getView().toastMessage(message);
                    } else {

                        getView().toastMessage("订阅失败！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getView().toastMessage("订阅失败！");
                }
            }

            // A transport error only shows its text. The view's subscribe state is left as it is.
            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.showShort(errMsg);
            }
        });
    }

    public void cancelSubscribeMsgList(final UserInfoBean userInfoBean, String appcode) {
        JPaaSRequest.post("jmsnzyywpimp", "subscriptionweb",
                subscribeModel.cancelSubscribeMessage(userInfoBean, appcode), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object = null;
                    if (!StringUtils.isEmpty(data)) {
                        object = new JSONObject(data);
                        String message = object.optString("message", "取消订阅失败");
                        if (object.optBoolean("success", false)) {
                            getView().changeSubscribeState();
                        }
                        getView().toastMessage(message);
                    } else {

                        // An empty body counts as a failure and shows the fixed failure text, the
                        // same text the catch below shows.
                        getView().toastMessage("取消订阅失败！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getView().toastMessage("取消订阅失败！");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.showShort(errMsg);
            }
        });
    }
}
