package com.tordevia.jnqrcodepay.util;

import android.app.Activity;

import com.tordevia.jnqrcodepay.alipay.AliPay;
import com.tordevia.jnqrcodepay.alipay.CallBackNull;

public class PayTool {

    /**
     * Pays an order. payWay "1" is Alipay with the server's pay string; payOk runs when it is
     * paid, payFail otherwise.
     */
    public static void Pay(Activity activity, String payWay, CallBackNull payOk, CallBackNull payFail, String payUrl) {
        if ("1".equals(payWay)) {
            AliPay.initSdk(activity);
            AliPay aliPay = AliPay.getInstance();
            aliPay.setCallback(payOk, payFail);
            aliPay.pay(payUrl);
        }
    }
}
