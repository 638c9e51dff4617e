/*
 * Answers whether a package is installed and opens its launcher activity, both through the package
 * manager of the application that UtilsInit.getApp() returns.
 */
package com.eldero.android.complat.utils;

import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Other installed apps.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isInstallApp(String packageName) {
        if (StringUtils.isSpace(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not on the device,
            // so that exception is the "not installed" answer.
            UtilsInit.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchApp(String packageName) {
        if (StringUtils.isSpace(packageName)) {
            return;
        }
        Intent intent = UtilsInit.getApp().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK is needed because an application context, not an activity, starts the
            // launcher activity.
            UtilsInit.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
