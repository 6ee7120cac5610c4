package com.zenlenix.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

/**
 * 时间工具
 *
 */
public class TimeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String formatDuration(int millis) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(millis)}, null, changeQuickRedirect, true,
                36578, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Zero, negative and anything from a full day upward all render as "00:00"; for example
        // 86400000 never reaches the formatting below.
        if (millis <= 0 || millis >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        // Integer division drops the sub-second part, so 1999 ms shows as "00:01".
        millis /= 1000;
        int seconds = millis % 60;
        int minutes = (millis / 60) % 60;
        int hours = millis / 3600;

        StringBuilder durationBuffer = new StringBuilder();
        Formatter durationFormatter = new Formatter(durationBuffer, Locale.getDefault());

        // Hours appear unpadded only when nonzero, e.g. 3725000 ms gives "1:02:05", while 65000 ms
        // gives "01:05".
        if (hours > 0) {
            return durationFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return durationFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    public static long getCurrentTimeMillis() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36579, new Class[0],
                long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return System.currentTimeMillis();
    }

    public static String getCurrentDate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36580, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The pattern uses the default locale and time zone, so the day can differ from UTC near
        // midnight.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date (System.currentTimeMillis()));
    }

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
            return String.format(Locale.US, "%dh %02dmin", minutes / 60, minutes % 60);
        }
        return minutes + "min";
    }
}
