package com.dranetix.av.lib.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zenlenix.utils.ExecutorUtils;
import com.zenlenix.utils.TimeUtils;
import com.ads.sdk.AvConfigReader;
import com.ads.sdk.AntiVirusPrefs;
import com.ads.sdk.AntiVirusManager;
import com.ads.sdk.VirusDbCheckListener;
import com.ads.sdk.CompletionListener;
import com.ads.sdk.ProgressListener;
import com.ads.sdk.ScanNotifier;
import com.ads.sdk.SwitchGate;
import com.ads.sdk.PropReader;
import com.ads.sdk.StatsReporter;
import com.dranetix.av.R;
import com.dranetix.av.lib.bean.ScanConfig;
import com.dranetix.av.ui.activity.AntiVirusFastScanActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

public class AntivirusNotificationHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 扫描提醒的默认间隔：上次通知已点击时用 1，否则用 2
    private static final long defaultScanInterval1 = TimeUtils.daysToMillis(5);
    private static final long defaultScanInterval2 = TimeUtils.daysToMillis(5);
    private static final long defaultUpdateInterval = TimeUtils.daysToMillis(7);

    /**
     * 病毒库更新检查结果回调
     */
    public interface UpdateCheckCallback {
        /**
         * hasUpdate comes from the check's status. onFinished is called from the download progress
         * path.
         */
        void onResult(boolean hasUpdate);

        void onFinished();
    }

    private static void ensureNotificationChannel(Context context, NotificationManager nm) {
        // Every method first asks PatchProxy whether a replacement is registered through
        // changeQuickRedirect; when isSupported is true, the proxy's result is returned and the
        // body below is skipped. The same guard opens every method in this class.
        PatchProxyResult proxyResult =
            PatchProxy.proxy(new Object[]{context, nm}, null, changeQuickRedirect, true, 31495,
                new Class[]{Context.class, NotificationManager.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // The scan reminder channel is created at low importance. Creating a channel with an
        // existing id does not change the importance already set.
        createNotificationChannel(context, nm, NotificationManager.IMPORTANCE_LOW);
    }

    private static void createNotificationChannel(
        Context context, NotificationManager nm, int importance) {
        PatchProxyResult proxyResult =
            PatchProxy.proxy(new Object[]{context, nm, importance}, null, changeQuickRedirect, true,
                31496, new Class[]{Context.class, NotificationManager.class, int.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // Channels exist only on API 26 and above. On older versions the builder's channel id is
        // ignored, so nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            CharSequence name = context.getString(R.string.notification_channel_name);
            String description = context.getString(R.string.notification_channel_des);
            NotificationChannel channel =
                new NotificationChannel("security_notification_channelid", name, importance);
            channel.setDescription(description);
            nm.createNotificationChannel(channel);
        }
    }

    /**
     * 上次通知是否被点击，未记录时视为已点击
     */
    public static boolean canShowNotification(Context mContext) {
        PatchProxyResult proxyResult =
            PatchProxy.proxy(new Object[]{mContext}, null, changeQuickRedirect, true, 31497,
                new Class[]{Context.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        int lastNotificationPressedState = AntiVirusPrefs
            .getInt(mContext, "SP_LAST_NOTIFICATION_PRESSED", -1);
        // An unset value (-1) is treated as pressed. Only an explicit 0, written when a reminder
        // is shown, counts as not pressed.
        return lastNotificationPressedState == -1 || lastNotificationPressedState
            == 1;
    }

    /**
     * 记录通知点击情况
     */
    public static void setLastNotificationPressed(Context mContext, boolean isPressed) {
        PatchProxyResult proxyResult =
            PatchProxy.proxy(new Object[]{mContext, new Byte(isPressed ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true,
                31498, new Class[]{Context.class, boolean.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        AntiVirusPrefs
            .setInt(mContext, "SP_LAST_NOTIFICATION_PRESSED", isPressed ? 1 : 0);
    }

    /**
     * 上次进行通知对应病毒库扫描的日期
     */
    public static long getLastNotifiedScanTime(Context mContext) {
        PatchProxyResult proxyResult =
            PatchProxy.proxy(new Object[]{mContext}, null, changeQuickRedirect, true, 31499,
                new Class[]{Context.class}, long.class);
        if (proxyResult.isSupported) {
            return (long) proxyResult.result;
        }
        // -1 means no reminder has been shown yet. Callers treat any value of 0 or less as
        // "never".
        return AntiVirusPrefs.getLong(mContext, "SP_LAST_NOTIFIED_SCAN", -1);
    }

    public static void setLastNotifiedScanTime(Context mContext, long lastScanTime) {
        PatchProxyResult proxyResult =
            PatchProxy.proxy(new Object[]{mContext, lastScanTime}, null, changeQuickRedirect, true,
                31500, new Class[]{Context.class, long.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        AntiVirusPrefs.setLong(mContext, "SP_LAST_NOTIFIED_SCAN", lastScanTime);
    }

    /**
     * 上次检查病毒库更新的时间
     */
    public static long getLastCheckUpdateNotificationTime(Context mContext) {
        PatchProxyResult proxyResult =
            PatchProxy.proxy(new Object[]{mContext}, null, changeQuickRedirect, true, 31501,
                new Class[]{Context.class}, long.class);
        if (proxyResult.isSupported) {
            return (long) proxyResult.result;
        }
        // -1 means no update check has been recorded yet.
        return AntiVirusPrefs
            .getLong(mContext, "SP_LAST_CHECK_UPDATE_NOTIFICATION", -1);
    }

    public static void setLastCheckUpdateNotificationTime(Context mContext, long lastNotifiedTime) {
        PatchProxyResult proxyResult =
            PatchProxy.proxy(new Object[]{mContext, lastNotifiedTime}, null, changeQuickRedirect,
                true, 31502, new Class[]{Context.class, long.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        AntiVirusPrefs
            .setLong(mContext, "SP_LAST_CHECK_UPDATE_NOTIFICATION", lastNotifiedTime);
    }

    private static void checkUpdateAndNotify(Context context) {
        PatchProxyResult proxyResult =
            PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 31503,
                new Class[]{Context.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        AntiVirusManager.enqueueResult(new ProgressListener() {
            @Override
            public void onProgress(int progress) {
                PatchProxyResult proxyResult = PatchProxy
                    .proxy(new Object[]{progress}, this, changeQuickRedirect, false, 31560,
                        new Class[]{int.class}, void.class);
                if (proxyResult.isSupported) {
                    return;
                }
                // A value of -1 does nothing. A value of 0 records success without a notice. Any
                // other value sends the "virus database updated" notice first and then records
                // success.
                if (progress == -1) {

                } else if (progress == 0) {
                    AntiVirusManager.markUpdateSuccess(context);
                } else {
                    ScanNotifier.sendVirusUpdatedNotice(context);
                    AntiVirusManager.markUpdateSuccess(context);
                }
            }

            public void onFinished() {

            }
        });
    }

    public static void checkScanRequired(final Context context, final UpdateCheckCallback callback) {
        PatchProxyResult proxyResult =
            PatchProxy.proxy(new Object[]{context, callback}, null, changeQuickRedirect, true, 31504,
                new Class[]{Context.class, UpdateCheckCallback.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        AntiVirusManager.enqueueTask(new VirusDbCheckListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int i) {
                // Every progress call, whatever its value, is passed on as onFinished.
                PatchProxyResult proxyResult =
                    PatchProxy.proxy(new Object[]{i}, this, changeQuickRedirect, false, 32350,
                        new Class[]{int.class}, void.class);
                if (proxyResult.isSupported) {
                    return;
                }
                if (null != callback) {
                    callback.onFinished();
                }
            }

            @Override
            public void onStatus(ScanConfig config) {
                PatchProxyResult proxyResult =
                    PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 32351,
                        new Class[]{ScanConfig.class}, void.class);
                if (proxyResult.isSupported) {
                    return;
                }
                boolean hasUpdate = false;
                // Only a retryCount of exactly 1 is read as "update available". A null config or
                // any other count reports false.
                if (null != config && config.retryCount == 1) {
                    hasUpdate = true;
                }
                if (null != callback) {
                    callback.onResult(hasUpdate);
                }
                // The check time is stored after the callback runs and even when callback is null.
                // This is what holds off the next check for one update interval.
                setLastCheckUpdateNotificationTime(context, System.currentTimeMillis());
            }
        });
    }

    private static boolean isInNotificationTimeRange() {
        PatchProxyResult proxyResult =
            PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 31505,
                new Class[]{}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        String start = PropReader
            .readPropOrDefault("anti_virus_t.prop", "av_notification_time_range_start",
                null);
        String end = PropReader
            .readPropOrDefault("anti_virus_t.prop", "av_notification_time_range_end",
                null);
        // A missing property falls back to 12:00 for the start and 21:00 for the end. An
        // unparsable value (null) or an array shorter than hour and minute means no notification
        // at all.
        int[] startTime = TimeUtils.parseTimeRange(start, 12, 0);
        int[] endTime = TimeUtils.parseTimeRange(end, 21, 0);
        if (null == startTime || null == endTime) {
            return false;
        }
        if (startTime.length < 2 || endTime.length < 2) {
            return false;
        }
        return TimeUtils
            .isInTimeWindow(startTime[0], startTime[1], endTime[0], endTime[1]);
    }

    public static NotificationManager getNotificationManager(Context mContext) {
        PatchProxyResult proxyResult =
            PatchProxy.proxy(new Object[]{mContext}, null, changeQuickRedirect, true, 31506,
                new Class[]{Context.class}, NotificationManager.class);
        if (proxyResult.isSupported) {
            return (NotificationManager) proxyResult.result;
        }
        // This may return null. showScanNotification checks for null itself before use.
        return (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void showScanNotification(Context context) {
        PatchProxyResult proxyResult =
            PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 31507,
                new Class[]{Context.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // Nothing is shown until SwitchGate reports agreement.
        if (!SwitchGate.isAgreed()) {
            return;
        }
        Intent intent = new Intent(context, AntiVirusFastScanActivity.class);
        intent.putExtra("INTENT_EXTRA_FROM_NOTIFICATION", 1);
        intent.putExtra("key_statistic_constants_name",
            "Antivirus");
        intent.putExtra("key_statistic_constants_type",
            "TooDayNoScan");
        intent.putExtra("key_statistic_constants_from_source",
            "Notification");
        // The fast-scan screen opens as a fresh task, clearing any existing task and anything
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_CANCEL_CURRENT with the fixed request code 20001 drops any earlier PendingIntent
        // for this reminder before the new one is made.
        PendingIntent pendingIntent = PendingIntent
            .getActivity(context, 20001, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationManager nm = (NotificationManager) context
            .getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        // 兼容不同版本 创建Builder
        ensureNotificationChannel(context, nm);
        // This channel id must match the one created in createNotificationChannel.
        NotificationCompat.Builder mBuilder =
            new NotificationCompat.Builder(context, "security_notification_channelid");
        mBuilder.setContentIntent(pendingIntent);
        // The title shows whole days since the last scan, passed as a string. The format in
        // notification_title_last_scan_x_days_ago must therefore take a string placeholder.
        int days = TimeUtils
            .daysBetween(AntiVirusManager.getLastScanTime(),
                System.currentTimeMillis());
        mBuilder.setContentTitle(String.format(Locale.US,
            context.getString(R.string.notification_title_last_scan_x_days_ago), days + ""));
        mBuilder.setContentText(context.getString(R.string.string_tap_to_scan));
        mBuilder.setSmallIcon(R.drawable.ic_notification_small_icon);
        mBuilder.setLargeIcon(BitmapFactory
            .decodeResource(context.getResources(), R.drawable.ic_launcher));
        mBuilder.setAutoCancel(true);
        // The press state is reset to "not pressed" before notifying. Until a tap is recorded, the
        // next check uses interval 2. The time saved next is what notNotifyForLongTime compares
        // against. The fixed id 2001 replaces any earlier reminder instead of stacking.
        setLastNotificationPressed(context, false);
        //记录通知栏向用户展示信息的日期
        setLastNotifiedScanTime(context, System.currentTimeMillis());
        // 发出通知消息
        nm.notify(2001, mBuilder.build());
        StatsReporter.reportTypeSourceEvent("NotiAntivirus", "Notification", "Notification",
            "XDaysScanVirus");
    }

    /**
     * 满足条件时检查病毒库更新并按结果通知
     */
    public static void scheduleScanCheck(final Context context, final CompletionListener completion) {
        PatchProxyResult proxyResult =
            PatchProxy.proxy(new Object[]{context, completion}, null, changeQuickRedirect, true, 31508,
                new Class[]{Context.class, CompletionListener.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // The checks run on the ExecutorUtils pool, not on the caller's thread. Every exit path
        // calls runCallback.
        ExecutorUtils.execute(new Runnable() {
            @Override
            public void run() {
                PatchProxyResult proxyResult =
                    PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 32008,
                        new Class[]{}, void.class);
                if (proxyResult.isSupported) {
                    return;
                }
                // A phone state of 0 skips all work, but completion is still run so the caller is
                // not left waiting.
                if (AntiVirusManager.getPhoneState(context) == 0) {
                    runCallback(completion);
                    return;
                }
                long current = System.currentTimeMillis();
                long lastScanTime = AntiVirusManager.getFirstScanTime();
                long lastUpdateNotifiedTime = getLastCheckUpdateNotificationTime(context);
                // The update reminder needs a recorded first scan (greater than 0) older than the
                // update interval, which is 7 days by default. A device with no scan never gets an
                // update check.
                boolean moreThanUpdateInterval = lastScanTime > 0 && current - lastScanTime
                    > getUpdateInterval();
                // With no saved check time the stored -1 makes the difference huge, so this is
                // true. A negative difference after a clock change also counts as overdue.
                boolean notNotifyOfUpdateLongTime = (current - lastUpdateNotifiedTime)
                    > getUpdateInterval() || (current - lastUpdateNotifiedTime < 0);
                boolean scheduleUpdateCheck =
                    moreThanUpdateInterval && notNotifyOfUpdateLongTime;
                //满足条件检查病毒库有没有更新
                if (!scheduleUpdateCheck) {
                    runCallback(completion);
                    return;
                }
                //当前时间不在推送消息的时间段内，不通知
                if (!isInNotificationTimeRange()) {
                    runCallback(completion);
                    return;
                }
                //优先更新检查
                checkScanRequired(context, new UpdateCheckCallback() {
                    @Override
                    public void onFinished() {
                        PatchProxyResult proxyResult =
                            PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 32101,
                                new Class[]{}, void.class);
                        if (proxyResult.isSupported) {
                            return;
                        }
                        runCallback(completion);
                    }

                    @Override
                    public void onResult(boolean hasUpdate) {
                        PatchProxyResult proxyResult =
                            PatchProxy.proxy(new Object[]{new Byte(hasUpdate ? (byte) 1 : (byte) 0)},
                                this, changeQuickRedirect, false, 32100,
                                new Class[]{boolean.class}, void.class);
                        if (proxyResult.isSupported) {
                            return;
                        }
                        // With an update available, auto-update downloads it and notifies through
                        // checkUpdateAndNotify; otherwise the user is told new definitions exist.
                        // Without an update, the "up to date" notice is sent.
                        if (hasUpdate) {
                            if (RealTimeProtectionHelper.isDbAutoUpdateEnabled(context)) {
                                checkUpdateAndNotify(context);
                            } else {
                                ScanNotifier.sendNewVirusNotice(context);
                            }
                        } else {
                            ScanNotifier.sendVirusUpdatedNotice(context);
                        }
                        // Completion can be reached here and also from onFinished, depending on
                        // which callbacks the task fires.
                        runCallback(completion);
                    }
                });
            }
        });
    }

    /**
     * 长时间未扫描且长时间未提醒时弹出扫描提醒通知
     */
    public static void scheduleFastScanNotify(final Context context,
        final CompletionListener completion) {
        PatchProxyResult proxyResult =
            PatchProxy.proxy(new Object[]{context, completion}, null, changeQuickRedirect, true, 31509,
                new Class[]{Context.class, CompletionListener.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        ExecutorUtils.execute(new Runnable() {
            @Override
            public void run() {
                PatchProxyResult proxyResult =
                    PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31915,
                        new Class[]{}, void.class);
                if (proxyResult.isSupported) {
                    return;
                }
                if (AntiVirusManager.getPhoneState(context) == 0) {
                    runCallback(completion);
                    return;
                }
                long current = System.currentTimeMillis();
                long lastScanTime = AntiVirusManager.getLastScanTime();
                long lastNotifiedTime = getLastNotifiedScanTime(context);
                long interval = 0;
                // The interval depends on whether the last reminder was tapped. Both defaults are
                // 5 days, so the two paths differ only when the config values differ.
                if (canShowNotification(context)) {
                    interval = getScanInterval1();
                } else {
                    interval = getScanInterval2();
                }
                // The scan is overdue if it never happened (0 or less), if more than the interval
                // has passed (for example, more than 5 days at the default), or if the difference
                // is negative because the clock moved back before the recorded scan.
                boolean notScanForLongTime =
                    lastScanTime <= 0 || (current - lastScanTime) > interval || (
                        current - lastScanTime < 0);
                // The same three rules apply to the last reminder. The stored default of -1 makes
                // a never-notified device count as due.
                boolean notNotifyForLongTime =
                    lastNotifiedTime <= 0 || (current - lastNotifiedTime) > interval || (
                        current - lastNotifiedTime < 0);
                boolean showNotification =
                    isInNotificationTimeRange() && notScanForLongTime && notNotifyForLongTime;
                if (showNotification) {
                    showScanNotification(context);
                    runCallback(completion);
                } else {
                    runCallback(completion);
                }
            }
        });
    }

    private static long getScanInterval1() {
        PatchProxyResult proxyResult =
            PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 31510,
                new Class[]{}, long.class);
        if (proxyResult.isSupported) {
            return (long) proxyResult.result;
        }
        // The config value is compared directly against millisecond differences, so it must be in
        // milliseconds.
        return AvConfigReader.getLongConfigWithDefault("av_notify_scan_interval_1",
            defaultScanInterval1);
    }

    private static long getScanInterval2() {
        PatchProxyResult proxyResult =
            PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 31511,
                new Class[]{}, long.class);
        if (proxyResult.isSupported) {
            return (long) proxyResult.result;
        }
        return AvConfigReader.getLongConfigWithDefault("av_notify_scan_interval_2",
            defaultScanInterval2);
    }

    private static long getUpdateInterval() {
        PatchProxyResult proxyResult =
            PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 31512,
                new Class[]{}, long.class);
        if (proxyResult.isSupported) {
            return (long) proxyResult.result;
        }
        return AvConfigReader.getLongConfigWithDefault("av_notify_update_interval",
            defaultUpdateInterval);
    }

    private static void runCallback(CompletionListener completion) {
        PatchProxyResult proxyResult =
            PatchProxy.proxy(new Object[]{completion}, null, changeQuickRedirect, true, 31513,
                new Class[]{CompletionListener.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // A null completion is allowed and is ignored.
        if (null != completion) {
            completion.onComplete();
        }
    }
}
