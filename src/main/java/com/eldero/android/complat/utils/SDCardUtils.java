package com.eldero.android.complat.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's cache folders: on external storage when it is mounted, else in internal storage.
 */
public final class SDCardUtils {

    private SDCardUtils() {
    }

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The cache folder for type (e.g. Environment.DIRECTORY_PICTURES), or the root for "". */
    public static File getCacheDirectory(String type) {
        Context context = UtilsInit.getApp();
        File root = isSDCardEnable() ? context.getExternalCacheDir() : null;
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = StringUtils.isEmpty(type) ? root : new File(root, type);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getCachePath(String type) {
        return getCacheDirectory(type).getPath();
    }
}
