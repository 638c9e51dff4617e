/*
 * Drives the phone-number login screen. A reactive check on the two fields enables the login
 * button only for an 11-character account and a non-empty password, and a tap asks the presenter
 * to log in. The presenter answers through the view callbacks, which read input through getAccount
 * and getPassword and dismiss any progress dialog. Links open UserPhoneRegisterOne for
 * registration or, with the typed number as the phoneStr extra, for a password reset. A "login"
 * event on RxBus, posted by UserPhoneRegisterTwo after registering, closes this screen as well.
 */
package com.eldero.android.product.component.user.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextWatcher;
import android.view.LayoutInflater;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.eldero.android.product.databinding.UserPhoneLoginBinding;
import com.eldero.android.product.utils.XWatcherUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

public class UserPhoneLogin extends BaseActivity<UserPresenter, UserPhoneLoginBinding> implements UserContract.View {

    /**
     * Created only when the login tap finds the window focused, so it can still be null when a
     * result callback runs; each callback checks before dismissing.
     */
    private ProgressDialog mProgressDialog;

    private TextWatcher accountTextWatcher, passwordTextWatcher;


    @Override
    protected UserPhoneLoginBinding getBinding(LayoutInflater inflater) {
        return UserPhoneLoginBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        addTextWatcher();
        setTextWatcher();
        setClicks();
    }

    private void addTextWatcher() {
        accountTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, binding.userLoginAccount);
        passwordTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, binding.userLoginPassword);
        binding.userLoginAccount.addTextChangedListener(accountTextWatcher);
        binding.userLoginPassword.addTextChangedListener(passwordTextWatcher);
    }

    private void setTextWatcher() {
        // combineLatest waits until both fields have emitted, and RxTextView.textChanges emits the
        // current text on subscribe, so the button state is set straight away. For example, an
        // 11-character account with a one-character password enables the button, while a
        // 10-character account disables it whatever the password.
        Observable.combineLatest(RxTextView.textChanges(binding.userLoginAccount), RxTextView.textChanges(binding.userLoginPassword),
                (account, password) -> account.length() == 11 && password.length() > 0)
                .compose(bindToLifecycle())
                .subscribe(aBoolean -> {
                    binding.userLoginBtn.setEnabled(aBoolean);
                    binding.userLoginBtn.setBackgroundResource(aBoolean ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
                });
    }

    private void setClicks() {
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);
        RxView.clicks(binding.userLoginBtn).compose(bindToLifecycle()).subscribe(aVoid -> {

            // Without window focus no dialog is shown, but the login request below is still sent.
            if (this.hasWindowFocus()) {
                mProgressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait));
                mProgressDialog.setCanceledOnTouchOutside(true);
            }
            presenter.requestLogin("1");

        });

        RxView.clicks(binding.userRegisterTxt).compose(bindToLifecycle()).subscribe(aVoid -> {
            startActivity(new Intent(this, UserPhoneRegisterOne.class));
        });

        RxView.clicks(binding.userUpdatepassTxt).compose(bindToLifecycle()).subscribe(aVoid -> {
            // The reset flow needs a valid number up front, because UserPhoneRegisterOne locks its
            // field to the passed value; an invalid entry only shows the phone error toast.
            if (!StringUtils.isMobileExact(getAccount())) {
                showInputError();
            } else {
                startActivity(new Intent(UserPhoneLogin.this, UserPhoneRegisterOne.class).putExtra("phoneStr", getAccount()));
            }
        });
    }

    @Override
    protected void initData() {
        // Finishes this screen when UserPhoneRegisterTwo posts the login event after a successful
        // registration, so the finished flow does not fall back to this login form.
        RxBus.getInstance().toObservable("login").compose(bindToLifecycle()).subscribe(rxEventMsg -> {
            finish();
        });
    }

    @Override
    public void setPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showEmptyView() {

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
        return "";
    }

    @Override
    public String getNickname() {
        return "";
    }

    @Override
    public void showInputError() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        ToastUtils.showShort(R.string.user_phone_error);
    }

    @Override
    public void showCode(String msg) {

    }

    @Override
    public void successed() {
        // Dismissed before finishing so the dialog is not left attached to a closing activity.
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
        ToastUtils.showShort(msg);
    }
}
