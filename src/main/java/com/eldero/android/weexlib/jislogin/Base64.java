/*
 * Wraps the platform Base64 encoder so output is one line with no line breaks.
 */
package com.eldero.android.weexlib.jislogin;

/**
 * Base64 编码（无换行）。
 */
public final class Base64 {

    private Base64() {
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
