package com.eldero.android.complat.utils;

import android.app.Application;

/**
 * Holds the application for the utils of this package; BaseApplication sets it at start.
 */
public final class UtilsInit {

    private static Application sApp;

    private UtilsInit() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        if (sApp == null) {
            throw new NullPointerException("UtilsInit.init(Application) has not been called");
        }
        return sApp;
    }
}
