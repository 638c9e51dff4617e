package com.tordevia.jnqrcodepay.util;

import android.content.Context;

/**
 * Keeps the application context for the QR-code pay module; the host app calls init once at start.
 */
public class Utils {
    private static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }
}
