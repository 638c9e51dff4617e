package com.eldero.android.biometric.fingerprint;

/**
 * 类说明：指纹验证回调
 *
 */
public interface FingerprintCallback {
    /**
     * 验证成功回调
     */
    void onSucceeded();

    /**
     * 验证失败回调
     */
    void onFailed();

    /**
     * 硬件不可用
     */
    void onHwUnavailable();


    /**
     * 验证取消
     */
    void onCancel();
}
