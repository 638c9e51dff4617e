// Stand-in for the CCB pay SDK's payment entry (com.ccb.ccbnetpay.platform.CcbPayPlatform): a plain
// billing stand-in with no bank app and no bank servers, so every payment ends unpaid: pay() reports
// to the listener's onFailed that the user cancelled.
package com.ccb.ccbnetpay.platform;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

public class CcbPayPlatform extends Platform {
    public static final String MSG_CANCELLED = "用户取消支付";

    private final CcbPayResultListener listener;

    private CcbPayPlatform(Builder builder) {
        this.listener = builder.listener;
    }

    @Override
    public void pay() {
        if (listener != null) {
            listener.onFailed(MSG_CANCELLED);
        }
    }

    public static class Builder {
        private Activity activity;
        private CcbPayResultListener listener;
        private String params;
        private PayStyle payStyle;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setListener(CcbPayResultListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setParams(String params) {
            this.params = params;
            return this;
        }

        public Builder setPayStyle(PayStyle payStyle) {
            this.payStyle = payStyle;
            return this;
        }

        public CcbPayPlatform build() {
            return new CcbPayPlatform(this);
        }
    }
}
