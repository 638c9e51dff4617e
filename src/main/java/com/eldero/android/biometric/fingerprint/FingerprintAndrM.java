/*
 * Shows a non-cancelable prompt dialog and starts a FingerprintManager scan at the same time, and
 * both the dialog's buttons and the scan's callbacks end the flow and report to one
 * FingerprintCallback. The object is shared through newInstance(), so the current dialog and
 * CancellationSignal are instance fields that a new authenticate() replaces and that
 * cancellationSignal() and dismiss() clear. The "use password" button stops the scan and hands
 * over to the system lock-screen check, whose answer comes back to the host Activity rather than
 * through the callback.
 */
package com.eldero.android.biometric.fingerprint;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import com.eldero.android.biometric.fingerprint.bean.VerificationDialogStyleBean;

/**
 * Android 6.0+ 指纹验证（FingerprintManager）。“使用密码”转到系统锁屏密码验证，
 * 结果以 REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS 回到宿主 Activity 的 onActivityResult。
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintAndrM implements IFingerprint {

    /**
     * Request code that the host Activity matches in onActivityResult to pick out the lock-screen
     * check's answer.
     */
    public static final int REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 0x2333;

    private static FingerprintAndrM fingerprintAndrM;

    private CancellationSignal cancellationSignal;
    private AlertDialog dialog;

    /**
     * Returns the one shared instance, creating it on the first call.
     */
    public static FingerprintAndrM newInstance() {
        if (fingerprintAndrM == null) {
            fingerprintAndrM = new FingerprintAndrM();
        }
        return fingerprintAndrM;
    }

    @Override
    public boolean canAuthenticate(Context context, FingerprintCallback callback) {
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        // No service, no sensor and no enrolled finger all end the same way: onHwUnavailable is
        // reported and false is returned.
        if (manager == null || !manager.isHardwareDetected() || !manager.hasEnrolledFingerprints()) {
            callback.onHwUnavailable();
            return false;
        }
        return true;
    }

    @Override
    public void authenticate(final Activity context, VerificationDialogStyleBean verificationDialogStyleBean, final FingerprintCallback callback) {
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        cancellationSignal = new CancellationSignal();
        // A one-element array, so that the button lambda can set the flag and the scan callback
        // can read it after this method has returned.
        final boolean[] usePassword = {false};
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage("请验证指纹")
                .setCancelable(false)
                .setNegativeButton("取消", (d, w) -> {
                    cancellationSignal();
                    callback.onCancel();
                });
        if (verificationDialogStyleBean != null && verificationDialogStyleBean.isUsepwdVisible()) {
            builder.setNeutralButton("使用密码", (d, w) -> {
                // Set before cancelling, because cancelling makes the system deliver
                // onAuthenticationError, and that handler must then stay silent.
                usePassword[0] = true;
                cancellationSignal();
                KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                // There is no intent when no secure lock screen is set, and the flow then ends as
                // cancelled.
                Intent intent = keyguardManager == null ? null : keyguardManager.createConfirmDeviceCredentialIntent("", "");
                if (intent != null) {
                    context.startActivityForResult(intent, REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS);
                } else {
                    callback.onCancel();
                }
            });
        }
        dialog = builder.create();
        dialog.show();
        // No CryptoObject is passed, so a success only says that a finger matched, and no key is
        // unlocked.
        manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                dismiss();
                callback.onSucceeded();
            }

            @Override
            public void onAuthenticationFailed() {
                // A finger that did not match: the scan goes on and the dialog stays open.
                callback.onFailed();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (usePassword[0]) {
                    return;
                }
                dismiss();
                // Cancels, whether ours or the user's, map to onCancel. Every other error code,
                // lockout included, maps to onHwUnavailable.
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED
                        || errorCode == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onHwUnavailable();
                }
            }
        }, null);
    }

    @Override
    public void cancellationSignal() {
        dismiss();
        // Guarded so that a signal already cancelled, or already cleared by an earlier call, is
        // not cancelled a second time.
        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
            cancellationSignal.cancel();
        }
        cancellationSignal = null;
    }

    /**
     * Closes the prompt if it is still shown and drops the reference, so repeated calls do nothing
     * more.
     */
    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
