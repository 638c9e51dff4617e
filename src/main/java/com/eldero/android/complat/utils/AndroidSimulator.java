/*
 * Two separate emulator checks for the caller to combine: isFeatures matches the Build name fields
 * against known emulator values, and checkIsNotRealPhone checks the hardware name and looks for
 * qemu device files.
 */
package com.eldero.android.complat.utils;

import android.os.Build;

import java.io.File;

/**
 * Signs that the app runs in an emulator.
 */
public final class AndroidSimulator {

    private static final String[] QEMU_FILES = {"/dev/socket/qemud", "/dev/qemu_pipe", "/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props"};

    private AndroidSimulator() {
    }

    /** The build's names are those of an emulator image. */
    public static boolean isFeatures() {
        // Only the vbox test ignores case; the prefix and contains checks are case-sensitive.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /** Emulator hardware, or a qemu device file present. */
    public static boolean checkIsNotRealPhone() {
        // A null HARDWARE becomes empty, so the check falls through to the file tests.
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE.toLowerCase();
        if (hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox86")) {
            return true;
        }
        // Returns true at the first file found.
        for (String path : QEMU_FILES) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
