package com.quamerel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Calendar;

public class ReminderReceiver extends BroadcastReceiver {

	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 38684, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
			return;
		}
		// Drops the alarm when its scheduled hour and minute are already past today. Only the time
		// of day is compared, not the date. Example: scheduled 08:30, received 09:00, dropped.
		if (intent.hasExtra("a_r_a_t")) {
			Calendar c = Calendar.getInstance();
			int nowHour = c.get(Calendar.HOUR_OF_DAY);
			int nowMinutes = c.get(Calendar.MINUTE);
			c.setTimeInMillis(intent.getLongExtra("a_r_a_t", -1));
			int intentHour = c.get(Calendar.HOUR_OF_DAY);
			int intentMinutes = c.get(Calendar.MINUTE);

			boolean needCancel = intentHour < nowHour || intentHour == nowHour && intentMinutes < nowMinutes;

			if (needCancel) {
				return;
			}
		}

		ReminderManager.getInstance().handleAlarm(context, intent);
	}
}
