package com.zenlenix.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import java.util.Calendar;

/** Day counts, time-of-day windows and readable times. */
public class TimeUtils2 {
    private static final long DAY = 24L * 60 * 60 * 1000;

    public static long daysToMillis(int days) {
        return days * DAY;
    }

    /** Whole days from one time to another. */
    public static int daysBetween(long from, long to) {
        return (int) ((to - from) / DAY);
    }

    /** "HH:mm" as {hour, minute}; null or empty text gives the default; text that does not parse gives null. */
    public static int[] parseTimeRange(String text, int defaultHour, int defaultMinute) {
        if (TextUtils.isEmpty(text)) {
            return new int[]{defaultHour, defaultMinute};
        }
        try {
            String[] parts = text.trim().split(":");
            int hour = Integer.parseInt(parts[0].trim());
            int minute = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
            if (hour < 0 || hour > 23 || minute < 0 || minute > 59) {
                return null;
            }
            return new int[]{hour, minute};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Whether now lies between the start and the end time of day (a window may pass midnight). */
    public static boolean isInTimeWindow(int startHour, int startMinute, int endHour, int endMinute) {
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int start = startHour * 60 + startMinute;
        int end = endHour * 60 + endMinute;
        if (start <= end) {
            return minutes >= start && minutes <= end;
        }
        return minutes >= start || minutes <= end;
    }

    /** A time as a date, with the time of day when asked. */
    public static String formatDateText(Context context, long millis, boolean withTime) {
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
        if (withTime) {
            flags |= DateUtils.FORMAT_SHOW_TIME;
        }
        return DateUtils.formatDateTime(context, millis, flags);
    }

    /** Minutes as "1h 05min" or "45min". */
    public static String formatMinutes(Context context, int minutes) {
        if (minutes >= 60) {
            return String.format(java.util.Locale.US, "%dh %02dmin", minutes / 60, minutes % 60);
        }
        return minutes + "min";
    }
}
