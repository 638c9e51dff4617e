/*
 * Shows toasts so that only one is visible: each show cancels the previous toast before making the
 * next. Calls from other threads are posted to the main looper through a shared Handler. The
 * single static toast is the state that show and cancel share.
 */
package com.eldero.android.complat.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * One toast at a time: a new text replaces the one showing. Safe to call from any thread.
 */
public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static Toast sToast;

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(UtilsInit.getApp().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    /**
     * On the main thread the toast appears at once; from any other thread it is queued, so it
     * shows in the order the main queue runs the posted work.
     */
    private static void show(final CharSequence text, final int duration) {
        Runnable r = () -> {
            cancel();
            sToast = Toast.makeText(UtilsInit.getApp(), text, duration);
            sToast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            HANDLER.post(r);
        }
    }
}
