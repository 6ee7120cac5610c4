package com.ads.sdk;

import android.content.Context;
import android.widget.RemoteViews;

import com.quamerel.ReminderManager;
import com.quamerel.ReminderNotifier;

/**
 * 天气提醒
 */
public class WeatherReminder extends ReminderNotifier {
    /**
     * The id is shared with createMainIntent in onAction, so both must keep the same value.
     */
    @Override
    public int getNotificationId() {
        return 1201001;
    }

    @Override
    public String getTitle(Context context) {
        return context.getResources().getString(com.miletix.filesgo.R.string.string_weather_reminder_title);
    }

    @Override
    public String getDescription(Context context) {
        return context.getResources().getString(com.miletix.filesgo.R.string.string_weather_reminder_desc);
    }

    @Override
    public void bindViews(RemoteViews contentView) {
        // Always the static icon, since this reminder shows no dynamic image.
        contentView.setImageViewResource(com.albeno.wifi.R.id.notify_big_image,
                com.miletix.filesgo.R.drawable.icon_weather_reminder);
    }

    @Override
    public void onAction(final Context cx) {
        // The event name is the analytics key for taps on this reminder.
        EventLogger.instance.logEvent(null, "weather Notice", null);
        cx.startActivity(ReminderManager.getInstance().createMainIntent(1201001));
    }

}
