/*
 * Process-wide wrapper over one private SharedPreferences file that holds a single boolean flag.
 */
package com.eldero.android.product.component.upush;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps whether the user accepted the privacy agreement, which decides if push is fully
 * initialised at application start.
 */
public class MyPreferences {
    private static final String PREFS_NAME = "upush_preferences";
    private static final String KEY_AGREE_PRIVACY = "agree_privacy_agreement";
    /**
     * Created on the first getInstance call; later calls ignore their context and return the same
     * object.
     */
    private static MyPreferences instance;
    private final SharedPreferences preferences;

    private MyPreferences(Context context) {
        // Uses the application context so the singleton does not hold on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized MyPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new MyPreferences(context);
        }
        return instance;
    }

    public void setAgreePrivacyAgreement(boolean agree) {
        // apply writes to disk in the background, while the in-memory value is visible to
        // hasAgreePrivacyAgreement at once.
        preferences.edit().putBoolean(KEY_AGREE_PRIVACY, agree).apply();
    }

    public boolean hasAgreePrivacyAgreement() {
        // False when the flag was never set.
        return preferences.getBoolean(KEY_AGREE_PRIVACY, false);
    }
}
