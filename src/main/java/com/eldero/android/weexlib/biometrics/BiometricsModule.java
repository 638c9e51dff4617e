/*
 * Exposes fingerprint checks to WEEX pages. One JS method reports whether fingerprint hardware is
 * present. Another builds a FingerprintVerifyManager whose callback answers JS on success or on
 * cancel. The JS callback is also kept in a field so onActivityResult can answer when the
 * device-credential confirmation screen returns, and the manager is kept so it can be cancelled
 * when the activity is destroyed.
 */
package com.eldero.android.weexlib.biometrics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import com.eldero.android.biometric.fingerprint.FingerprintAndrM;
import com.eldero.android.biometric.fingerprint.FingerprintCallback;
import com.eldero.android.biometric.fingerprint.FingerprintVerifyManager;
import com.eldero.android.utils.ElderoCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * 描述: <生物识别授权认证>
 */
public class BiometricsModule extends WXModule {

    /**
     * Set by authWithBiometrics and cancelled in onActivityDestroy; it stays null until
     * authentication is first requested.
     */
    private FingerprintVerifyManager manager;
    /**
     * Holds the most recent callback passed to authWithBiometrics; each new call replaces it, even
     * when the context check below then returns early.
     */
    private JSCallback callback;

    @JSMethod
    public void biometricsAvaliable(JSCallback callback) {
        // Without a context the method returns and nothing is reported back to JS.
        if (mWXSDKInstance.getContext() == null) {
            return;
        }
        // 指纹功能判断
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Fingerprint APIs need Android 6.0 (API 23), so older devices always get this error.
            if (callback != null) {
                callback.invoke(ElderoCallback.error("指纹模块不可用"));
            }
            return;
        }
        FingerprintManager fingerprintManager = (FingerprintManager) mWXSDKInstance.getContext().getSystemService(Context.FINGERPRINT_SERVICE);
        // Only hardware presence is tested, not whether any fingerprint is enrolled, so
        // "available" can be reported on a device with none enrolled.
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            if (callback != null) {
                callback.invoke(ElderoCallback.error("指纹模块不可用"));
            }
            return;
        }
        if (callback != null) {
            callback.invoke(ElderoCallback.success("指纹模块可用"));
        }
    }

    @JSMethod
    public void authWithBiometrics(JSCallback callback) {
        this.callback = callback;
        if (mWXSDKInstance.getContext() == null) {
            return;
        }
        // Requires the instance context to be an Activity, because the cast throws
        // ClassCastException otherwise.
        Activity activity = (Activity) mWXSDKInstance.getContext();
        manager = new FingerprintVerifyManager.Builder(activity).callback(new FingerprintCallback() {
            @Override
            public void onSucceeded() {
                if (callback != null) {
                    callback.invoke(ElderoCallback.success("验证成功"));
                }
            }

            @Override
            public void onHwUnavailable() {
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.invoke(ElderoCallback.error("取消指纹识别"));
                }
            }
        }).build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Answers the device-credential fallback: RESULT_OK counts as success, and any other
        // result code is reported as cancellation.
        if (requestCode == FingerprintAndrM.REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS) {
            if (resultCode == Activity.RESULT_OK) {
                if (callback != null) {
                    callback.invoke(ElderoCallback.success("验证成功"));
                }
            } else {
                if (callback != null) {
                    callback.invoke(ElderoCallback.error("取消指纹识别"));
                }
            }
        }
    }

    @Override
    public void onActivityDestroy() {
        if (manager != null) {
            manager.cancellationSignal();
        }
        super.onActivityDestroy();
    }
}
