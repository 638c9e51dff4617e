package com.eldero.android.complat.utils;

/**
 * dp to px with the screen density of the application.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(float dpValue) {
        float scale = UtilsInit.getApp().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
