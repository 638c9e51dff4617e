package meldevex;

import android.app.Activity;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** An activity that is still usable: neither finishing nor destroyed. */
    public static boolean isValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
