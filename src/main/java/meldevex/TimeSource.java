package meldevex;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The current time as "yyyy-MM-dd HH:mm:ss" in the default time zone.
 */
public final class TimeSource {
    private TimeSource() {
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
