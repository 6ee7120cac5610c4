package com.quamerel;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ads.sdk.AppContext;
import com.ads.sdk.ReminderInfo;
import com.ads.sdk.WeatherInfo;
import com.weathersdk.WeatherSdk;
import com.weathersdk.callback.WeatherRequestCallback;
import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.weather.WarnBean;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import org.evvemex.off.CityStorage;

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
    public static final String TYPE_WEATHER = "type_1";
    public static final String TYPE_FUNNY = "type_2";
    public static final String TYPE_WALLPAPER = "type_3";
    public static final String TYPE_WEATHER_WARN = "type_4";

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

    /** Sets the daily alarm of the type at the hour and minute of time; false when it could not be set. */
    public boolean schedule(String type, long time) {
        return schedule(AppContext.getAppContext(), type, nextTime(time, System.currentTimeMillis()));
    }

    /** The main screen, told which reminder notification was tapped. */
    public Intent createMainIntent(int notificationId) {
        Context context = AppContext.getAppContext();
        Intent intent = new Intent().setClassName(context, "com.miletix.filesgo.ui.main.MainActivity");
        intent.putExtra("key_statistic_constants_from_source", "Notification");
        intent.putExtra("key_notification", notificationId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * The notifier of a tip type; null for a type that has none. The notifiers are looked up by
     * name: they open the app's screens, which this module does not link against.
     */
    public ReminderNotifier getNotifier(String type) {
        String name = null;
        if (TYPE_WEATHER.equals(type)) {
            name = "com.ads.sdk.WeatherReminder";
        } else if (TYPE_FUNNY.equals(type)) {
            name = "com.ads.sdk.FunnyReminder";
        } else if (TYPE_WALLPAPER.equals(type)) {
            name = "com.ads.sdk.WallpaperReminder";
        }
        if (name == null) {
            return null;
        }
        try {
            return (ReminderNotifier) Class.forName(name).newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A tip's alarm went off: show the tip, then set the alarm of the next day. A tap on a shown
     * tip comes here as reminderClickAction and runs the tip's action.
     */
    public void handleAlarm(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        ReminderNotifier notifier = type == null ? null : getNotifier(type);
        if (ReminderActions.reminderClickAction.equals(intent.getAction())) {
            int notificationId = intent.getIntExtra(ReminderNotifier.EXTRA_NOTIFICATION_ID, -1);
            if (notifier != null) {
                notifier.onAction(context);
            } else if (notificationId != -1) {
                context.startActivity(createMainIntent(notificationId));
            }
            return;
        }
        if (type == null || !isTipEnabled(context, type)) {
            return;
        }
        if (notifier != null) {
            markShown(context, type, System.currentTimeMillis());
            notifier.onReceive(context, intent);
        }
        long time = intent.getLongExtra(EXTRA_TIME, System.currentTimeMillis());
        schedule(context, type, nextTime(time, System.currentTimeMillis()));
    }

    /**
     * Shows each subscribed tip whose time of day has come today and that was not shown today yet
     * (an alarm missed while the phone slept).
     */
    public void showEnabledTips(Context context) {
        long now = System.currentTimeMillis();
        for (ReminderInfo info : getTips(context)) {
            if (!info.isSubscribe || info.time <= 0 || !isDue(info.time, lastShown(context, info.type), now)) {
                continue;
            }
            ReminderNotifier notifier = getNotifier(info.type);
            if (notifier != null) {
                markShown(context, info.type, now);
                Intent intent = new Intent().putExtra(EXTRA_TYPE, info.type).putExtra(EXTRA_TIME, info.time);
                notifier.onReceive(context, intent);
            }
        }
    }

    /**
     * With the rain-and-snow tip on, shows the weather warning stored for the first city once per
     * warning text.
     */
    public void checkWeatherWarning(final Context context) {
        if (!isTipEnabled(context, TYPE_WEATHER_WARN)) {
            return;
        }
        CityInfo city = CityStorage.getFirstCity(context);
        if (city == null) {
            return;
        }
        WeatherSdk.getInstance().queryWeather(new WeatherRequestCallback() {
            @Override
            public void onResult(WeatherResultBean result) {
                WarnBean warn = result == null || result.getWeather() == null ? null : result.getWeather().getWarn();
                if (warn == null || TextUtils.isEmpty(warn.getDesc())) {
                    return;
                }
                SharedPreferences shown = context.getSharedPreferences("app_reminder_shown", Context.MODE_PRIVATE);
                String key = warn.getTitle() + "|" + warn.getDesc();
                if (key.equals(shown.getString(TYPE_WEATHER_WARN, null))) {
                    return;
                }
                try {
                    ReminderNotifier notifier = (ReminderNotifier) Class.forName("com.ads.sdk.WeatherWarnReminder")
                            .getConstructor(WeatherInfo.class).newInstance(new WeatherInfo(warn.getTitle(), warn.getDesc()));
                    shown.edit().putString(TYPE_WEATHER_WARN, key).apply();
                    notifier.showNotification(context, null);
                } catch (Exception e) {
                    // the warning notifier is not available
                }
            }
        }, city);
    }

    /** True when today's moment of time has passed and lastShown lies before it. */
    static boolean isDue(long time, long lastShown, long now) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, at.get(Calendar.HOUR_OF_DAY));
        today.set(Calendar.MINUTE, at.get(Calendar.MINUTE));
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todays = today.getTimeInMillis();
        return todays <= now && lastShown < todays;
    }

    private static long lastShown(Context context, String type) {
        return context.getSharedPreferences("app_reminder_shown", Context.MODE_PRIVATE).getLong(type, 0L);
    }

    private static void markShown(Context context, String type, long at) {
        context.getSharedPreferences("app_reminder_shown", Context.MODE_PRIVATE).edit().putLong(type, at).apply();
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

    private static boolean schedule(Context context, String type, long at) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return false;
        }
        alarmManager.set(AlarmManager.RTC_WAKEUP, at, alarmIntent(context, type, at));
        return true;
    }

    private static PendingIntent alarmIntent(Context context, String type, long at) {
        Intent intent = new Intent(context, ReminderReceiver.class)
                .setAction(ReminderActions.reminderAction)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_TIME, at);
        return PendingIntent.getBroadcast(context, type.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
