package com.pom;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;

public final class DayChecker {
	public static final Companion companion = new Companion();

	public static final class Companion {
		public static ChangeQuickRedirect changeQuickRedirect;

		public Companion() {
		}

		/**
		 * Only the day-of-year fields are compared, so the year is ignored. A time from 31
		 * December checked on 1 January gives 1 - 365 < 0 and returns false. A time from a later
		 * day, or a future time, also returns false.
		 */
		public final boolean isDifferentDay(long timeMillis) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(timeMillis)}, this, changeQuickRedirect, false, 2825, new Class[]{Long.TYPE}, Boolean.TYPE);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
			Calendar now = Calendar.getInstance();
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(timeMillis);
			// field 6 is the day of the year
			return now.get(6) - cal.get(6) > 0;
		}
	}
}
