/*
 * Every level method goes through log, which drops messages while the switch is off and puts the
 * global tag in place of a blank one. The Builder setters write the static fields directly, so
 * they act at once for the whole app and need no build step.
 */
package com.eldero.android.complat.utils;

import android.util.Log;

/**
 * Log facade with a switch and a global tag, both set once through the Builder at start.
 */
public final class JLog {

    private static boolean sLogSwitch = true;

    private static String sGlobalTag = "JLog";

    private JLog() {
    }

    public static class Builder {

        public Builder setLogSwitch(boolean logSwitch) {
            sLogSwitch = logSwitch;
            return this;
        }

        public Builder setGlobalTag(String tag) {
            // A blank tag resets the global tag to the default "JLog".
            sGlobalTag = StringUtils.isTrimEmpty(tag) ? "JLog" : tag;
            return this;
        }
    }

    public static void v(String msg) {
        log(Log.VERBOSE, sGlobalTag, msg);
    }

    public static void vTag(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void eTag(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    private static void log(int priority, String tag, String msg) {
        if (!sLogSwitch) {
            return;
        }
        // A null message is written as the text "null".
        Log.println(priority, StringUtils.isTrimEmpty(tag) ? sGlobalTag : tag, msg == null ? "null" : msg);
    }
}
