package com.quamerel;

import com.ads.sdk.AppContext;

public class ReminderActions {

	/**
	 * Package-name prefix keeps these actions unique to this app.
	 */
	public static final String reminderAction = AppContext.getAppContext().getPackageName() + ".app_reminder";
	public static final String reminderClickAction = AppContext.getAppContext().getPackageName() + ".app_reminder_click";
}
