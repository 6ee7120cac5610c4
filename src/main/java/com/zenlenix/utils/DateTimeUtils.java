package com.zenlenix.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates and durations as the file lists and app lists show them. */
public class DateTimeUtils {
    /** Days a file stays in the recycle bin before it is removed. */
    public static final int RECYCLE_KEEP_DAYS = 15;
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** A time in milliseconds, given as text, formatted as a date; text that is no number stays as it is. */
    public static String formatTimestamp(String millis) {
        try {
            return formatDateShort(Long.parseLong(millis.trim()));
        } catch (Exception e) {
            return millis;
        }
    }

    public static String formatDateShort(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDateLong(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /** A play length in milliseconds as "mm:ss" or "h:mm:ss". */
    public static String formatDuration(long millis) {
        return TimeUtils.formatDuration((int) Math.min(millis, Integer.MAX_VALUE));
    }

    /** The install date of a package, or "" when it is not installed. */
    public static String formatInstallDate(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return formatDateShort(info.firstInstallTime);
        } catch (Exception e) {
            return "";
        }
    }

    /** The time fifteen days ago: recycled files older than that are due for removal. */
    public static long getTimeBeforeFifteenDays() {
        return System.currentTimeMillis() - RECYCLE_KEEP_DAYS * DAY;
    }

    /** Days left before a file recycled at the given time is removed, never below zero. */
    public static long getRemainingDays(long recycledTime) {
        long passed = (System.currentTimeMillis() - recycledTime) / DAY;
        return Math.max(0, RECYCLE_KEEP_DAYS - passed);
    }

    public static boolean isToday(Date date) throws java.text.ParseException {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
