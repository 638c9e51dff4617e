// Stand-in for Umeng's com.umeng.commonsdk.utils.UMUtils: process helpers.
package com.umeng.commonsdk.utils;

import android.app.Application;
import android.content.Context;

public class UMUtils {
    /** True when this process is the app's main process (its name is the package name). */
    public static boolean isMainProgress(Context context) {
        String name = Application.getProcessName();
        return name == null || name.equals(context.getPackageName());
    }
}
