/*
 * Computes SM3 or JCA message digests and renders them as uppercase hex. hexDigestText encodes the
 * text as UTF-8, digestHex converts the digest to hex, and digest picks the algorithm. Errors are
 * logged and appear as an empty string from the hex methods or null from digest.
 */
package meldevex;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.Locale;

public final class HashUtil {

    public static String SM3_ALGO = "SM3";
    public static String SHA1_ALGO = "SHA1";
    public static String SHA256_ALGO = "SHA-256";

    /**
     * 计算文本的HASH值
     */
    public static String hexDigestText(String text, String algo) {
        try {
            return digestHex(text.getBytes("UTF-8"), algo);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Each byte is masked to 0..255 and padded to two digits; byte 0x0A gives "a", then "0a", then
     * "0A".
     */
    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String str = Integer.toHexString(bytes[i] & 0xFF);
            if (str.length() == 1) {
                str = "0" + str;
            }
            hex.append(str.toUpperCase(Locale.getDefault()));
        }
        return hex.toString();
    }

    /**
     * 计算字节数组的HASH值，返回HEX字符串
     */
    public static String digestHex(byte[] bytes, String algo) {
        try {
            // If digest returned null, toHex throws and the catch below turns that into an empty
            // string.
            return toHex(digest(bytes, algo));
        } catch (Exception ex) {
            LogUtil.debug("HashUtil", algo + " failure!!!");
        }
        return "";
    }

    /**
     * 计算字节数组的HASH值
     */
    public static byte[] digest(byte[] bytes, String algo) {
        try {
            // The name is matched case-insensitively, so SM3_ALGO and "sm3" both route to Sm3Hash.
            // Any other name must be known to MessageDigest.
            if ("sm3".equalsIgnoreCase(algo)) {
                new Sm3Hash();
                return Sm3Hash.hash(bytes);
            } else {
                MessageDigest md = MessageDigest.getInstance(algo);
                return md.digest(bytes);
            }
        } catch (Exception ex) {
            LogUtil.errorWithCause("HashUtil", ex.getMessage(), ex);
        }
        return null;
    }

}
