package com.ads.sdk;

import java.util.Calendar;

public class CalendarDayComparator {
    /**
     * Compares year, month and day of month (Calendar fields 1, 2 and 5) in the default time zone.
     * A stored 0 falls in 1970, so it never matches today.
     */
    public static boolean isSameDay(long j, long j2) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(j);
        int i = instance.get(1);
        int i2 = instance.get(2);
        int i3 = instance.get(5);
        instance.setTimeInMillis(j2);
        if (i == instance.get(1) && i2 == instance.get(2) && i3 == instance.get(5)) {
            return true;
        }
        return false;
    }

}
