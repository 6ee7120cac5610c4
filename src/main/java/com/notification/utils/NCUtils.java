package com.notification.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.zenlenix.utils.CleanStatsUtils;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.MemInfoUtils;
import com.zenlenix.utils.StorageUtils;
import com.ads.sdk.AppContext;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.ConfigReader;
import com.ads.sdk.NotificationDisplay;
import com.ads.sdk.NotificationCanceller;
import com.ads.sdk.NotificationInfo;
import com.ads.sdk.SpStore;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.SwitchGate;
import com.ads.sdk.IntervalTimeUnit;
import com.miletix.filesgo.ui.main.MainActivity;
import com.miletix.filesgo.ui.splash.SplashActivity;
import com.syvidor.applock.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.notification.scene.SceneCounter;
import com.selritec.scanner.base.ScanPrefs;

import java.util.ArrayList;
import java.util.List;

public class NCUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long junkSize;
    public CacheCleaner.ScanCategory imageCacheInfo;
    public CacheCleaner.ScanCategory wechatCacheInfo;
    public long videoCacheSize;
    public int ramUsagePercent;
    public String junkSource;
    private final List<Integer> idList;
    private boolean initialized;
    private HandlerThread handlerThread;
    private Handler workHandler;
    private final Handler messageHandler;
    private SceneCounter sceneListener;

    public static class NCCancelBroadcastReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 38389, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            // The value is the notificationId of the dismissed notification, put under the
            // channel-id key name; -1 means the extra was absent and matches no case, so nothing
            // is reported.
            switch (intent.getIntExtra("super_lite_notification_channelid", -1)) {
                case 1002:
                    // The junk fields are read at swipe time from the singleton, so they reflect
                    // the latest scan, not necessarily the one that was shown.
                    StatsReporter.reportActionTrigger("Junk Files", "Notific Event", NCUtils.getInstance().junkSource, NCUtils.getInstance().junkSize + "", "Slip");
                    return;
                case 1005:
                    StatsReporter.reportActionTrigger("Memory Boost", "Notific Event", "", NCUtils.getInstance().ramUsagePercent + "", "Slip");
                    return;
                case 8013:
                    StatsReporter.reportActionTrigger("WeChat Cleaner", "Notific Event", "", (NCUtils.getInstance().wechatCacheInfo != null ? NCUtils.getInstance().wechatCacheInfo.totalSize : 0L) + "", "Slip");
                    return;
                case 8014:
                    StatsReporter.reportActionTrigger("VideoLite", "Notific Event", "", NCUtils.getInstance().videoCacheSize + "", "Slip");
                    return;
                case 8015:
                    StatsReporter.reportActionTrigger("LitPic", "Notific Event", "", (NCUtils.getInstance().imageCacheInfo != null ? NCUtils.getInstance().imageCacheInfo.totalSize : 0L) + "", "Slip");
                    return;
                case 8016:
                    StatsReporter.reportActionTrigger("Home", "Notific Event", "", "", "Slip");
                    return;
            }
        }
    }

    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private static final NCUtils INSTANCE = new NCUtils();
    }

    /**
     * Lazy holder idiom: the instance is created on first call, thread-safe through class
     * initialization.
     */
    public static NCUtils getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38390, new Class[0], NCUtils.class);
        if (result.isSupported) {
            return (NCUtils) result.result;
        }
        return SingletonHolder.INSTANCE;
    }

    private NCUtils() {
        this.junkSize = 0L;
        this.imageCacheInfo = null;
        this.wechatCacheInfo = null;
        this.videoCacheSize = 0L;
        this.ramUsagePercent = 0;
        this.junkSource = "";
        this.idList = new ArrayList<>();
        this.initialized = false;
        this.handlerThread = null;
        this.workHandler = null;
        // Message what codes 1 to 6 pick which notification to build; other codes are ignored.
        this.messageHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 38367, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    switch (msg.what) {
                        case 1:
                            NCUtils.this.showJunkNotification();
                            break;
                        case 2:
                            NCUtils.this.showWechatNotification();
                            break;
                        case 3:
                            NCUtils.this.showVideoNotification();
                            break;
                        case 4:
                            NCUtils.this.showImageNotification();
                            break;
                        case 5:
                            NCUtils.this.showMemoryNotification();
                            break;
                        case 6:
                            NCUtils.this.showHomeNotification();
                            break;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
        this.sceneListener = null;
    }

    private static void createChannel(Context context, NotificationManager nm) {
        if (PatchProxy.proxy(new Object[]{context, nm}, null, changeQuickRedirect, true, 38392, new Class[]{Context.class, NotificationManager.class}, Void.TYPE).isSupported) {
            return;
        }
        createChannelWithImportance(context, nm, NotificationManager.IMPORTANCE_HIGH);
    }

    private static void createChannelWithImportance(Context context, NotificationManager nm, int importance) {
        if (PatchProxy.proxy(new Object[]{context, nm, new Integer(importance)}, null, changeQuickRedirect, true, 38393, new Class[]{Context.class, NotificationManager.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Channels exist only from Android O; on older versions the builder's channel id is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence charSequence = context.getString(R.string.notification_channel_name);
            String des = context.getString(R.string.notification_channel_des);
            // Creating a channel that already exists only updates its name and description, so
            // calling this before every notification is harmless; its importance is not raised
            // afterwards.
            NotificationChannel mChannel = new NotificationChannel("super_lite_notification_channelid", charSequence, importance);
            mChannel.setDescription(des);
            nm.createNotificationChannel(mChannel);
        }
    }

    private static void showNotification(Context context, NotificationInfo data) {
        if (PatchProxy.proxy(new Object[]{context, data}, null, changeQuickRedirect, true, 38394, new Class[]{Context.class, NotificationInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is posted until SwitchGate.isAgreed() returns true.
        if (!SwitchGate.isAgreed()) {
            return;
        }
        if (context == null || data == null) {
            return;
        }
        NotificationManager nm = NotificationCanceller.getNotificationManager(context);
        if (nm == null) {
            return;
        }
        createChannel(context, nm);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "super_lite_notification_channelid");
        PendingIntent contentIntent;
        // The same request code is used for the content and delete PendingIntents; they differ by
        // component, so they do not replace each other. The code is the notification id, so
        // notifications with different ids keep their own extras under FLAG_UPDATE_CURRENT.
        int pendingIntentID = data.id;
        if (data.pendingType == 1) {
            contentIntent = PendingIntent.getBroadcast(context, pendingIntentID, data.intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            contentIntent = PendingIntent.getActivity(context, pendingIntentID, data.intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Intent delete = new Intent();
        delete.setAction("com.miletix.filesgo.utils.NCCancelBroadcastReceiver");
        delete.setClass(context, NCCancelBroadcastReceiver.class);
        delete.setPackage(context.getPackageName());
        // The receiver switches on this extra to tell which notification was swiped away, so the
        // value must match the notificationId cases it handles (1002, 1005, 8013, 8014, 8015,
        // 8016).
        delete.putExtra("super_lite_notification_channelid", data.id);
        PendingIntent deleteIntent = PendingIntent.getBroadcast(context, pendingIntentID, delete, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews rv = buildRemoteViews(context, data);
        // The channel and PendingIntents are already created when this return is taken; only the
        // notify and the show time are skipped.
        if (rv == null) {
            return;
        }
        builder.setContent(rv).setContentIntent(contentIntent).setDeleteIntent(deleteIntent).setOngoing(false).setAutoCancel(true).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_small_icon)).setSmallIcon(R.drawable.ic_notification_small_icon);
        // Heads-up mode 1 sets public visibility, all defaults and priority 2 (maximum) so the
        // notification can pop up on older channels-less systems.
        if (DeviceUtils.isSdkAtLeast21(true) && data.priority == 1) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setPriority(2);
        }
        Notification notification = builder.build();
        nm.notify(data.id, notification);
        // The show time is stored only after notify, so an early return leaves the previous
        // timestamp.
        SpStore.putLong(AppContext.getApplication(), "key_nc_out_show_time", System.currentTimeMillis());
    }

    private static RemoteViews buildRemoteViews(Context context, NotificationInfo data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, data}, null, changeQuickRedirect, true, 38395, new Class[]{Context.class, NotificationInfo.class}, RemoteViews.class);
        if (result.isSupported) {
            return (RemoteViews) result.result;
        }
        if (data == null) {
            return null;
        }
        // getLayoutForKey falls back to a default layout for unknown keys, so the -1 check here
        // only matters if that method changes.
        int layout = getLayoutForKey(data.key);
        if (layout == -1) {
            return null;
        }
        RemoteViews rv = new RemoteViews(context.getPackageName(), layout);
        String value;
        if (data.value instanceof String) {
            value = (String) data.value;
        } else {
            value = String.valueOf(data.value);
        }
        if (!TextUtils.isEmpty(value)) {
            rv.setTextViewText(com.miletix.filesgo.R.id.tv_notification_value, value);
            // Only these three keys carry a numeric percentage; other values such as size strings
            // are shown as text without a bar.
            if ("key_battery_20_percent".equals(data.key) || "key_sys_cache".equals(data.key) || "key_rt_mem_speed".equals(data.key)) {
                try {
                    // A value like "12.5" throws and is caught, leaving both bars in their layout
                    // defaults.
                    int boost = Integer.parseInt(value);
                    if (boost > 0 && boost < 100) {
                        // Battery turns red only below 20; cache and memory turn red outside
                        // 20..80, so 85 is red and 50 is yellow. Values of 0 or 100 and above show
                        // neither bar.
                        if (("key_battery_20_percent".equals(data.key) && boost < 20) || (("key_sys_cache".equals(data.key) || "key_rt_mem_speed".equals(data.key)) && (boost > 80 || boost < 20))) {
                            rv.setViewVisibility(com.miletix.filesgo.R.id.pb_notification_yellow, View.GONE);
                            rv.setViewVisibility(com.miletix.filesgo.R.id.pb_notification_red, View.VISIBLE);
                            rv.setProgressBar(com.miletix.filesgo.R.id.pb_notification_red, 100, boost, false);
                        } else {
                            rv.setViewVisibility(com.miletix.filesgo.R.id.pb_notification_red, View.GONE);
                            rv.setViewVisibility(com.miletix.filesgo.R.id.pb_notification_yellow, View.VISIBLE);
                            rv.setProgressBar(com.miletix.filesgo.R.id.pb_notification_yellow, 100, boost, false);
                        }
                    }
                } catch (NumberFormatException e) {
                    // non-numeric value: no progress bar
                }
            }
        }
        if (!TextUtils.isEmpty(data.unit)) {
            rv.setTextViewText(com.miletix.filesgo.R.id.tv_notification_unit, data.unit);
        }
        if (!TextUtils.isEmpty(data.title)) {
            rv.setTextViewText(com.miletix.filesgo.R.id.tv_notification_title, Html.fromHtml(data.title));
        }
        if (data.iconRes > 0) {
            rv.setImageViewResource(com.miletix.filesgo.R.id.iv_notification_icon, data.iconRes);
        }
        if (!TextUtils.isEmpty(data.content)) {
            rv.setTextViewText(com.miletix.filesgo.R.id.tv_notification_content, Html.fromHtml(data.content));
        }
        if (!TextUtils.isEmpty(data.buttonText)) {
            rv.setTextViewText(com.miletix.filesgo.R.id.tv_notification_btn, data.buttonText);
        }
        return rv;
    }

    private static int getLayoutForKey(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 38396, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // An empty or null key takes the default layout before the switch, which would otherwise
        // throw on a null string.
        if (TextUtils.isEmpty(key)) {
            return com.miletix.filesgo.R.layout.layout_notification_antivirus_never_scan;
        }
        int type = -1;
        switch (key) {
            case "key_rt_mem_speed":
                type = 1;
                break;
            case "key_rt_rubbish_clean":
                type = 4;
                break;
            case "key_nc_image":
                type = 3;
                break;
            case "key_nc_home":
                type = 2;
                break;
            case "key_nsize_rubbish":
                type = 0;
                break;
        }
        switch (type) {
            case 0:
                return com.miletix.filesgo.R.layout.layout_notification_junk_many_junk;
            case 1:
                return com.miletix.filesgo.R.layout.layout_notification_boost_ram_used;
            case 2:
                return com.miletix.filesgo.R.layout.layout_notification_home;
            case 3:
                return com.miletix.filesgo.R.layout.layout_notification_image;
            case 4:
                return com.miletix.filesgo.R.layout.layout_notification_common;
            default:
                return com.miletix.filesgo.R.layout.layout_notification_antivirus_never_scan;
        }
    }

    private void showJunkNotification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38406, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String[] parts = StorageUtils.splitSizeParts(junkSize);
        NotificationInfo.Builder builder = new NotificationInfo.Builder().setKey("key_rt_rubbish_clean").setTag("key_rt_rubbish_clean").setPriority(0).setIntent(buildContentIntent(1002)).setValue((Object) parts[0]).setUnit(parts[1]);
        int minSize = ConfigReader.getInt("nc_out_config.prop", "nc_can_clean_junk_size", 100);
        if (minSize < 1) {
            minSize = 1;
        }
        // The threshold is in megabytes; with the default 100 the red "many junk" text needs at
        // least 104857600 bytes. It is clamped to 1 so a zero or negative config value cannot make
        // every size qualify.
        if (junkSize >= minSize * 1024L * 1024L) {
            builder.setIconRes(com.miletix.filesgo.R.drawable.ic_notification_junk_red_clean).setTitle(AppContext.getApplication().getResources().getString(com.lib.notification.R.string.string_rubbish_notify_title1, parts[0])).setDescription(AppContext.getApplication().getResources().getString(com.lib.notification.R.string.string_rubbish_notify_content1)).setButtonText(AppContext.getApplication().getString(com.lib.notification.R.string.string_click_clean)).setNotifyId(1002);
        } else {
            long lastScanTime = ScanPrefs.getLastScanTime((AppContext.getApplication()));
            long dayCount;
            // With no recorded scan the day count falls back to days of app use.
            if (lastScanTime <= 0) {
                dayCount = CleanStatsUtils.getUseDays(AppContext.getApplication());
            } else {
                // Whole days since the last scan, truncated: 36 hours gives 1. A clock set back
                // below the scan time gives a negative result, replaced with 1.
                dayCount = (System.currentTimeMillis() - lastScanTime) / (1000 * 60 * 60 * 24L);
                if (dayCount < 0) {
                    dayCount = 1;
                }
            }
            builder.setIconRes(com.miletix.filesgo.R.drawable.ic_notification_junk_green_clean).setTitle(AppContext.getApplication().getString(com.lib.notification.R.string.string_rubbish_notify_title2)).setDescription(AppContext.getApplication().getResources().getString(com.lib.notification.R.string.string_rubbish_notify_content2, dayCount)).setButtonText(AppContext.getApplication().getString(com.lib.notification.R.string.string_rubbish_immediately_handle)).setNotifyId(1002);
        }
        StatsReporter.reportNameContainerFromSource("function_notification_clean", "", "function_notification ");
        showNotification(AppContext.getApplication(), builder.build());
        // Scene statistics are saved only when a listener has been set; it starts as null.
        if (sceneListener != null) {
            sceneListener.saveStats(AppContext.getApplication());
        }
        StatsReporter.reportActionTrigger("Junk Files", "Notific Event", junkSource, junkSize + "", "Show");
    }

    private void showWechatNotification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38407, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A missing scan result shows and reports a size of 0.
        long autoSize = wechatCacheInfo == null ? 0L : wechatCacheInfo.totalSize;
        String[] parts = StorageUtils.splitSizeParts(autoSize);
        showNotification(AppContext.getApplication(), new NotificationInfo.Builder().setKey("key_nsize_rubbish").setPriority(0).setIntent(buildContentIntent(8013)).setValue((Object) parts[0]).setUnit(parts[1]).setIconRes(com.miletix.filesgo.R.drawable.ic_notification_wechat_clean).setTitle(AppContext.getApplication().getString(com.miletix.filesgo.R.string.string_we_chat_file)).setDescription(AppContext.getApplication().getResources().getString(com.dranetix.av.R.string.string_immediately_clean_up)).setButtonText(AppContext.getApplication().getString(com.dranetix.av.R.string.string_app_clean_btn_clean)).setNotifyId(8013).build());
        StatsReporter.reportActionTrigger("WeChat Cleaner", "Notific Event", "", (wechatCacheInfo != null ? wechatCacheInfo.totalSize : 0L) + "", "Show");
    }

    private void showVideoNotification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38408, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String[] parts = StorageUtils.splitSizeParts(videoCacheSize);
        // The video notification reuses the image key, so it gets the image layout; its
        // PendingIntent request code comes from its own notification id.
        showNotification(AppContext.getApplication(), new NotificationInfo.Builder().setKey("key_nc_image").setPriority(0).setIntent(buildContentIntent(8014)).setValue((Object) parts[0]).setUnit(parts[1]).setIconRes(com.miletix.filesgo.R.drawable.ic_notification_video_clean).setTitle(AppContext.getApplication().getString(com.lib.notification.R.string.string_short_video_cache)).setDescription(AppContext.getApplication().getResources().getString(com.dranetix.av.R.string.string_immediately_clean_up)).setButtonText(AppContext.getApplication().getString(com.dranetix.av.R.string.string_app_clean_btn_clean)).setNotifyId(8014).build());
        StatsReporter.reportActionTrigger("VideoLite", "Notific Event", "", videoCacheSize + "", "Show");
    }

    private void showImageNotification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38409, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long lastGuide = imageCacheInfo == null ? 0L : imageCacheInfo.totalSize;
        String[] parts = StorageUtils.splitSizeParts(lastGuide);
        showNotification(AppContext.getApplication(), new NotificationInfo.Builder().setKey("key_nc_image").setPriority(0).setIntent(buildContentIntent(8015)).setValue((Object) parts[0]).setUnit(parts[1]).setIconRes(com.miletix.filesgo.R.drawable.ic_notification_image_clean).setTitle(AppContext.getApplication().getString(com.miletix.filesgo.R.string.image_compress_file)).setDescription(AppContext.getApplication().getResources().getString(com.miletix.filesgo.R.string.image_compress_desc)).setButtonText(AppContext.getApplication().getString(com.miletix.filesgo.R.string.image_compress_btn)).setNotifyId(8015).build());
        StatsReporter.reportActionTrigger("LitPic", "Notific Event", "", (imageCacheInfo != null ? imageCacheInfo.totalSize : 0L) + "", "Show");
    }

    private void showMemoryNotification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38410, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long availableMemory = MemInfoUtils.getAvailableMemory();
        long totalMemory = MemInfoUtils.getTotalMemory();
        // Example: total 4000, available 1000 gives used 3000 and 75 percent. If total is not
        // positive the previous percentage is kept.
        long usedMemory = totalMemory - availableMemory;
        if (totalMemory > 0) {
            // The float multiply avoids integer truncation to 0 before the division.
            ramUsagePercent = (int) (((float) usedMemory) * 100.0f / totalMemory);
        }
        showNotification(AppContext.getApplication(), new NotificationInfo.Builder().setKey("key_rt_mem_speed").setTimeUnit(IntervalTimeUnit.HOURS).setValue((Object) String.valueOf(ramUsagePercent)).setUnit("%").setTitle(AppContext.getApplication().getString(com.miletix.filesgo.R.string.ram_portion)).setContentRes(com.miletix.filesgo.R.string.ram_portion).setButtonText(AppContext.getApplication().getString(com.miletix.filesgo.R.string.boost_btn)).setIntent(buildContentIntent(1005)).setNotifyId(1005).build());
        StatsReporter.reportActionTrigger("Memory Boost", "Notific Event", "", ramUsagePercent + "", "Show");
    }

    private void showHomeNotification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38411, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showNotification(AppContext.getApplication(), new NotificationInfo.Builder().setKey("key_nc_home").setPriority(0).setIntent(NotificationDisplay.createIntent(AppContext.getApplication(), SplashActivity.class, "-1")).setIconRes(com.miletix.filesgo.R.drawable.ic_notification_home_clean).setTitle(AppContext.getApplication().getString(com.lib.notification.R.string.string_nc_out_home_title)).setDescription(AppContext.getApplication().getResources().getString(com.lib.notification.R.string.string_nc_out_home_desc)).setButtonText(AppContext.getApplication().getString(com.albeno.wifi.R.string.str_review)).setNotifyId(8016).build());
        StatsReporter.reportActionTrigger("Home", "Notific Event", "", "", "Show");
    }

    private Intent buildContentIntent(int msgId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(msgId)}, this, changeQuickRedirect, false, 38412, new Class[]{Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(AppContext.getApplication(), MainActivity.class);
        // NEW_TASK is needed because the intent is started from the application context through a
        // PendingIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // MainActivity receives the same id that is used as the notification id, e.g. 1002 for
        // junk.
        intent.putExtra("key_notification", msgId);
        intent.putExtra("key_statistic_constants_from_source", "Notification");
        intent.putExtra("key_statistic_constants_type", "function_notification_clean");
        return intent;
    }
}
