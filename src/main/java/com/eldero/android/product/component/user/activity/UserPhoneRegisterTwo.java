/*
 * Second registration step: the user enters the verification code sent in the previous step and a
 * password twice, then submits through the presenter. The submit button is enabled only for a
 * 6-character code, a non-empty password and a non-blank confirmation. A tap checks again for
 * matching, emoji-free, non-blank passwords of at least 6 characters. A countdown started from 60
 * runs on entry and after each successful resend, showing its value on the resend button until
 * changeState makes the button clickable again. On success a login event on RxBus also finishes
 * the login screen.
 */
package com.eldero.android.product.component.user.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextWatcher;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.RxCountDown;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.eldero.android.product.databinding.UserPhoneRegisterWritepassBinding;
import com.eldero.android.product.utils.XWatcherUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class UserPhoneRegisterTwo extends BaseActivity<UserPresenter, UserPhoneRegisterWritepassBinding> implements UserContract.View {

    private TextWatcher passwordTextWatcher, confirmPasswordTextWatcher;
    /**
     * Comes from UserPhoneRegisterOne's phoneStr extra and is null if the screen was opened
     * without it; getAccount returns it as the account.
     */
    private String phoneStr;

    @Override
    protected UserPhoneRegisterWritepassBinding getBinding(LayoutInflater inflater) {
        return UserPhoneRegisterWritepassBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        phoneStr = getIntent().getStringExtra("phoneStr");
        addTextWatcher();
        binding.userRegisterPassword.addTextChangedListener(passwordTextWatcher);
        binding.userRegisterConfirmPassword.addTextChangedListener(confirmPasswordTextWatcher);
        setTextWatcher();
        setClicks();
    }

    private void addTextWatcher() {
        passwordTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, binding.userRegisterCode);
        confirmPasswordTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, binding.userRegisterPassword);
        binding.userRegisterPassword.addTextChangedListener(passwordTextWatcher);
        binding.userRegisterConfirmPassword.addTextChangedListener(confirmPasswordTextWatcher);
    }

    private void setTextWatcher() {

        // Example: code 123456, password a and a confirmation of three spaces keep the button
        // disabled, because isTrimEmpty rejects the blank confirmation even though its length is
        // 3.
        Observable.combineLatest(RxTextView.textChanges(binding.userRegisterCode), RxTextView.textChanges(binding.userRegisterPassword),
                RxTextView.textChanges(binding.userRegisterConfirmPassword), (code, password, confirm) -> code.length() == 6 && password.length() > 0 && confirm.length() > 0 && !StringUtils.isTrimEmpty(confirm.toString()))
                .compose(bindToLifecycle())
                .subscribe(aBoolean -> {
                    binding.userRegisterSubmit.setEnabled(aBoolean);
                    binding.userRegisterSubmit.setBackgroundResource(aBoolean ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
                });
    }

    private void setClicks() {
        // throttleFirst lets the first tap through and drops further taps for 500 ms, so a quick
        // double tap sends one code request.
        RxView.clicks(binding.sendcodeBtn).compose(bindToLifecycle()).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            presenter.requestPhoneCode();
        });

        RxView.clicks(binding.userRegisterSubmit)
                .compose(bindToLifecycle()).throttleFirst(500, TimeUnit.MILLISECONDS)
                .map(aVoid -> getPassword().equals(binding.userRegisterConfirmPassword.getText().toString()) && !StringUtils.containsEmoji(getPassword()) && !StringUtils.isTrimEmpty(getPassword()) && getPassword().length() >= 6)
                .subscribe(aVoid -> {
                            // Example: abcde in both fields fails on length and, having no emoji
                            // and not being blank, shows the length toast; abcdef against abcdeg
                            // passes those checks and shows the mismatch toast.
                            if (aVoid) {
                                presenter.requestRegister("1",true);
                            } else if (StringUtils.containsEmoji(getPassword()) || StringUtils.isTrimEmpty(getPassword())) {
                                ToastUtils.showShort(R.string.user_phone_register_password_error);
                            } else if (getPassword().length() < 6) {
                                ToastUtils.showShort(R.string.user_phone_register_password_error_length);
                            } else {
                                ToastUtils.showShort(R.string.user_confirm_password_fail);
                            }


                        }


                );

        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);
    }


    @Override
    protected void initData() {
        // The countdown starts at once, since the previous step opens this screen only after a
        // code request reported no error.
        countDownTimer();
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
        return phoneStr;
    }

    @Override
    public String getPassword() {
        return binding.userRegisterPassword.getText().toString();
    }

    @Override
    public String getCode() {
        return binding.userRegisterCode.getText().toString();
    }

    @Override
    public String getNickname() {
        return "";
    }

    @Override
    public void showInputError() {

    }

    @Override
    public void showCode(String msg) {
        if (msg != null && !"".equals(msg)) {
            // After a failed resend the button becomes clickable again right away instead of
            // waiting for a countdown.
            failed(msg);
            changeState();
        } else {
            binding.sendcodeBtn.setTextColor(Color.parseColor("#C8CED4"));
            binding.sendcodeBtn.setEnabled(false);
            binding.sendcodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_unclickable_selector);
            // Restarting sets the label back to 60; changeState runs again when this countdown
            // completes.
            countDownTimer();
        }
    }

    @Override
    public void successed() {
        //通知登录页关闭
        RxBus.getInstance().post("login",null);
        finish();
    }

    @Override
    public void failed(String msg) {
        ToastUtils.showShort(msg);
    }

    private void countDownTimer() {
        // doOnSubscribe writes the 60 label before the first emitted value arrives, and each
        // onNext overwrites it with the current value.
        RxCountDown.countDown(60)
                .compose(bindToLifecycle())
                .doOnSubscribe(disposable -> binding.sendcodeBtn.setText(String.format(getString(R.string.user_code_countdown), 60)))
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onNext(Integer integer) {
                        binding.sendcodeBtn.setText(String.format(getString(R.string.user_code_countdown), integer));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Only completion, not each tick, turns the button back into a clickable
                        // resend button.
                        changeState();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }

    private void changeState() {
        int[] color = {Color.parseColor("#ffffff"), ContextCompat.getColor(this, R.color.app_theme_color)};
        // Android uses the first state set that matches, and the empty set matches any state, so
        // it must come last: pressed shows white text, every other state the theme color.
        int[][] states = {{android.R.attr.state_pressed}, {}};
        ColorStateList colorStateList = new ColorStateList(states, color);
        binding.sendcodeBtn.setTextColor(colorStateList);
        binding.sendcodeBtn.setText(R.string.user_phone_register_regain_code);
        binding.sendcodeBtn.setEnabled(true);
        binding.sendcodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_selector);
    }

}
