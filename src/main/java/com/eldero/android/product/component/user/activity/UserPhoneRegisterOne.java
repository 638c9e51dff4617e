/*
 * First step of both registration and password reset: it collects a phone number and asks the
 * presenter for a verification code. A non-empty phoneStr extra selects reset mode, with the
 * number fixed and the send button enabled at once; otherwise the button is enabled only while the
 * field holds exactly 11 characters. The presenter answers through showCode. An empty message
 * means the code was sent, so the number is handed to the next step and this screen closes; a
 * non-empty one is shown as an error toast.
 */
package com.eldero.android.product.component.user.activity;

import android.content.Intent;
import android.view.LayoutInflater;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.eldero.android.product.databinding.UserPhoneRegisterWritephoneBinding;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

public class UserPhoneRegisterOne extends BaseActivity<UserPresenter, UserPhoneRegisterWritephoneBinding> implements UserContract.View {

    /**
     * Null or empty means registration mode; showCode reads it again to choose the next screen.
     */
    private String phoneStr;

    @Override
    protected UserPhoneRegisterWritephoneBinding getBinding(LayoutInflater inflater) {
        return UserPhoneRegisterWritephoneBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        phoneStr = getIntent().getStringExtra("phoneStr");
        if (phoneStr != null && !"".equals(phoneStr)) {
            //忘记密码
            binding.topToolbar.setTitle(R.string.top_toolbar_update_pass);
            // The field is then disabled, so getAccount keeps returning this passed-in number in
            // reset mode.
            binding.userRegisterPhone.setText(phoneStr);
            binding.userRegisterPhone.setEnabled(false);
            binding.userRegisterPhone.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            binding.userSendcodeBtn.setBackgroundResource(R.drawable.general_btn_selector);
            binding.userSendcodeBtn.setEnabled(true);
        } else {
            binding.topToolbar.setTitle(R.string.user_register_title);
            // Example: typing the 11th character emits true and enables the button; deleting one
            // emits false and greys it out again.
            RxTextView.textChanges(binding.userRegisterPhone)
                    .compose(bindToLifecycle())
                    .map(charSequence -> charSequence.length() == 11)
                    .subscribe(b -> {
                        binding.userSendcodeBtn.setEnabled(b);
                        binding.userSendcodeBtn.setBackgroundResource(b ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);

                    });
        }

        RxView.clicks(binding.userSendcodeBtn).compose(bindToLifecycle()).subscribe(aVoid -> {
            presenter.requestPhoneCode();
        });
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    protected void initData() {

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
        return binding.userRegisterPhone.getText().toString();
    }

    @Override
    public String getPassword() {
        return "";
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
        ToastUtils.showShort(R.string.user_phone_error);
    }

    @Override
    public void showCode(String msg) {
        //获取验证码返回结果后，页面跳转成功
        if (msg != null && !"".equals(msg)) {
            // A non-empty message counts as a failed code request, and the screen stays open so
            // the user can try again.
            failed(msg);
        } else {
            if (phoneStr != null && !"".equals(phoneStr)) {
                // The two next screens use different extra keys: phone here, and phoneStr below,
                // which UserPhoneRegisterTwo reads in initView.
                Intent intent = new Intent(this, UserPhoneUpdatePass.class).putExtra("phone", getAccount());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, UserPhoneRegisterTwo.class).putExtra("phoneStr", getAccount());
                startActivity(intent);
            }
            // Closing this step means going back from the next screen skips the number entry.
            finish();
        }
    }

    @Override
    public void successed() {

    }

    @Override
    public void failed(String msg) {
        ToastUtils.showShort(msg);
    }
}
