/*
 * Reports a rooted device when the build tags contain "test-keys" or when any path in a fixed list
 * of su and Superuser locations exists, returning true at the first hit.
 */
package com.eldero.android.complat.utils;

import android.os.Build;

import java.io.File;

/**
 * Signs that the device is rooted: a test-keys build or an su binary.
 */
public final class RootUtil {

    /**
     * Checked in order by isRoot; adding a path here widens the check with no other change.
     */
    private static final String[] SU_PATHS = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};

    private RootUtil() {
    }

    public static boolean isRoot() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
