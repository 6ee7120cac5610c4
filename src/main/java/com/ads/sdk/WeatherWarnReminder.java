package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.quamerel.ReminderManager;
import com.quamerel.ReminderNotifier;

/**
 * 天气提醒
 */
public class WeatherWarnReminder extends ReminderNotifier {
    /**
     * Supplies title and description; a null info gives empty text instead of a crash.
     */
    private final WeatherInfo info;

    public WeatherWarnReminder(WeatherInfo info) {
        this.info = info;
    }

    @Override
    public int getNotificationId() {
        // Must match the id passed to createMainIntent in onAction.
        return 1204004;
    }

    private int layoutResId;
    private Bitmap bitmap;

    /**
     * Uses its own layout in place of the default one for reminders.
     */
    @Override
    public int getLayoutId() {
        return com.miletix.filesgo.R.layout.layout_reminder_weather_warn_notification;
    }

    @Override
    public String getTitle(Context context) {
        return info == null ? "" : info.getTitle();
    }

    @Override
    public String getDescription(Context context) {
        return info == null ? "" : info.getDescription();
    }


    @Override
    public void bindViews(RemoteViews contentView) {
        // A set bitmap comes first; otherwise a nonzero layoutResId is used; with neither, the
        // image view is left as the layout sets it.
        if (bitmap != null) {
            contentView.setImageViewBitmap(com.albeno.wifi.R.id.notify_big_image, bitmap);
        } else if (layoutResId != 0) {
            contentView.setImageViewResource(com.albeno.wifi.R.id.notify_big_image, layoutResId);
        }
    }

    @Override
    public void onAction(final Context cx) {
        EventLogger.instance.logEvent(null, "Rain and snow Notice", null);
        cx.startActivity(ReminderManager.getInstance().createMainIntent(1204004));
    }

    /**
     * Set this before the notification is built so bindViews can show it.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
