package com.eldero.android.product.config;

/**
 * Ids of the subscription channel and its category, and the key of the current light app's granted power.
 */
public class TypeConfig {

    /** Replaced by the mine tab with the id of its "subscribe" column. */
    public static String SUBSCRIBE_CHANNEL_ID = "subscribe";

    /** Set by SubscribeActivity to its first category's id; SubscribeModel sends it as "colId". */
    public static String SUBSCRIBE_CATE_ID = "";

    /** Set by the light-app page to its url plus the user's uuid. */
    public static String POWER_KEY = "";
}
