/*
 * Lets the user set a new password for the phone number passed in the launching intent, using an
 * SMS code. The screen starts a 60-step countdown on the code button as soon as it opens. A
 * combined stream over the code, password and confirm fields enables the submit button only when
 * the input is complete. Submitting checks the password locally before calling the presenter. The
 * presenter reports back through the UserContract.View callbacks: showCode restarts or resets the
 * code button, and successed posts a "login" event and closes the screen.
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
import com.eldero.android.product.databinding.UserPhoneUpdatePassBinding;
import com.eldero.android.product.utils.XWatcherUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UserPhoneUpdatePass extends BaseActivity<UserPresenter, UserPhoneUpdatePassBinding> implements UserContract.View {

    private TextWatcher codeTextWatcher;
    private TextWatcher passwordTextWatcher;
    private TextWatcher passwordConfirmTextWatcher;

    private String phoneStr = "";

    @Override
    protected UserPhoneUpdatePassBinding getBinding(LayoutInflater inflater) {
        return UserPhoneUpdatePassBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // If the "phone" extra is absent this becomes null, not the empty default, and getAccount
        // returns that null.
        phoneStr = getIntent().getStringExtra("phone");

        addTextWatcher();
        binding.userRegisterPassword.addTextChangedListener(passwordTextWatcher);
        binding.userUpdatepassConfirm.addTextChangedListener(passwordConfirmTextWatcher);
        setTextWatcher();

        // The button is disabled before the request so repeated taps cannot send more code
        // requests; it is enabled again only by changeState, either after a countdown ends or
        // after showCode reports an error.
        binding.sendcodeBtn.setOnClickListener(v -> {
            binding.sendcodeBtn.setEnabled(false);
            presenter.requestPhoneCode();
        });
        // Checks run in order and only the first failing one shows a toast: emoji or blank, then
        // fewer than 6 characters, then a mismatch with the confirm field. For example "abc12"
        // passes the first check but fails the length check.
        binding.userRegisterSubmit.setOnClickListener(v -> {
            if (StringUtils.containsEmoji(getPassword()) || StringUtils.isTrimEmpty(getPassword())) {
                ToastUtils.showShort(R.string.user_phone_updatepass_error);
            } else if (getPassword().length() < 6) {
                ToastUtils.showShort(R.string.user_phone_updatepass_error_length);
            } else if (!getPassword().equals(binding.userUpdatepassConfirm.getText().toString())) {
                ToastUtils.showShort(R.string.user_confirm_password_fail);
            } else {
                presenter.requestRegister("1", false);
            }
        });
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);
    }

    private void addTextWatcher() {
        codeTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, binding.userRegisterCode);
        passwordTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, binding.userRegisterPassword);
        passwordConfirmTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, binding.userUpdatepassConfirm);
        binding.userRegisterCode.addTextChangedListener(codeTextWatcher);
        binding.userRegisterPassword.addTextChangedListener(passwordTextWatcher);
        binding.userUpdatepassConfirm.addTextChangedListener(passwordConfirmTextWatcher);
    }

    private void setTextWatcher() {
        // RxTextView.textChanges emits the current text on subscribe, so the button state is set
        // at once. The code must be exactly 6 characters: "12345" with any passwords gives false.
        // Both password fields must be non-empty, and the confirm field must also hold more than
        // whitespace.
        Observable.combineLatest(RxTextView.textChanges(binding.userRegisterCode), RxTextView.textChanges(binding.userRegisterPassword), RxTextView.textChanges(binding.userUpdatepassConfirm),
                (account, password, confirm) -> account.length() == 6 && password.length() > 0
                        && confirm.length() > 0 && !StringUtils.isTrimEmpty(confirm.toString())).compose(bindToLifecycle()).subscribe(aBoolean -> {
            // The background is swapped along with the enabled flag, so a disabled button also
            // looks disabled.
            binding.userRegisterSubmit.setEnabled(aBoolean);
            binding.userRegisterSubmit.setBackgroundResource(aBoolean ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
        });
    }

    @Override
    protected void initData() {
        // The countdown starts on open, so the button shows the countdown text until it ends and
        // changeState restores the resend label.
        countDownTimer();
    }

    @Override
    public void setPresenter() {
        presenter = new UserPresenter();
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
        return null;
    }

    @Override
    public void showCode(String msg) {
        // A null or empty message means the code was sent: the button is greyed, disabled and the
        // countdown restarts. Any other text is shown as an error, and the button is made usable
        // again at once.
        if (msg == null || "".equals(msg)) {
            binding.sendcodeBtn.setTextColor(Color.parseColor("#C8CED4"));
            binding.sendcodeBtn.setEnabled(false);
            binding.sendcodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_unclickable_selector);
            countDownTimer();
        } else {
            failed(msg);
            changeState();
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }
    @Override
    public void successed() {
        // Other screens subscribed to the "login" tag on RxBus are notified before this one
        // closes.
        RxBus.getInstance().post("login", null);
        finish();
    }

    @Override
    public void showInputError() {
    }

    @Override
    public void failed(String msg) {
        ToastUtils.showShort(msg);
    }

    private void countDownTimer() {
        // doOnSubscribe writes the 60 label before the first tick arrives. bindToLifecycle ties
        // the stream to the activity's lifecycle.
        RxCountDown.countDown(60).compose(bindToLifecycle()).doOnSubscribe(disposable -> binding.sendcodeBtn.setText(String.format(getString(R.string.user_code_countdown), 60))).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {
                binding.sendcodeBtn.setText(String.format(getString(R.string.user_code_countdown), integer));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Only normal completion restores the button; onError leaves it disabled with the
                // last countdown text.
                changeState();
            }
        });
    }

    private void changeState() {
        // ColorStateList uses the first state set that matches. The pressed entry must come first,
        // because the empty set matches every state and would hide it. Pressed text is white; any
        // other state uses the theme colour.
        int[] colors = {Color.parseColor("#ffffff"), ContextCompat.getColor(this, R.color.app_theme_color)};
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
