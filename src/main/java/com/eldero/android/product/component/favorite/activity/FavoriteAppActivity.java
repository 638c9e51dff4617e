/*
 * Shows the user's favorited light apps in a four-column grid and opens a tapped app in
 * AppWebviewActivity. The user id arrives as an intent extra written by intentActivity. The list
 * is loaded once in initData, again on pull-to-refresh, and again whenever an RxBus "collect"
 * event arrives. Every presenter callback ends the refresh indicator, so a pull-to-refresh always
 * stops spinning whether the request succeeds or fails.
 */
package com.eldero.android.product.component.favorite.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.component.favorite.contract.FavoriteAppContract;
import com.eldero.android.product.component.favorite.presenter.FavoriteAppPresenter;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.databinding.FavoriteAppActivityBinding;

import java.util.List;

public class FavoriteAppActivity extends BaseActivity<FavoriteAppPresenter, FavoriteAppActivityBinding> implements FavoriteAppContract.View {

    /**
     * Extra key written by intentActivity and read back in initView.
     */
    public static final String USERID = "userid";

    private String userid;
    private LightAppAdapter lightAppAdapter;

    /**
     * Launching through this helper guarantees the userid extra is present. Without it,
     * getStringExtra returns null and null is sent with every request.
     */
    public static void intentActivity(Activity activity, String userId) {
        Intent intent = new Intent();
        intent.setClass(activity, FavoriteAppActivity.class);
        intent.putExtra(USERID, userId);
        activity.startActivity(intent);
    }

    @Override
    protected FavoriteAppActivityBinding getBinding(LayoutInflater inflater) {
        return FavoriteAppActivityBinding.inflate(inflater);
    }

    @Override
    protected void initView() {

        if (getIntent() != null) {
            userid = getIntent().getStringExtra(USERID);
        }

        //设置轻应用常用列表展示样式
        VirtualLayoutManager layoutManagerl = new VirtualLayoutManager(this);
        binding.favoriteRv.setLayoutManager(layoutManagerl);
        //设置item View的缓存个数（将要显示在外屏的item个数）
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Caps recycled views of view type 0 at ten in a pool this RecyclerView uses on its own.
        viewPool.setMaxRecycledViews(0, 10);
        binding.favoriteRv.setRecycledViewPool(viewPool);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManagerl, false);
        binding.favoriteRv.setAdapter(delegateAdapter);
        // Four columns with a 10dp top margin converted to pixels. Auto-expand is off, so a last
        // row holding fewer than four apps keeps the normal column width instead of stretching.
        GridLayoutHelper gridLayoutHelperl = new GridLayoutHelper(4);
        gridLayoutHelperl.setMarginTop(DensityUtils.dp2px(10));
        gridLayoutHelperl.setAutoExpand(false);
        lightAppAdapter = new LightAppAdapter(gridLayoutHelperl, "2");
        delegateAdapter.addAdapter(lightAppAdapter);

        // Pull-to-refresh repeats the same request; the indicator is stopped in the view
        // callbacks, not here.
        binding.favoriteRefreshLayout.setOnRefreshListener(refreshLayout -> presenter.requestCollectionList(userid));

        // Opens the app's URL, passing its name twice, two empty strings, the app id and "true".
        lightAppAdapter.setOnItemClickListener((data, position) ->
                AppWebviewActivity.intentActivity(FavoriteAppActivity.this,
                        data.getUrl(), data.getAppname(), "", "",
                        data.getAppid(), data.getAppname(), "true"));

        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    protected void initData() {

        // First load; later loads come only from pull-to-refresh or the "collect" event below.
        presenter.requestCollectionList(userid);

        //收藏成功通知
        RxBus.getInstance().toObservable("collect")
                .compose(bindToLifecycle())
                .subscribe(rxEventMsg -> presenter.requestCollectionList(userid));
    }

    @Override
    public void setPresenter() {
        presenter = new FavoriteAppPresenter();
    }

    @Override
    public void toastMessage(String tipMsg) {
        // The presenter also reports failures here, so the refresh indicator has to be finished as
        // well as showing the toast.
        ToastUtils.showShort(tipMsg);
        binding.favoriteRefreshLayout.finishRefresh();
    }

    @Override
    public void showCollectionList(List<LightAppBean> data) {
        // Replaces the whole grid with the new result.
        lightAppAdapter.notifyRefresh(data);
        binding.favoriteRefreshLayout.finishRefresh();
    }

    @Override
    public void showEmptyView() {
        //TODO:暂时没有空view提示页面
        binding.favoriteRefreshLayout.finishRefresh();
    }
}
