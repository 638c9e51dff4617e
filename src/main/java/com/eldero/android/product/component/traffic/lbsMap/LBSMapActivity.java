/*
 * Shows a driving-route map screen by hosting one LBSMapFragment inside the wrap layout. The
 * static intent helper packs destination latitude, longitude, address and a source tag into
 * extras. initView reads them back, hands the three location values to the fragment, and keeps the
 * source tag in a field. When the tag is "push", both the launch flags and the back behaviour
 * change, so initView must have set the tag before onBackPressed runs.
 */
package com.eldero.android.product.component.traffic.lbsMap;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.databinding.WrapActivityBinding;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 描述：驾车导航
 */
public class LBSMapActivity extends BaseActivity<BasePresenter<IView, ActivityEvent>, WrapActivityBinding> {
    /**
     * Source tag from the "from" extra; it is null when the caller passed none, and the "push"
     * checks treat that as not push.
     */
    String from;

    @Override
    protected WrapActivityBinding getBinding(LayoutInflater inflater) {
        return WrapActivityBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        String lat = getIntent().getStringExtra(LBSMapFragment.LATITUDE);
        String lng = getIntent().getStringExtra(LBSMapFragment.LONGITUDE);
        String add = getIntent().getStringExtra(LBSMapFragment.ADDRESS);
        from = getIntent().getStringExtra("from");
        // The fragment gets the destination only through its newInstance arguments, not from this
        // activity's fields.
        LBSMapFragment lbsMapFragment = LBSMapFragment.newInstance(lat, lng, add);
        getSupportFragmentManager().beginTransaction().replace(R.id.wrap_fl,lbsMapFragment).commit();
        binding.topToolbar.setTitle("地图导航");
        // The toolbar back arrow goes through the same onBackPressed logic as the system back key,
        // including the push redirect.
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    protected void initData() {

    }


    @Override
    public void setPresenter() {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showEmptyView() {

    }

    public static void intent(Context context, String lat, String lng, String add,String from) {
        Intent intent = new Intent();
        intent.putExtra(LBSMapFragment.LATITUDE, lat);
        intent.putExtra(LBSMapFragment.LONGITUDE, lng);
        intent.putExtra(LBSMapFragment.ADDRESS, add);
        intent.putExtra("from", from);
        intent.setClass(context, LBSMapActivity.class);
        // NEW_TASK also lets this start work when context is not an Activity, such as a service or
        // a receiver.
        if ("push".equals(from)) {
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | //开启另一个任务
                            Intent.FLAG_ACTIVITY_CLEAR_TOP //如果正在运行会清除这个activity之上的所有activity
            );
        }
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {

        // For a push launch, the home activity named by BaseConfig.HOME_PACKAGE_URL in this app's
        // package is started before this one finishes, so leaving the map opens that screen.
        if ("push".equals(from)) {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName(getPackageName(), BaseConfig.HOME_PACKAGE_URL); //此处是要跳转的Activity
            intent.setComponent(cn);
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
