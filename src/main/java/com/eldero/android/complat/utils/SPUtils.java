/*
 * Wraps one SharedPreferences file per instance, opened in private mode through the application
 * held by UtilsInit. Each write uses its own editor and apply(), so the change is visible at once
 * in memory and written to disk asynchronously. Each read passes a default for absent keys, and
 * the named putX methods forward to the typed put overloads.
 */
package com.eldero.android.complat.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences by file name: init() opens the app's default file, init(name) a named one.
 */
public final class SPUtils {

    private static final String DEFAULT_NAME = "spUtils";

    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = UtilsInit.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils init() {
        return new SPUtils(DEFAULT_NAME);
    }

    public static SPUtils init(String name) {
        // Null, empty or blank names fall back to the default file, so null and " " both open
        // "spUtils".
        return new SPUtils(name == null || name.trim().isEmpty() ? DEFAULT_NAME : name);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * Forwards by overload to put(String, String); putInt and putBoolean do the same for their
     * types.
     */
    public void putString(String key, String value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    /** The stored text, or "" when there is none. */
    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * A key stored with another type makes SharedPreferences throw ClassCastException rather than
     * return the default.
     */
    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * Removing a key that is not stored leaves the file unchanged.
     */
    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
