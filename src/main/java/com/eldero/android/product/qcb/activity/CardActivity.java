/*
 * Lists apps for a resource id in two linked lists: a horizontal row of titles and a vertical list
 * of apps. initData sends the resource id to CardPresenter. Results land in showColumnList, which
 * fills the titles and shows the first title's apps, or in showEmptyView, which swaps both lists
 * for a no-data view; the other HomeContract callbacks do nothing here. Tapping a title replaces
 * the app list with that title's apps. A loading dialog opened in initView stays until one of
 * those two callbacks cancels it or onDestroy dismisses it.
 */
package com.eldero.android.product.qcb.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.home.HomeContract;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.databinding.ActivityMineCardBinding;
import com.eldero.android.product.qcb.adapter.CardAdapter;
import com.eldero.android.product.qcb.adapter.CardTitleAdapter;
import com.eldero.android.product.qcb.mvp.presenter.CardPresenter;
import com.eldero.android.product.utils.LoginUtils;

import java.util.List;

public class CardActivity extends BaseActivity<CardPresenter, ActivityMineCardBinding> implements HomeContract.View {

    //应用图标标题
    CardTitleAdapter titleAdapter;
    //应用图标
    CardAdapter cardAdapter;
    //加载提示框
    private JmTipDialog mTipDialog;

    /**
     * Set from the intent extra in initView; initData sends it as both arguments to getColInfo and
     * to requestColNew.
     */
    private String resourceId;

    public static void intent(Context context, String resourceId) {
        Intent intent = new Intent(context, CardActivity.class);
        intent.putExtra("resourceId", resourceId);
        context.startActivity(intent);
    }

    @Override
    protected ActivityMineCardBinding getBinding(LayoutInflater inflater) {
        return ActivityMineCardBinding.inflate(inflater);
    }

    @Override
    protected void initView() {

        UserModel model = new UserModel();
        // With no user info the login screen is opened and finish() is called on this screen.
        if (model.getUserInfo() == null) {
            LoginUtils.intentLogin(this);
            finish();
        }

        resourceId = getIntent().getStringExtra("resourceId");
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // Titles scroll horizontally; the app list keeps the default vertical orientation.
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.title.setLayoutManager(llm);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter = new CardAdapter();
        titleAdapter = new CardTitleAdapter();
        // The title adapter hands back the selected title's app list, which replaces the app
        // adapter's data.
        titleAdapter.setOnItemClick(datas -> {
            cardAdapter.setData(datas);
        });
        binding.title.setAdapter(titleAdapter);
        binding.list.setAdapter(cardAdapter);
        binding.back.setOnClickListener(v -> {
            finish();
        });
        // Kept in a field so both result callbacks and onDestroy can close it.
        mTipDialog = new JmTipDialog.Builder(this)
                .setIconType(1)
                .setTipWord(getString(R.string.pull_doing_end_refresh))
                .create(true);
        mTipDialog.show();
    }

    @Override
    public void showEmptyView() {
        if (mTipDialog != null) {
            mTipDialog.cancel();
        }
        binding.noData.setVisibility(View.VISIBLE);
        binding.title.setVisibility(View.GONE);
        binding.list.setVisibility(View.GONE);
    }

    @Override
    public void showColumnList(List<ResourceBean> datas) {
        titleAdapter.setData(datas);
        // Expects datas to hold at least one entry, since get(0) is used. The first title's apps
        // are shown before the user picks one.
        cardAdapter.setData(datas.get(0).getApps());
        if (mTipDialog != null) {
            mTipDialog.cancel();
        }
    }

    @Override
    public void showHomePage(List<ResourceBean> datas) {

    }

    @Override
    public void showOfficeSpace(ResourceBean bean) {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    protected void initData() {
        presenter.getColInfo(resourceId, resourceId);
        presenter.requestColNew(resourceId);
    }

    @Override
    public void setPresenter() {
        // Creates the presenter that initData later uses through the base class field.
        presenter = new CardPresenter();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity's window, whichever
        // callback ran before.
        mTipDialog.dismiss();
        super.onDestroy();
    }
}
