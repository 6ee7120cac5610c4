package com.pom;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FirstAdRecord {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final FirstAdRecordImpl implInstance = new FirstAdRecordImpl(null);

    /**
     * Every call overwrites the stored time, so two calls in a row compare against different
     * moments.
     */
    public static final boolean isFirstAd() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2861, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : implInstance.checkFirstAdRecorded();
    }

    public static final class FirstAdRecordImpl {
        public static ChangeQuickRedirect changeQuickRedirect;

        public FirstAdRecordImpl(DefaultConstructorMarker marker) {
        }

        // Clears the alive records when the stored time passes the day check, then stores the current time.
        public final boolean checkFirstAdRecorded() {
            boolean dayChanged;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2860, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            long lastRecordTime = NetStatePrefs.defaultAccessor.getLong7("first_ad_record_time_mills_preference_key", 0L).longValue();
            // Zero is the default for a key that was never stored, so the very first call returns
            // false and clears nothing.
            if (lastRecordTime != 0 && DayChecker.companion.isDifferentDay(lastRecordTime)) {
                dayChanged = true;
            } else {
                dayChanged = false;
            }
            if (dayChanged) {
                ReportScheduler.AliveRecorder.prefs.edit().clear().apply();
            }
            // Runs whether or not the records were cleared, so the next check starts from this
            // moment.
            NetStatePrefs.defaultAccessor.putLong4("first_ad_record_time_mills_preference_key", System.currentTimeMillis());
            return dayChanged;
        }
    }
}
