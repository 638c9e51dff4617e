/*
 * Shows the same banner and info list as a RecyclerView built from a vlayout DelegateAdapter: the
 * list adapter is added in initView, and the banner adapter is inserted at index 0 only once
 * banner data arrives. infoRefreshLayout drives pull refresh and load more, which call the
 * presenter with the last item as a cursor. An optional toolbar and a search bar that opens
 * SearchActivity are set from the fragment arguments. The first visible moment shows a loading
 * dialog and issues a query and a refresh for both the banner id and the resource id; the result
 * and error callbacks end the refresh states and choose between content and the no-data view.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfoBannerNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.databinding.InfolistNewFragmentBinding;

import java.util.List;

public class InfoListBannerNewFragment extends BaseLazyFragment<InfoListPresenter, InfolistNewFragmentBinding> implements InfoListContract.View {
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String BANNER_ID = "BANNER_ID";
    public static final String IS_SEARCH = "IS_SEARCH";
    public static final String SHOW_TOOLBAR = "showToolbar";

    private DelegateAdapter delegateAdapter;
    private InfoListNewAdapter mListAdapter;
    private InfoBannerNewAdapter mBannerAdapter;
    private List<InfoBean> bannerList;
    private String resourceId;
    private String bannerId;
    private int isSearch;
    private boolean showToolbar;
    private JmTipDialog mTipDialog;

    /**
     * Same as the four-argument version, with the toolbar hidden.
     */
    public static InfoListBannerNewFragment newInstance(String resourceId, String bannerId, int isSearch) {
        return newInstance(resourceId, bannerId, isSearch,false);
    }

    public static InfoListBannerNewFragment newInstance(String resourceId, String bannerId,int isSearch,boolean showToolbar) {
        Bundle bundle = new Bundle();
        bundle.putString(RESOURCE_ID, resourceId);
        bundle.putString(BANNER_ID, bannerId);
        bundle.putInt(IS_SEARCH, isSearch);
        bundle.putBoolean(SHOW_TOOLBAR, showToolbar);

        InfoListBannerNewFragment fragment = new InfoListBannerNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initData() {

    }

    @Override
    protected InfolistNewFragmentBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return InfolistNewFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            resourceId = bundle.getString(RESOURCE_ID);
            bannerId = bundle.getString(BANNER_ID);
            isSearch = bundle.getInt(IS_SEARCH,0);
            showToolbar = bundle.getBoolean(SHOW_TOOLBAR,false);
        }

        binding.toolbar.setVisibility(showToolbar?View.VISIBLE:View.GONE);
        binding.searchInput.searchRl.setVisibility(isSearch == 0?View.GONE:View.VISIBLE);
        // Opens search with the current resourceId passed under the "resourceid" extra.
        binding.searchInput.searchRl.setOnClickListener(v ->{
            Intent intent = new Intent();
            intent.setClass(getActivity(), SearchActivity.class);
            intent.putExtra("resourceid",resourceId);
            startActivity(intent);
        });
        mListAdapter = new InfoListNewAdapter(new LinearLayoutHelper(),getActivity());
        // The banner uses a single-item layout; the "7" is passed to the adapter as is.
        mBannerAdapter = new InfoBannerNewAdapter(new SingleLayoutHelper(),"7");

        VirtualLayoutManager manager = new VirtualLayoutManager(getActivity());
        binding.infoRv.setLayoutManager(manager);
        //设置回收池的缓存
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        binding.infoRv.setRecycledViewPool(viewPool);
        // Raises the pool limit for view type 0 to 10 held views; other view types keep
        // RecyclerView's default limit.
        viewPool.setMaxRecycledViews(0, 10);

        delegateAdapter = new DelegateAdapter(manager,false);
        binding.infoRv.setAdapter(delegateAdapter);

        // Only the list section exists at first; showLocalBanner and showBannerList insert the
        // banner section above it.
        delegateAdapter.addAdapter(mListAdapter);

        binding.infoRefreshLayout.setOnRefreshListener(refreshlayout -> {
            presenter.requestRefresh(bannerId, BaseConfig.BANNER_LIST_COUNT, true);
            presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT, false);
        });

        binding.infoRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Uses the last loaded item as the paging cursor and relies on getItemCount() matching
            // getInfos().size(). With no items, loading finishes immediately.
            if (mListAdapter.getInfos().size() > 0) {
                InfoBean item = mListAdapter.getInfos().get(mListAdapter.getItemCount() - 1);
                String oderId = String.valueOf(item.getOrderId());
                String topID = String.valueOf(item.getTopId());
                String reftime = item.getTime();
                presenter.requestMore(resourceId, topID, oderId, reftime,2, BaseConfig.LIST_COUNT);
            } else {
                binding.infoRefreshLayout.finishLoadMore();
            }
        });

        // The position indexes bannerList, which stays null until one of the banner callbacks has
        // stored it.
        mBannerAdapter.setOnBannerClickListener(position -> {
            ListIntentMethod.intentActivity(getActivity(),bannerList.get(position),"");
        });

        // The adapter hands over the clicked InfoBean directly, so no header offset is needed
        // here, unlike in a header-based ListView.
        mListAdapter.setOnItemClickListener((data,position) -> {
            ListIntentMethod.intentActivity(getActivity(),data,"");
        });

        mTipDialog = new JmTipDialog.Builder(getContext()).setIconType(1)
            .setTipWord("加载中").create();
    }

    @Override
    protected void onFirstUserVisible() {  //主要是打开应用给一个接口请求，还有要最新的数据
        // Both requests run for both ids; the dialog stays up until a result or error callback
        // calls showInfo or showNodata.
        mTipDialog.show();
        binding.nodataExp.setVisibility(View.GONE);
        presenter.queryInfoList(bannerId, BaseConfig.BANNER_LIST_COUNT, true);
        presenter.queryInfoList(resourceId, BaseConfig.LIST_COUNT, false);
        presenter.requestRefresh(bannerId, BaseConfig.BANNER_LIST_COUNT, true);
        presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT, false);
    }

    /**
     * Nothing resumes on later visits, because this variant has no carousel auto-play to restart.
     */
    @Override
    protected void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {
        JZVideoPlayer.releaseAllVideos();
        mListAdapter.stopAudio();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mListAdapter.releaseAudio();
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
    public void toastMessage(String message) {

    }

    @Override
    public void showLocalList(List<InfoBean> infoList) {
        showInfo();
        mListAdapter.notifyRefresh(infoList);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showRefreshList(List<InfoBean> infoList) {
        // Ends both refresh and load-more states and resets the no-more-data flag, so paging can
        // continue after a reload.
        binding.infoRefreshLayout.finishRefresh();
        binding.infoRefreshLayout.finishLoadMore();
        binding.infoRefreshLayout.setNoMoreData(false);

        mListAdapter.notifyRefresh(infoList);
        // Content counts as present when either the list or the banner has items; for example, an
        // empty list with three banners still hides the no-data view.
        if (mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0) {
            showInfo();
        } else if (bannerList != null && bannerList.size() > 0) {
            showInfo();
        } else {
            showNodata();
        }
    }

    @Override
    public void showMoreInfoList(List<InfoBean> infoList) {
        binding.infoRefreshLayout.finishRefresh();
        binding.infoRefreshLayout.finishLoadMore();
        // An empty page still resets no-more-data, so load more stays enabled; notifyMore then
        // receives the page as is.
        binding.infoRefreshLayout.setNoMoreData(false);

        mListAdapter.notifyMore(infoList);
    }

    @Override
    public void showLocalBanner(List<InfoBean> infoList,List<String> lunbolist, List<String> titles) {
        showInfo();
        bannerList = infoList;
        // Puts the banner section at the top of the DelegateAdapter before feeding it images and
        // titles.
        delegateAdapter.addAdapter(0,mBannerAdapter);
        mBannerAdapter.notifyRefresh(lunbolist,titles);
    }

    @Override
    public void showBannerList(List<InfoBean> bannerlist,List<String> lunbolist, List<String> titles) {
        bannerList = bannerlist;

        if (mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0) {
            showInfo();
        } else if (bannerList != null && bannerList.size() > 0) {
            showInfo();
        } else {
            showNodata();
        }

        // Removing before re-adding keeps one banner section at index 0, even after
        // showLocalBanner has already inserted it.
        delegateAdapter.removeAdapter(mBannerAdapter);
        delegateAdapter.addAdapter(0,mBannerAdapter);
        mBannerAdapter.notifyRefresh(lunbolist,titles);
    }

    @Override
    public void showRefreshError() {
        binding.infoRefreshLayout.finishRefresh();
        binding.infoRefreshLayout.finishLoadMore();
        binding.infoRefreshLayout.setNoMoreData(false);

        // A failed refresh keeps whatever rows are shown and falls back to the no-data view only
        // when the list and the banner are both empty.
        if (mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0) {
            showInfo();
        } else if (bannerList != null && bannerList.size() > 0) {
            showInfo();
        } else {
            showNodata();
        }
    }

    @Override
    public void showMoreError() {
        // Shows the network toast only when the device is offline; in every case the refresh
        // layout's loading states are ended.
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
        // The top message hides itself again after 2000 ms.
        binding.listTopmessage.postDelayed(() -> binding.listTopmessage.setVisibility(View.GONE), 2000);
    }
}
