/*
 * True only when the calling thread's Looper is the main Looper.
 */
package com.jalnovia.sec.libciss.ciss.utils;

import android.os.Looper;

public class ThreadUtils {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
