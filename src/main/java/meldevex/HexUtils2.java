/*
 * Converts between byte arrays and uppercase hex strings, with two characters per byte.
 */
package meldevex;

public class HexUtils2 {

    /**
     * Gives 0–15 for an uppercase hex digit and -1 for any other char, so callers must upper-case
     * first.
     */
    public static byte hexDigitValue(char ch) {
        return (byte) "0123456789ABCDEF".indexOf(ch);
    }

    /**
     * 功    能：字节数组转换为十六进字符串
     *
     * @param b 字节数组
     * @return String 每个字节代表的十六进制字符的拼接
     */
    public static String toHexString(byte[] b) {
        if (b == null) {
            throw new IllegalArgumentException("Argument b ( byte array ) is null! ");
        }
        // An empty array yields an empty string.
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF keeps negative bytes to two digits: (byte)-1 gives ff, and 5 gives
            // 5, which is padded to 05.
            stmp = Integer.toHexString(b[n] & 0XFF);
            if (stmp.length() == 1) {
                hs = hs + "0" + stmp;
            } else {
                hs = hs + stmp;
            }
        }

        return hs.toUpperCase();
    }


    /**
     * 功    能：十六进字符串转换为字节数组，空输入返回 null
     *
     * @return byte[]
     */
    public static byte[] fromHexString(String hexString) {
        if (hexString != null && !hexString.equals("")) {
            hexString = hexString.toUpperCase();
            // Odd-length input drops its last char: "ABC" gives one byte, 0xAB.
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] d = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                // The first digit fills the high nibble: "3f" becomes 0x3F.
                d[i] = (byte) (hexDigitValue(hexChars[pos]) << 4 | hexDigitValue(hexChars[pos + 1]));
            }
            return d;
        } else {
            return null;
        }
    }

}
