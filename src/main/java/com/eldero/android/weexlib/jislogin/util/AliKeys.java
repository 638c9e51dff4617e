/*
 * Holds Alipay merchant identifiers and keys as four string constants in a final class with no
 * methods.
 */
package com.eldero.android.weexlib.jislogin.util;

public final class AliKeys {

    // 商户PID,签约账号为支付宝账号
    public static final String PID = "YOUR_ALIPAY_PID";
    // 商户私钥，pkcs8格式
    public static final String PRIVATE = "YOUR_ALIPAY_PRIVATE_KEY";
    // 支付宝公钥
    public static final String PUBLIC = "YOUR_ALIPAY_PUBLIC_KEY";
    // 应用ID
    public static final String APPID = "YOUR_ALIPAY_APP_ID";
}
