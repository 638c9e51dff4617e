/*
 * Shows a paged list of info items for one resource id. It uses a two-column grid when the common
 * type is "5" and a single-column list otherwise, and both are hosted by a vlayout DelegateAdapter
 * in a RecyclerView. newInstance packs the arguments into a Bundle, and initView reads them back,
 * builds only the adapter that the type needs and wires refresh, load-more and item clicks to the
 * presenter and ListIntentMethod. The first time the fragment becomes visible it shows a loading
 * dialog and asks the presenter for the local list and a refresh. The presenter answers through
 * the InfoListContract.View callbacks, which fill the adapter, close the refresh layout and toggle
 * the no-data view.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfoListGridAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.databinding.InfolistNewFragmentBinding;

import java.util.List;

public class InfoListNewFragment extends BaseLazyFragment<InfoListPresenter, InfolistNewFragmentBinding> implements InfoListContract.View {

    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String COMMON_TYPE = "COMMON_TYPE";
    public static final String IS_SEARCH = "IS_SEARCH";
    public static final String SHOW_TOOLBAR = "showToolbar";
    /**
     * Filled from the arguments in initView. Every branch on commonType tests for "5", and each
     * adapter field is assigned in only one arm of the same test, so at most one of mListAdapter
     * and mGridAdapter is ever set.
     */
    private String resourceId;
    private String commonType;
    /**
     * Zero hides the search bar; any other value shows it.
     */
    private int isSearch;
    private boolean showToolbar;
    private JmTipDialog mTipDialog;

    private DelegateAdapter delegateAdapter;
    private InfoListNewAdapter mListAdapter;
    private InfoListGridAdapter mGridAdapter;

    /**
     * Same as the four-argument form, with the toolbar hidden.
     */
    public static InfoListNewFragment newInstance(String resourceId, String commonType, int isSearch) {
        return newInstance(resourceId, commonType, isSearch, false);
    }

    /**
     * The values go into the arguments Bundle rather than fields, so they are read back in
     * initView after the fragment is created or recreated.
     */
    public static InfoListNewFragment newInstance(String resourceId, String commonType, int isSearch, boolean showToolbar) {
        Bundle bundle = new Bundle();
        bundle.putString(RESOURCE_ID, resourceId);
        bundle.putString(COMMON_TYPE, commonType);
        bundle.putInt(IS_SEARCH, isSearch);
        bundle.putBoolean(SHOW_TOOLBAR, showToolbar);
        InfoListNewFragment fragment = new InfoListNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onFirstUserVisible() {
        // The dialog stays up until showInfo or showNodata dismisses it. The cached query and the
        // network refresh are issued back to back with the same resource id and page size.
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
        // Only the list path creates mListAdapter, so this check keeps the grid path from calling
        // into a null adapter.
        if (!"5".equals(commonType)) {
            JZVideoPlayer.releaseAllVideos();
            mListAdapter.stopAudio();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Same guard: for type "5" mListAdapter is never created.
        if (!"5".equals(commonType)) {
            mListAdapter.releaseAudio();
        }
    }

    @Override
    protected InfolistNewFragmentBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return InfolistNewFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        Bundle bd = getArguments();
        // Without arguments, resourceId and commonType stay null and the flags keep their
        // defaults. A null commonType fails every "5" test, so the list path is taken.
        if (bd != null) {
            resourceId = bd.getString(RESOURCE_ID, "");
            commonType = bd.getString(COMMON_TYPE, "");
            isSearch = bd.getInt(IS_SEARCH, 0);
            showToolbar = bd.getBoolean(SHOW_TOOLBAR, false);
        }
        binding.toolbar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        binding.searchInput.searchRl.setVisibility(isSearch == 0 ? View.GONE : View.VISIBLE);

        if ("5".equals(commonType)) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            // Padding is 12dp on the left and right and 10dp at the top and bottom, converted to
            // pixels.
            gridLayoutHelper.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(10), DensityUtils.dp2px(12), DensityUtils.dp2px(10));
            //设置子元素之间的垂直间距
            gridLayoutHelper.setVGap(DensityUtils.dp2px(10));
            //设置子元素之间的水平间距
            gridLayoutHelper.setHGap(DensityUtils.dp2px(10));
            //设置是否自动扩展
            gridLayoutHelper.setAutoExpand(false);
            mGridAdapter = new InfoListGridAdapter(gridLayoutHelper);
        } else {
            mListAdapter = new InfoListNewAdapter(new LinearLayoutHelper(), getActivity());
        }

        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        binding.infoRv.setLayoutManager(layoutManager);

        /** 设置recycle池最大数 **/
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        binding.infoRv.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0 in the pool that this RecyclerView uses.
        viewPool.setMaxRecycledViews(0, 10);


        delegateAdapter = new DelegateAdapter(layoutManager, true);
        binding.infoRv.setAdapter(delegateAdapter);

        /** 添加Adapter,顺序优先级 **/
        if ("5".equals(commonType)) {
            delegateAdapter.addAdapter(mGridAdapter);
        } else {
            delegateAdapter.addAdapter(mListAdapter);
        }

        // Pull-to-refresh reloads the first page from the network only; the local query runs just
        // once, on first visibility.
        binding.infoRefreshLayout.setOnRefreshListener(refreshlayout -> {
            presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT, false);
        });

        binding.infoRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Load-more pages from the last shown item, which is indexed by getItemCount() - 1,
            // and sends its order id and time. If the adapter is empty, a new InfoBean is used, so
            // whatever it returns is sent.
            InfoBean info = new InfoBean();
            if ("5".equals(commonType)) {
                if (mGridAdapter.getInfos().size() > 0) {
                    info = mGridAdapter.getInfos().get(mGridAdapter.getItemCount() - 1);
                }
            } else {
                if (mListAdapter.getInfos().size() > 0) {
                    info = mListAdapter.getInfos().get(mListAdapter.getItemCount() - 1);
                }
            }
            String orderId = String.valueOf(info.getOrderId());
            String topId = String.valueOf(info.getTopId());
            String time = info.getTime();
            presenter.requestMore(resourceId, "1", orderId, time, 2, BaseConfig.LIST_COUNT);
        });

        if ("5".equals(commonType)) {
            mGridAdapter.setOnItemClickListener((infoBean, p) -> {
                ListIntentMethod.intentActivity(getActivity(), infoBean, "");
            });
        } else {
            mListAdapter.setOnItemClickListener((infoBean, p) -> {
                ListIntentMethod.intentActivity(getActivity(), infoBean, "");
            });
        }

        // The dialog is built last in initView, but onFirstUserVisible, showInfo and showNodata
        // all use it, so they must run after initView.
        mTipDialog = new JmTipDialog.Builder(getContext())
                .setIconType(1)
                .setTipWord("加载中")
                .create();
    }

    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
    }

    @Override
    public void toastMessage(String message) {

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
    public void showLocalList(List<InfoBean> infos) {
        showInfo();
        if ("5".equals(commonType)) {
            mGridAdapter.notifyRefresh(infos);
        } else {
            mListAdapter.notifyRefresh(infos);
        }
    }

    @Override
    public void showLocalBanner(List<InfoBean> infos, List<String> images, List<String> titles) {

    }

    @Override
    public void showRefreshList(List<InfoBean> infos) {
        // Both refresh and load-more indicators are closed because either gesture may be pending,
        // and the no-more-data flag is cleared. The empty view is chosen from the adapter's list
        // after notifyRefresh, not from infos.
        binding.infoRefreshLayout.finishRefresh();
        binding.infoRefreshLayout.finishLoadMore();
        binding.infoRefreshLayout.setNoMoreData(false);
        if ("5".equals(commonType)) {
            mGridAdapter.notifyRefresh(infos);
            if (mGridAdapter.getInfos() != null && mGridAdapter.getInfos().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        } else {
            mListAdapter.notifyRefresh(infos);
            if (mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        }
    }

    @Override
    public void showMoreInfoList(List<InfoBean> infos) {
        // Appends the page; unlike showRefreshList, it leaves the empty view as it is.
        binding.infoRefreshLayout.finishRefresh();
        binding.infoRefreshLayout.finishLoadMore();
        binding.infoRefreshLayout.setNoMoreData(false);
        if ("5".equals(commonType)) {
            mGridAdapter.notifyMore(infos);
        } else {
            mListAdapter.notifyMore(infos);
        }
    }

    @Override
    public void showBannerList(List<InfoBean> infos, List<String> images, List<String> titles) {

    }

    @Override
    public void showRefreshError() {
        // Keeps the items already shown; the no-data view appears only if the adapter holds none.
        if ("5".equals(commonType)) {
            if (mGridAdapter.getInfos() != null && mGridAdapter.getInfos().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        } else {
            if (mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        }

        binding.infoRefreshLayout.finishRefresh();
        binding.infoRefreshLayout.finishLoadMore();
        binding.infoRefreshLayout.setNoMoreData(false);
    }

    @Override
    public void showMoreError() {
        // Only a lost connection gets a toast; any other failure just stops the indicators.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        binding.infoRefreshLayout.finishRefresh();
        binding.infoRefreshLayout.finishLoadMore();
        binding.infoRefreshLayout.setNoMoreData(false);
    }

    @Override
    public void showTopMessage(String message) {
        binding.listTopmessage.setVisibility(View.VISIBLE);
        binding.listTopmessage.showview(R.color.prompt_text_color1, 0, message, R.color.prompt_text_color2, 0);

        // The bar hides itself 2000 ms after being shown. A second call before then queues another
        // delayed hide, so the first hide can cut the second message short.
        binding.listTopmessage.postDelayed(() -> binding.listTopmessage.setVisibility(View.GONE), 2000);
    }

    @Override
    public void showEmptyView() {

    }

}
