package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.miletix.filesgo.ui.web.WebActivity;
import com.quamerel.ReminderManager;
import com.quamerel.ReminderNotifier;

/**
 * 趣事提醒
 */
public class FunnyReminder extends ReminderNotifier {
    /**
     * Fixed notification id; onAction passes the same value to createMainIntent, so both must
     * change together.
     */
    @Override
    public int getNotificationId() {
        return 1202002;
    }

    @Override
    public String getTitle(Context context) {
        return context.getResources().getString(com.miletix.filesgo.R.string.string_funny_reminder_title);
    }

    @Override
    public String getDescription(Context context) {
        return context.getResources().getString(com.miletix.filesgo.R.string.string_funny_reminder_desc);
    }

    @Override
    public void bindViews(RemoteViews contentView) {
        contentView.setImageViewResource(com.albeno.wifi.R.id.notify_big_image,
                com.miletix.filesgo.R.drawable.icon_funny_reminder);
    }

    @Override
    public void onAction(final Context cx) {
        // The event name is the analytics key and must stay stable.
        EventLogger.instance.logEvent(null, "smile Notice", null);
        cx.startActivity(ReminderManager.getInstance().createMainIntent(1202002));
    }

    /**
     * Builds an intent to the web view with the fixed page and a source tag for the reminder.
     */
    public static Intent createIntent(final Context cx) {
        Intent intent = new Intent(cx, WebActivity.class);
        intent.putExtra("url", "https://www.qiushibaike.com/");
        intent.putExtra("from_source", "reminder_helper");

        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(cx instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
