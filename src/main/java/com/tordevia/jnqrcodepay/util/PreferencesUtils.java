/*
 * Reads and writes strings in one private preferences file named jnqrcodepay.
 */
package com.tordevia.jnqrcodepay.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {
    private static final String NAME = "jnqrcodepay";

    /**
     * Looked up on every call; the platform keeps one instance per file name, so repeated lookups
     * stay cheap.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The stored value, or null. */
    public static String getString(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background. A getString right afterwards already sees the
        // new value, even if the file is not yet written.
        preferences(context).edit().putString(key, value).apply();
    }
}
