/*
 * Shows short toasts from text or from a string resource, using either a given context or the one
 * stored by Utils.init.
 */
package com.tordevia.jnqrcodepay.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    /** Through the context given to Utils.init. */
    public static void show(String msg) {
        show(Utils.getContext(), msg);
    }

    public static void show(int resId) {
        show(Utils.getContext(), resId);
    }
}
