/*
 * A static logging facade that checks each call's level against two thresholds: one for console
 * output through android.util.Log and one for appending to the log file through LogFileUtil. Both
 * thresholds start at DEBUG and are shared by every caller in the process. File lines carry a
 * level prefix such as "D/" ahead of the caller's prefix.
 */
package meldevex;

import android.util.Log;
import android.util.SparseArray;

import java.io.File;
import java.util.List;

public class LogUtil {

    //日志全局控制,控制台日志等级
    private static int consoleLevel = Log.DEBUG;

    //日志全局控制,文件日志等级
    private static int fileLevel = Log.DEBUG;

    private static SparseArray<String> levelTags = new SparseArray<>();

    static {
        // 各日志等级写入文件时的前缀
        levelTags.put(Log.VERBOSE, "V/");
        levelTags.put(Log.DEBUG, "D/");
        levelTags.put(Log.INFO, "I/");
        levelTags.put(Log.WARN, "W/");
        levelTags.put(Log.ERROR, "E/");
        levelTags.put(Log.ASSERT, "A/");
    }

    public static List<File> getLogFiles() {
        return LogFileUtil.getLogFiles();
    }

    /**
     * 设置文件写入日志等级,只有级别高于或者等于该等级的log才会被记录到文件中
     *
     * @param level Log级别.详见< code>Log< /code>
     */
    public static void setFileLevel(int level) {
        if (level < Log.VERBOSE || level > Log.ASSERT) {
            throw new IllegalArgumentException("Illegal level" + level);
        }

        // Unlike setConsoleLevel there is no floor, so Log.VERBOSE sends verbose calls to the
        // file.
        LogUtil.fileLevel = level;
    }

    public static void writeFile(int level, String prefix, String message) {
        try {
            // A level with no entry in levelTags makes get return null for the level prefix.
            String displayMsg = StringUtils2.concat(levelTags.get(level), prefix);
            LogFileUtil.appendLog(displayMsg, message);
        } catch (Exception e) {
            // A failed file write falls back to the console whatever the console threshold is.
            Log.e(prefix, e.getMessage());
        }
    }

    public static void debug(String prefix, String message) {
        // Each level method checks both thresholds on their own, so a message can reach the file,
        // the console, both or neither.
        if (consoleLevel <= Log.DEBUG) {
            Log.d(prefix, message);
        }

        if (fileLevel <= Log.DEBUG) {
            writeFile(Log.DEBUG, prefix, message);
        }
    }

    public static void errorWithCause(String prefix, String message, Throwable ex) {
        if (consoleLevel <= Log.ERROR) {
            Log.e(prefix, message, ex);
        }
        if (fileLevel <= Log.ERROR) {
            // File.separator, "/" on Android, joins the message and the stack trace.
            String displayMsg = message + File.separator + ThrowableUtils.stackTraceOf(ex);
            writeFile(Log.ERROR, prefix, displayMsg);
        }
    }

    /**
     * 设置控制台打印的日志级别,必须是如下等级{@link Log#VERBOSE},{@link Log#DEBUG},{@link Log#INFO},{@link Log#WARN},{@link Log#ERROR},{@link Log#ASSERT}
     * 当输入等级低于{@link Log#INFO}等级时,强制设置为{@link Log#INFO}
     *
     * @param level 等级
     * @throws IllegalArgumentException 当level<Log.VERBOSE||level>Log.ASSERT时抛出异常
     */
    public static void setConsoleLevel(int level) {
        if (level < Log.VERBOSE || level > Log.ASSERT) {
            throw new IllegalArgumentException("Illegal level" + level);
        }

        // E.g. setConsoleLevel(Log.DEBUG) stores INFO, so once this is called, debug and verbose
        // messages no longer reach the console; only the initial default lets them through.
        consoleLevel = level < Log.INFO ? Log.INFO : level;
    }

    public static void error(String prefix, String message) {
        if (consoleLevel <= Log.ERROR) {
            Log.e(prefix, message);
        }

        if (fileLevel <= Log.ERROR) {
            writeFile(Log.ERROR, prefix, message);
        }
    }

    public static void warnWithCause(String prefix, String message, Throwable ex) {
        if (consoleLevel <= Log.WARN) {
            Log.w(prefix, message, ex);
        }

        if (fileLevel <= Log.WARN) {
            String displayMsg = message + File.separator + ThrowableUtils.stackTraceOf(ex);
            writeFile(Log.WARN, prefix, displayMsg);
        }
    }

    public static void info(String prefix, String message) {
        if (consoleLevel <= Log.INFO) {
            Log.i(prefix, message);
        }

        if (fileLevel <= Log.INFO) {
            writeFile(Log.INFO, prefix, message);
        }
    }

    public static void verbose(String prefix, String message) {
        if (consoleLevel <= Log.VERBOSE) {
            Log.v(prefix, message);
        }

        if (fileLevel <= Log.VERBOSE) {
            writeFile(Log.VERBOSE, prefix, message);
        }
    }

    public static void warn(String prefix, String message) {
        if (consoleLevel <= Log.WARN) {
            Log.w(prefix, message);
        }

        if (fileLevel <= Log.WARN) {
            writeFile(Log.WARN, prefix, message);
        }
    }
}
