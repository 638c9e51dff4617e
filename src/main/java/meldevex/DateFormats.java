/*
 * Formats the current time with SimpleDateFormat instances cached by pattern, keeping at most ten
 * patterns in an LRU cache.
 */
package meldevex;

import android.util.LruCache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormats {
    private static final LruCache<String, SimpleDateFormat> FORMAT_CACHE = new LruCache<String, SimpleDateFormat>(10);

    /**
     * Two threads may both miss and each create a formatter for one pattern; the later put wins
     * and both still format correctly. The lock is needed because SimpleDateFormat holds mutable
     * state while formatting.
     */
    public static String format2(String format) {
        SimpleDateFormat dateFormat = FORMAT_CACHE.get(format);

        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(format, Locale.getDefault());
            FORMAT_CACHE.put(format, dateFormat);
        }

        Date date = new Date();
        synchronized (dateFormat) {
            return dateFormat.format(date);
        }
    }

    /**
     * Yields a 14-digit year-to-second string in the default locale.
     */
    public static String currentTimestamp() {
        return format2("yyyyMMddHHmmss");
    }
}
