/*
 * Holds one process-wide environment, created on the first getInstance call. Creating it prefers
 * the application context and sets up LogConstants only if no log directory is set yet.
 */
package meldevex;

import android.content.Context;

/**
 * The SDK's environment, made once per process: the application context and the SDK's log folder.
 */
public final class SimKeyEnvironment {
    private static volatile SimKeyEnvironment instance;
    private final Context appContext;

    private SimKeyEnvironment(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (LogConstants.logDir == null) {
            LogConstants.init(appContext);
        }
    }

    public static SimKeyEnvironment getInstance(Context context) {
        // Double-checked locking on a volatile field builds the instance once. Later calls ignore
        // their context argument.
        if (instance == null) {
            synchronized (SimKeyEnvironment.class) {
                if (instance == null) {
                    instance = new SimKeyEnvironment(context);
                }
            }
        }
        return instance;
    }
}
