package com.eldero.android.complat.widget.audioRecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers of the recorder: file-name timestamps and durations in seconds.
 */
public class AudioTimeUtils {

    /** The current time as yyyyMMddHHmmssSSS, used to name recordings and uploaded copies. */
    public static String getTimestamp() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }

    /** Milliseconds as whole seconds, rounded to the nearest. */
    public static long convertMilliSecondToSecond(long milliSecond) {
        return (milliSecond + 500) / 1000;
    }
}
