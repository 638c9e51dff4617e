/*
 * Hex formatting helpers. bytesToHex writes each byte as two uppercase hex digits, high nibble
 * first. intToHex applies it to the big-endian four-byte form of an int and keeps the last four
 * digits.
 */
package meldevex;

import java.nio.ByteBuffer;

public class HexUtils4 {
    public static String intToHex(int i) {
        // 取低16位，输出4位十六进制
        byte[] bytes = intToBytes(i);
        String hex = bytesToHex(bytes);
        // Dropping the first four of the eight digits keeps the low 16 bits, so 0x12345 becomes
        // 00012345 and is returned as 2345.
        hex = hex.substring(4);
        return hex;
    }

    public static String bytesToHex(byte[] b) {
        // Returns null, not an empty string, for null or zero-length input.
        if (b == null || b.length <= 0)
            return null;
        char[] buffer = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");

        for (int i = 0; i < b.length; i++) {
            // 高四位
            int byteNum = (b[i] & 0xF0) >>> 4;
            sb.append(buffer[byteNum]);
            // 低四位
            byteNum = b[i] & 0x0F;
            sb.append(buffer[byteNum]);
        }
        return sb.toString().trim();
    }

    /**
     * 将int转为高字节在前，低字节在后的byte数组
     */
    private static byte[] intToBytes(int n) {
        return ByteBuffer.allocate(4).putInt(n).array();
    }
}
