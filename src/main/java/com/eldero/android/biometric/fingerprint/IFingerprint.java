/*
 * Declares a fingerprint authentication contract: callers check sensor availability with
 * canAuthenticate, start verification with authenticate, which shows a dialog styled by a
 * VerificationDialogStyleBean on an Activity, and stop it with cancellationSignal, with outcomes
 * reported through a FingerprintCallback.
 */
package com.eldero.android.biometric.fingerprint;

import android.app.Activity;
import android.content.Context;

import com.eldero.android.biometric.fingerprint.bean.VerificationDialogStyleBean;

public interface IFingerprint {
    /**
     * 指纹传感器是否可用
     */
    boolean canAuthenticate(Context context, FingerprintCallback callback);

    /**
     *
     * @param context Activity
     * @param verificationDialogStyleBean 弹窗样式
     * @param callback 回调
     */
    void authenticate(final Activity context, VerificationDialogStyleBean verificationDialogStyleBean, FingerprintCallback callback);
    //取消指纹验证
    void cancellationSignal();
}
