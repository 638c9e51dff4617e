package com.tordevia.jnqrcodepay.service;

/**
 * 回调的接口
 */
public interface CallBackString {
    /**
     * @param data 回调的字符串数据
     */
     void run(String data);
}
