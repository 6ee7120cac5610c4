package com.miletix.filesgo.utils;

import com.ads.sdk.PropertyUtils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ads.sdk.SpStore;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.R;
import com.miletix.filesgo.taskmanager.MemoryInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.notification.receiver.PermanentNotificationReceiver;
import com.talleren.lib.cpu.CpuCooler;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Builds the ongoing tools notification and its midnight refresh alarm; state is held in static
 * fields shared by all callers.
 */
public class PermanentNotificationHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static AlarmManager alarmManager = null;
    private static Notification notification = null;
    private static NotificationManager notificationManager = null;
    private static PendingIntent pendingIntent = null;
    private static RemoteViews remoteViews = null;

    public static void initChannel(Context context, NotificationManager manager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, manager}, null, changeQuickRedirect, true, 44121, new Class[]{Context.class, NotificationManager.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // A low-importance channel does not make sound.
        createNotificationChannel(context, manager, NotificationManager.IMPORTANCE_LOW);
    }

    private static void createNotificationChannel(Context context, NotificationManager manager, int importance) {
        if (PatchProxy.proxy(new Object[]{context, manager, new Integer(importance)}, null, changeQuickRedirect, true, 44122, new Class[]{Context.class, NotificationManager.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Channels exist from API 26; on older versions nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = context.getString(R.string.notification_channel_name);
            String channelDescription = context.getString(R.string.notification_channel_des);
            NotificationChannel notificationChannel = new NotificationChannel("permanent_notification_channelid", channelName, importance);
            notificationChannel.setDescription(channelDescription);
            manager.createNotificationChannel(notificationChannel);
        }
    }

    public static void showPermanentNotification(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44123, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        showNotification(context, true);
    }

    public static void showNotification(Context context, boolean uploadStats) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(uploadStats ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 44124, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is shown until agreement is given; this check comes before every preference
        // check.
        if (!SwitchGate.isAgreed()) {
            return;
        }
        try {
            if (!PermNotificationPrefs.isPermNotificationEnabled(context)) {
                return;
            }
            if (isNotifictoolsEnabled(context)) {
                if (notificationManager == null) {
                    notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                }
                // Cancel first so the fixed id is reposted fresh; the layout id is used as the
                // notification id throughout.
                notificationManager.cancel(R.layout.notification_tools);
                initChannel(context, notificationManager);
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_tools);
                Intent homeIntent = new Intent("com.albeno.security.pro.receiver.permanent.action");
                homeIntent.putExtra("action_type", -1);
                homeIntent.setClass(context, PermanentNotificationReceiver.class);
                // Each button uses a different request code (0 to 5) so the PendingIntents stay
                // separate; with the same code and FLAG_UPDATE_CURRENT they would collapse into
                // one and share the last extra.
                PendingIntent homeBroadcast = PendingIntent.getBroadcast(context, 0, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.rl_home, homeBroadcast);
                Intent goIntent = new Intent("com.albeno.security.pro.receiver.permanent.action");
                goIntent.putExtra("action_type", -3);
                goIntent.setClass(context, PermanentNotificationReceiver.class);
                PendingIntent goBroadcast = PendingIntent.getBroadcast(context, 5, goIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.rl_go, goBroadcast);
                Intent boostIntent = new Intent("com.albeno.security.pro.receiver.permanent.action");
                boostIntent.putExtra("action_type", 1);
                boostIntent.setClass(context, PermanentNotificationReceiver.class);
                PendingIntent boostBroadcast = PendingIntent.getBroadcast(context, 1, boostIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.rl_boost, boostBroadcast);
                Intent junkIntent = new Intent("com.albeno.security.pro.receiver.permanent.action");
                junkIntent.putExtra("action_type", 5);
                junkIntent.setClass(context, PermanentNotificationReceiver.class);
                PendingIntent junkBroadcast = PendingIntent.getBroadcast(context, 2, junkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.rl_junk, junkBroadcast);
                Intent vrusIntent = new Intent("com.albeno.security.pro.receiver.permanent.action");
                vrusIntent.putExtra("action_type", 11);
                vrusIntent.setClass(context, PermanentNotificationReceiver.class);
                PendingIntent vrusBroadcast = PendingIntent.getBroadcast(context, 3, vrusIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.rl_vrus, vrusBroadcast);
                Intent cpuIntent = new Intent("com.albeno.security.pro.receiver.permanent.action");
                cpuIntent.putExtra("action_type", 2);
                cpuIntent.setClass(context, PermanentNotificationReceiver.class);
                PendingIntent cpuBroadcast = PendingIntent.getBroadcast(context, 4, cpuIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.rl_cpu, cpuBroadcast);
                // remoteViews must be set before updateTipVisibility, which writes into it.
                notification = new NotificationCompat.Builder(context, "permanent_notification_channelid").setWhen(System.currentTimeMillis()).setOngoing(true).setSmallIcon(R.drawable.ic_notification_small_icon).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_small_icon)).setDefaults(NotificationCompat.DEFAULT_ALL).setContent(remoteViews).build();
                updateTipVisibility(context);
                // The user cannot swipe the notification away.
                notification.flags |= Notification.FLAG_NO_CLEAR;
                notificationManager.notify(R.layout.notification_tools, notification);
                scheduleDailyAlarm(context);
                if (uploadStats) {
                    StatsReporter.reportCategoryIdBlank("notific", "notification", "notifictools");
                }
            } else {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            cancelNotification(context);
        }
    }

    public static void cancelNotification(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44125, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        NotificationManager currentNotificationManager = notificationManager;
        if (currentNotificationManager != null) {
            currentNotificationManager.cancel(R.layout.notification_tools);
        }
        AlarmManager currentAlarmManager = alarmManager;
        if (currentAlarmManager != null) {
            currentAlarmManager.cancel(pendingIntent);
        }
        // Nulling the statics makes later updateNotificationTip calls do nothing until the
        // notification is shown again.
        alarmManager = null;
        pendingIntent = null;
        remoteViews = null;
        notification = null;
        notificationManager = null;
    }

    /**
     * Records when a tip's button was used, hiding that tip for its cooldown; does nothing unless
     * the notification has been built.
     */
    public static void updateNotificationTip(Context context, int type) {
        int tipViewId;
        if (!PatchProxy.proxy(new Object[]{context, new Integer(type)}, null, changeQuickRedirect, true, 44126, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported && remoteViews != null && notification != null) {
            if (type != 1) {
                if (type != 2) {
                    if (type != 5) {
                        tipViewId = type != 11 ? -1 : R.id.tv_vrus_tip;
                    } else {
                        tipViewId = R.id.tv_junk_tip;
                    }
                } else {
                    tipViewId = R.id.tv_cpu_tip;
                }
            } else {
                tipViewId = R.id.tv_boost_tip;
            }
            // Unknown types store no timestamp but still refresh visibility.
            if (tipViewId != -1) {
                SpStore.putLong(context, "sp_key_perm_notification_tip" + type, System.currentTimeMillis());
            }
            updateTipVisibility(context);
            if (!SwitchGate.isAgreed()) {
                return;
            }
            try {
                notificationManager.notify(R.layout.notification_tools, notification);
            } catch (Exception e) {
            }
        }
    }

    /**
     * A never-stored time of -1 counts as expired, so the tip is shown.
     */
    public static void updateTipVisibility(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44127, new Class[]{Context.class}, Void.TYPE).isSupported) {
            boolean isMemoryUsageHigh = isMemoryUsageHigh(context);
            int boostVisibility = View.GONE;
            int boostCandidate = (!isMemoryUsageHigh || !isTipExpiredOneDay(SpStore.getLong(context, "sp_key_perm_notification_tip1", -1))) ? View.GONE : View.VISIBLE;
            int junkVisibility = isTipExpiredOneDay(SpStore.getLong(context, "sp_key_perm_notification_tip5", -1)) ? View.VISIBLE : View.GONE;
            int vrusVisibility = isTipExpiredTwoDays(SpStore.getLong(context, "sp_key_perm_notification_tip11", -1)) ? View.VISIBLE : View.GONE;
            int cpuVisibility = (!isCpuUsageHigh(context) || !isTipExpiredOneDay(SpStore.getLong(context, "sp_key_perm_notification_tip2", -1))) ? View.GONE : View.VISIBLE;
            // only one tip is shown, in the order junk, virus, boost, cpu
            if (junkVisibility == View.VISIBLE) {
                cpuVisibility = View.GONE;
                vrusVisibility = View.GONE;
            } else if (vrusVisibility != View.VISIBLE) {
                boostVisibility = boostCandidate;
                if (boostCandidate == View.VISIBLE) {
                    cpuVisibility = View.GONE;
                }
            } else {
                cpuVisibility = View.GONE;
            }
            remoteViews.setViewVisibility(R.id.tv_boost_tip, boostVisibility);
            remoteViews.setViewVisibility(R.id.tv_junk_tip, junkVisibility);
            remoteViews.setViewVisibility(R.id.tv_vrus_tip, vrusVisibility);
            remoteViews.setViewVisibility(R.id.tv_cpu_tip, cpuVisibility);
        }
    }

    public static void scheduleDailyAlarm(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44128, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (alarmManager == null) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }
        // Request code 7 keeps the alarm apart from the button intents.
        Intent intent = new Intent("com.albeno.security.pro.receiver.permanent.action");
        intent.putExtra("action_type", -2);
        intent.setClass(context, PermanentNotificationReceiver.class);
        if (pendingIntent == null) {
            pendingIntent = PendingIntent.getBroadcast(context, 7, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        alarmManager.cancel(pendingIntent);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        long currentTimeMillis = System.currentTimeMillis();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Midnight is computed in GMT+8 whatever the device zone.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // If midnight today has passed, move to tomorrow.
        if (currentTimeMillis > calendar.getTimeInMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23+ the exact alarm also fires in Doze.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    private static boolean isTipExpiredOneDay(long lastShowTime) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(lastShowTime)}, null, changeQuickRedirect, true, 44129, new Class[]{Long.TYPE}, Boolean.TYPE);
        // 86400000 ms is one day.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : System.currentTimeMillis() - lastShowTime > 86400000;
    }

    private static boolean isTipExpiredTwoDays(long lastShowTime) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(lastShowTime)}, null, changeQuickRedirect, true, 44130, new Class[]{Long.TYPE}, Boolean.TYPE);
        // 172800000 ms is two days.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : System.currentTimeMillis() - lastShowTime > 172800000;
    }

    public static boolean isCpuUsageHigh(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44131, new Class[]{Context.class}, Boolean.TYPE);
        // Uses the temperature reading against 35.0 as the CPU signal.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : CpuCooler.getInstance(context.getApplicationContext()).getTemp() > 35.0f;
    }

    public static boolean isMemoryUsageHigh(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44132, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            float total = (float) MemoryInfo.getTotalMemory();
            // Used percent truncated to int; e.g. total 4000, free 600 gives 85, which is high
            // because it is above 80.
            return ((int) ((((total - ((float) MemoryInfo.getAvailableMemory())) / total) * 100.0f) + 0.0f)) > 80;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isNotifictoolsEnabled(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44133, new Class[]{Context.class}, Boolean.TYPE);
        // Off unless the property is exactly 1; a missing key reads as 0.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : PropertyUtils.getInt("perm_notification_config.prop", "notifictools_op", 0) == 1;
    }
}
