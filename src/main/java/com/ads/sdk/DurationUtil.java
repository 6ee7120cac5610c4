package com.ads.sdk;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Conversions between durations in milliseconds and whole units, and date text.
 */
public class DurationUtil {

    /** Whole days in a duration of milliseconds. */
    public static int toDays(long millis) {
        return (int) TimeUnit.MILLISECONDS.toDays(millis);
    }

    /** Whole minutes in a duration of milliseconds (rounded down). */
    public static long toMinutes(long millis) {
        return TimeUnit.MILLISECONDS.toMinutes(millis);
    }

    /** Milliseconds in a duration of whole minutes. */
    public static long toMillis(int minutes) {
        return TimeUnit.MINUTES.toMillis(minutes);
    }

    /** Parses "yyyy-MM-dd HH:mm:ss"; null for empty or unparseable text. */
    public static Date parseDate(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The time of day of a moment, in the device's 12/24-hour format. */
    public static String formatTime(Context context, long time) {
        return DateFormat.getTimeFormat(context).format(new Date(time));
    }
}
