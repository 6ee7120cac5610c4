package com.ads.sdk;

import java.util.Calendar;

/**
 * Day boundaries for the daily ad counters.
 */
public class TimeUtil {
    /**
     * The next local midnight, in milliseconds: when a day's counters start again.
     */
    public static long getNextResetTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }
}
