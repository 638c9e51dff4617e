package com.eldero.android.product.config;

/**
 * Ids of the subscription channel and the key of the current light app's granted power.
 */
public class TypeConfig {

    public static final String SUBSCRIBE_CHANNEL_ID = "subscribe";

    /** Set by the light-app page to its url plus the user's uuid. */
    public static String POWER_KEY = "";
}
