package com.tordevia.jnqrcodepay.sm;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

/**
 * Hex conversions for the SM2 keys, signatures and the riding code.
 */
public class ConversionUtil {

    /** Upper-case hex of a non-negative number, without sign byte. */
    public static String bigIntegerTOHexForString(BigInteger value) {
        return value.toString(16).toUpperCase();
    }

    /** Left-pads hex with "0" to the given length. */
    public static String complete00(String hex, int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = hex.length(); i < length; i++) {
            builder.append('0');
        }
        return builder.append(hex).toString();
    }

    public static byte[] hexstr2byte(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** The hex riding code as the bytes it stands for, one char a byte (ISO-8859-1), for the QR code. */
    public static String convertQrCode(String hex) {
        return new String(hexstr2byte(hex), StandardCharsets.ISO_8859_1);
    }
}
