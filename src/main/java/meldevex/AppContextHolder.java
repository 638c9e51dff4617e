/*
 * Holds weak references to the application context and the current activity, so callers can get a
 * Context without keeping either alive. getContext prefers a still-valid Activity and otherwise
 * falls back to the application context, which init must have stored first.
 */
package meldevex;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public final class AppContextHolder {
    private static WeakReference<Context> appContext;
    private static WeakReference<Context> activityContext;
    /**
     * Posts work to the main thread's looper; it is created when the class loads.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A stored context that is not an Activity is passed over. If init was never called,
     * appContext is null and the fallback throws NullPointerException.
     */
    public static Context getContext() {
        if (activityContext != null && activityContext.get() != null) {
            Context context = activityContext.get();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (ActivityUtils.isValid(activity)) {
                    return activity;
                }
                // The invalid Activity's reference is cleared, so later calls go straight to the
                // application context.
                activityContext.clear();
            }
        }
        return appContext.get();
    }

    public static void init(Context ctx) {
        appContext = new WeakReference<Context>(ctx.getApplicationContext());
    }

    public static void setActivityContext(Context ctx) {
        activityContext = new WeakReference<Context>(ctx);
    }
}
