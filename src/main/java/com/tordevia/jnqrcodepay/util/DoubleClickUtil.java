package com.tordevia.jnqrcodepay.util;

public class DoubleClickUtil {
    private static long lastClickTime;

    /** True when this tap comes within the given milliseconds of the last one counted. */
    public static boolean isFastDoubleClick(int interval) {
        long time = System.currentTimeMillis();
        if (Math.abs(time - lastClickTime) < interval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
