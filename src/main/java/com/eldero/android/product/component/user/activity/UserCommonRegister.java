/*
 * Runs the email registration form. All four fields must be non-empty before submit is enabled.
 * Submit then applies stricter checks in a fixed order before asking the presenter to register. On
 * success it posts the RxBus "login" event and finishes, which also closes the login screens
 * subscribed to that topic. getCode returns an empty string because this form has no code field.
 */
package com.eldero.android.product.component.user.activity;

import android.text.TextWatcher;
import android.view.LayoutInflater;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.eldero.android.product.databinding.UserCommonRegisterBinding;
import com.eldero.android.product.utils.XWatcherUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

public class UserCommonRegister extends BaseActivity<UserPresenter, UserCommonRegisterBinding> implements UserContract.View {

    @Override
    protected UserCommonRegisterBinding getBinding(LayoutInflater inflater) {
        return UserCommonRegisterBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        addTextWatcher();
        setTextWatcher();
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);
        binding.userRegisterSubmit.setOnClickListener(v -> {
            String password   = getPassword();
            String passworden = binding.userRegisterConfirmPassword.getText().toString();
            if (!StringUtils.isEmail(binding.userRegisterEmail.getText())){
                ToastUtils.showShort(R.string.user_email_error);
            } else if (StringUtils.containsEmoji(binding.userRegisterNickname.getText().toString()) || StringUtils.isTrimEmpty(binding.userRegisterNickname.getText().toString())) {
                ToastUtils.showShort(R.string.user_common_register_nickname_error);
            } else if (binding.userRegisterPassword.getText().length()<6){//密码长度至少6位
                ToastUtils.showShort(R.string.user_common_register_password_error_length);
            } else if (StringUtils.isTrimEmpty(binding.userRegisterPassword.getText().toString()) ||
                    StringUtils.containsEmoji(binding.userRegisterPassword.getText().toString())) {
                ToastUtils.showShort(R.string.user_common_register_password_error);
            } else if (!password.equals(passworden)) {
                ToastUtils.showShort(R.string.user_confirm_password_fail);
            } else {
                // Reached only when every check passes. The second argument is true here, while
                // UserCommonUpdatePass makes the same call with false.
                presenter.requestRegister("0", true);
            }
        });
    }

    //添加邮箱/昵称/密码/确认密码输入框监听
    private void addTextWatcher() {
        TextWatcher registerEmailWatcher           = XWatcherUtils.ExamineTextWatcher.newInstance(3, binding.userRegisterEmail);
        TextWatcher nicknameTextWatcher            = XWatcherUtils.ExamineTextWatcher.newInstance(2, binding.userRegisterNickname);
        TextWatcher registerPasswordTextWatcher    = XWatcherUtils.ExamineTextWatcher.newInstance(3, binding.userRegisterPassword);
        TextWatcher confirmPasswordTextWatcher     = XWatcherUtils.ExamineTextWatcher.newInstance(3, binding.userRegisterConfirmPassword);

        binding.userRegisterEmail.addTextChangedListener(registerEmailWatcher);
        binding.userRegisterNickname.addTextChangedListener(nicknameTextWatcher);
        binding.userRegisterPassword.addTextChangedListener(registerPasswordTextWatcher);
        binding.userRegisterConfirmPassword.addTextChangedListener(confirmPasswordTextWatcher);

    }

    private void setTextWatcher() {
        // Each flag is true once its field has at least one character, and all four must be true
        // before submit is enabled.
        Observable<Boolean> accountOb         = RxTextView.textChanges(binding.userRegisterEmail).map(s -> s.length() >0);
        Observable<Boolean> passwordOb        = RxTextView.textChanges(binding.userRegisterPassword).map(s -> s.length() >0);
        Observable<Boolean> confirmPasswordOb = RxTextView.textChanges(binding.userRegisterConfirmPassword).map(s -> s.length() >0);
        Observable<Boolean> nicknameOb        = RxTextView.textChanges(binding.userRegisterNickname).map(s -> s.length() >0);

        // combineLatest waits until all four sources have emitted, which RxTextView does at once
        // with the current text. It then re-evaluates on every edit. One empty field keeps the
        // button disabled with the unclickable background.
        Observable.combineLatest(
                accountOb,
                passwordOb,confirmPasswordOb,nicknameOb,
                (a, b,c,d) -> (a && b && c && d))
                .compose(bindToLifecycle())
                .subscribe(aBoolean -> {
                    binding.userRegisterSubmit.setEnabled(aBoolean);
                    binding.userRegisterSubmit.setBackgroundResource(aBoolean ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public String getAccount() {
        return binding.userRegisterEmail.getText().toString();
    }

    @Override
    public String getPassword() {
        return binding.userRegisterPassword.getText().toString();
    }

    @Override
    public String getNickname() {
        return binding.userRegisterNickname.getText().toString();
    }

    @Override
    public String getCode() {
        return "";
    }

    @Override
    public void showInputError() {
        ToastUtils.showShort(R.string.user_email_error);
    }

    @Override
    public void successed() {
        // The event carries no payload. UserCommonLogin and UserGroupLogin subscribe to "login"
        // and finish when it arrives.
        RxBus.getInstance().post("login", null);
        finish();
    }

    @Override
    public void failed(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showCode(String msg) {

    }

    @Override
    public void toastMessage(String message) {

    }
}
