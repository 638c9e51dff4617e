/*
 * Appends timestamped log lines to a per-day file named yyyyMMdd.log in LogConstants.logDir and
 * lists the .log files found there; while logDir is unset, appending does nothing and listing
 * returns an empty list.
 */
package meldevex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Writes the SDK log into one file a day in LogConstants.logDir and lists those files.
 */
public final class LogFileUtil {
    private LogFileUtil() {
    }

    public static List<File> getLogFiles() {
        File dir = LogConstants.logDir;
        File[] files = dir == null ? null : dir.listFiles();
        List<File> list = new ArrayList<>();
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && f.getName().endsWith(".log")) {
                    list.add(f);
                }
            }
        }
        return list;
    }

    /**
     * synchronized keeps lines from different threads from interleaving in the file.
     */
    public static synchronized void appendLog(String tag, String message) throws IOException {
        File dir = LogConstants.logDir;
        if (dir == null) {
            return;
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now);
        // Append mode keeps earlier lines; the day and the timestamp come from the same Date, so a
        // line written just before midnight lands in that day's file.
        try (FileOutputStream out = new FileOutputStream(new File(dir, day + ".log"), true)) {
            out.write((time + " " + tag + " " + message + LogConstants.LINE_BREAK).getBytes(StandardCharsets.UTF_8));
        }
    }
}
