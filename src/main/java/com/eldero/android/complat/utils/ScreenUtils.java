/*
 * Returns the display width in pixels from the application's display metrics; UtilsInit.init must
 * have run first.
 */
package com.eldero.android.complat.utils;

/**
 * Screen size in pixels.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return UtilsInit.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}
