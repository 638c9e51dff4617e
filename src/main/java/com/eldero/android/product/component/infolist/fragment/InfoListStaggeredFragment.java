/*
 * Shows the info items of one resource id in a staggered waterfall list with pull-to-refresh and
 * automatic load-more. newInstance stores the resource id and search flag in the arguments.
 * initView reads them back, attaches an InfolistStaggeredAdapter and routes refresh, load-more and
 * clicks to InfoListPresenter and ListIntentMethod. On first visibility it shows a loading dialog
 * and requests the local list and a refresh. The presenter's View callbacks fill the adapter, end
 * the list's refresh and load states and switch between the list and the no-data view.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfolistStaggeredAdapter;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.databinding.InfolistStaggeredFragmentBinding;

import java.util.List;

public class InfoListStaggeredFragment extends BaseLazyFragment<InfoListPresenter, InfolistStaggeredFragmentBinding> implements InfoListContract.View {

    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String IS_SEARCH = "IS_SEARCH";
    private String resourceId;
    /**
     * Zero hides the search bar; any other value shows it.
     */
    private int isSearch;
    private InfolistStaggeredAdapter mListAdapter;
    private JmTipDialog mTipDialog;

    /**
     * The values travel in the arguments Bundle and are read back in initView.
     */
    public static InfoListStaggeredFragment newInstance(String resourceId, int isSearch) {
        Bundle bundle = new Bundle();
        bundle.putString(RESOURCE_ID, resourceId);
        bundle.putInt(IS_SEARCH, isSearch);
        InfoListStaggeredFragment fragment = new InfoListStaggeredFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onFirstUserVisible() {
        // The dialog stays up until showInfo or showNodata dismisses it, so initView must already
        // have built it.
        mTipDialog.show();
        binding.nodataExp.setVisibility(View.GONE);
        presenter.queryInfoList(resourceId, BaseConfig.LIST_COUNT, false);
        presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT, false);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    protected InfolistStaggeredFragmentBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return InfolistStaggeredFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Bundle bd = getArguments();
        // Without arguments, resourceId stays null and the search bar stays hidden.
        if (bd != null) {
            resourceId = bd.getString(RESOURCE_ID, "");
            isSearch = bd.getInt(IS_SEARCH, 0);
        }
        binding.searchInput.searchRl.setVisibility(isSearch == 0 ? View.GONE : View.VISIBLE);

        // Auto load-more fires the load listener below, so that listener must always end the load
        // state.
        binding.waterfallList.setCanRefresh(true);
        binding.waterfallList.setCanLoadMore(true);
        binding.waterfallList.setAutoLoadMore(true);
        mListAdapter = new InfolistStaggeredAdapter(getActivity());
        binding.waterfallList.setAdapter(mListAdapter);
        binding.waterfallList.setOnRefreshListener(() -> {
            presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT, false);
        });
        binding.waterfallList.setOnLoadListener(() -> {
            // Pages from the last item, indexed by getCount() - 1, sending its top id, order id
            // and time. With no items there is nothing to page from, so the load state is closed
            // without a request.
            if (mListAdapter.getList().size() > 0) {
                InfoBean info = mListAdapter.getList().get(mListAdapter.getCount() - 1);
                String orderId = String.valueOf(info.getOrderId());
                String topId = String.valueOf(info.getTopId());
                String time = info.getTime();
                presenter.requestMore(resourceId, topId, orderId, time, 2, BaseConfig.LIST_COUNT);
            } else {
                binding.waterfallList.onLoadMoreComplete();
            }
        });
        binding.waterfallList.setOnItemClickListener((parent, view, position, id) -> {
            // Quick repeated taps are dropped so that the detail screen opens only once.
            if (DoubleClickUtils.isDoubleClick()) return;
            // The click position is one ahead of the adapter list index, so position maps to
            // item position - 1.
            InfoBean infoDetail = mListAdapter.getList().get(position - 1);
            ListIntentMethod.intentActivity(getActivity(), infoDetail, "");
        });

        // Built last in initView; every dialog call in this class comes after it.
        mTipDialog = new JmTipDialog.Builder(getContext())
                .setIconType(1)
                .setTipWord("加载中")
                .create();
    }

    private void showInfo() {
        mTipDialog.dismiss();
        binding.nodataExp.setVisibility(View.GONE);
    }

    private void showNodata() {
        mTipDialog.dismiss();
        binding.nodataExp.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showLocalList(List<InfoBean> infos) {
        showInfo();
        mListAdapter.notifyRefresh(infos);
    }

    @Override
    public void showLocalBanner(List<InfoBean> infos, List<String> images, List<String> titles) {

    }

    @Override
    public void showRefreshList(List<InfoBean> infos) {
        // The failed flag is reset, and both refresh and load states are ended, before new data is
        // shown. The no-data view is then chosen from the adapter's list after notifyRefresh.
        binding.waterfallList.setLoadFailed(false);
        binding.waterfallList.onRefreshComplete();
        binding.waterfallList.onLoadMoreComplete();
        mListAdapter.notifyRefresh(infos);
        if (mListAdapter.getList() != null && mListAdapter.getList().size() > 0) {
            showInfo();
        } else {
            showNodata();
        }
    }

    @Override
    public void showMoreInfoList(List<InfoBean> infos) {
        // A null or empty page shows a toast and marks the load as failed, the only place this
        // class sets that flag to true. Any non-empty page clears it.
        if (infos != null && infos.size() > 0) {
            binding.waterfallList.setLoadFailed(false);
        } else {
            ToastUtils.showShort("没有更多内容");
            binding.waterfallList.setLoadFailed(true);
        }
        binding.waterfallList.onLoadMoreComplete();
        mListAdapter.notifyMore(infos);
    }

    @Override
    public void showBannerList(List<InfoBean> infos, List<String> images, List<String> titles) {
    }

    @Override
    public void showRefreshError() {
        // Keeps the items already shown; the no-data view appears only if the adapter holds none.
        binding.waterfallList.setLoadFailed(false);
        binding.waterfallList.onRefreshComplete();
        if (mListAdapter.getList() != null && mListAdapter.getList().size() > 0) {
            showInfo();
        } else {
            showNodata();
        }
    }

    @Override
    public void showMoreError() {
        // Only a lost connection gets a toast. The load state is ended either way, and the failed
        // flag is cleared.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        binding.waterfallList.setLoadFailed(false);
        binding.waterfallList.onLoadMoreComplete();
    }

    @Override
    public void showTopMessage(String message) {
        binding.listTopmessage.setVisibility(View.VISIBLE);
        binding.listTopmessage.showview(R.color.prompt_text_color1, 0, message, R.color.prompt_text_color2, 0);
        // The bar hides itself 2000 ms after being shown; a second call before then queues another
        // delayed hide.
        binding.listTopmessage.postDelayed(() -> binding.listTopmessage.setVisibility(View.GONE), 2000);
    }
}
