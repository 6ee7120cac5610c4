package com.quamerel;

import android.content.Context;
import android.content.Intent;

/**
 * Callback for a reminder, with or without its triggering intent.
 */
public interface ReminderHandler {
	void onReminder(Context context);
	void onReminderIntent(Context context, Intent intent);
}
