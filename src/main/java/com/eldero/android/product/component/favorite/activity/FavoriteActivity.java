/*
 * Shows the signed-in user's favorited info items in a list. initData reads the user's uuid. Every
 * onResume asks FavoritePresenter for the list, and the presenter answers through showList or
 * showEmptyView. Tapping a row opens it through ListIntentMethod. The adapter's audio is released
 * when the activity is destroyed.
 */
package com.eldero.android.product.component.favorite.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.favorite.contract.FavoriteContract;
import com.eldero.android.product.component.favorite.presenter.FavoritePresenter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.databinding.InfolistActivityBinding;
import com.eldero.android.product.qcb.bean.MatterCollectBean;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseActivity<FavoritePresenter, InfolistActivityBinding> implements FavoriteContract.View {

    private InfoListAdapter mListAdapter;
    /**
     * Starts empty and is filled by initData; onResume sends whatever value it holds at that
     * moment.
     */
    private String userId = "";
    /**
     * Set the first time the empty view is inflated; once non-null it stops later showEmptyView
     * calls from attaching a second copy.
     */
    private View mEmptyView;

    @Override
    protected InfolistActivityBinding getBinding(LayoutInflater inflater) {
        return InfolistActivityBinding.inflate(inflater);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back from a tapped item reloads the
        // favorites.
        presenter.requestInfoList(userId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter owns audio resources, and they are released together with the activity.
        mListAdapter.releaseAudio();
    }

    @Override
    protected void initView() {
        binding.topToolbar.setTitle(R.string.favorite_title);
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);
        // The list is only reloaded through onResume, so paging, auto paging and pull-to-refresh
        // are all switched off.
        binding.infolist.setCanLoadMore(false);
        binding.infolist.setAutoLoadMore(false);
        binding.infolist.setCanRefresh(false);
        mListAdapter = new InfoListAdapter(this);
        binding.infolist.setAdapter(mListAdapter);
        // position is offset by one for the list header
        binding.infolist.setOnItemClickListener((parent, view, position, id) -> {
            // The clicked position counts the header row, so tapping the first data row gives
            // position 1, which reads index 0 of the adapter's list.
            ListIntentMethod.intentActivity(FavoriteActivity.this, mListAdapter.getList().get(position - 1), "");
        });
    }

    @Override
    protected void initData() {
        // The uuid is read once from UserModel and then reused by every onResume request.
        userId = new UserModel().getUserInfo().getUuid();
    }

    @Override
    public void showEmptyMatterView() {

    }

    @Override
    public void setPresenter() {
        presenter = new FavoritePresenter();
    }

    @Override
    public void toastMessage(String tipMsg) {

    }

    @Override
    public void showList(List<InfoBean> data) {
        // Replaces the adapter's contents with the new result.
        mListAdapter.notifyRefresh(data);
    }

    @Override
    public void showEmptyView() {
        //设置listview为空view
        mListAdapter.notifyRefresh(new ArrayList<>());
        // Only the clearing above repeats on later calls; the view is inflated and attached just
        // once.
        if (mEmptyView != null) {
            return;
        }
        // Inflated against the list so its layout params resolve, but not attached to it. It is
        // added to the list's parent instead, so it sits beside the list rather than inside it.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.favorite_nodata_bg, binding.infolist, false);
        // The empty view fills its parent in both directions.
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ((ViewGroup)binding.infolist.getParent()).addView(emptyView);
        binding.infolist.setEmptyView(emptyView);
        mEmptyView = emptyView;
    }

    @Override
    public void showMatter(List<MatterCollectBean.MatterBean> data) {

    }

}
