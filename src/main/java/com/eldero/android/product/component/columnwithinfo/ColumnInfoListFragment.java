/*
 * Shows a column's info list with an optional banner header and toolbar, and acts as the view of
 * ColumnInfoListPresenter. initView reads the category id and the toolbar flag, then builds the
 * banner header, the InfoListAdapter, the click handlers and the loading dialog. First visibility
 * shows the dialog and asks the presenter for cached data and a refresh. Presenter callbacks fill
 * the banner, the list, and the sub-column list used when a column row is tapped. bannerList is
 * shared state: whether it has items decides how list positions map to adapter indices and whether
 * a failed refresh still counts as content.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.databinding.InfolistFragmentBinding;
import com.eldero.android.product.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class ColumnInfoListFragment extends BaseLazyFragment<ColumnInfoListPresenter, InfolistFragmentBinding> implements ColumnInfoListContract.View {
    public static final String CATE_ID = "CATE_ID";
    public static final String SHOW_TOOLBAR="showToolbar";

    private View headView;
    private Banner infoBanner;
    private InfoListAdapter mListAdapter;

    private JmTipDialog mTipDialog;
    private String cataId;
    private boolean showToolbar;
    private List<InfoBean> bannerList;
    private List<ResourceBean> columnList;//子栏目列表

    public static ColumnInfoListFragment newInstance(String cateId) {
        // This overload hides the toolbar by default.
        return  newInstance(cateId,false);
    }

    public static ColumnInfoListFragment newInstance(String cateId,boolean showToolbar) {
        Bundle args = new Bundle();
        args.putString(CATE_ID, cateId);
        args.putBoolean(SHOW_TOOLBAR, showToolbar);
        ColumnInfoListFragment fragment = new ColumnInfoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFirstUserVisible() {
        mTipDialog.show();
        binding.nodataExp.setVisibility(View.GONE);
        presenter.queryLocal(cataId);
        presenter.requestRefresh(cataId);
    }

    @Override
    protected void onUserVisible() {
        // Autoplay is only resumed or paused here when BaseConfig.ISAUTO is set.
        if (BaseConfig.ISAUTO) {
            infoBanner.startAutoPlay();
        }
    }

    @Override
    public void onUserInvisible() {
        if (BaseConfig.ISAUTO) {
            infoBanner.stopAutoPlay();
        }
        // Leaving the page stops all video players and the adapter's audio.
        JZVideoPlayer.releaseAllVideos();
        mListAdapter.stopAudio();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the adapter's audio after the base class has torn down the view.
        mListAdapter.releaseAudio();
    }

    @Override
    protected InfolistFragmentBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return InfolistFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Bundle args = getArguments();
        if (args != null) {
            cataId = args.getString(CATE_ID);
            showToolbar= args.getBoolean(SHOW_TOOLBAR, false);
        }
        // Without arguments showToolbar keeps its default of false, so the toolbar is hidden.
        binding.toolbar.setVisibility(showToolbar? View.VISIBLE : View.GONE);
        // The head view must exist before any banner callback runs, because those callbacks add it
        // as a list header.
        prepareHeadView();
        binding.infolist.setCanRefresh(true);
        binding.infolist.setCanLoadMore(false);
        binding.infolist.setAutoLoadMore(false);
        mListAdapter = new InfoListAdapter(getActivity());
        binding.infolist.setAdapter(mListAdapter);

        binding.infolist.setOnRefreshListener(() -> presenter.requestRefresh(cataId));

        binding.infolist.setOnItemClickListener((parent, view, position, id) -> {
            // When banners exist, the banner header adds a second row before the items. For
            // example, position 3 maps to item 1 with banners and to item 2 without them. Rows
            // with no info id do nothing when clicked.
            if (bannerList != null && bannerList.size() > 0 && position >= 2) {
                // 列表
                String typeid = mListAdapter.getList().get(position - 2).getInfoId();
                if (typeid == null || "".equals(typeid))  return;
                ListIntentMethod.intentActivity(getActivity(), mListAdapter.getList().get(position - 2), "");
            } else {
                // 列表
                String typeid = mListAdapter.getList().get(position - 1).getInfoId();
                if (typeid == null || "".equals(typeid))  return;
                ListIntentMethod.intentActivity(getActivity(), mListAdapter.getList().get(position - 1), "");
            }
        });

        // Column rows report a resource id. It is matched against columnList, which setColumnList
        // fills, and the first matching sub-column is opened.
        mListAdapter.setListener(resourceid -> {
            for (ResourceBean resBean : columnList) {
                if (resourceid.equals(resBean.getResourceId())) {
                    WrapFragmentActivity.intent(getActivity(), resBean);// 统一进子栏目
                    break;
                }
            }
        });

        mTipDialog = new JmTipDialog.Builder(getContext())
                .setIconType(1)
                .setTipWord("加载中")
                .create();

    }

    private void prepareHeadView() {
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.infolist_item_banner, binding.infolist, false);
        infoBanner = headView.findViewById(R.id.item_banner);
        // The banner height is half the screen width, which gives a 2:1 box; for example, a width
        // of 1080 px gives 540 px.
        int height = ScreenUtils.getScreenWidth() / 2;
        infoBanner.getLayoutParams().height = height;
        infoBanner.setBannerStyle(5);
        infoBanner.setImageLoader(new GlideImageLoader());
        infoBanner.setBannerAnimation(Transformer.Default);
        infoBanner.isAutoPlay(true);
        infoBanner.setDelayTime(BaseConfig.BANNER_INTERVAL);
        infoBanner.setIndicatorGravity(7);
        // Banner indices line up with bannerList because the images are built from that list in
        // the same order.
        infoBanner.setOnBannerListener(position -> ListIntentMethod.intentActivity(getActivity(),
                bannerList.get(position), ""));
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
        presenter = new ColumnInfoListPresenter();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showLocalList(List<InfoBean> localList) {
        showInfo();
        mListAdapter.notifyRefresh(localList);
    }

    @Override
    public void showLocalBanner(List<InfoBean> localbannerlist) {
        showInfo();
        // Removing the header before adding it keeps it from being added twice when both banner
        // callbacks run.
        binding.infolist.removeHeaderView(headView);
        binding.infolist.addHeaderView(headView);
        bannerList = localbannerlist;
        List<String> images = new ArrayList<>();
        List<String> infotitles = new ArrayList<>();
        for (InfoBean bean : bannerList) {
            String imageUrl = bean.getImageurl();
            String pic="";
            // Takes the first URL of a comma-separated list and swaps _middle for _big; for
            // example, "x_middle.jpg,y.jpg" becomes "x_big.jpg".
            if(imageUrl.contains(",")){
                pic = imageUrl.split(",")[0].replaceAll("_middle","_big");
            }else{
                pic = imageUrl.replaceAll("_middle","_big");
            }
            images.add(pic);
            infotitles.add(bean.getInfotitle());
        }
        infoBanner.setImages(images);
        infoBanner.setBannerTitles(infotitles);
        infoBanner.start();
    }

    @Override
    public void showBannerList(List<InfoBean> bannerlist) {
        binding.infolist.removeHeaderView(headView);
        binding.infolist.addHeaderView(headView);
        bannerList = bannerlist;
        // Here the no-data view follows only the banner result. A null list returns before the
        // banner is touched, while an empty one still updates the banner with empty lists.
        if(bannerList != null && bannerList.size() > 0){
            showInfo();
        }else{
            showNodata();
            if (bannerList == null) return;
        }
        List<String> images = new ArrayList<>();
        List<String> infotitles = new ArrayList<>();
        for (InfoBean bean : bannerList) {
            String imageUrl = bean.getImageurl();
            String pic="";
            if(imageUrl.contains(",")){
                pic = imageUrl.split(",")[0].replaceAll("_middle","_big");
            }else{
                pic = imageUrl.replaceAll("_middle","_big");
            }
            images.add(pic);
            infotitles.add(bean.getInfotitle());
        }
        // update replaces the images and titles of a banner that start has already built.
        infoBanner.update(images,infotitles);
        infoBanner.setBannerTitles(infotitles);

    }

    @Override
    public void showRefreshList(List<InfoBean> refreshList) {
        binding.infolist.onRefreshComplete();
        mListAdapter.notifyRefresh(refreshList);
        if(mListAdapter.getList() != null && mListAdapter.getList().size() > 0){
            showInfo();
        }else{
            showNodata();
        }
    }

    @Override
    public void hideBannerView() {
        // An empty list rather than null puts the click handler back on the one-row offset and
        // passes the null checks elsewhere.
        bannerList = new ArrayList<>();
        binding.infolist.removeHeaderView(headView);
    }

    @Override
    public void showRefreshError() {
        binding.infolist.onRefreshComplete();
        // && binds tighter than ||, so this reads as: the list has items, or the banner list has
        // items.
        if (mListAdapter.getList() != null && mListAdapter.getList().size() > 0 || (bannerList != null && bannerList.size() > 0)) {
            showInfo();
        } else {
            showNodata();
        }
    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void setColumnList(List<ResourceBean> list) {
        // Stored for the column-row listener that initView sets on the adapter.
        columnList = list;
    }
}
