package com.quamerel;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ads.sdk.AppContext;
import com.ads.sdk.ReminderInfo;
import com.miletix.filesgo.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The daily tips the user subscribed to: each is kept by type with its time of day, and an alarm
 * at that time (ReminderReceiver) posts the tip's notification and sets the next day's alarm.
 */
public final class ReminderManager {

    private static final ReminderManager INSTANCE = new ReminderManager();
    static final String EXTRA_TYPE = "a_r_a_type";
    static final String EXTRA_TIME = "a_r_a_t";

    private ReminderManager() {
    }

    public static ReminderManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_reminder", Context.MODE_PRIVATE);
    }

    /** Stores the tip and sets (subscribed, with a time) or cancels its daily alarm. */
    public void saveTip(Context context, ReminderInfo info) {
        try {
            JSONObject json = new JSONObject().put("subscribe", info.isSubscribe).put("time", info.time);
            prefs(context).edit().putString(info.type, json.toString()).apply();
        } catch (JSONException e) {
            return;
        }
        if (info.isSubscribe && info.time > 0) {
            schedule(context, info.type, nextTime(info.time, System.currentTimeMillis()));
        } else {
            cancel2(info.type);
        }
    }

    public boolean isTipEnabled(Context context, String type) {
        for (ReminderInfo info : getTips(context)) {
            if (info.type.equals(type)) {
                return info.isSubscribe;
            }
        }
        return false;
    }

    public List<ReminderInfo> getTips(Context context) {
        List<ReminderInfo> tips = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
            try {
                JSONObject json = new JSONObject(String.valueOf(entry.getValue()));
                tips.add(new ReminderInfo(json.optBoolean("subscribe"), json.optLong("time"), entry.getKey()));
            } catch (JSONException ignored) {
                // not a tip entry
            }
        }
        return tips;
    }

    /** Cancels the daily alarm of the type; false when it could not be cancelled. */
    public boolean cancel2(String type) {
        Context context = AppContext.getAppContext();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return false;
        }
        alarmManager.cancel(alarmIntent(context, type, 0L));
        return true;
    }

    /** A tip's alarm went off: show the tip, then set the alarm of the next day. */
    public void handleAlarm(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        if (type == null || !isTipEnabled(context, type)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("app_reminder", context.getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "app_reminder")
                .setSmallIcon(R.drawable.ic_notification_small_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_tip_text))
                .setAutoCancel(true);
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, type.hashCode(), launch, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        manager.notify("app_reminder", type.hashCode(), builder.build());
        long time = intent.getLongExtra(EXTRA_TIME, System.currentTimeMillis());
        schedule(context, type, nextTime(time, System.currentTimeMillis()));
    }

    /** The first moment after now at the hour and minute of time. */
    static long nextTime(long time, long now) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(time);
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(now);
        next.set(Calendar.HOUR_OF_DAY, at.get(Calendar.HOUR_OF_DAY));
        next.set(Calendar.MINUTE, at.get(Calendar.MINUTE));
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (next.getTimeInMillis() <= now) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return next.getTimeInMillis();
    }

    private static void schedule(Context context, String type, long at) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, at, alarmIntent(context, type, at));
        }
    }

    private static PendingIntent alarmIntent(Context context, String type, long at) {
        Intent intent = new Intent(context, ReminderReceiver.class)
                .setAction(ReminderActions.reminderAction)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_TIME, at);
        return PendingIntent.getBroadcast(context, type.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
