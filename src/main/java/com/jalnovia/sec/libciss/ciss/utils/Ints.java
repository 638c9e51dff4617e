/*
 * Parses trimmed text in a given radix, and splits a long into eight big-endian bytes.
 */
package com.jalnovia.sec.libciss.ciss.utils;

public class Ints {
    public static int toInt(String s, int radix) {
        return Integer.parseInt(s.trim(), radix);
    }

    public static byte[] longToBytesBigEndian(long v) {
        byte[] b = new byte[8];
        // Fills from index 7 down, so 0x0102 ends as 00 00 00 00 00 00 01 02.
        for (int i = 7; i >= 0; i--) {
            b[i] = (byte) (v & 0xFF);
            v >>>= 8;
        }
        return b;
    }
}
