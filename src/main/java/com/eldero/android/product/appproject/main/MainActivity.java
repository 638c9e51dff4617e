package com.eldero.android.product.appproject.main;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.eldero.android.product.component.splash.SplashActivity;
import com.eldero.android.product.component.versionupdate.VersionUpdate;
import com.eldero.android.product.databinding.SlidingmenuFrameCenterBinding;
import com.eldero.android.weexlib.intent.WXPageActivity;

/**
 * The home screen: HomeCenterFragment (the channel tabs) in R.id.main_fram, as in
 * SlidingMainActivity. On start it asks for the app-available notice, the long-press
 * shortcuts, the city page of the located province and sends the first-start statistics.
 */
public class MainActivity extends BaseActivity<MainPresenter, SlidingmenuFrameCenterBinding> implements MainContract.View {

    @Override
    protected SlidingmenuFrameCenterBinding getBinding(@NonNull LayoutInflater inflater) {
        return SlidingmenuFrameCenterBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {
        presenter = new MainPresenter();
    }

    @Override
    protected void initView() {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fram, new HomeCenterFragment()).commit();
    }

    @Override
    protected void initData() {
        presenter.checkAppAvailable();
        presenter.requestShortCuts();
        presenter.getJsearchObject();
        presenter.firstStats(SplashActivity.province, SplashActivity.city);
    }

    @Override
    public void showCityChange(String url) {
        WXPageActivity.intentActivity(this, url, "");
    }

    @Override
    public void promptAppAvailable(String title, String content, String type) {
        new JmDialog.Builder(this).setTitle(title).setMessage(content)
                .setPositiveButton("知道了", (which, btnText, value) -> requestVersionUpdate())
                .create().show();
    }

    @Override
    public void requestVersionUpdate() {
        new VersionUpdate(this).request();
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void toastMessage(String message) {
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }
}
