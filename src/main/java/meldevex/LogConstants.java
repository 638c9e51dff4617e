package meldevex;

import android.content.Context;

import java.io.File;

/**
 * Log layout constants and the SDK's log folder (under the app's files, set by init).
 */
public final class LogConstants {
    public static final String LINE_BREAK = "\n";
    public static final String separator = ";";
    public static volatile File logDir;

    private LogConstants() {
    }

    public static void init(Context context) {
        File dir = new File(context.getFilesDir(), "ciss_log");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        logDir = dir;
    }
}
