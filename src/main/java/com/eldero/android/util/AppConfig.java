package com.eldero.android.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Weex settings of the app: the launch page of a Weex container opened without a bundle, read
 * from the application's meta-data "WEEX_LAUNCH_URL" at init.
 */
public class AppConfig {

    private static String sLaunchUrl = "";

    public static void init(Application application) {
        try {
            ApplicationInfo info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.getString("WEEX_LAUNCH_URL") != null) {
                sLaunchUrl = metaData.getString("WEEX_LAUNCH_URL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String getLaunchUrl() {
        return sLaunchUrl;
    }
}
