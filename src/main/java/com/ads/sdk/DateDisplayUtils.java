package com.ads.sdk;

import android.content.Context;
import android.text.format.DateUtils;

import com.zenlenix.utils.DateTimeUtils;

import java.util.Date;

/**
 * Dates and durations as the file and result lists show them.
 */
public class DateDisplayUtils {
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** Epoch milliseconds as a date such as "2020-01-31". */
    public static String formatDate(long time) {
        return DateFormatUtils.formatDate(time);
    }

    /** A play length in milliseconds as "mm:ss" or "h:mm:ss". */
    public static String formatDuration(long millis) {
        return DateTimeUtils.formatDuration(millis);
    }

    public static boolean isToday(Date date) throws java.text.ParseException {
        return DateTimeUtils.isToday(date);
    }

    /** The time of day for a moment of today, else its date, in the device's format. */
    public static String formatRelativeDate(Context context, long time) {
        return DateUtils.getRelativeTimeSpanString(context, time).toString();
    }

    /** Whole days from one moment to a later one; roundUp counts a started day as a whole one. */
    public static int daysBetween(long from, long to, boolean roundUp) {
        long elapsed = to - from;
        long days = elapsed / DAY;
        if (roundUp && elapsed % DAY > 0) {
            days++;
        }
        return (int) days;
    }
}
