/*
 * Opens a column screen whose title, category id and parent id arrive as Intent extras, and shows
 * them through a toolbar and one ColumnMultiFragment placed in the wrapper layout.
 */
package com.eldero.android.product.component.column.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.fragment.ColumnMultiFragment;
import com.eldero.android.product.databinding.WrapActivityBinding;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class ColumnMultiActivity extends BaseActivity<BasePresenter<IView, ActivityEvent>, WrapActivityBinding> {

    public static final String PARID="PARID";
    public static final String CATES_ID="CATES_ID";
    public static final String RESOURCE_NAME="RESOURCE_NAME";
    /**
     * Static entry point that stores the three values under the keys above and starts this
     * activity from the given one; a null value is stored as is and comes back as null from
     * getStringExtra.
     */
    public static void intent(Activity activity, String catesid, String parid, String resourcename){
        Intent intent = new Intent();
        intent.putExtra(CATES_ID,catesid);
        intent.putExtra(PARID,parid);
        intent.putExtra(RESOURCE_NAME,resourcename);
        intent.setClass(activity,ColumnMultiActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    protected WrapActivityBinding getBinding(LayoutInflater inflater) {
        return WrapActivityBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        binding.topToolbar.setTitle(getIntent().getStringExtra(RESOURCE_NAME));
        // The toolbar's left button acts like the system back key.
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);
        // After a configuration change the fragment manager restores the existing fragment into
        // wrap_fl, so a new one is added only when none is there, which keeps two copies from
        // stacking.
        if (getSupportFragmentManager().findFragmentById(R.id.wrap_fl) == null) {
            ColumnMultiFragment columnMultiFragment = ColumnMultiFragment.newInstance(getIntent().getStringExtra(CATES_ID), getIntent().getStringExtra(PARID));
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl, columnMultiFragment).commit();
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void toastMessage(String msg) {

    }
}
