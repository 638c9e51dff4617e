/*
 * Shows one resource as a web page inside a lazily loaded fragment, reusing InfoListPresenter and
 * InfoListContract.View. On first visibility it asks the presenter twice for the resource's first
 * page. Both answers, and a refresh error, go to showInfo, which loads the first item's url into a
 * WebView that initView builds. shownUrl remembers the page on screen, so a repeated url does not
 * reload and an empty answer after a page is shown leaves that page in place. Banner, paging and
 * message callbacks are left empty.
 */
package com.eldero.android.product.component.singleinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.databinding.SingleInfoFragmentBinding;

import java.util.List;

/**
 * 单列表：资源下只有一条信息，直接以网页显示；没有信息时显示空页面。
 */
public class SingleInfoFragment extends BaseLazyFragment<InfoListPresenter, SingleInfoFragmentBinding>
        implements InfoListContract.View {

    /**
     * Bundle key for the resource id; newInstance writes it and initView reads it.
     */
    public static final String RESOURCE_ID = "RESOURCE_ID";
    private String resourceId;
    private WebView webView;
    /**
     * Url currently loaded in the WebView, null until the first load.
     */
    private String shownUrl;

    public static SingleInfoFragment newInstance(String resourceId) {
        Bundle bundle = new Bundle();
        bundle.putString(RESOURCE_ID, resourceId);
        SingleInfoFragment fragment = new SingleInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SingleInfoFragmentBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return SingleInfoFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        Bundle bd = getArguments();
        // Missing arguments or a missing key fall back to an empty id, so the presenter is never
        // handed null from here.
        resourceId = bd != null ? bd.getString(RESOURCE_ID, "") : "";
        // The WebView is created in code from the activity, added to the container and destroyed
        // in onDestroyView.
        webView = new WebView(getActivity());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Full width, with height wrapping the page content inside the linear layout.
        binding.webviewLinearlayout.addView(webView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onFirstUserVisible() {
        // Hides the empty view before loading, so it returns only if the answers come back empty.
        binding.nodataExp.setVisibility(View.GONE);
        // Two requests for page 1 of the same resource; whichever answers first loads the page,
        // and the other reloads only if its first url differs.
        presenter.queryInfoList(resourceId, 1, false);
        presenter.requestRefresh(resourceId, 1, false);
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }

    /** The first item's page, loaded once per address; no item shows the empty view. */
    private void showInfo(List<InfoBean> infos) {
        if (infos == null || infos.isEmpty()) {
            // The empty view appears only while nothing has been loaded; an empty or failed answer
            // after a page is shown keeps that page visible.
            if (shownUrl == null) {
                binding.nodataExp.setVisibility(View.VISIBLE);
            }
            return;
        }
        binding.nodataExp.setVisibility(View.GONE);
        String url = infos.get(0).getUrl();
        // The same url again, such as both answers returning it, skips the reload; a null url
        // leaves the current page as it is.
        if (url != null && !url.equals(shownUrl)) {
            shownUrl = url;
            webView.loadUrl(url);
        }
    }

    @Override
    public void showLocalList(List<InfoBean> infos) {
        showInfo(infos);
    }

    @Override
    public void showRefreshList(List<InfoBean> infos) {
        showInfo(infos);
    }

    @Override
    public void showRefreshError() {
        // An error is handled the same way as an empty result.
        showInfo(null);
    }

    @Override
    public void showLocalBanner(List<InfoBean> infos, List<String> images, List<String> titles) {
    }

    @Override
    public void showMoreInfoList(List<InfoBean> infos) {
    }

    @Override
    public void showBannerList(List<InfoBean> infos, List<String> images, List<String> titles) {
    }

    @Override
    public void showMoreError() {
    }

    @Override
    public void showTopMessage(String message) {
    }

    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void toastMessage(String message) {
    }

    @Override
    public void onDestroyView() {
        // Frees the WebView before the view hierarchy is torn down.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }
}
