/*
 * Drives the CTID flow. It hides the screen and shows a non-cancelable loading dialog. Depending
 * on the is_need extra, it either asks for camera and storage permissions and then runs face
 * capture, or goes straight to getting the QR code. Whether CTIDUtils downloads the QR code for a
 * stored ctid or calls open again is decided by comparing a decrypted stored name with the current
 * user's name. The outcome comes back on the RxBus topics download_success and download_fail,
 * whose handlers close the dialog and either show the QR code with card number and validity, or
 * toast a reason.
 */
package com.eldero.android.product.qcb.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.databinding.ActivityCtidBinding;
import com.eldero.android.product.utils.CTIDUtils;
import com.eldero.android.utils.PermissionConfig;
import com.eldero.android.utils.PermissonUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

public class CTIDActivity extends BaseActivity<BasePresenter<IView, ActivityEvent>, ActivityCtidBinding> {

    /**
     * User info is read once, when the activity object is created; its name is what the stored,
     * decrypted name must equal before a saved ctid is reused.
     */
    UserInfoBean bean = new UserModel().getUserInfo();
    /**
     * Tag passed to the permission request and expected back in the result's next extra, so
     * onActivityResult can recognise this request's grant.
     */
    private final String nextName = "faceByCTID";

    private JmTipDialog mTipDialog;

    /**
     * isNeed true means permissions and face capture run first. false, which CTIDStatusActivity
     * passes on success, goes directly to the QR code step.
     */
    public static void intent(Context context, boolean isNeed) {
        Intent intent = new Intent(context, CTIDActivity.class);
        intent.putExtra("is_need", isNeed);
        context.startActivity(intent);
    }

    @Override
    protected ActivityCtidBinding getBinding(LayoutInflater inflater) {
        return ActivityCtidBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // The content stays hidden until a non-null bitmap arrives in the download_success
        // handler.
        binding.root.setVisibility(View.GONE);
        mTipDialog = new JmTipDialog.Builder(this)
                .setIconType(1)
                .setTipWord(getString(R.string.pull_doing_end_refresh))
                .create(true);
        // The dialog cannot be dismissed by the user; the download_success and download_fail
        // handlers cancel it, and so does a close after a refused permission or a failed scan.
        mTipDialog.setCancelable(false);
        mTipDialog.setCanceledOnTouchOutside(false);
        mTipDialog.show();
        // Refresh repeats the reuse-or-open decision from initData and shows the dialog again
        // until a download event closes it.
        binding.refresh.setOnClickListener(v -> {
            mTipDialog.show();
            // Stored values are kept as AES hex strings under BaseConfig.UMENG_ID_KEY and are
            // decrypted on each read.
            String oldId = EncryptUtils.decryptHexStringAES(SPUtils.init().getString("name", ""), BaseConfig.UMENG_ID_KEY, "");
            String ctid = EncryptUtils.decryptHexStringAES(SPUtils.init().getString("ctid"), BaseConfig.UMENG_ID_KEY, "");
            // A saved ctid is reused only when it is non-empty and was stored for the same user
            // name; otherwise CTIDUtils.open starts again.
            if (oldId.equals(bean.getName()) && !StringUtils.isEmpty(ctid)) {
                //证书已存在，不需要重新打开
                CTIDUtils.downloadQRCode(ctid, this);
            } else {
                //证书不存在、重新打开二维码
                CTIDUtils.open(this);
            }
        });
        // Update always goes through CTIDUtils.open, ignoring any stored ctid.
        binding.update.setOnClickListener(v -> {
            mTipDialog.show();
            CTIDUtils.open(this);
        });
        binding.back.setOnClickListener(v -> finish());
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    protected void initData() {
        // A missing extra defaults to true, so the permission and face path is the default.
        boolean isNeed = getIntent().getBooleanExtra("is_need", true);
        if (isNeed) {
            //需要拍照
            ArrayList<String> list = new ArrayList<>();
            list.add(Manifest.permission.CAMERA);
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The outcome comes back through onActivityResult with
            // PermissionConfig.REQUEST_CODE_PERMISSION and the nextName tag.
            PermissonUtils.requestPermissionForResult(this, list, nextName, "访问相册、拉起摄像头功能");
        } else {
            String oldId = EncryptUtils.decryptHexStringAES(SPUtils.init().getString("name", ""), BaseConfig.UMENG_ID_KEY, "");
            String ctid = EncryptUtils.decryptHexStringAES(SPUtils.init().getString("ctid", ""), BaseConfig.UMENG_ID_KEY, "");
            if (oldId.equals(bean.getName()) && !StringUtils.isEmpty(ctid)) {
                //证书已存在，不需要重新打开
                CTIDUtils.downloadQRCode(ctid, this);
            } else {
                //证书不存在、重新打开二维码
                CTIDUtils.open(this);
            }
        }
        // Subscriptions are bound to the activity lifecycle so they end with it. runOnUiThread
        // keeps the view updates on the main thread whatever thread posts the event.
        RxBus.getInstance().toObservable("download_success")
                .compose(bindToLifecycle())
                .subscribe(rxEventMsg -> runOnUiThread(() -> {
                    mTipDialog.cancel();
                    Bitmap bitmap = (Bitmap) rxEventMsg.content;
                    // A null bitmap in a success event closes the activity rather than showing an
                    // empty code.
                    if (bitmap == null) {
                        finish();
                        return;
                    }
                    binding.root.setVisibility(View.VISIBLE);
                    binding.qrCode.setImageBitmap(bitmap);
                    // The card number is decrypted from the stored card_num and filled into the
                    // ctid_card_num format string.
                    binding.number.setText(getString(R.string.ctid_card_num, EncryptUtils.decryptHexStringAES(SPUtils.init().getString("card_num"), BaseConfig.UMENG_ID_KEY, "")));
                    StringBuilder builder = new StringBuilder();
                    if (builder.length() > 0) {
                        builder.delete(0, builder.length() - 1);
                    }
                    //有效期格式化为 yyyy.MM.dd
                    String result = EncryptUtils.decryptHexStringAES(SPUtils.init().getString("card_date"), BaseConfig.UMENG_ID_KEY, "");
                    // A value of eight or more characters is read as yyyyMMdd, so 20301231 becomes
                    // 2030.12.31 and characters past the eighth are dropped. Shorter values are
                    // shown as stored.
                    if (result.length() >= 8) {
                        builder.append(result.substring(0, 4)).append(".").append(result.substring(4, 6)).append(".").append(result.substring(6, 8));
                        binding.time.setText(getString(R.string.ctid_card_date, builder.toString()));
                    } else {
                        binding.time.setText(getString(R.string.ctid_card_date, result));
                    }
                }));
        RxBus.getInstance().toObservable("download_fail")
                .compose(bindToLifecycle())
                .subscribe(rxEventMsg -> runOnUiThread(() -> {
                    mTipDialog.cancel();
                    String reason = (String) rxEventMsg.content;
                    // A null reason only closes the dialog; the screen stays hidden and no toast
                    // appears.
                    if (reason != null) ToastUtils.showShort(reason);
                }));


    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Permission result: a grant with the expected tag starts face capture, while a refusal
        // closes the dialog and the activity.
        if (requestCode == PermissionConfig.REQUEST_CODE_PERMISSION) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("next");
                // Only the nextName tag starts face capture; a grant carrying another tag leaves
                // the dialog showing.
                if (nextName.equals(result)) {
                    //拍摄人脸
                    CTIDUtils.face(this);
                }
            } else {
                ToastUtils.showShort("您已拒绝权限，无法使用拍照组件");
                mTipDialog.cancel();
                finish();
            }
        } else if (requestCode == CTIDUtils.FACE_REQUEST && resultCode == RESULT_OK) {
            // After a successful face capture, the same reuse-or-open decision runs as in
            // initData.
            String oldId = EncryptUtils.decryptHexStringAES(SPUtils.init().getString("name", ""), BaseConfig.UMENG_ID_KEY, "");
            String ctid = EncryptUtils.decryptHexStringAES(SPUtils.init().getString("ctid"), BaseConfig.UMENG_ID_KEY, "");
            if (oldId.equals(bean.getName()) && !StringUtils.isEmpty(ctid)) {
                //证书已存在，不需要重新打开
                CTIDUtils.downloadQRCode(ctid, this);
            } else {
                //证书不存在、重新打开二维码
                CTIDUtils.open(this);
            }
        } else {
            // Any other request code, and a face capture that did not return RESULT_OK, end here
            // with a toast, the dialog cancelled and the activity closed.
            ToastUtils.showShort("扫脸失败");
            mTipDialog.cancel();
            finish();
        }
    }

}
