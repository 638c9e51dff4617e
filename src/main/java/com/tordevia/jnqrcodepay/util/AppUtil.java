package com.tordevia.jnqrcodepay.util;

/**
 * Shared state of the pay screens.
 */
public class AppUtil {
    /** Id of the card the screens work on. */
    public static String cardId;
}
