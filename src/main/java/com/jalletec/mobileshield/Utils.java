package com.jalletec.mobileshield;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 类描述：移动终端工具类（PIN格式、数据编码）
 */
public class Utils {
    /**
     * Whether str is one or more decimal digits.
     */
    public static boolean isNumeric(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) < '0' || str.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * The service returns plain data as Base64; this gives it back as UTF-8 text.
     */
    public static String decodeData(String data) {
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * Bytes to upper-case hex.
     */
    public static String bytes2String(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Hex (either case) to bytes.
     */
    public static byte[] StringtoBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
