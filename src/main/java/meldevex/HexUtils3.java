/*
 * Converts between bytes and uppercase hexadecimal text, returning an empty string or null instead
 * of throwing when input cannot be handled.
 */
package meldevex;

public class HexUtils3 {
    /**
     * Masks with 255 to read the byte as unsigned and pads to two digits, e.g. -1 gives FF and 10
     * gives 0A.
     */
    public static String toHex(byte b) {
        try {
            StringBuffer ret = new StringBuffer();
            String sTemp = Integer.toHexString(b & 255);
            if (sTemp.length() == 1) {
                sTemp = "0" + sTemp;
            }
            ret.append(sTemp.toUpperCase());
            return ret.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A null array throws inside the try and comes back as an empty string; an empty array also
     * gives an empty string.
     */
    public static String toHex(byte[] mByte) {
        try {
            StringBuilder ret = new StringBuilder();
            for (int i = 0; i < mByte.length; i++) {
                String sTemp = Integer.toHexString(mByte[i] & 255);
                if (sTemp.length() == 1) {
                    sTemp = "0" + sTemp;
                }
                ret.append(sTemp.toUpperCase());
            }
            return ret.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Puts the separator only between pairs, e.g. bytes 0x0A and 0xFF with ":" give 0A:FF; the
     * final upper-casing also upper-cases letters in the separator.
     */
    public static String toHex(byte[] mByte, String separator) {
        if (separator == null) {
            separator = "";
        }
        try {
            StringBuffer ret = new StringBuffer();
            for (int i = 0; i < mByte.length; i++) {
                String sTemp = Integer.toHexString(mByte[i] & 255);
                if (sTemp.length() == 1) {
                    sTemp = "0" + sTemp;
                }
                if (i != 0) {
                    ret.append(separator);
                }
                ret.append(sTemp);
            }
            return ret.toString().toUpperCase();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads two characters per byte, so with an odd length the last character is dropped: ABC
     * gives the single byte 0xAB. Empty, null or non-hex input yields null.
     */
    public static byte[] fromHex(String hex) {
        try {
            if (hex.length() < 1) {
                return null;
            }
            byte[] result = new byte[hex.length() / 2];
            for (int i = 0; i < hex.length() / 2; i++) {
                int high = Integer.parseInt(hex.substring(i * 2, (i * 2) + 1), 16);
                int low = Integer.parseInt(hex.substring((i * 2) + 1, (i * 2) + 2), 16);
                result[i] = (byte) ((high * 16) + low);
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
