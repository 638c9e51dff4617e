/*
 * Shows the result of opening CTID: the is_success extra picks the image, the message and the
 * action button's text. The action opens CTIDActivity to show the QR code on success, or starts
 * CTIDOpenActivity to try again on failure, and this screen closes afterwards.
 */
package com.eldero.android.product.qcb.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.eldero.android.product.R;
import com.eldero.android.product.databinding.ActivityCtidStatusBinding;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class CTIDStatusActivity extends BaseActivity<BasePresenter<IView, ActivityEvent>, ActivityCtidStatusBinding> {

    public static void intent(Context context, boolean isSuccess) {
        Intent intent = new Intent(context, CTIDStatusActivity.class);
        intent.putExtra("is_success", isSuccess);
        context.startActivity(intent);
    }

    @Override
    protected ActivityCtidStatusBinding getBinding(LayoutInflater inflater) {
        return ActivityCtidStatusBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        binding.back.setOnClickListener(v -> finish());
        // A missing extra counts as failure.
        boolean isSuccess = getIntent().getBooleanExtra("is_success", false);
        binding.image.setBackgroundResource(isSuccess ? R.drawable.ctid_open_success : R.drawable.ctid_open_fail);
        binding.text.setText(getString(isSuccess ? R.string.ctid_open_success : R.string.ctid_open_fail));
        binding.temp.setText(getString(isSuccess ? R.string.look_qr_code : R.string.ctid_open_again));
        // The secondary back text is shown only on failure; on success the action button is the
        // only way forward besides back.
        binding.backTv.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        binding.temp.setOnClickListener(v -> {
            if (isSuccess) {
                // Passing false makes CTIDActivity skip permissions and face capture and go
                // directly to fetching the QR code.
                CTIDActivity.intent(this, false);
            } else {
                startActivity(new Intent(this, CTIDOpenActivity.class));
            }
            // Finishing after either start removes this screen from the back stack, so back from
            // the next screen does not return here.
            finish();
        });
        binding.backTv.setOnClickListener(v -> finish());
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter() {

    }
}
