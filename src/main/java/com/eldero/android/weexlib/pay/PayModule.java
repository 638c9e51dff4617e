/*
 * Registers a Weex module whose one script-callable method takes order id, goods name, total
 * price, time and pay type as strings.
 */
package com.eldero.android.weexlib.pay;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

public class PayModule extends WXModule {
    @JSMethod
    public void payToBeecloud(String orderId, String goodName, String allPrice, String time, String payType) {
    }
}
