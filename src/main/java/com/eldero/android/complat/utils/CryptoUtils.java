package com.eldero.android.complat.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

/**
 * Encrypts request parameters with the app word: AES/ECB/PKCS5 of the UTF-8 text, Base64 out;
 * EncryptUtils.decrypt reverses it.
 */
public final class CryptoUtils {

    private CryptoUtils() {
    }

    public static String encrypt(String key, String data) {
        byte[] out = EncryptUtils.aes(Cipher.ENCRYPT_MODE, data == null ? null : data.getBytes(StandardCharsets.UTF_8), key, "");
        return out == null ? null : Base64.encodeToString(out, Base64.NO_WRAP);
    }
}
