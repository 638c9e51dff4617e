/*
 * Runs the phone-number sign-in screen. It offers password login, a third-party authorisation
 * path, and links into the phone registration flow. The click handlers are public methods that
 * take a View; none of them is attached in initView. Login and authorisation both show a progress
 * dialog held in mProgressDialog. successed, failed, showInputError and onResume each dismiss that
 * dialog if one exists. Like UserCommonLogin, this screen finishes when an RxBus "login" event
 * arrives.
 */
package com.eldero.android.product.component.user.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;

import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.eldero.android.product.databinding.UserGroupLoginBinding;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

public class UserGroupLogin extends BaseActivity<UserPresenter, UserGroupLoginBinding> implements UserContract.View {

    /**
     * Holds the most recent progress dialog, and each login or authorisation attempt replaces it.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected UserGroupLoginBinding getBinding(LayoutInflater inflater) {
        return UserGroupLoginBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);
        setTextWatcher();
    }

    private void setTextWatcher() {
        // Login is enabled only when the account is exactly 11 characters and the password is
        // non-empty. For example, a 10-digit entry keeps the button disabled.
        Observable<Boolean> accountOb = RxTextView.textChanges(binding.userLoginAccount).map(s -> (s.length() == 11));
        Observable<Boolean> passwordOb = RxTextView.textChanges(binding.userLoginPassword).map(s -> (s.length() > 0));
        Observable.combineLatest(accountOb, passwordOb, (o1, o2) -> (o1 && o2)).compose(bindToLifecycle()).subscribe(aBoolean -> {
            binding.userLoginBtn.setEnabled(aBoolean);
            binding.userLoginBtn.setBackgroundResource(aBoolean ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
        });
    }

    //登录事件
    public void loginClick(View view) {
        // The dialog can be closed by touching outside it, so it does not block the screen while
        // the request runs.
        mProgressDialog = ProgressDialog.show(UserGroupLogin.this, "", getString(R.string.please_wait));
        mProgressDialog.setCanceledOnTouchOutside(true);
        presenter.requestLogin("1");
    }

    //微信授权
    public void wechatClick(View view) {
        try {
            // getPackageInfo throws when the package is not installed, so the catch below also
            // gives the not-installed toast. The null check covers a null result.
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo("com.tencent.mm",0);
            if (packageInfo == null) {
                ToastUtils.showShort(R.string.userlogin_install_noapp);
            } else {
                // Authorises through the platform named by Wechat.NAME and passes the type "5" on
                // to the presenter.
                platfomLogin(Wechat.NAME,"5");
            }
        } catch (Exception e) {
            ToastUtils.showShort(R.string.userlogin_install_noapp);
        }
    }

    public void qqClick(View view) {
    }

    public void sinaClick(View view) {
    }

    //授权走这里
    private void platfomLogin(final String weiboName, final String type) {
        // The dialog is shown only while the window has focus. Without focus, the authorisation
        // request still goes ahead, just without a dialog.
        if (UserGroupLogin.this.hasWindowFocus()) {
            mProgressDialog = ProgressDialog.show(UserGroupLogin.this, "", getString(R.string.please_wait));
            mProgressDialog.setCanceledOnTouchOutside(true);
        }
        presenter.authorPlatform(weiboName ,type);
    }

    //忘记密码登录
    public void updatepassClick(View view) {
        // Forgot-password requires an exact mobile number. A valid one is passed as "phoneStr" to
        // UserPhoneRegisterOne, while registerClick opens the same screen with no extra.
        if (!StringUtils.isMobileExact(getAccount())){
            showInputError();
        } else {
            startActivity(new Intent(UserGroupLogin.this, UserPhoneRegisterOne.class).putExtra("phoneStr", getAccount()));
        }
    }

    //注册事件
    public void registerClick(View view) {
        startActivity(new Intent(UserGroupLogin.this, UserPhoneRegisterOne.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any dialog still open when the screen returns to the front is dismissed here, for
        // example one left from an authorisation attempt.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void initData() {
        RxBus.getInstance().toObservable("login")
                .compose(bindToLifecycle())
                .subscribe(rxEventMsg -> finish());
    }

    @Override
    public void setPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public String getAccount() {
        return binding.userLoginAccount.getText().toString();
    }

    @Override
    public String getPassword() {
        return binding.userLoginPassword.getText().toString();
    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public String getNickname() {
        return null;
    }

    @Override
    public void showInputError() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        ToastUtils.showShort(R.string.user_phone_error);
    }

    @Override
    public void successed() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        finish();
    }

    @Override
    public void failed(String msg) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // A null or empty message closes the dialog without showing a toast.
        if (msg!=null&&!"".equals(msg)){
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void showCode(String msg) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }
}
