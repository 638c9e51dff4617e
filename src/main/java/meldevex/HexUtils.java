/*
 * Static helpers that turn each byte into two hex digits, parse hex pairs back into bytes, and fit
 * a BigInteger into exactly 32 big-endian bytes.
 */
package meldevex;

import java.math.BigInteger;

public class HexUtils {
    /**
     * 将一个字节数组转换成 16 进制表示的字符串
     *
     * @param b - array of byte to convert
     */
    public static String toHexString(byte[] b) {
        if (b == null) {
            throw new IllegalArgumentException("Argument b ( byte array ) is null! ");
        }
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF removes sign extension, so byte -1 gives "ff" rather than
            // "ffffffff". A single digit such as "a" for 0x0A gets its leading zero on the next
            // line.
            stmp = (Integer.toHexString(b[n] & 0XFF));
            hs = hs + ((stmp.length() == 1) ? "0" + stmp : stmp);
        }

        return hs.toUpperCase();
    }

    /**
     * 将一个字节数组转换成十六进制的表示字符串
     *
     * @param bytes   - byte array need to convert
     * @param isUpper - result convert to upper case, or not
     */
    public static String toHexString(byte[] bytes, boolean isUpper) {
        String res = "";
        String stmp = "";

        for (int n = 0; n < bytes.length; n++) {
            // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1, which
            // pads to two digits: 0x0A becomes 0x10A, then "10a", then "0a".
            stmp = Integer.toString((bytes[n] & 0xFF) + 0x100, 16).substring(1);
            res += stmp;
        }

        if (isUpper) {
            return res.toUpperCase();
        } else {
            return res;
        }
    }

    public static byte[] fromHexString(String str) throws IllegalArgumentException {
        // Odd lengths are rejected because each byte needs a pair of digits. Non-hex characters
        // make Integer.parseInt throw NumberFormatException. For example, "0AFF" yields 0x0A and
        // 0xFF (-1).
        if (str.length() % 2 != 0) {
            throw new IllegalArgumentException();
        }

        char[] chars = str.toCharArray();
        byte[] result = new byte[str.length() / 2];
        int len = str.length();
        for (int i = 0, j = 0; i < len; j++) {
            String hi = "" + chars[i++];
            String low = "" + chars[i++];

            int value = (Integer.parseInt(hi + low, 16)) & 0xFF;
            result[j] = new Integer(value).byteValue();
        }

        return result;
    }

    public static byte[] toFixed32Bytes(BigInteger bigInteger) {
        if (bigInteger == null) {
            return null;
        }
        byte[] result = new byte[32];
        // toByteArray returns minimal two's complement, so a positive 256-bit value with its top
        // bit set gets a 33rd leading zero byte, which is skipped here. Shorter arrays are
        // right-aligned behind zero padding. An array longer than 33 bytes makes the copy offset
        // negative, so arraycopy throws.
        if (bigInteger.toByteArray().length == 33) {
            System.arraycopy(bigInteger.toByteArray(), 1, result, 0, 32);
        } else if (bigInteger.toByteArray().length == 32) {
            result = bigInteger.toByteArray();
        } else {
            for (int i = 0; i < 32 - bigInteger.toByteArray().length; i++) {
                result[i] = 0;
            }
            System.arraycopy(bigInteger.toByteArray(), 0, result, 32 - bigInteger.toByteArray().length, bigInteger.toByteArray().length);
        }
        return result;
    }
    public static String toUpperHexString(byte[] b) {
        return toHexString(b, true);
    }
}
