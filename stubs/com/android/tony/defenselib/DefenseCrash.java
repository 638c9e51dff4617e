// Stand-in for DefenseCrash (com.android.tony.defenselib.DefenseCrash): it reports an uncaught
// exception of any thread to the installed handler, then hands it on to the previous default
// handler (it does not keep the app alive as the library does).
package com.android.tony.defenselib;

import com.android.tony.defenselib.handler.IExceptionHandler;

public final class DefenseCrash {
    private static boolean initialized;

    public static void initialize() {
        initialized = true;
    }

    public static void install(final IExceptionHandler handler) {
        if (!initialized) {
            return;
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            handler.onCaughtException(thread, throwable, false);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
