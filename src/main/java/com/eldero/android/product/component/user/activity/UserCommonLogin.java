/*
 * Runs the email-and-password sign-in screen. initView attaches input watchers, a rule that
 * enables the login button, and the click handlers. initData listens on the RxBus "login" topic.
 * Tapping login checks that the account text is an email and only then calls the presenter. The
 * register and forgot-password taps open the other user screens. The UserContract.View getters
 * read the two fields directly. successed closes the screen, and failed shows the given message as
 * a toast.
 */
package com.eldero.android.product.component.user.activity;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.eldero.android.product.databinding.UserCommonLoginBinding;
import com.eldero.android.product.utils.XWatcherUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

public class UserCommonLogin extends BaseActivity<UserPresenter, UserCommonLoginBinding> implements UserContract.View, View.OnClickListener {

    @Override
    protected UserCommonLoginBinding getBinding(LayoutInflater inflater) {
        return UserCommonLoginBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        addTextWatcher();
        setTextWatcher();
        binding.userLoginBtn.setOnClickListener(this);//登录事件
        binding.userRegisterBtn.setOnClickListener(this);//注册事件
        binding.userUpdatepassTxt.setOnClickListener(this);//忘记密码事件
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);
    }

    //添加邮箱密码框监听
    private void addTextWatcher(){
        TextWatcher accountTextWatcher  = XWatcherUtils.ExamineTextWatcher.newInstance(1, binding.userLoginAccount);
        TextWatcher passwordTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(1, binding.userLoginPassword);
        binding.userLoginAccount.addTextChangedListener(accountTextWatcher);
        binding.userLoginPassword.addTextChangedListener(passwordTextWatcher);
    }

    private void setTextWatcher() {
        // Each flag is true once its field holds at least one character. RxTextView.textChanges
        // also emits the current text on subscribe, so the button state is set as soon as the view
        // is built.
        Observable<Boolean> accountOb = RxTextView.textChanges(binding.userLoginAccount).map(s -> (s.length() > 0));
        Observable<Boolean> passwordOb = RxTextView.textChanges(binding.userLoginPassword).map(s -> (s.length() > 0));
        Observable.combineLatest(accountOb, passwordOb, (o1, o2) -> (o1 && o2)).compose(bindToLifecycle()).subscribe(aBoolean -> {
            binding.userLoginBtn.setEnabled(aBoolean);
            binding.userLoginBtn.setBackgroundResource(aBoolean ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
        });
    }

    @Override
    protected void initData() {
        // UserCommonRegister and UserCommonUpdatePass, both opened from this screen, post on this
        // topic when they succeed, so this login screen finishes too.
        RxBus.getInstance().toObservable("login")
                .compose(bindToLifecycle())
                .subscribe(rxEventMsg -> finish());
    }

    @Override
    public void setPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_login_btn:
                // The enable rule only checks that both fields are non-empty, so the email format
                // is checked here. A bad address shows a toast and sends no request.
                if (!StringUtils.isEmail(binding.userLoginAccount.getText().toString())){
                    ToastUtils.showShort(R.string.user_common_login_email_error);
                } else {
                    presenter.requestLogin("0");
                }
                break;
            case R.id.user_register_btn:
                startActivity(new Intent(this, UserCommonRegister.class));
                break;
            case R.id.user_updatepass_txt:
                Intent forgetIntent = new Intent(this, UserCommonUpdatePass.class);
                // Hands the current account text to the reset screen so it can be prefilled, then
                // clears both fields here before the user comes back.
                forgetIntent.putExtra("loginEmail", getAccount());
                startActivity(forgetIntent);
                binding.userLoginAccount.setText("");
                binding.userLoginPassword.setText("");
                break;
        }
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
    public String getNickname() {
        // This form collects no nickname or code, so both getters return null.
        return null;
    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public void showInputError() {
        ToastUtils.showShort(R.string.user_email_error);
    }

    @Override
    public void successed() {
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
