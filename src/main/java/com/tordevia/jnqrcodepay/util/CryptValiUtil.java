package com.tordevia.jnqrcodepay.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request and response signatures: MD5 (hex) of the signed text followed by a salt.
 */
public class CryptValiUtil {

    /** Sign of a request: method, full url, Date header and body, with Const.MD5_SALT. */
    public static String getSign(String method, String url, String date, String body) {
        return encoderByMd52String(method + url + date + body, Const.MD5_SALT);
    }

    /** Sign of a request that also carries the card's private key. */
    public static String getSignCs(String method, String url, String priD, String date, String body) {
        return encoderByMd52String(method + url + priD + date + body, Const.MD5_SALT);
    }

    /** Upper-case hex MD5 of str followed by salt. */
    public static String encoderByMd52String(String str, String salt) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((str + salt).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
