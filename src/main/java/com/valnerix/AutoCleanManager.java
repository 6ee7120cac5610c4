package com.valnerix;

import com.ads.sdk.PropertyUtils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Pair;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import bolts.Continuation;
import bolts.Task;

import com.valnerix.db.AutoCleanRecord;
import com.valnerix.db.CleanRecordDb;
import com.zenlenix.utils.CleanStatsUtils;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.StorageUtils;
import com.ads.sdk.AppContext;
import com.ads.sdk.AvScanStateStore;
import com.ads.sdk.CleanConfig;
import com.ads.sdk.CleanHelper;
import com.ads.sdk.ClearScheduler;
import com.ads.sdk.PackageStorageUtils;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.SpStore;
import com.ads.sdk.TaskClearManager;
import com.ads.sdk.TaskManager;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.result.ResultDataManager;
import com.miletix.filesgo.ui.ui.BoostUtils;
import com.miletix.filesgo.utils.AvInfoUtils;
import com.miletix.filesgo.utils.NCUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.fennevel.master.wxapi.VipChecker;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;
import com.talleren.lib.cpu.CpuCooler;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

/**
 * Singleton that schedules, runs and reports the automatic clean. Progress is a sum of fixed
 * shares: scan finish adds 60 and each of the two background records adds 20, so all three
 * together reach 100.
 */
public class AutoCleanManager {
    /** Action of the reminder alarm's intent; the explicit AutoReminderReceiver component receives it. */
    private static final String ACTION_REMINDER = "com.valnerix.action.AUTO_CLEAN_REMINDER";
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<ListGroupItemForRubbish> rubbishItems = null;
    private CacheCleaner.ScanCallback scanListener = null;
    /**
     * Running total of bytes from accepted scan results in the current run. Nothing shown here
     * resets it between runs.
     */
    private long cleanedBytes = 0;
    private int progress = 0;
    /**
     * Static so buildResultPair can add group sizes across one pass. It is reset to 0 at the end
     * of every buildResultPair call, including when the item list is null.
     */
    public static long totalCleanedSize = 0;

    /**
     * Latches the first time progress reaches 100, so the record writing and the notification run
     * at most once per run; startCleaning clears it.
     */
    private boolean allFinished = false;

    public static AutoCleanManager getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44794, new Class[0], AutoCleanManager.class);
        if (proxyResult.isSupported) {
            return (AutoCleanManager) proxyResult.result;
        }
        return InstanceHolder.instance;
    }

    /**
     * @param context context
     * @param cleanTime 上一次执行智能清理的时间
     */
    public void setCleanTime(Context context, long cleanTime) {
        if (PatchProxy.proxy(new Object[]{context, new Long(cleanTime)}, this, changeQuickRedirect, false, 44795, new Class[]{Context.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SpStore.putLong(context, "auto_clean_time", cleanTime);
    }

    /**
     * @param context context
     * @return 上一次智能清理的时间
     */
    public long getCleanTime(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44796, new Class[]{Context.class}, Long.TYPE);
        return proxyResult.isSupported ? ((Long) proxyResult.result).longValue() : SpStore.getLong(context, "auto_clean_time", 0L);
    }

    /**
     * Returns today at the given hour with minutes, seconds and milliseconds zeroed. The fields 11
     * to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. For example, 13 gives today
     * at 13:00:00.000, even if that time has already passed.
     */
    private Calendar getTimeAtHour(int hourOfDay) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(hourOfDay)}, this, changeQuickRedirect, false, 44797, new Class[]{Integer.TYPE}, Calendar.class);
        if (proxyResult.isSupported) {
            return (Calendar) proxyResult.result;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    // Daily repeating alarms at 8, 13 and 18 o'clock; slots already passed today start tomorrow.
    public void scheduleAlarms() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44798, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // RTC_WAKEUP trigger times below are wall-clock milliseconds. 86400000 ms is one day.
        AlarmManager alarmManager = (AlarmManager) AppContext.getContext().getSystemService(Context.ALARM_SERVICE);
        // All three alarms share one intent. They stay distinct PendingIntents only because their
        // request codes (8, 13, 18) differ.
        Intent intent = createReminderIntent();
        intent.putExtra("alarm_come", "ACTION_ALARM_COME");

        long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
        // The "12" names hold the 13 o'clock slot. The same mapping is used in checkAutoClean.
        final long at8HourAlarm = getTimeAtHour(8).getTimeInMillis();
        final long at12HourAlarm = getTimeAtHour(13).getTimeInMillis();
        final long at18HourAlarm = getTimeAtHour(18).getTimeInMillis();

        PendingIntent pendingIntent8Am = createAlarmIntent(intent, 8);
        PendingIntent pendingIntent12Am = createAlarmIntent(intent, 13);
        PendingIntent pendingIntent18Am = createAlarmIntent(intent, 18);

        // A start time already in the past would fire right away, so every slot that has passed
        // today is moved forward one day. For example, at 14:00 the 8 and 13 alarms start tomorrow
        // and the 18 alarm starts today.
        if (currentTimeInMillis < at8HourAlarm) {
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, at8HourAlarm, AlarmManager.INTERVAL_DAY, pendingIntent8Am);
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, at12HourAlarm, AlarmManager.INTERVAL_DAY, pendingIntent12Am);
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, at18HourAlarm, AlarmManager.INTERVAL_DAY, pendingIntent18Am);
        } else if (currentTimeInMillis >= at8HourAlarm && currentTimeInMillis < at12HourAlarm) {
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, at8HourAlarm + 86400000, AlarmManager.INTERVAL_DAY, pendingIntent8Am);
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, at12HourAlarm, AlarmManager.INTERVAL_DAY, pendingIntent12Am);
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, at18HourAlarm, AlarmManager.INTERVAL_DAY, pendingIntent18Am);
        } else if (currentTimeInMillis >= at12HourAlarm && currentTimeInMillis < at18HourAlarm) {
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, at8HourAlarm + 86400000, AlarmManager.INTERVAL_DAY, pendingIntent8Am);
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, at12HourAlarm + 86400000, AlarmManager.INTERVAL_DAY, pendingIntent12Am);
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, at18HourAlarm, AlarmManager.INTERVAL_DAY, pendingIntent18Am);
        } else if (currentTimeInMillis >= at18HourAlarm) {
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, at8HourAlarm + 86400000, AlarmManager.INTERVAL_DAY, pendingIntent8Am);
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, at12HourAlarm + 86400000, AlarmManager.INTERVAL_DAY, pendingIntent12Am);
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, at18HourAlarm + 86400000, AlarmManager.INTERVAL_DAY, pendingIntent18Am);
        }
    }

    /**
     * Runs at most one clean per call, for the slot the current time falls in (8–13, 13–18, or
     * after 18). It is skipped when the feature flag is off, or when the user is neither VIP nor
     * has the reward unlock. Before 8:00 it never cleans.
     */
    public void checkAutoClean(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44800, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // The feature is on only when the prop value is exactly 1. A missing value defaults to 0,
        // which means off.
        if (1 != PropertyUtils.getInt("n_i_enable.prop", "i_enable", 0)) {
            return;
        }

        boolean rewardUnlockSuccess = SpStore.getInt(context, "sp_key_home_reward_video_unlock_success", 0) == 1;

        if (!VipChecker.getInstance().isVip() && !rewardUnlockSuccess) {
            return;
        }

        Calendar currentCal = Calendar.getInstance();

        Calendar at8HourAlarm = getTimeAtHour(8);
        Calendar at12HourAlarm = getTimeAtHour(13);
        Calendar at18HourAlarm = getTimeAtHour(18);
        long cleanTime = getCleanTime(context);

        // True when the stored clean time is inside today's 8–13 window, meaning this slot has
        // already run today. A stored time from yesterday is earlier than today's 8:00, so it does
        // not count.
        boolean expectScanIn8_12 = false;
        if (cleanTime >= at8HourAlarm.getTimeInMillis() && cleanTime < at12HourAlarm.getTimeInMillis()) {
            expectScanIn8_12 = true;
        }

        // after/before are strict, so a check at exactly 8:00:00.000 does not start this slot.
        if (currentCal.after(at8HourAlarm) && currentCal.before(at12HourAlarm) && !expectScanIn8_12) {
            scheduleCleanAt(context, at8HourAlarm);
            return;
        }

        // Reached only when no clean started in the earlier window. It detaches any listener left
        // from a previous run so stale scan results are not added again.
        if (scanListener != null) {
            CacheCleaner.getInstance().removeCallback(scanListener);
        }
        boolean expectScanIn12_18 = false;
        if (cleanTime >= at12HourAlarm.getTimeInMillis() && cleanTime < at18HourAlarm.getTimeInMillis()) {
            expectScanIn12_18 = true;
        }

        if (currentCal.after(at12HourAlarm) && currentCal.before(at18HourAlarm) && !expectScanIn12_18) {
            scheduleCleanAt(context, at12HourAlarm);
            return;
        }

        if (scanListener != null) {
            CacheCleaner.getInstance().removeCallback(scanListener);
        }

        boolean expectScanIn18_ = false;
        // Has no upper bound, since the last slot runs until midnight. Tomorrow the stored time
        // falls before the new 8:00 and stops matching.
        if (cleanTime >= at18HourAlarm.getTimeInMillis()) {
            expectScanIn18_ = true;
        }

        if (currentCal.after(at18HourAlarm) && !expectScanIn18_) {
            scheduleCleanAt(context, at18HourAlarm);
            return;
        }

        if (scanListener != null) {
            CacheCleaner.getInstance().removeCallback(scanListener);
        }
    }

    /**
     * The parameter is whichever slot start was matched, not only 8:00. Recording it before the
     * clean starts keeps a repeat call in the same window from cleaning twice.
     */
    private void scheduleCleanAt(Context context, Calendar at8HourAlarm) {
        if (PatchProxy.proxy(new Object[]{context, at8HourAlarm}, this, changeQuickRedirect, false, 44801, new Class[]{Context.class, Calendar.class}, Void.TYPE).isSupported) {
            return;
        }
        setCleanTime(context, at8HourAlarm.getTimeInMillis());
        startCleaning(context);
    }

    /**
     * Reads the 24-hour total off the main thread, then builds and posts the notification in the
     * continuation. Any exception is printed and swallowed, so a failure only means no
     * notification is shown.
     */
    private void showCleanNotification(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44804, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable<Long>() {

            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44752, new Class[0], Object.class);
                return proxyResult.isSupported ? (Long) proxyResult.result : compute();
            }

            public Long compute() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44751, new Class[0], Long.class);
                return proxyResult.isSupported ? (Long) proxyResult.result : AutoCleanManager.this.sumRecentCleaned();
            }
        }).onSuccess(new Continuation<Long, Object>() {

            @Override // bolts.Continuation
            public Object then(Task<Long> task) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 44743, new Class[]{Task.class}, Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                try {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager == null) {
                        return null;
                    }
                    Intent intent = new Intent(context, AutoCleanActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
                    // non-Activity context.
                    if (!(context instanceof Activity)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // The request code 110510
                    // matches the notification id, so each new post replaces the previous one and
                    // its extras.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 110510, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    RemoteViews buildRemoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_autoclean_notification);
                    String sizeStr = StorageUtils.formatBytes(task.getResult().longValue());
                    String sizeText = "" + sizeStr;
                    String cleanedMessage = "\u521a\u521a\u5e2e\u60a8\u6e05\u7406\u4e86" + sizeText + "\u5783\u573e";
                    SpannableStringBuilder spanStr = new SpannableStringBuilder(cleanedMessage);
                    // The fixed prefix is 7 characters long, so the colour span covers exactly the
                    // formatted size that follows it. For example, a 5-character size spans 7 to
                    // 12.
                    spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA055")), 7, sizeText.length() + 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    buildRemoteViews.setTextViewText(R.id.nc_desc, spanStr);
                    buildRemoteViews.setTextViewText(com.lib.notification.R.id.nc_content, "\u81ea\u52a8\u6e05\u7406\u5783\u573e");
                    Notification remindNotification = null;
                    // On API 26 and later, notifications need a channel, so the channel is created
                    // before building. Re-creating an existing channel is harmless.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        AutoCleanManager.this.createNotificationChannel(context, notificationManager);
                        Notification.Builder autoCleanRemindNotiBuilder = new Notification.Builder(context, "notification_autoclean_channel_id").setCustomContentView(buildRemoteViews).setContentIntent(pendingIntent).setWhen(System.currentTimeMillis()).setAutoCancel(true).setGroupSummary(false).setGroup("noti_autoclean").setSmallIcon(com.syvidor.applock.R.drawable.ic_notification_small_icon).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.syvidor.applock.R.drawable.ic_notification_small_icon));
                        remindNotification = autoCleanRemindNotiBuilder.build();
                    } else {
                        // DEFAULT_ALL is sound, vibration and lights. This path
                        // is used only below API 26, where channels do not exist.
                        NotificationCompat.Builder compatBuilder = new NotificationCompat.Builder(context, "notification_autoclean_channel_id").setContentIntent(pendingIntent).setWhen(System.currentTimeMillis()).setAutoCancel(true).setGroupSummary(false).setGroup("noti_autoclean").setDefaults(Notification.DEFAULT_ALL).setSmallIcon(com.syvidor.applock.R.drawable.ic_notification_small_icon).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.syvidor.applock.R.drawable.ic_notification_small_icon));
                        // Before API 24 there is no custom content view, so the older setContent
                        // is used.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            compatBuilder.setContent(buildRemoteViews);
                        } else {
                            compatBuilder.setCustomContentView(buildRemoteViews);
                        }
                        if (DeviceUtils.isOppo() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            compatBuilder.setOngoing(true);
                        }
                        remindNotification = compatBuilder.build();
                    }
                    notificationManager.notify(110510, remindNotification);
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
    }


    /**
     * Adds the accepted size to cleanedBytes. As a side effect, it also fills the matching group
     * in rubbishItems.
     */
    private void accumulateCleaned(CacheCleaner.ScanCategory result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 44805, new Class[]{CacheCleaner.ScanCategory.class}, Void.TYPE).isSupported) {
            return;
        }
        long cleaned = cleanRubbishItems(result, this.rubbishItems);
        this.cleanedBytes += cleaned;
    }

    private void startCleaning(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44806, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fresh groups for each run. The scan callback fills them, and buildResultPair later
        // deletes their children.
        this.rubbishItems = ListGroupItemForRubbish.loadDefaults(context);
        this.progress = 0;
        this.allFinished = false;
        this.scanListener = new CacheCleaner.ScanCallback() {

            @Override
            public void onCategory(CacheCleaner.ScanCategory result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 44738, new Class[]{CacheCleaner.ScanCategory.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Results with size 0 or below, and all results while CleanConfig is disabled, are
                // ignored. Their groups are then never filled.
                if (result != null && result.totalSize > 0 && CleanConfig.isEnabled(context)) {
                    AutoCleanManager.this.accumulateCleaned(result);
                }
            }

            @Override
            public void onProgress(String appName, int result, long memory) {
            }

            @Override
            public void onFinished() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44739, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The scan share is 60 of the 100 total.
                AutoCleanManager.this.progress += 60;
                AutoCleanManager.this.onProgressChanged(AutoCleanManager.this.progress);
            }
        };
        // The listener must be registered before startScan so early results are not missed.
        CacheCleaner.getInstance().addCallback(this.scanListener);

        // Cancels any previously queued scan so only this run's scan reports to the listener.
        if (CacheCleaner.getPendingTask() != null) {
            CacheCleaner.cancelPendingTask();
        }
        CacheCleaner.getInstance().startScan();

        // The boost record is replaced, never accumulated. There is only one type-1 row at a time.
        if (BoostUtils.canBoost(context)) {
            Task.callInBackground(new Callable<Long>() {

                @Override
                public Long call() throws Exception {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44741, new Class[0], Object.class);
                    return proxyResult.isSupported ? (Long) proxyResult.result : compute();
                }

                public Long compute() throws Exception {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44740, new Class[0], Long.class);
                    if (proxyResult.isSupported) {
                        return (Long) proxyResult.result;
                    }
                    CleanRecordDb.getInstance().deleteByType(1);
                    // The size is a random value from 10 to 19. It is written as a type-1 record
                    // and is not counted by sumRecentCleaned.
                    long mockBoostSize = new Random().nextInt(10) + 10;
                    AutoCleanRecord record = new AutoCleanRecord();
                    record.type = 1;
                    record.size = mockBoostSize;
                    // The +1 offset keeps this timestamp apart from records written in the same
                    // millisecond.
                    record.timeStamp = 1 + System.currentTimeMillis();
                    CleanRecordDb.getInstance().insert(new AutoCleanRecord[]{record});
                    return mockBoostSize;
                }
            }).onSuccess(new Continuation<Long, Object>() {

                @Override
                public Object then(Task<Long> task) throws Exception {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 44749, new Class[]{Task.class}, Object.class);
                    if (proxyResult.isSupported) {
                        return proxyResult.result;
                    }
                    // Boost share, 20 of 100.
                    AutoCleanManager.this.progress += 20;
                    AutoCleanManager.this.onProgressChanged(AutoCleanManager.this.progress);
                    return null;
                }
            });
        } else {
            this.progress += 20;
            onProgressChanged(this.progress);
        }

        // Same pattern as the boost record, with type 2 and a +2 timestamp offset.
        if (ResultDataManager.getInstance().wasRecentlyCompleted(context)) {
            Task.callInBackground(new Callable<Long>() {

                @Override // java.util.concurrent.Callable
                public Long call() throws Exception {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44826, new Class[0], Object.class);
                    return proxyResult.isSupported ? (Long) proxyResult.result : compute();
                }

                public Long compute() throws Exception {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44825, new Class[0], Long.class);
                    if (proxyResult.isSupported) {
                        return (Long) proxyResult.result;
                    }
                    CleanRecordDb.getInstance().deleteByType(2);
                    long mockBoostSize = new Random().nextInt(10) + 10;
                    AutoCleanRecord record = new AutoCleanRecord();
                    record.type = 2;
                    record.size = mockBoostSize;
                    record.timeStamp = 2 + System.currentTimeMillis();
                    CleanRecordDb.getInstance().insert(new AutoCleanRecord[]{record});
                    return mockBoostSize;
                }
            }).onSuccess(new Continuation<Long, Object>() {

                @Override
                public Object then(Task<Long> task) throws Exception {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 44748, new Class[]{Task.class}, Object.class);
                    if (proxyResult.isSupported) {
                        return proxyResult.result;
                    }
                    // Type-2 share, 20 of 100.
                    AutoCleanManager.this.progress += 20;
                    AutoCleanManager.this.onProgressChanged(AutoCleanManager.this.progress);
                    return null;
                }
            });
        } else {
            this.progress += 20;
            onProgressChanged(this.progress);
        }
        // Marks a scan as done now, whether or not the background parts have finished.
        AvScanStateStore.markScanned();
        AvScanStateStore.setLastScanTime(System.currentTimeMillis());
    }

    /**
     * Acts only once, the first time progress is 100 or more. It then writes the per-category and
     * per-package records in the background, and posts the event and notification on the UI
     * thread.
     */
    private void onProgressChanged(int percent) {
        if (PatchProxy.proxy(new Object[]{new Integer(percent)}, this, changeQuickRedirect, false, 44807, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (percent >= 100) {
            if (this.allFinished) {
                return;
            }
            Log.i("AutoCleanManager", "onAllFinish");
            this.allFinished = true;
            Task.callInBackground(new Callable<Object>() {

                @Override // java.util.concurrent.Callable
                public Object call() throws Exception {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44753, new Class[0], Object.class);
                    return proxyResult.isSupported ? proxyResult.result : compute();
                }

                public Object compute() throws Exception {
                    AutoCleanRecord autoCleanRecord;
                    Context ctx = AppContext.getApplicationContext();
                    // This call also deletes the files, runs the boost, cools the CPU and clears
                    // packages. Records are written only if the item list was non-null.
                    Pair<Map<Integer, Long>, Map<String, Long>> result = AutoCleanManager.buildResultPair(ctx, AutoCleanManager.this.rubbishItems);
                    if (result != null) {
                        for (Map.Entry<Integer, Long> next : result.first.entrySet()) {
                            // Group types map to record types: 1001 becomes 3, 1007 becomes 4,
                            // 1002 becomes 5. Other groups are not recorded per category.
                            if (next.getKey().intValue() == 1001) {
                                autoCleanRecord = new AutoCleanRecord();
                                autoCleanRecord.type = 3;
                                autoCleanRecord.size = next.getValue().longValue();
                                autoCleanRecord.timeStamp = 1 + System.currentTimeMillis();
                                CleanRecordDb.getInstance().insert(new AutoCleanRecord[]{autoCleanRecord});
                            } else if (next.getKey().intValue() == 1007) {
                                autoCleanRecord = new AutoCleanRecord();
                                autoCleanRecord.type = 4;
                                autoCleanRecord.size = next.getValue().longValue();
                                autoCleanRecord.timeStamp = 2 + System.currentTimeMillis();
                                CleanRecordDb.getInstance().insert(new AutoCleanRecord[]{autoCleanRecord});
                            } else if (next.getKey().intValue() == 1002) {
                                autoCleanRecord = new AutoCleanRecord();
                                autoCleanRecord.type = 5;
                                autoCleanRecord.size = next.getValue().longValue();
                                autoCleanRecord.timeStamp = 3 + System.currentTimeMillis();
                                CleanRecordDb.getInstance().insert(new AutoCleanRecord[]{autoCleanRecord});
                            }
                        }
                        int i = 0;
                        // One type-6 record per package from group 1001. The index is added to the
                        // timestamp so each row has a distinct time; for example, three packages
                        // get now+0, now+1 and now+2.
                        for (Map.Entry<String, Long> packageEntry : result.second.entrySet()) {
                            AutoCleanRecord packageRecord = new AutoCleanRecord();
                            packageRecord.type = 6;
                            packageRecord.packageName = packageEntry.getKey();
                            packageRecord.size = packageEntry.getValue().longValue();
                            packageRecord.timeStamp = ((long) i) + System.currentTimeMillis();
                            i++;
                            CleanRecordDb.getInstance().insert(new AutoCleanRecord[]{packageRecord});
                        }
                    }
                    return null;
                }
            }).onSuccess(new Continuation<Object, Object>() {

                @Override
                public Object then(Task<Object> task) throws Exception {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 44760, new Class[]{Task.class}, Object.class);
                    if (proxyResult.isSupported) {
                        return proxyResult.result;
                    }
                    // The event and notification run on the UI thread only after the records are
                    // stored, so the 24-hour sum read by the notification includes them.
                    EventBus.getDefault().post(new AutoCleanFinishedEvent());
                    AutoCleanManager.this.showCleanNotification(AppContext.getApplicationContext());
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    private void createNotificationChannel(Context context, NotificationManager notificationManager) {
        if (PatchProxy.proxy(new Object[]{context, notificationManager}, this, changeQuickRedirect, false, 44808, new Class[]{Context.class, NotificationManager.class}, Void.TYPE).isSupported) {
            return;
        }
        String name = context.getString(R.string.notification_autoclean_channel_name);
        String description = context.getString(R.string.notification_autoclean_channel_desc);
        NotificationChannel channel = new NotificationChannel("notification_autoclean_channel_id", name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(description);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Returns the bytes cleaned in the last 24 hours. Only records of types 3, 4 and 5 are summed;
     * boost (1), type 2 and per-package (6) records are excluded. If the old-record purge fails,
     * the method still sums whatever remains.
     */
    public long sumRecentCleaned() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44809, new Class[0], Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        try {
            // 86400000 ms is 24 hours. For example, at 18:00 everything before 18:00 yesterday is
            // dropped.
            CleanRecordDb.getInstance().deleteOlderThan(System.currentTimeMillis() - 86400000);
        } catch (Exception e) {
            Log.i("as", e.getMessage());
        }
        List<AutoCleanRecord> record = CleanRecordDb.getInstance().getAll();
        long sum = 0;
        if (record != null && !record.isEmpty()) {
            long rubbishSize = 0;
            long systemCacheSize = 0;
            for (AutoCleanRecord autoCleanRecord : record) {
                switch (autoCleanRecord.type) {
                    case 3:
                        rubbishSize += autoCleanRecord.size;
                        break;
                    case 4:
                        systemCacheSize += autoCleanRecord.size;
                        break;
                    case 5:
                        sum += autoCleanRecord.size;
                        break;
                }
            }
            sum += rubbishSize + systemCacheSize;
        }
        return sum;
    }

    /**
     * Holder idiom: the instance is created on first getInstance call, and class loading makes
     * that thread-safe.
     */
    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final AutoCleanManager instance = new AutoCleanManager();
    }

    private PendingIntent createAlarmIntent(Intent intent, int requestCode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{intent, new Integer(requestCode)}, this, changeQuickRedirect, false, 44810, new Class[]{Intent.class, Integer.TYPE}, PendingIntent.class);
        if (proxyResult.isSupported) {
            return (PendingIntent) proxyResult.result;
        }
        return PendingIntent.getBroadcast(AppContext.getContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private Intent createReminderIntent() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44811, new Class[0], Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        Intent intent = new Intent();
        intent.setClass(AppContext.getContext(), AutoReminderReceiver.class);
        intent.setAction(ACTION_REMINDER);
        return intent;
    }

    /**
     * Group 1005 and groups without children are skipped. The first map holds each group's total
     * size by type; the second holds item sizes by package name for group 1001. Items without a
     * package name are skipped. A duplicate package name keeps its last item's size. A null list
     * returns null, yet the post-clean steps at the end still run.
     */
    public static Pair<Map<Integer, Long>, Map<String, Long>> buildResultPair(Context ctx, List<ListGroupItemForRubbish> rubbishActualItems) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ctx, rubbishActualItems}, null, changeQuickRedirect, true, 44812, new Class[]{Context.class, List.class}, Pair.class);
        if (proxyResult.isSupported) {
            return (Pair) proxyResult.result;
        }
        Pair<Map<Integer, Long>, Map<String, Long>> result = null;
        if (rubbishActualItems != null) {
            Map<Integer, Long> cleanedSizeMap = new HashMap<>();
            Map<String, Long> detailMap = new HashMap<>();
            List<JunkItem> list = new ArrayList<>();
            for (ListGroupItemForRubbish group : rubbishActualItems) {
                // The skipped groups contribute neither to the deletion list nor to the totals.
                if (!(group == null || group.children == null || group.categoryId == 1005)) {
                    list.addAll(group.children);
                    totalCleanedSize += group.totalSize;
                    cleanedSizeMap.put(group.categoryId, group.totalSize);
                    if (group.categoryId == 1001) {
                        for (JunkItem item : group.children) {
                            String path = item.rootPath;
                            if (!TextUtils.isEmpty(path)) {
                                detailMap.put(path, item.size);
                            }
                        }
                    }
                }
            }
            result = new Pair<>(cleanedSizeMap, detailMap);
            CleanHelper.addPendingItems(AppContext.getContext(), list);
            CleanHelper.processPending(AppContext.getContext());
            TaskManager.getInstance().reportCleanedRubbish(totalCleanedSize);
            CleanStatsUtils.addCleanSize(AppContext.getApplicationContext(), totalCleanedSize);
            CacheCleaner.recordCleanTime(ctx, false);
            CacheCleaner.clearRequests();
        }
        // Reset here so that the next call starts from zero.
        totalCleanedSize = 0;
        NCUtils.getInstance().totalSize = 0L;
        AvInfoUtils.cleanAvData(ctx);
        finishAfterClean(ctx);
        coolDownCpu(ctx);
        recordAutoCleanResult(ctx);
        return result;
    }

    public static void finishAfterClean(Context ctx) {
        if (PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 44813, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        BoostUtils.boost(ctx);
    }

    /**
     * Lowers the target temperature by a random 2.0 to 9.9 degrees, capped at a quarter of the
     * current reading. For example, a reading of 20 limits the drop to 5, so the target is 15. All
     * errors are swallowed.
     */
    public static void coolDownCpu(Context ctx) {
        if (PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 44814, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            CpuCooler cpuCooler = CpuCooler.getInstance(ctx);
            float cpuTemp = cpuCooler.getTemp();
            float cpuDecTemp = new Random().nextInt(80) / 10.0f + 2.0f;
            if (cpuTemp > 0.0f && cpuDecTemp > cpuTemp / 4.0f) {
                cpuDecTemp = cpuTemp / 4.0f;
            }
            cpuCooler.cool(cpuTemp - cpuDecTemp);
        } catch (Throwable th) {
        }
    }

    public static void recordAutoCleanResult(Context ctx) {
        if (PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 44815, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            ResultDataManager.getInstance().saveLastCompleteTime(ctx, 6, System.currentTimeMillis());
            // The callback keeps the task handed to onTaskReady, so it can clear that task's
            // callback on cancel or finish.
            TaskClearManager.getInstance(ctx).schedule(PackageStorageUtils.getInstalledPackageNames(ctx), new ClearScheduler.ClearCallbackForwarder(ctx) {


                private TaskClearManager.ClearTask task;

                @Override
                public void onViewReady() {
                    TaskClearManager.ClearTask clearTask = this.task;
                    if (clearTask != null) {
                        clearTask.callback = null;
                    }
                }

                @Override
                public void onItemCleared(String packageName) {
                }

                @Override
                public void onTaskReady(TaskClearManager.ClearTask readyTask, List<String> pkgs) {
                    this.task = readyTask;
                }

                @Override
                public void onItemClearing(String packageName, int progress, int totalCount, List<String> executed) {
                }

                @Override
                public void onItemSkipped(String packageName, int progress, int totalCount, List<String> executed, boolean success) {
                    TaskClearManager.ClearTask clearTask = this.task;
                    if (clearTask != null) {
                        clearTask.callback = null;
                    }
                }

                @Override
                public void onPause() {
                }
            });
        } catch (Throwable th) {
        }
    }

    // Merges a scan result into the matching groups and returns its size; some types are not counted.
    public static long cleanRubbishItems(CacheCleaner.ScanCategory result, List<ListGroupItemForRubbish> rubbishActualItems) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result, rubbishActualItems}, null, changeQuickRedirect, true, 44816, new Class[]{CacheCleaner.ScanCategory.class, List.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        if (result == null) {
            return 0;
        }
        switch (result.categoryId) {
            case 1003:
            case 1006:
            case 1008:
            case 1009:
            case 1010:
            case 1011:
            case 1012:
            case 1013:
            case 1014:
            case 1015:
            case 1016:
            case 1017:
            case 1018:
                break;
            default:
                if (rubbishActualItems != null) {
                    Iterator<ListGroupItemForRubbish> it = rubbishActualItems.iterator();
                    while (it.hasNext()) {
                        ListGroupItemForRubbish group = it.next();
                        // Every group is marked scanned, not only the one matching the result
                        // type.
                        group.scanned = true;
                        if (result.categoryId == group.categoryId) {
                            group.sortState = 101;
                            group.totalSize = result.totalSize;
                            group.children = result.rubbishItems;
                            // A matching group with no children or a zero total is removed from
                            // the list, so later steps never see it. The removal goes through the
                            // iterator to avoid a ConcurrentModificationException.
                            if (group.children == null || group.children.isEmpty() || group.totalSize == 0) {
                                it.remove();
                            } else {
                                Iterator<JunkItem> itemIt = group.children.iterator();
                                while (itemIt.hasNext()) {
                                    JunkItem item = itemIt.next();
                                    // Items of size 0 are dropped; the ones kept get their parent
                                    // link before refreshChildren runs.
                                    if (item.size == 0) {
                                        itemIt.remove();
                                    } else {
                                        item.rubbishParent = group;
                                    }
                                }
                                group.refreshChildren(AppContext.getAppContext());
                            }
                        }
                    }
                }
                // The full reported size is returned even when the matching group was removed or
                // none matched.
                return result.totalSize;
        }
        return 0;
    }

}
