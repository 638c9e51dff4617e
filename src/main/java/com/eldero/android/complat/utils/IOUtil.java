/*
 * Closes any Closeable, skipping null and swallowing the IOException from close. Other exceptions
 * still propagate.
 */
package com.eldero.android.complat.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams and channels, ignoring errors and nulls.
 */
public final class IOUtil {

    private IOUtil() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
