package com.ads.sdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Time helpers of the ad policies: hours as milliseconds, and the configs' date strings
 * ("yyyy-MM-dd HH:mm:ss", or a date alone) as epoch milliseconds.
 */
public final class AdPolicyTimeUtils {

    private AdPolicyTimeUtils() {
    }

    public static long hoursToMillis(int hours) {
        return TimeUnit.HOURS.toMillis(hours);
    }

    /** -1 when the text is empty or is not such a date. */
    public static long parseDefaultTime(String text) {
        if (text == null || text.trim().isEmpty()) {
            return -1L;
        }
        String value = text.trim();
        String pattern = value.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(value).getTime();
        } catch (ParseException e) {
            return -1L;
        }
    }
}
