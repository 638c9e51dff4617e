/*
 * Shows the user tab: a header with login and warning state, a block of common apps and a list of
 * other apps. initView builds the adapters and opens a loading dialog. onResume requests the page
 * and office space from HomePresenter, shows the loading view and clears the app list.
 * showHomePage sorts the returned resources by spec into the app list, a shared subscribe channel
 * id and a stored card id, then closes the dialog. showOfficeSpace adds further apps. RxBus
 * "login", "login_out" and "is_warn" events update the header.
 */
package com.eldero.android.product.qcb.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.home.HomeContract;
import com.eldero.android.product.component.home.HomePresenter;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.config.TypeConfig;
import com.eldero.android.product.databinding.FragmentMineBinding;
import com.eldero.android.product.qcb.adapter.UserAppListAdapter;
import com.eldero.android.product.qcb.adapter.UserCommonAPPAdapter;
import com.eldero.android.product.qcb.adapter.UserTopAdapter;
import com.eldero.android.product.utils.MessageHelper;

import java.util.List;

public class UserFragment extends BaseFragment<HomePresenter, FragmentMineBinding> implements HomeContract.View {

    UserTopAdapter topAdapter;
    UserAppListAdapter appListAdapter;
    UserCommonAPPAdapter commonAPPAdapter;
    private String channelId;
    private JmTipDialog mTipDialog;
    public static final String CHANNEL_ID = "channelId";

    /**
     * Fragment必须重写该方法
     */
    @Override
    protected FragmentMineBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMineBinding.inflate(inflater, container, false);
    }

    public static UserFragment newInstance(String channelId) {
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID,channelId);
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireActivity());
        // The common apps and the app list are chained in one DelegateAdapter, common apps first,
        // and shown together in appList; the header sits alone in recycler.
        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        binding.recycler.setLayoutManager(layoutManager);
        binding.appList.setLayoutManager(new LinearLayoutManager(getContext()));

        topAdapter = new UserTopAdapter();
        commonAPPAdapter = new UserCommonAPPAdapter();
        appListAdapter = new UserAppListAdapter();
        binding.recycler.setAdapter(topAdapter);
        delegateAdapter.addAdapter(commonAPPAdapter);
        delegateAdapter.addAdapter(appListAdapter);
        binding.appList.setAdapter(delegateAdapter);
        // The dialog is closed by showHomePage or onStop.
        mTipDialog = new JmTipDialog.Builder(requireActivity()).setIconType(1).setTipWord(getString(R.string.pull_doing_end_refresh)).create(true);
        mTipDialog.show();
        topAdapter.setIsWarn(MessageHelper.isWarn);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null){
            // A missing key gives ""; with no arguments, channelId stays null and onResume passes
            // null to the presenter.
            channelId = bundle.getString(CHANNEL_ID,"");
        }
        UserModel userModel = new UserModel();
        // The first login state is whether UserModel has user info; the "login" and "login_out"
        // events set it after that.
        topAdapter.isLogin(userModel.getUserInfo() != null);
        RxBus.getInstance().toObservable("login").compose(bindToLifecycle()).subscribe(rxEventMsg -> {
            topAdapter.isLogin(true);
        });
        RxBus.getInstance().toObservable("login_out").compose(bindToLifecycle()).subscribe(rxEventMsg -> {
            topAdapter.isLogin(false);
        });
        RxBus.getInstance().toObservable("is_warn").compose(bindToLifecycle()).subscribe(rxEventMsg -> {
            boolean isWarn = (boolean) rxEventMsg.content;
            topAdapter.setIsWarn(isWarn);
        });
    }

    @Override
    public void setPresenter() {
        presenter = new HomePresenter();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showHomePage(List<ResourceBean> list) {
        // The loading view and the dialog are hidden as soon as the page data arrives, before it
        // is sorted.
        binding.statusView.hideView();
        if (mTipDialog != null){
            mTipDialog.cancel();
        }
        // Each resource is routed by its spec. "other" adds its apps to the list, "subscribe" sets
        // the shared TypeConfig channel id, and "card" saves the id under "card_id" in SPUtils and
        // passes it to the header. Other specs are skipped here, but the full list still goes to
        // the common-apps adapter.
        for (ResourceBean resourceBean : list) {
            if (resourceBean.getSpec().equals("other")) {
                appListAdapter.addData(resourceBean.getApps());
            }else if (resourceBean.getSpec().equals("subscribe")){
                TypeConfig.SUBSCRIBE_CHANNEL_ID = resourceBean.getResourceId();
            }else if (resourceBean.getSpec().equals("card")){
                SPUtils.init().put("card_id",resourceBean.getResourceId());
                topAdapter.setCardId(resourceBean.getResourceId());
            }
        }
        commonAPPAdapter.setData(list);
    }

    @Override
    public void showColumnList(List<ResourceBean> list) {

    }

    @Override
    public void showOfficeSpace(ResourceBean resourceBean) {
        // Null resources and empty or missing app lists are ignored, so the loading view stays up;
        // only "other" resources add apps.
        if (resourceBean != null && resourceBean.getApps() != null && resourceBean.getApps().size() > 0) {
            binding.statusView.hideView();
            if (resourceBean.getSpec().equals("other")) {
                appListAdapter.addData(resourceBean.getApps());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is reloaded on every resume. Clearing the list first keeps apps added by
        // showHomePage and showOfficeSpace from piling up when the tab comes back.
        presenter.queryComppage(channelId);
        presenter.requestComppage(channelId);
        presenter.requestOfficeSpace();
        binding.statusView.showLoading();
        appListAdapter.clearData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the dialog and the loading view when the tab leaves the screen, so neither is
        // still showing when it returns.
        if (mTipDialog != null) {
            mTipDialog.cancel();
        }
        binding.statusView.hideView();
    }
}
