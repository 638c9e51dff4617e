/*
 * Runs the reset form, which takes an email, a six-character code and a new password entered
 * twice. The email is prefilled from the "loginEmail" extra that UserCommonLogin sets. Send-code
 * asks the presenter for an email code. showCode then either starts a 60-second countdown that
 * keeps the send button disabled, or restores the button and shows the error. Submit validates the
 * password and calls requestRegister with false; on success the screen posts the RxBus "login"
 * event and finishes. The MyCount timer is created in initData and used by showCode, its own
 * callbacks and onDestroy.
 */
package com.eldero.android.product.component.user.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextWatcher;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.eldero.android.product.databinding.UserCommonUpdatePassBinding;
import com.eldero.android.product.utils.XWatcherUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

public class UserCommonUpdatePass extends BaseActivity<UserPresenter, UserCommonUpdatePassBinding> implements UserContract.View {

    /**
     * Created in initData, started from showCode and cancelled in onDestroy.
     */
    private MyCount myCount;
    private TextWatcher accountTextWatcher            = null;
    private TextWatcher codeTextWatcher               = null;
    private TextWatcher passwordTextWatcher           = null;
    private TextWatcher passwordConfirmTextWatcher    = null;

    @Override
    protected UserCommonUpdatePassBinding getBinding(LayoutInflater inflater) {
        return UserCommonUpdatePassBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        String loginEmail  = getIntent().getStringExtra("loginEmail");
        binding.userLoginname.setText(loginEmail);
        // The cursor is moved to the end of the prefilled address only when an address was
        // actually passed.
        if (!StringUtils.isEmpty(loginEmail)) {
            binding.userLoginname.setSelection(loginEmail.length());
        }

        setTextWatcher();
        addTextWatcher();
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);

        //发送验证码
        binding.sendcodeBtn.setOnClickListener(v -> {
            if (StringUtils.isEmail(binding.userLoginname.getText())){
                // The button is disabled before the request so that a second tap cannot send
                // another. showCode then either keeps it disabled during the countdown or
                // re-enables it through changeState.
                binding.sendcodeBtn.setEnabled(false);
                presenter.requestEmailCode();
            } else {
                ToastUtils.showShort(R.string.user_email_error);
            }
        });

        //提交点击事件
        binding.userRegisterSubmit.setOnClickListener(v -> {
            // The checks stop at the first failure. Unlike the register form, content is checked
            // before length, so six spaces get the content error here rather than the length
            // error.
            if (StringUtils.isTrimEmpty(getPassword()) || StringUtils.containsEmoji(getPassword())) {
                ToastUtils.showShort(R.string.user_common_updatepass_error);
            }else if (getPassword().length() <6){
                ToastUtils.showShort(R.string.user_common_updatepass_error_length);
            } else if (!getPassword().equals(binding.userRegisterCommonConfirmPassword.getText().toString())) {
                ToastUtils.showShort(R.string.user_confirm_password_fail);
            } else {
                // The second argument is false here, while the register form passes true to the
                // same call.
                presenter.requestRegister("0", false);
            }
        });
    }

    /**
     * Drives the send-code countdown. onTick relabels the button, and onFinish returns it to its
     * initial state.
     */
    private class MyCount extends CountDownTimer {
        private MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            changeState();
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds left. For example, 42500 ms remaining gives
            // "42".
            binding.sendcodeBtn.setText((millisUntilFinished / 1000) + " 秒后重发 ");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so that its callbacks do not touch the views after the
        // activity is destroyed.
        myCount.cancel();
    }

    private void setTextWatcher() {
        Observable<Boolean> accountOb                  = RxTextView.textChanges(binding.userLoginname).map(s -> s.length() >0);
        // The code must be exactly six characters, not just non-empty. A five- or seven-character
        // code keeps submit disabled.
        Observable<Boolean> codeOb                     = RxTextView.textChanges(binding.userRegisterCode).map(s -> s.length() == 6);
        Observable<Boolean> passwordOb                 = RxTextView.textChanges(binding.userRegisterPassword).map(s -> s.length() > 0);
        Observable<Boolean> passwordConfirmOb          = RxTextView.textChanges(binding.userRegisterCommonConfirmPassword).map(s -> s.length() > 0);

        Observable.combineLatest(
                accountOb,
                codeOb,
                passwordOb,passwordConfirmOb,
                (a, b,c,d) -> (a && b && c && d))
                .compose(bindToLifecycle())
                .subscribe(aBoolean -> {
                    binding.userRegisterSubmit.setEnabled(aBoolean);
                    binding.userRegisterSubmit.setBackgroundResource(aBoolean ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
                });
    }

    private void addTextWatcher() {
        accountTextWatcher     = XWatcherUtils.ExamineTextWatcher.newInstance(1, binding.userLoginname);
        codeTextWatcher        = XWatcherUtils.ExamineTextWatcher.newInstance(3, binding.userRegisterCode);
        passwordTextWatcher    = XWatcherUtils.ExamineTextWatcher.newInstance(3, binding.userRegisterPassword);
        passwordConfirmTextWatcher    = XWatcherUtils.ExamineTextWatcher.newInstance(3, binding.userRegisterCommonConfirmPassword);

        binding.userLoginname.addTextChangedListener(accountTextWatcher);
        binding.userRegisterCode.addTextChangedListener(codeTextWatcher);
        binding.userRegisterPassword.addTextChangedListener(passwordTextWatcher);
        binding.userRegisterCommonConfirmPassword.addTextChangedListener(passwordConfirmTextWatcher);
    }

    @Override
    protected void initData() {
        // Sixty seconds in one-second steps. The timer is built here, but only showCode starts it.
        myCount = new UserCommonUpdatePass.MyCount(60000, 1000);
    }

    @Override
    public String getAccount() {
        return binding.userLoginname.getText().toString();
    }

    @Override
    public String getPassword() {
        return binding.userRegisterPassword.getText().toString();
    }

    @Override
    public String getNickname() {
        return "";
    }

    @Override
    public String getCode() {
        return binding.userRegisterCode.getText().toString();
    }

    @Override
    public void showInputError() {

    }

    @Override
    public void showCode(String msg) {
        // A null or empty message is treated as success. The countdown starts, and the button
        // stays disabled with grey text and the unclickable background. Any other text is an
        // error, so the button is reset and the text is shown as a toast.
        if(msg==null||"".equals(msg)){
            myCount.start();
            binding.sendcodeBtn.setTextColor(Color.parseColor("#C8CED4"));
            binding.sendcodeBtn.setEnabled(false);
            binding.sendcodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_unclickable_selector);
        } else{
            changeState();
            failed(msg);
        }
    }

    @Override
    public void successed() {
        RxBus.getInstance().post("login", null);
        finish();
    }

    @Override
    public void failed(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void setPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public void showEmptyView() {

    }

    /**
     * 更改为初始状态
     */
    private void changeState() {
        // Builds a two-state text colour: white while pressed, and the theme colour otherwise. The
        // empty state set is the fallback and must come last, because ColorStateList uses the
        // first entry that matches.
        int[] colors = new int[]{Color.parseColor("#ffffff"),ContextCompat.getColor(this,R.color.app_theme_color)};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        binding.sendcodeBtn.setTextColor(colorStateList);
        binding.sendcodeBtn.setText(R.string.user_phone_register_regain_code);
        binding.sendcodeBtn.setEnabled(true);
        binding.sendcodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_selector);
    }
}
