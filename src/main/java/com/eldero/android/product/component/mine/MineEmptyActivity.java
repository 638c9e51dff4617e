/*
 * Placeholder screen showing only a toolbar with a back button. The title comes from the extra
 * that intentActivity puts into the launching Intent. It has no presenter, and its view callbacks
 * do nothing.
 */
package com.eldero.android.product.component.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.eldero.android.product.databinding.ActivityMineEmptyBinding;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class MineEmptyActivity extends BaseActivity<BasePresenter<IView, ActivityEvent>, ActivityMineEmptyBinding> {

    /**
     * Extra key shared by intentActivity, which writes it, and initData, which reads it.
     */
    private static final String TITLE = "TITLE";

    /**
     * Starts the screen from any Activity, carrying the title in the Intent.
     */
    public static void intentActivity(Activity context, String title) {
        Intent intent = new Intent(context, MineEmptyActivity.class);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected ActivityMineEmptyBinding getBinding(LayoutInflater inflater) {
        return ActivityMineEmptyBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, getStringExtra returns null and that null is passed on as
            // the title.
            binding.topToolbar.setTitle(intent.getStringExtra(TITLE));
        }
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

}
