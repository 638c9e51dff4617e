package com.tordevia.jnqrcodepay.alipay;

/**
 * Callback with no arguments, run on payment success or failure.
 */
public interface CallBackNull {
    void run();
}
