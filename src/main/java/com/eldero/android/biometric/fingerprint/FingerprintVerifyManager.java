/*
 * Builds and starts a fingerprint check in one step. build() runs the constructor, which reports
 * onHwUnavailable below Android 6.0, stops once canAuthenticate has reported a missing sensor or
 * finger, and otherwise opens the prompt with the password button shown.
 */
package com.eldero.android.biometric.fingerprint;

import android.app.Activity;
import android.os.Build;

import com.eldero.android.biometric.fingerprint.bean.VerificationDialogStyleBean;

/**
 * 指纹验证入口：Builder.build() 检查设备后立即开始验证，结果经 FingerprintCallback 返回。
 */
public class FingerprintVerifyManager {

    private IFingerprint fingerprint;

    private FingerprintVerifyManager(Builder builder) {
        // Below 6.0 the fingerprint field stays null, so a later cancellationSignal() does
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            builder.callback.onHwUnavailable();
            return;
        }
        fingerprint = FingerprintAndrM.newInstance();
        if (!fingerprint.canAuthenticate(builder.context, builder.callback)) {
            return;
        }
        VerificationDialogStyleBean bean = new VerificationDialogStyleBean();
        // The password fallback is always offered from here, and the Builder has no setting for
        // it.
        bean.setUsepwdVisible(true);
        fingerprint.authenticate(builder.context, bean, builder.callback);
    }

    /** 取消进行中的指纹验证 */
    public void cancellationSignal() {
        if (fingerprint != null) {
            fingerprint.cancellationSignal();
        }
    }

    public static class Builder {
        private final Activity context;
        private FingerprintCallback callback;

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder callback(FingerprintCallback callback) {
            this.callback = callback;
            return this;
        }

        public FingerprintVerifyManager build() {
            return new FingerprintVerifyManager(this);
        }
    }
}
