/*
 * Lets the user edit their subscribed apps. A four-column grid of current subscriptions can be
 * reordered by drag and its entries deleted, above a list of columns whose apps can be added.
 * Column info, new columns and the user's subscriptions are requested through SubscribePresenter
 * and arrive in showColumnList and showMyList. Any add or delete sets update, and a drag sets the
 * adapter's isMove; with neither, save and cancel just close the screen. A save result of 200
 * posts the "subscribe" RxBus event so the subscription screen reloads, then closes this screen a
 * second later.
 */
package com.eldero.android.product.qcb.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmDialog;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.config.TypeConfig;
import com.eldero.android.product.databinding.ActivitySubscribeUpdateBinding;
import com.eldero.android.product.qcb.adapter.SubscribeUpdateAppListAdapter;
import com.eldero.android.product.qcb.adapter.SubscribeUpdateTopAdapter;
import com.eldero.android.product.qcb.bean.MySubscribeEntity;
import com.eldero.android.product.qcb.mvp.presenter.SubscribePresenter;
import com.eldero.android.product.qcb.mvp.view.SubscribeView;
import com.eldero.android.product.utils.ItemDragCallback;

import java.util.List;

public class SubscribeUpdateActivity extends BaseActivity<SubscribePresenter, ActivitySubscribeUpdateBinding> implements SubscribeView {

    SubscribeUpdateTopAdapter topAdapter;
    SubscribeUpdateAppListAdapter appListAdapter;
    private JmTipDialog mTipDialog;
    /**
     * True once the user has added or deleted an entry; together with topAdapter.isMove it decides
     * whether leaving the screen needs a save.
     */
    public boolean update = false;
    private JmDialog jmDialog;
    @Override
    protected ActivitySubscribeUpdateBinding getBinding(@NonNull LayoutInflater inflater) {
        return ActivitySubscribeUpdateBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        binding.recycler.setLayoutManager(new GridLayoutManager(this, 4));//1.创建GridLayoutManager
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        topAdapter = new SubscribeUpdateTopAdapter();
        appListAdapter = new SubscribeUpdateAppListAdapter();
        binding.recycler.setAdapter(topAdapter);
        // ItemTouchHelper with ItemDragCallback over topAdapter provides the drag reordering of
        // the grid.
        ItemDragCallback callback = new ItemDragCallback(topAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        binding.list.setAdapter(appListAdapter);
        helper.attachToRecyclerView(binding.recycler);
        // The user is read once here and captured by the save handler, so a later change of login
        // is not seen by it.
        UserInfoBean bean = new UserModel().getUserInfo();
        binding.save.setOnClickListener(v -> {
            if (!(update||topAdapter.isMove)){
                finish();
                return;
            }
            // The uid string starts at index 4. With six entries it joins indices 4 and 5 as
            // "uid4,uid5"; with exactly four entries it sends only the uid at index 0; with fewer
            // than four it sends an empty string.
            int id = 4;
            StringBuilder s = new StringBuilder();
            if (topAdapter.getList().size() > 4) {
                for (;id<topAdapter.getList().size();id++) {
                    s.append(topAdapter.getList().get(id).getUid());
                    //如果不是最后一个则加","
                    if (id != topAdapter.getList().size()-1) {
                        s.append(",");
                    }
                }
            } else if (topAdapter.getList().size() == 4) {
                s.append(topAdapter.getList().get(0).getUid());
            } else {
                s.append("");
            }
            // The loading tip stays up until showSubscribeSuccess or showErrorMessage cancels it.
            if (mTipDialog != null) {
                mTipDialog.show();
            }
            presenter.subscribe(bean, s.toString());
        });
        appListAdapter.setOnAddClick(appsBean -> {
            update = true;
            binding.recycler.setVisibility(View.VISIBLE);
            binding.noData.setVisibility(View.GONE);
            // The chosen app becomes a subscription entry, with its icon path, its name and its
            // app id as uid, before it is added to the grid.
            MySubscribeEntity.DataBean.ListBean listBean = new MySubscribeEntity.DataBean.ListBean();
            listBean.setIconUrl(appsBean.getIconpath());
            listBean.setName(appsBean.getAppname());
            listBean.setUid(appsBean.getAppid());
            topAdapter.setAdd(listBean);
            // The drag hint shows only when the grid holds two or more entries, since reordering
            // needs at least two.
            binding.tips.setVisibility(topAdapter.getList().size() < 2 ? View.GONE :View.VISIBLE);
        });
        topAdapter.setDelete(list -> {
            update = true;
            binding.tips.setVisibility(topAdapter.getList().size() < 2 ? View.GONE :View.VISIBLE);
            // An empty grid is replaced by the no-data view.
            if (list.size() == 0 ) {
                binding.recycler.setVisibility(View.GONE);
                binding.tips.setVisibility(View.GONE);
                binding.noData.setVisibility(View.VISIBLE);
            }
            // Column info is requested again and the app list is given the remaining
            // subscriptions, so the list matches the grid after a delete.
            presenter.getColInfo(TypeConfig.SUBSCRIBE_CHANNEL_ID, TypeConfig.SUBSCRIBE_CHANNEL_ID);
            appListAdapter.setSubscribeData(list);
        });
        binding.cancel.setOnClickListener(v -> {
            if (!(update||topAdapter.isMove)){
                finish();
            }else{
                showMessage();
            }
        });
        mTipDialog = new JmTipDialog.Builder(this)
                .setIconType(1)
                .setTipWord(getString(R.string.pull_doing_end_refresh))
                .create(true);
        mTipDialog.show();
    }

    private void showMessage(){
        // The confirmation dialog is built once and reused; its save button runs the same path as
        // the save button, including the no-change check.
        if (jmDialog ==null){
            jmDialog = new JmDialog.Builder(this)
                    .setMessage(getString(R.string.edit_save))
                    .setPositiveButton(getString(R.string.save),(dialog, which, text) -> {
                        binding.save.performClick();
                    })
                    .setNegativeButton(getString(R.string.cancel),(dialog, which, text) ->{
                        finish();
                    })
                    .create();
        }
        jmDialog.show();
    }

    @Override
    protected void initData() {
        presenter.getColInfo(TypeConfig.SUBSCRIBE_CHANNEL_ID, TypeConfig.SUBSCRIBE_CHANNEL_ID);
        presenter.requestColNew(TypeConfig.SUBSCRIBE_CHANNEL_ID);
        UserModel userModel = new UserModel();
        UserInfoBean bean = userModel.getUserInfo();
        presenter.requestMySubscribe(bean.getUuid());
    }

    @Override
    public void setPresenter() {
        presenter = new SubscribePresenter();
    }

    @Override
    public void showMyList(List<MySubscribeEntity.DataBean.ListBean> data) {
        // Empty data shows the no-data view instead of the grid, and the drag hint needs at least
        // two entries.
        binding.recycler.setVisibility(data.size() == 0 ? View.GONE : View.VISIBLE);
        binding.noData.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        binding.tips.setVisibility(data.size() >= 2 ? View.VISIBLE : View.GONE);
        if (mTipDialog != null) {
            mTipDialog.cancel();
        }
        topAdapter.setData(data);
        appListAdapter.setSubscribeData(data);
    }

    @Override
    public void showErrorMessage(String msg) {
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
        // Only a result of 200 counts as success; it notifies listeners of the "subscribe" event
        // and closes the screen after 1000 ms on the main thread, so the toast is seen first.
        if (data == 200) {
            ToastUtils.showShort(getString(R.string.save_pic_success));
            RxBus.getInstance().post("subscribe", null);
            new Handler(Looper.getMainLooper()).postDelayed(this::finish, 1000);
        } else {
            ToastUtils.showShort(getString(R.string.save_pic_fail));
        }
    }

    @Override
    public void showColumnList(List<ResourceBean> beans) {
        appListAdapter.setData(beans);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }
}
