/*
 * Shows a lazily loaded screen with a banner carousel, added as a list header, above a
 * pull-to-refresh info list that loads more pages automatically, both fed by an InfoListPresenter
 * through the InfoListContract.View callbacks. initView reads the arguments set by newInstance and
 * wires the header, adapter and listeners. The first time the fragment becomes visible, it shows a
 * loading dialog and, for both the banner id and the resource id, queries the presenter and then
 * requests a refresh; the trailing boolean on each call marks the banner request. The result
 * callbacks fill the list or the banner, then dismiss the dialog and toggle the no-data view.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.databinding.InfolistFragmentBinding;
import com.eldero.android.product.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.List;

public class InfoListBannerFragment extends BaseLazyFragment<InfoListPresenter, InfolistFragmentBinding> implements InfoListContract.View {
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String BANNER_ID = "BANNER_ID";
    public static final String IS_SEARCH = "IS_SEARCH";
    private Banner infoBanner;
    private InfoListAdapter mListAdapter;
    private List<InfoBean> bannerList;

    private String resourceId;
    private String bannerId;
    private int isSearch;

    private JmTipDialog mTipDialog;

    /**
     * Stores the three values in the fragment arguments so initView can read them back; an
     * isSearch of 0 hides the search bar.
     */
    public static InfoListBannerFragment newInstance(String resourceId, String bannerId,int isSearch) {
        Bundle bundle = new Bundle();
        bundle.putString(RESOURCE_ID, resourceId);
        bundle.putString(BANNER_ID, bannerId);
        bundle.putInt(IS_SEARCH, isSearch);

        InfoListBannerFragment fragment = new InfoListBannerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {

    }
    @Override
    protected InfolistFragmentBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return InfolistFragmentBinding.inflate(inflater, container, false);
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

        }

        // Any non-zero isSearch shows the search bar; a missing bundle leaves isSearch at 0, so
        // the bar stays hidden.
        binding.searchInput.searchRl.setVisibility(isSearch == 0?View.GONE:View.VISIBLE);
        // The banner header is added before the adapter is attached, so it is already in place
        // when the list first binds its rows.
        prepareHeadView();
        binding.infolist.setCanRefresh(true);
        binding.infolist.setCanLoadMore(true);
        binding.infolist.setAutoLoadMore(true);
        mListAdapter = new InfoListAdapter(getActivity());
        binding.infolist.setAdapter(mListAdapter);

        // A pull refresh reloads the banner and the list together; each answer arrives through its
        // own callback, showBannerList or showRefreshList.
        binding.infolist.setOnRefreshListener(() -> {
            presenter.requestRefresh(bannerId, BaseConfig.BANNER_LIST_COUNT, true);
            presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT, false);
        });

        binding.infolist.setOnLoadListener(() -> {
            // The last loaded item's order id, top id and time form the paging cursor for the next
            // page. With an empty list there is no cursor, so the load-more state is ended at once
            // instead of being left spinning.
            if (mListAdapter.getList().size() > 0) {
                // This indexes the list with the adapter's count, so it relies on getCount()
                // matching getList().size().
                InfoBean item = mListAdapter.getList().get(mListAdapter.getCount() - 1);
                String oderId = String.valueOf(item.getOrderId());
                String topID = String.valueOf(item.getTopId());
                String reftime = item.getTime();
                //以最后一条数据的属性作为加载更多的参数
                presenter.requestMore(resourceId, topID, oderId, reftime,2, BaseConfig.LIST_COUNT);
            } else {
                binding.infolist.onLoadMoreComplete();
            }
        });

        binding.infolist.setOnItemClickListener((parent, view, position, id) -> {
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            // The first two positions belong to header rows, so position 2 maps to list item 0;
            // clicks on positions 0 and 1 are ignored here.
            if (position>1){
                InfoBean item = mListAdapter.getList().get(position - 2);
                ListIntentMethod.intentActivity(getActivity(),item,"");
            }
        });

        // Created here but shown only in onFirstUserVisible; showInfo and showNodata dismiss it.
        mTipDialog = new JmTipDialog.Builder(getContext()).setIconType(1)
                .setTipWord("加载中").create();


    }


    @Override
    protected void onUserVisible() {
        // Resumes the carousel only when auto-play is enabled in BaseConfig, matching the stop in
        // onUserInvisible.
        if (BaseConfig.ISAUTO) {
            infoBanner.startAutoPlay();
        }
    }
    @Override
    protected void onFirstUserVisible() {
        mTipDialog.show();
        binding.nodataExp.setVisibility(View.GONE);
        presenter.queryInfoList(bannerId, BaseConfig.BANNER_LIST_COUNT, true);
        presenter.queryInfoList(resourceId, BaseConfig.LIST_COUNT, false);
        presenter.requestRefresh(bannerId, BaseConfig.BANNER_LIST_COUNT, true);
        presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT, false);
    }

    /**
     * Leaving the screen stops every video player and the adapter's audio, so nothing keeps
     * playing in a hidden tab.
     */
    @Override
    public void onUserInvisible() {
        if (BaseConfig.ISAUTO) {
            infoBanner.stopAutoPlay();
        }
        JZVideoPlayer.releaseAllVideos();
        mListAdapter.stopAudio();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Audio is released only after the view is gone; onUserInvisible just stops it so that it
        // can restart.
        mListAdapter.releaseAudio();
    }
    private void prepareHeadView() {
        //添加头布局
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View headView = inflater.inflate(R.layout.infolist_item_banner, binding.infolist, false);
        infoBanner = headView.findViewById(R.id.item_banner);
        //动态设定bannner高度
        int height = ScreenUtils.getScreenWidth() / 2;
        infoBanner.getLayoutParams().height = height;
        //banner轮播设置
        infoBanner.setBannerStyle(5);
        infoBanner.setImageLoader(new GlideImageLoader());

        infoBanner.setBannerAnimation(Transformer.Default);

        infoBanner.isAutoPlay(true);
        infoBanner.setDelayTime(BaseConfig.BANNER_INTERVAL);
        infoBanner.setIndicatorGravity(7);
        // The position indexes bannerList, which stays null until showLocalBanner or
        // showBannerList has run.
        infoBanner.setOnBannerListener(position -> {
                ListIntentMethod.intentActivity(getActivity(),bannerList.get(position),"");
        });

        binding.infolist.addHeaderView(headView);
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
        // Ends the refresh and load-more states and clears the failed flag before replacing the
        // rows. Only the list's own size decides between content and the no-data view.
        binding.infolist.setLoadFailed(false);
        binding.infolist.onRefreshComplete();
        binding.infolist.onLoadMoreComplete();
        mListAdapter.notifyRefresh(infoList);
        if (mListAdapter.getList() != null && mListAdapter.getList().size() > 0) {
            showInfo();
        } else {
            showNodata();
        }
    }

    @Override
    public void showMoreInfoList(List<InfoBean> infoList) {
        // An empty or null page shows a "no more" toast and sets the load-failed flag; a non-empty
        // page clears it.
        if (infoList != null && infoList.size() > 0) {
            binding.infolist.setLoadFailed(false);
        } else {
            ToastUtils.showShort(R.string.infolist_withbanner_nomoreinfo);
            binding.infolist.setLoadFailed(true);
        }
        binding.infolist.onLoadMoreComplete();
        // notifyMore runs even when the page is empty or null, after the footer state is settled.
        mListAdapter.notifyMore(infoList);
    }


    @Override
    public void showLocalBanner(List<InfoBean> infoList, List<String> lunbolist, List<String> titles) {
        showInfo();
        // Stores the items so that banner clicks can map a position to its InfoBean, then starts
        // the carousel with the image and title lists.
        this.bannerList = infoList;
        infoBanner.setImages(lunbolist);
        infoBanner.setBannerTitles(titles);
        infoBanner.start();
    }

    @Override
    public void showBannerList(List<InfoBean> bannerlist, List<String> lunbolist, List<String> titles) {
        bannerList = bannerlist;
        // The no-data view appears only when both the banner and the list are empty.
        if (bannerList != null && bannerList.size() > 0) {
            showInfo();
        } else if (mListAdapter.getList() != null && mListAdapter.getList().size() > 0) {
            showInfo();
        } else {
            showNodata();
        }
        // update swaps the images and titles on the carousel, which initView never started itself.
        infoBanner.update(lunbolist, titles);
        infoBanner.setBannerTitles(titles);
    }

    @Override
    public void showRefreshError() {
        // Any rows already shown, from the list or the banner, stay visible after a failed
        // refresh; no-data appears only when both are empty.
        binding.infolist.setLoadFailed(false);
        binding.infolist.onRefreshComplete();
        if (mListAdapter.getList() != null && mListAdapter.getList().size() > 0) {
            showInfo();
        } else if (bannerList != null && bannerList.size() > 0) {
            showInfo();
        } else {
            showNodata();
        }
    }

    @Override
    public void showMoreError() {
        // The network toast appears only when the device is offline; other failures end the load
        // silently.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        binding.infolist.setLoadFailed(false);
        binding.infolist.onLoadMoreComplete();

    }

    @Override
    public void showTopMessage(String message) {
        binding.listTopmessage.setVisibility(View.VISIBLE);
        binding.listTopmessage.showview(R.color.prompt_text_color1, 0, message, R.color.prompt_text_color2, 0);
        // The top message hides itself again after 2000 ms.
        binding.listTopmessage.postDelayed(() -> binding.listTopmessage.setVisibility(View.GONE), 2000);
    }
}
