/*
 * Shows a street-view screen. initView reads a latitude, a longitude and a source tag from the
 * launching intent. It hosts a fragment built from the coordinates and sets a toolbar whose left
 * button acts as back. The static launcher writes the same three extras and adds task flags when
 * the source is "push". The back handler checks the same tag and, for that source, opens the home
 * component before finishing.
 */
package com.eldero.android.product.component.traffic.lbsStreet;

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
 * 街景
 */
public class LBSStreetActivity extends BaseActivity<BasePresenter<IView, ActivityEvent>, WrapActivityBinding> {

    /**
     * Source tag from the "from" extra. It is null when the extra is absent, and the "push" checks
     * call equals on the literal, so a null tag counts as not from push.
     */
    String from;
    @Override
    protected WrapActivityBinding getBinding(LayoutInflater inflater) {
        return WrapActivityBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // Missing extras read as 0, so the fragment then receives 0,0.
        double latitude = getIntent().getDoubleExtra("LATITUDE",0);
        double longitude = getIntent().getDoubleExtra("LONGITUDE",0);
        from = getIntent().getStringExtra("from");
        LBSStreetFragment lbsStreetFragment = LBSStreetFragment.newInstance(latitude, longitude);
        getSupportFragmentManager().beginTransaction().replace(R.id.wrap_fl,lbsStreetFragment).commit();
        binding.topToolbar.setTitle("街景");
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);
    }

    /**
     * 启动页面
     * @param context
     */
    public static void intent(Context context, double latitude, double longitude, String from) {
        Intent intent = new Intent();
        intent.putExtra("LATITUDE",latitude);
        intent.putExtra("LONGITUDE",longitude);
        intent.putExtra("from",from);
        intent.setClass(context, LBSStreetActivity.class);
        // NEW_TASK lets the start succeed from a context that is not an activity. CLEAR_TOP
        // finishes any activities above an existing instance in the task.
        if("push".equals(from)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void setPresenter() {

    }


    @Override
    public void onBackPressed() {
        // For push launches, the home component is started first and super.onBackPressed then
        // finishes this screen.
        if("push".equals(from)){
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), BaseConfig.HOME_PACKAGE_URL));
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
