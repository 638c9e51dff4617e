/*
 * Both public loaders read a fixed asset file name into a fresh Properties through one shared
 * helper.
 */
package com.jalnovia.sec.libciss.ciss.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the SDK's settings from the app's assets (empty when the file is absent).
 */
public class PropertiesUtils {
    public static Properties loadConfiguration(Context context) {
        return load(context, "ciss_config.properties");
    }

    public static Properties loadCKey(Context context) {
        return load(context, "ciss_ckey.properties");
    }

    private static Properties load(Context context, String name) {
        Properties properties = new Properties();
        // Try-with-resources closes the asset stream, and any exception, including a missing file,
        // is swallowed. Callers therefore cannot tell a missing file from an empty one.
        try (InputStream in = context.getAssets().open(name)) {
            properties.load(in);
        } catch (Exception ignored) {
        }
        return properties;
    }
}
