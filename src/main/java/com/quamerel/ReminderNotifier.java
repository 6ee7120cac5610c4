package com.quamerel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.miletix.filesgo.R;

/**
 * One kind of daily reminder: its notification id, texts and picture. The alarm hands the
 * reminder to onReceive, which posts the notification; a tap on it comes back through
 * ReminderReceiver as reminderClickAction and runs onAction.
 */
public abstract class ReminderNotifier implements ReminderHandler {
    static final String CHANNEL_ID = "app_reminder";
    static final String EXTRA_NOTIFICATION_ID = "a_r_n_id";

    public abstract int getNotificationId();

    public abstract String getTitle(Context context);

    public abstract String getDescription(Context context);

    /** Sets the picture (and whatever else differs) on the reminder's layout. */
    public abstract void bindViews(RemoteViews contentView);

    /** The user tapped the notification. */
    public abstract void onAction(Context context);

    public int getLayoutId() {
        return R.layout.layout_reminder_notification;
    }

    /** The alarm of this reminder went off; the intent's extras go along with the notification. */
    public void onReceive(Context context, Intent intent) {
        showNotification(context, intent == null ? null : intent.getExtras());
    }

    @Override
    public void onReminder(Context context) {
        showNotification(context, null);
    }

    @Override
    public void onReminderIntent(Context context, Intent intent) {
        onReceive(context, intent);
    }

    public void showNotification(Context context, Bundle extras) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        RemoteViews contentView = new RemoteViews(context.getPackageName(), getLayoutId());
        if (getLayoutId() == R.layout.layout_reminder_notification) {
            contentView.setTextViewText(R.id.notify_title, getTitle(context));
            contentView.setTextViewText(R.id.notify_desc, getDescription(context));
        }
        bindViews(contentView);

        Intent click = new Intent(context, ReminderReceiver.class)
                .setAction(ReminderActions.reminderClickAction)
                .putExtra(EXTRA_NOTIFICATION_ID, getNotificationId());
        if (extras != null) {
            click.putExtras(extras);
            // a tap is not an alarm: ReminderReceiver drops alarms whose time of day has passed
            click.removeExtra(ReminderManager.EXTRA_TIME);
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, getNotificationId(), click, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_small_icon)
                .setContentTitle(getTitle(context))
                .setContentText(getDescription(context))
                .setCustomContentView(contentView)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(getNotificationId(), builder.build());
    }
}
