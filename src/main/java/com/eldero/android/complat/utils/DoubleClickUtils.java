package com.eldero.android.complat.utils;

import android.os.SystemClock;

/**
 * True when this click follows the previous one (any caller) within the interval. Every call
 * counts as a click, so a quick series keeps answering true.
 */
public final class DoubleClickUtils {

    private static final int DEFAULT_INTERVAL = 800;

    private static long sLastClickTime;

    private DoubleClickUtils() {
    }

    public static boolean isDoubleClick() {
        return isDoubleClick(DEFAULT_INTERVAL);
    }

    public static synchronized boolean isDoubleClick(int interval) {
        long now = SystemClock.elapsedRealtime();
        boolean isDouble = sLastClickTime != 0 && now - sLastClickTime < interval;
        sLastClickTime = now;
        return isDouble;
    }
}
