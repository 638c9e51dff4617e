/*
 * Loads and changes the user's message subscriptions and reports the results to the view. Settings
 * are first read from the local cache, then fetched from the server through JPaaSRequest. A
 * non-empty server list replaces the cached table and is shown. A subscription change needs a
 * logged-in user with a mobile number, and on success it triggers a fresh fetch. When no user is
 * logged in, both requests send the view to login instead.
 */
package com.eldero.android.product.component.message.setting;

import com.alibaba.fastjson.JSON;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgSettingPresenter extends BasePresenter<MsgSettingContract.View, ActivityEvent> implements MsgSettingContract.Presenter {

    private MsgSettingMode msgSettingMode = new MsgSettingMode();
    private UserModel userModel = new UserModel();


    @Override
    public void queryMsgSettingStatus() {
        // The subscription ends when the activity is destroyed, so no result is delivered to a
        // closed screen.
        msgSettingMode.queryMsgSettingStatus()
                .compose(getLifecycle().<List<MsgSetting>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(settings -> {
                    // An empty cache shows nothing and leaves the loading dialog up until the
                    // server call returns.
                    if (settings != null && settings.size() > 0 && getView() != null) {
                        getView().showRequestList(settings);
                    }
                });
    }

    @Override
    public void requestMsgSettingStatus() {
        // A null user means nobody is logged in; see the else branch.
        UserInfoBean userInfoBean = userModel.getUserInfo();
        if (userInfoBean != null) {
            JPaaSRequest.post("jmsnzjk", "getsubcriptionstateweb",
                    msgSettingMode.requestMsgSettingStatus(userInfoBean.getLoginname()), new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject object = new JSONObject(result);
                                // A missing "success" field counts as false.
                                if (object.optBoolean("success", false)) {
                                    String data = String.valueOf(object.opt("data"));
                                    // fastjson maps each element of the "data" array onto a
                                    // MsgSetting.
                                    List<MsgSetting> list = JSON.parseArray(data, MsgSetting.class);
                                    // Returns before deleteAll, so an empty server answer keeps
                                    // the old cached rows.
                                    if (list == null || list.size() == 0) {
                                        if (getView() != null) {
                                            getView().showEmptyView();
                                        }
                                        return;
                                    }
                                    // The cached table is replaced wholesale, so the next opening
                                    // first shows this server list.
                                    DbUtils.getInstance().msgsetting().deleteAll();
                                    DbUtils.getInstance().msgsetting().insertInTx(list);
                                    if (getView() != null) {
                                        getView().showRequestList(list);
                                    }
                                } else {
                                    if (getView() != null) {
                                        getView().toastMessage(object.optString("message", ""));
                                    }
                                }

                            } catch (JSONException e) {
                                // Unparseable JSON is logged and shown as an empty list.
                                e.printStackTrace();
                                if (getView() != null) {
                                    getView().showEmptyView();
                                }
                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            // Any network failure shows the placeholder, even when cached rows are
                            // already on screen.
                            if (getView() != null) {
                                getView().showEmptyView();
                            }
                        }
                    });
        } else {
            // No user is stored, so the view is asked to open login.
            if (getView() != null) {
                getView().intentLogin();
            }

        }
    }

    @Override
    public void requestSubmitStatus(String appcode, String state) {
        UserInfoBean userInfoBean = userModel.getUserInfo();
        if (userInfoBean != null) {
            // Without a bound mobile number nothing is sent; the toast also dismisses the loading
            // dialog.
            if(StringUtils.isEmpty(userInfoBean.getMobile())) {
                if(getView() != null) {
                    getView().toastMessage("您的账户未绑定手机号，无法使用该功能");
                }
                return;
            }
            String idcard;
            // A usertype of "1" takes papersnumber as the ID number; every other type takes
            // cardid. The Mode hashes whichever value is chosen.
            if ("1".equals(userInfoBean.getUsertype())) {
                idcard = userInfoBean.getPapersnumber();
            } else {
                idcard = userInfoBean.getCardid();
            }
            JPaaSRequest.post("jmsnzjk", "subscriptionweb",
                    msgSettingMode.requestSubmitStatus(userInfoBean.getLoginname(), userInfoBean.getName(),
                    idcard, userInfoBean.getMobile(), appcode, state), new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject object = new JSONObject(result);
                                // Only a successful response shows a toast and refetches the list,
                                // so the switches match the server. A false "success" shows the
                                // server's message.
                                if (object.optBoolean("success", false)) {
                                    if (getView() != null) {
                                        getView().toastMessage(object.optString("message"));
                                    }
                                    // The toast has already dismissed the dialog, so the fetch
                                    // runs without it. The fetch reads the user info again before
                                    // posting.
                                    requestMsgSettingStatus();
                                } else {
                                    if (getView() != null) {
                                        getView().toastMessage(object.optString("message", ""));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (getView() != null) {
                                    getView().toastMessage("消息订阅失败");
                                }
                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            // Network failures show a fixed failure text rather than errMsg.
                            if (getView() != null) {
                                getView().toastMessage("消息订阅失败");
                            }
                        }
                    });
        } else {
            // Same login redirect as requestMsgSettingStatus.
            if (getView() != null) {
                getView().intentLogin();
            }
        }


    }



}
