/*
 * Builds the home screen of one channel as a vertical stack of vlayout sub-adapters inside a
 * single RecyclerView. The channel id comes from the fragment arguments, and initData hands it to
 * the presenter, which answers through the HomeContract.View callbacks. showHomePage is where the
 * results land. It drops the previous sub-adapters and walks the resource list in order, and for
 * each section a helper appends a title, list, banner, notice or grid adapter to mAdapters. It
 * then registers them all at once. mAdapters is shared by showHomePage, its helpers and
 * onDestroyView, and the helpers rely on showHomePage having just replaced it.
 */
package com.eldero.android.product.component.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewCountActivity;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoBannerNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNoticeAdapter;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.databinding.HomeFragmentBinding;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter, HomeFragmentBinding> implements HomeContract.View {

    /**
     * Bundle key that newInstance writes and initData reads back.
     */
    public static final String CHANNEL_ID = "channelid";

    private DelegateAdapter delegateAdapter;
    /**
     * Sub-adapters of the page now shown, in display order; the helpers append to it, and it is
     * swapped for a new list on every showHomePage.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Stays null when the fragment has no arguments and is then passed to the presenter as is.
     */
    private String channelid;

    public static HomeFragment newInstance(String channelid) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, channelid);
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @NonNull
    @Override
    protected HomeFragmentBinding getBinding(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return HomeFragmentBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    protected void initView(@NonNull View rootView) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireActivity());
        binding.homeRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 20);
        binding.homeRv.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        binding.homeRv.setAdapter(delegateAdapter);
        // Pull-to-refresh reruns only requestComppage; showHomePage or showEmptyView stops the
        // spinner.
        binding.homeRefreshLayout.setOnRefreshListener(refreshLayout -> presenter.requestComppage(channelid));
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key gives an empty string rather than null.
            channelid = arguments.getString(CHANNEL_ID, "");
        }
        presenter.queryComppage(channelid);
        presenter.requestComppage(channelid);
    }

    @Override
    public void setPresenter() {
        presenter = new HomePresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The audio of the info sections is released with the page. mAdapters stays null until
        // the first showHomePage.
        if (mAdapters != null) {
            for (DelegateAdapter.Adapter adapter : mAdapters) {
                if (adapter instanceof InfoListNewAdapter) {
                    ((InfoListNewAdapter) adapter).releaseAudio();
                }
            }
        }
    }

    @Override
    public void showEmptyView() {
        // Only stops the refresh spinner; the sections already on screen stay.
        binding.homeRefreshLayout.finishRefresh();
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showHomePage(List<ResourceBean> resourceBeans) {
        binding.homeRefreshLayout.finishRefresh();
        // Unregisters the previous page's sub-adapters before mAdapters is replaced, so sections
        // are not stacked twice after a refresh.
        delegateAdapter.removeAdapters(mAdapters);
        mAdapters = new LinkedList<>();
        // Clearing the child views and setting the same adapter again makes the list lay out and
        // bind the new sections from scratch.
        binding.homeRv.removeAllViews();
        binding.homeRv.setAdapter(delegateAdapter);
        // Type codes select the section. Resource type "2" gives a titled list for common type
        // "1", a banner for "7" or "8" and a notice for "9". Resource type "3" gives a light-app
        // grid, and any other combination adds nothing. For example, beans of type 3 and then 2/7
        // give a title, a grid and a banner, in that order.
        for (ResourceBean resBean : resourceBeans) {
            if ("2".equals(resBean.getResourceType())) {
                String commonType = resBean.getCommonType();
                if ("1".equals(commonType)) {
                    showInfoList(resBean, resBean.getInfos());
                } else if ("7".equals(commonType) || "8".equals(commonType)) {
                    showBanner(resBean.getInfos(), commonType);
                } else if ("9".equals(commonType)) {
                    showNotice(resBean, resBean.getInfos());
                }
            } else if ("3".equals(resBean.getResourceType())) {
                showLightApps(resBean, resBean.getApps(), resBean.getApplayout());
            }
        }
        // All sections are registered in one call after the loop, which is why the helpers only
        // append to mAdapters.
        delegateAdapter.addAdapters(mAdapters);
    }

    @Override
    public void showColumnList(List<ResourceBean> channels) {

    }

    @Override
    public void showOfficeSpace(ResourceBean resourceBean) {

    }

    /**
     * The title adapter is added even when the section has no items; the white, 10dp-spaced list
     * follows only for a non-empty list, and a tap opens that item through ListIntentMethod.
     */
    private void showInfoList(ResourceBean resBean, List<InfoBean> infos) {
        ColumnTitleAdapter titleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), resBean.getResourceName());
        mAdapters.add(titleAdapter);
        if (infos != null && infos.size() > 0) {
            LinearLayoutHelper helper = new LinearLayoutHelper();
            helper.setBgColor(Color.WHITE);
            helper.setMarginBottom(DensityUtils.dp2px(10));
            InfoListNewAdapter infoListNewAdapter = new InfoListNewAdapter(helper, getActivity());
            mAdapters.add(infoListNewAdapter);
            infoListNewAdapter.notifyRefresh(infos);
            infoListNewAdapter.setOnItemClickListener((bean, position) -> ListIntentMethod.intentActivity(getActivity(), bean, ""));
        }
    }

    private void showBanner(List<InfoBean> infos, String commonType) {
        if (infos == null || infos.size() == 0) {//没有数据
            return;
        }
        // A banner gets no title, and a 0.5dp bottom margin separates it from the next section.
        SingleLayoutHelper helper = new SingleLayoutHelper();
        helper.setMarginBottom(DensityUtils.dp2px(0.5f));
        InfoBannerNewAdapter bannerAdapter = new InfoBannerNewAdapter(helper, commonType);
        mAdapters.add(bannerAdapter);
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (InfoBean bean : infos) {
            String imageurl = bean.getImageurl();
            // Only the first of several comma-separated URLs is shown, with "_middle" swapped for
            // "_big": "a_middle.jpg,b_middle.jpg" becomes "a_big.jpg". replaceAll takes a regex,
            // but "_middle" has no special characters.
            if (imageurl.contains(",")) {
                images.add(imageurl.split(",")[0].replaceAll("_middle", "_big"));
            } else {
                images.add(imageurl.replaceAll("_middle", "_big"));
            }
            titles.add(bean.getInfotitle());
        }
        bannerAdapter.notifyRefresh(images, titles);
        // The loop adds one image and one title per info, so images, titles and infos share
        // indices and the click position maps straight back to infos.
        bannerAdapter.setOnBannerClickListener(position -> ListIntentMethod.intentActivity(getActivity(), infos.get(position), ""));
    }

    /**
     * The notice strip is added even when infos is null, then with no titles. A tap opens the
     * whole resource through WrapFragmentActivity rather than a single item.
     */
    private void showNotice(ResourceBean resourceBean, List<InfoBean> infos) {
        List<String> titles = new ArrayList<>();
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                titles.add(infos.get(i).getInfotitle());
            }
        }
        SingleLayoutHelper helper = new SingleLayoutHelper();
        helper.setMarginBottom(DensityUtils.dp2px(10));
        InfoListNoticeAdapter adapter = new InfoListNoticeAdapter(helper, titles);
        mAdapters.add(adapter);
        adapter.setOnClickListener(() -> WrapFragmentActivity.intent(getActivity(), resourceBean));
    }

    private void showLightApps(ResourceBean resBean, List<LightAppBean> apps, String layout) {
        ColumnTitleAdapter titleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), resBean.getResourceName());
        mAdapters.add(titleAdapter);
        GridLayoutHelper helper;
        // Layout "1" gives a two-column grid; any other value, null included, gives four columns.
        if ("1".equals(layout)) {
            helper = new GridLayoutHelper(2);
        } else {
            helper = new GridLayoutHelper(4);
        }
        helper.setMarginBottom(DensityUtils.dp2px(10));
        // With auto-expand off, a short last row keeps column-width cells instead of stretching
        // them across the row.
        helper.setAutoExpand(false);
        helper.setBgColor(Color.WHITE);
        LightAppAdapter lightAppAdapter = new LightAppAdapter(helper, layout);
        mAdapters.add(lightAppAdapter);
        lightAppAdapter.notifyRefresh(apps);
        // A tap opens the app's URL in WebviewCountActivity, along with the app name.
        lightAppAdapter.setOnItemClickListener((bean, position) -> WebviewCountActivity.intentActivity(getActivity(), bean.getUrl(), bean.getAppname(), "", ""));
    }

}
