package com.jalnovia.sec.libciss.ciss.utils;

/**
 * Masks a secret (PIN) for logging: every character becomes '*'.
 */
public class StringReplaceChart {
    public static String ReplaceChart(String s) {
        if (s == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
