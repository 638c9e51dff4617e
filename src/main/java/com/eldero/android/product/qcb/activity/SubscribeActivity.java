/*
 * Shows the user's subscribed apps above a list of app columns. initData asks the presenter for
 * column info. showColumnList then stores the first column's resource id in TypeConfig, loads the
 * logged-in user and requests that user's subscriptions, which arrive in showMyList. The top
 * RecyclerView switches between a compact list of at most six subscriptions and a four-column grid
 * of all of them. A "subscribe" event on RxBus, posted after an edit is saved, reloads the
 * subscriptions while this activity is alive.
 */
package com.eldero.android.product.qcb.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.config.TypeConfig;
import com.eldero.android.product.databinding.ActivitySubscribeBinding;
import com.eldero.android.product.qcb.adapter.SubscribeAppListAdapter;
import com.eldero.android.product.qcb.adapter.SubscribeTopAdapter;
import com.eldero.android.product.qcb.adapter.SubscribeTopListAdapter;
import com.eldero.android.product.qcb.bean.MySubscribeEntity;
import com.eldero.android.product.qcb.mvp.presenter.SubscribePresenter;
import com.eldero.android.product.qcb.mvp.view.SubscribeView;
import com.eldero.android.product.utils.LoginUtils;

import java.util.ArrayList;
import java.util.List;

public class SubscribeActivity extends BaseActivity<SubscribePresenter, ActivitySubscribeBinding> implements SubscribeView {

    /**
     * topAdapter and topListAdapter take turns on binding.top; both receive data in showMyList, so
     * either can be shown without a new request.
     */
    SubscribeTopAdapter topAdapter;
    SubscribeTopListAdapter topListAdapter;
    SubscribeAppListAdapter appListAdapter;
    /**
     * Set in showColumnList; until then it is null, and "subscribe" events that arrive earlier do
     * nothing.
     */
    UserInfoBean bean;
    private JmTipDialog mTipDialog;

    @Override
    protected ActivitySubscribeBinding getBinding(@NonNull LayoutInflater inflater) {
        return ActivitySubscribeBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 4);//1.创建GridLayoutManager
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        binding.list.setLayoutManager(manager2);
        topAdapter = new SubscribeTopAdapter();
        topListAdapter = new SubscribeTopListAdapter();
        appListAdapter = new SubscribeAppListAdapter();
        binding.list.setAdapter(appListAdapter);
        binding.top.setLayoutManager(manager);
        binding.top.setAdapter(topAdapter);
        // Swaps the layout manager and the adapter as a pair: the compact adapter uses a vertical
        // linear layout, the full list a four-column grid.
        topAdapter.setMoreClick(() -> {
            binding.top.setLayoutManager(gridLayoutManager1);
            binding.top.setAdapter(topListAdapter);
        });
        topListAdapter.setBackClick(() -> {
            binding.top.setLayoutManager(manager);
            binding.top.setAdapter(topAdapter);
        });
        mTipDialog = new JmTipDialog.Builder(this)
                .setIconType(1)
                .setTipWord(getString(R.string.pull_doing_end_refresh))
                .create(true);
        // The loading tip appears at once and is dismissed by whichever of showMyList,
        // showErrorMessage or showSubscribeSuccess runs.
        mTipDialog.show();
        binding.update.setOnClickListener(v -> startActivity(new Intent(SubscribeActivity.this, SubscribeUpdateActivity.class)));
        binding.back.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        presenter.getColInfo(TypeConfig.SUBSCRIBE_CHANNEL_ID,TypeConfig.SUBSCRIBE_CHANNEL_ID);
        presenter.requestColNew(TypeConfig.SUBSCRIBE_CHANNEL_ID);
        RxBus.getInstance().toObservable("subscribe")
                .compose(bindToLifecycle())
                .subscribe(rxEventMsg -> {
                    if (bean != null) {
                        presenter.requestMySubscribe(bean.getUuid());
                    }
                });
    }

    @Override
    public void setPresenter() {
        presenter = new SubscribePresenter();
    }

    @Override
    public void showMyList(List<MySubscribeEntity.DataBean.ListBean> data) {
        if (data.size()==0){
            binding.update.setClickable(false);
        }
        if (data.size() > 0) {
            binding.top.setVisibility(View.VISIBLE);
        }
        if (mTipDialog != null) {
            mTipDialog.cancel();
        }
        // The first six entries are copied into a new list: with ten items smallData holds items 0
        // to 5, and with four it holds all four. Copying detaches the compact list from data,
        // since subList is only a view of it.
        List<MySubscribeEntity.DataBean.ListBean> smallData = new ArrayList<>(data.size() > 6 ? data.subList(0, 6) : data);
        topListAdapter.setData(data, this);
        topAdapter.setData(smallData);
    }

    @Override
    public void showErrorMessage(String msg) {
        binding.update.setClickable(false);
        if (mTipDialog != null) {
            mTipDialog.cancel();
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void showSubscribeSuccess(int data) {
        if (mTipDialog != null) {
            mTipDialog.cancel();
        }
    }

    @Override
    public void showColumnList(List<ResourceBean> beans) {
        if (beans != null && beans.size() > 0) {
            // The first column's resource id is written to a static field in TypeConfig, which
            // other classes can read.
            TypeConfig.SUBSCRIBE_CATE_ID = beans.get(0).getResourceId();
            //获取登录信息
            UserInfoBean bean1 = new UserModel().getUserInfo();
            bean = bean1;
            if (bean1 != null) {
                if (mTipDialog != null) {
                    mTipDialog.show();
                }
                presenter.requestMySubscribe(bean1.getUuid());
            } else {
                LoginUtils.intentLogin(this);
                finish();
            }
        }
        appListAdapter.setData(beans);
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void toastMessage(String msg) {
    }
}
