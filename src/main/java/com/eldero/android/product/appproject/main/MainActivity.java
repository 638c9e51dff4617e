/*
 * Builds the home screen and wires up its inputs. initView puts HomeCenterFragment in place, and
 * initData starts the presenter's startup requests and subscribes to RxBus events from the tabs. A
 * scan takes two trips through onActivityResult: first a permission request tagged SCAN, then
 * CaptureActivity under SCAN_CODE, whose text opens either a Weex page or a web page. All other
 * results go down the fragment tree through handOnResult.
 */
package com.eldero.android.product.appproject.main;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmDialog;
import com.eldero.android.complat.widget.qrcode.activity.CaptureActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.splash.SplashActivity;
import com.eldero.android.product.component.versionupdate.VersionUpdate;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.databinding.SlidingmenuFrameCenterBinding;
import com.eldero.android.product.utils.MessageHelper;
import com.eldero.android.product.widget.MessageDialog;
import com.eldero.android.utils.PermissionConfig;
import com.eldero.android.utils.PermissonUtils;
import com.eldero.android.utils.WebIntentMethod;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WXPageFragment;

import java.util.ArrayList;

/**
 * The home screen: HomeCenterFragment (the channel tabs) in R.id.main_fram, as in
 * SlidingMainActivity. On start it asks for the app-available notice, the long-press
 * shortcuts, the city page of the located province and sends the first-start statistics.
 */
public class MainActivity extends BaseActivity<MainPresenter, SlidingmenuFrameCenterBinding> implements MainContract.View {
    /**
     * Tag sent with the permission request and looked for in the result's "next" extra, so a
     * scan's permission result can be told apart from others.
     */
    private static final String SCAN = "scan";
    private static final int SCAN_CODE = BaseConfig.SCAN_RQ;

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
        // Uses replace rather than add, so a second call leaves one HomeCenterFragment instead of
        // stacking two.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fram, new HomeCenterFragment()).commit();
    }

    @Override
    protected void initData() {
        presenter.checkAppAvailable();
        presenter.requestShortCuts();
        presenter.getJsearchObject();
        // Province and city come from SplashActivity's static fields, so they hold whatever was
        // set there before this screen started.
        presenter.firstStats(SplashActivity.province, SplashActivity.city);
        // The tabs' top bars post these events; the home screen answers them.
        RxBus.getInstance().toObservable("showDialog").compose(bindToLifecycle())
                .subscribe(msg -> new MessageDialog(this).show());
        // bindToLifecycle ends each subscription with the activity, so no event reaches a finished
        // screen.
        RxBus.getInstance().toObservable("search").compose(bindToLifecycle())
                .subscribe(msg -> startActivity(new Intent(this, SearchActivity.class)));
        RxBus.getInstance().toObservable("scan").compose(bindToLifecycle()).subscribe(msg -> scan());
        // Today's reminders set the tabs' message mark.
        UserInfoBean user = new UserModel().getUserInfo();
        // Without a logged-in user the reminder request is skipped.
        if (user != null) {
            MessageHelper.requestTodayWarn(user.getUuid());
        }
        // The "扫一扫" shortcut opens this screen with ACTION GOTO_SCAN.
        if ("GOTO_SCAN".equals(getIntent().getStringExtra("ACTION"))) {
            scan();
        }
    }

    /** Scans after the camera permission, as QRCodeModule does; the result opens its page. */
    private void scan() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The answer comes back to onActivityResult with REQUEST_CODE_PERMISSION and SCAN in the
        // "next" extra.
        PermissonUtils.requestPermissionForResult(this, permissions, SCAN, "访问相册、拉起摄像头功能");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Permission was granted for a scan, so the camera scanner opens, and its result returns
        // under SCAN_CODE.
        if (requestCode == PermissionConfig.REQUEST_CODE_PERMISSION && resultCode == RESULT_OK && data != null && SCAN.equals(data.getStringExtra("next"))) {
            startActivityForResult(new Intent(this, CaptureActivity.class), SCAN_CODE);
        } else if (requestCode == SCAN_CODE && resultCode == RESULT_OK && data != null) {
            String qrCode = data.getStringExtra("SCAN_RESULT");
            // An empty or missing scan text counts as a cancel and only shows a toast.
            if (TextUtils.isEmpty(qrCode)) {
                ToastUtils.showShort("已取消");
            } else if (qrCode.contains(".js") || qrCode.contains(".bundle.wx")) {
                WXPageActivity.intentActivity(this, qrCode, "");
            } else {
                WebIntentMethod.intentWebActivity(this, qrCode, "", "", "");
            }
        } else {
            // Results from neither step of the scan flow go to the fragment tree, starting at the
            // activity's own fragments.
            handOnResult(getSupportFragmentManager(), true, requestCode, resultCode, data);
        }
    }

    /**
     * Hands a result that the tabs' pages asked for from this activity on to the fragments and their
     * child fragments; the Weex tabs beside HomeCenterFragment get it from HomeCenterFragment.
     */
    private static void handOnResult(FragmentManager manager, boolean top, int requestCode, int resultCode, Intent data) {
        for (Fragment fragment : manager.getFragments()) {
            // At the top level, WXPageFragment instances are skipped. Deeper ones, and every other
            // fragment, get the result.
            if (!(top && fragment instanceof WXPageFragment)) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            // getChildFragmentManager throws for a fragment that is not attached, so only added
            // fragments are walked for children. A fragment that is not added was still called
            // above.
            if (fragment.isAdded()) {
                handOnResult(fragment.getChildFragmentManager(), false, requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void showCityChange(String url) {
        WXPageActivity.intentActivity(this, url, "");
    }

    @Override
    public void promptAppAvailable(String title, String content, String type) {
        // The version check starts only after the user dismisses the notice with its button.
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
        // Empty or null messages are dropped without a toast.
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }
}
