package com.eldero.android.complat.utils;

import android.os.SystemClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats of the lists and requests, and a keeper of elapsed time.
 */
public final class TimeUtils {

    private static long sKeepingTime;

    private TimeUtils() {
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** yyyy-MM-dd HH:mm */
    public static String formatDate1(long millis) {
        return formatDate(millis, "yyyy-MM-dd HH:mm");
    }

    /** yyyy-MM-dd */
    public static String formatDate2(long millis) {
        return formatDate(millis, "yyyy-MM-dd");
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatDate4(long millis) {
        return formatDate(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /** Millis of a "yyyy-MM-dd HH:mm:ss" text. */
    public static long stringToLong(String time) throws ParseException {
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
        return date == null ? -1 : date.getTime();
    }

    /**
     * True while less than interval millis have passed since the last time this answered false;
     * the first call answers false and starts the period.
     */
    public static synchronized boolean isTimeKeeping(int interval) {
        long now = SystemClock.elapsedRealtime();
        if (sKeepingTime != 0 && now - sKeepingTime < interval) {
            return true;
        }
        sKeepingTime = now;
        return false;
    }
}
