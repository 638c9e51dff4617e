/*
 * Lists the message subscriptions for the current login name and lets the user subscribe to or
 * unsubscribe from each one. initView registers a "login" bus listener that rereads the user and
 * reloads the list, and wires pull-to-refresh; initData shows loading, sends the first request and
 * sets the item click handler. The presenter answers through showMsgList, showEmptyView or
 * toastMessage, and after a subscribe or cancel it calls changeSubscribeState, which fetches the
 * whole list again. Subscribing needs a logged-in user; otherwise the login screen opens.
 */
package com.eldero.android.product.qcb.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.databinding.ActivityMessageSubscirbeBinding;
import com.eldero.android.product.qcb.adapter.MsgSubscribeAdapter;
import com.eldero.android.product.qcb.bean.MsgSubscribeBean;
import com.eldero.android.product.qcb.mvp.presenter.MsgSubscribePresenter;
import com.eldero.android.product.qcb.mvp.view.MsgSubscribeView;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 消息订阅列表
 */
public class MsgSubscribeActivity extends BaseActivity<MsgSubscribePresenter, ActivityMessageSubscirbeBinding> implements MsgSubscribeView {
    /**
     * Reread on the login event and on each tap of an unsubscribed item, so a login made while
     * this screen is open is picked up.
     */
    private UserInfoBean userInfoBean;
    private String loginName = "null";
    /**
     * Created with the field so it exists before initView attaches it and initData sets its click
     * listener.
     */
    private MsgSubscribeAdapter msgSubscribeAdapter = new MsgSubscribeAdapter();
    private List<MsgSubscribeBean.SubscribeBean> subscribeBeans = new ArrayList<>();

    @Override
    protected ActivityMessageSubscirbeBinding getBinding(LayoutInflater inflater) {
        return ActivityMessageSubscirbeBinding.inflate(inflater);
    }

    public static void intent(Activity activity) {
        activity.startActivity(new Intent(activity, MsgSubscribeActivity.class));
    }

    @Override
    public void setPresenter() {
        presenter = new MsgSubscribePresenter();
    }

    @Override
    protected void initView() {
        // bindToLifecycle stops the subscription with the activity; each login event updates
        // loginName before reloading, so the list shows the new user's subscriptions.
        RxBus.getInstance().toObservable("login")
                .compose(this.bindToLifecycle())
                .subscribe(rxEventMsg -> {
                    userInfoBean = new UserModel().getUserInfo();
                    loginName = userInfoBean.getLoginname();
                    getSubscribeMsgList();
                });
        binding.topBar.setTitle("消息订阅");
        binding.topBar.setOnLeftClickListener(this::finish);
        // Sets the login name the first request in initData will use.
        userInfoBean = new UserModel().getUserInfo();
        if (userInfoBean == null) {
            loginName = "null";
        } else {
            loginName = userInfoBean.getLoginname();
        }
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        binding.recyclerview.setLayoutManager(layoutManager);
        // A pull reloads the list; every presenter callback calls finishRefresh, so the spinner
        // stops on data, empty or error alike.
        binding.homeRefreshLayout.setOnRefreshListener(refreshLayout -> getSubscribeMsgList());
        binding.recyclerview.setAdapter(msgSubscribeAdapter);
    }

    /**
     * 查询消息订阅列表
     * 未登录时 loginName 为 “null”
     */
    private void getSubscribeMsgList() {
        presenter.getSubscribeMsgList(loginName);
    }

    @Override
    protected void initData() {
        LoadingUtils.show(this, "加载中");
        getSubscribeMsgList();
        msgSubscribeAdapter.setOnClickListener(new MsgSubscribeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MsgSubscribeBean.SubscribeBean subscribeBean, int pos) {
                // The user is read again at tap time, so someone who logs in after opening the
                // screen can subscribe without reopening it.
                if (subscribeBean.getSubscriptionState() == 0) {    //订阅接口
                    userInfoBean = new UserModel().getUserInfo();
                    if (userInfoBean == null) {
                        LoginUtils.intentLogin(MsgSubscribeActivity.this);
                    } else {
                        presenter.subscribeMsg(userInfoBean, subscribeBean.getAppcode());
                    }
                } else {                                            //取消订阅接口
                    // Uses the user object last read, from initView, the login event or an earlier
                    // subscribe tap.
                    presenter.cancelSubscribeMsgList(userInfoBean, subscribeBean.getAppcode());
                }
            }
        });
    }

    @Override
    public void showEmptyView() {
        binding.homeRefreshLayout.finishRefresh();
        binding.nodataExp.setVisibility(View.VISIBLE);
    }

    @Override
    public void toastMessage(String errorMsg) {
        binding.homeRefreshLayout.finishRefresh();
        LoadingUtils.cancel();
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void showMsgList(List<MsgSubscribeBean.SubscribeBean> subscribeBeans) {
        binding.homeRefreshLayout.finishRefresh();
        this.subscribeBeans = subscribeBeans;
        LoadingUtils.cancel();
        // For a null or empty list, the adapter gets a new empty list so rows from an earlier load
        // disappear.
        if (subscribeBeans != null && subscribeBeans.size() > 0) {
            msgSubscribeAdapter.setData(subscribeBeans);
            binding.nodataExp.setVisibility(View.GONE);
        } else {
            binding.nodataExp.setVisibility(View.VISIBLE);
            msgSubscribeAdapter.setData(new ArrayList<>());
        }
    }

    @Override
    public void changeSubscribeState() {
        // The list is fetched again rather than patched, so each item's state comes from the
        // server after a change.
        getSubscribeMsgList();
    }
}
