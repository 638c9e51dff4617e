package com.tordevia.jnqrcodepay.entity;

/**
 * The status part of every answer: code "0" is success.
 */
public class CommonInfo {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

}
