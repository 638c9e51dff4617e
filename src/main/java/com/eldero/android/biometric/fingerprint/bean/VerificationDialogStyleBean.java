/*
 * Carries one flag, whether the fingerprint prompt shows a "use password" button; it is false
 * unless set.
 */
package com.eldero.android.biometric.fingerprint.bean;

/**
 * 指纹验证弹窗样式：是否显示“使用密码”。
 */
public class VerificationDialogStyleBean {
    private boolean usepwdVisible;

    public boolean isUsepwdVisible() {
        return usepwdVisible;
    }

    public void setUsepwdVisible(boolean usepwdVisible) {
        this.usepwdVisible = usepwdVisible;
    }
}
