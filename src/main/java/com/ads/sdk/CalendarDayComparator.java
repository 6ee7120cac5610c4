package com.ads.sdk;

import java.util.Calendar;

public class CalendarDayComparator {
    /**
     * Compares year, month and day of month (Calendar fields 1, 2 and 5) in the default time zone.
     * A stored 0 falls in 1970, so it never matches today.
     */
    public static boolean isSameDay(long firstMillis, long secondMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(firstMillis);
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        calendar.setTimeInMillis(secondMillis);
        if (year == calendar.get(1) && month == calendar.get(2) && day == calendar.get(5)) {
            return true;
        }
        return false;
    }

}
