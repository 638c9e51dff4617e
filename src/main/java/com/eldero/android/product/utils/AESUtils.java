/*
 * Encrypts bytes with AES under the class's fixed key and returns Base64 text, through one shared
 * instance.
 */
package com.eldero.android.product.utils;

import com.eldero.android.complat.utils.EncryptUtils;

import java.nio.charset.StandardCharsets;

/**
 * AES（Base64）加密扫脸结果参数，密钥与扫脸结果接口约定。
 */
public class AESUtils {
    private static final String KEY = "AES_KEY_16_CHARS";
    private static final AESUtils INSTANCE = new AESUtils();

    public static AESUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The bytes are first decoded as UTF-8 text; invalid sequences become replacement characters
     * before encryption.
     */
    public String encrypt(byte[] data) {
        return EncryptUtils.encryptAES2Base64(new String(data, StandardCharsets.UTF_8), KEY, "");
    }
}
