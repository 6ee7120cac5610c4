package com.miletix.filesgo.utils;

import com.ads.sdk.PropertyUtils;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ads.sdk.AppContext;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.NamedHandlerThread;
import com.ads.sdk.NotificationCanceller;
import com.ads.sdk.NotificationDisplay;
import com.ads.sdk.NotificationInfo;
import com.ads.sdk.SpStore;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.SwitchGate;
import com.ads.sdk.NamedThread;
import com.ads.sdk.IntervalTimeUnit;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.ListUtils;
import com.zenlenix.utils.MemInfoUtils;
import com.zenlenix.utils.StorageUtils;
import com.miletix.filesgo.ActivityLifecycleTracker;
import com.miletix.filesgo.App;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.main.MainActivity;
import com.miletix.filesgo.ui.splash.SplashActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.selritec.scanner.base.ScanPrefs;
import com.talleren.lib.permission.ui.Permissions;

import java.util.ArrayList;
import java.util.List;

public class NCUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long totalSize = 0L;
    public CacheCleaner.ScanCategory largeImageInfo = null;
    public CacheCleaner.ScanCategory wechatInfo = null;
    public int memoryPercent = 0;
    public String junkSource = "";
    private final List<Integer> notifyTypes = new ArrayList<>();
    private boolean running = false;
    private HandlerThread loopThread = null;
    private Handler loopHandler = null;

    private final Handler mainHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // If a hot patch takes over this call, the original body is skipped. The same
            // early-return check opens each method here.
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 44118, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                // The show time is stored before dispatch and for every type, including unknown
                // ones. This starts the nc_show_space cooldown even if posting the notification
                // fails.
                SpStore.putLong(App.instance.getApplication(), "key_nc_out_show_time", System.currentTimeMillis());
                switch (msg.what) {
                    case 1:
                        showJunkNotification();
                        break;
                    case 2:
                        showWechatNotification();
                        break;
                    case 3:
                        placeholder();
                        break;
                    case 4:
                        showImageNotification();
                        break;
                    case 5:
                        showBoostNotification();
                        break;
                    case 6:
                        showHomeNotification();
                        break;
                    default:
                        break;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    };

    private NCUtils() {
    }

    private static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private static final NCUtils INSTANCE = new NCUtils();
    }

    /**
     * The holder class delays building the instance until first use, and the class loader makes
     * that first build thread safe.
     */
    public static NCUtils getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44231, new Class[0], NCUtils.class);
        return proxyResult.isSupported ? (NCUtils) proxyResult.result : SingletonHolder.INSTANCE;
    }

    private void initLoopThread() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44232, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The thread and handler are created lazily and only once. Both stay non-null together
        // until stopLoop.
        if (loopHandler == null) {
            NamedThread.applyName(loopThread = new NamedHandlerThread("nc-loop-thread", "\u200bcom.miletix.filesgo.utils.NCUtils"),
                    "\u200bcom.miletix.filesgo.utils.NCUtils").start();
            loopHandler = new Handler(loopThread.getLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 44067, new Class[]{Message.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    switch (msg.what) {
                        case 1:
                            try {
                                // running is set before startScan so that shouldShowNotification
                                // refuses overlapping scans until onScanFinished clears it.
                                if (shouldShowNotification()) {
                                    running = true;
                                    startScan();
                                }
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                            // re-check every 15 seconds while the loop is alive
                            if (loopHandler != null) {
                                loopHandler.sendEmptyMessageDelayed(1, 15000L);
                            }
                            break;
                        case 2:
                            try {
                                checkNotifyTypes();
                            } catch (Throwable t2) {
                                t2.printStackTrace();
                            }
                            break;
                    }
                }
            };
        }
    }

    public void scheduleCheck() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44233, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initLoopThread();
        // Pending ticks are removed first so that repeated calls never stack several 15-second
        // loops on the thread.
        loopHandler.removeMessages(1);
        loopHandler.sendEmptyMessage(1);
    }

    public void stopLoop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44234, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loopHandler != null) {
            loopHandler.removeMessages(1);
            // quit drops any queued message 2, so a scan finishing after the stop posts nothing,
            // because loopHandler is then null.
            loopThread.quit();
            loopThread = null;
            loopHandler = null;
        }
    }

    public void startScan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44235, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Results add up across a scan, so the total and the scanner state are reset before each
        // run. largeImageInfo and wechatInfo are not reset and keep values from earlier scans.
        totalSize = 0L;
        CacheCleaner.reset();
        CacheCleaner.ScanCallback scanner = new CacheCleaner.ScanCallback() {

            @Override
            public void onCategory(final CacheCleaner.ScanCategory result) {
                // These listed result types are ignored on purpose. Type 1014 and type 1016 are
                // stored apart, and every other type adds to totalSize, which feeds the junk Size
                // trigger.
                switch (result.categoryId) {
                    case 1003:
                    case 1004:
                    case 1006:
                    case 1008:
                    case 1009:
                    case 1010:
                    case 1011:
                    case 1012:
                    case 1013:
                    case 1015:
                        break;
                    case 1014: {
                        largeImageInfo = result;
                        break;
                    }
                    case 1016: {
                        wechatInfo = result;
                        break;
                    }
                    default: {
                        // The callbacks may arrive on another thread, and totalSize is not
                        // synchronized.
                        totalSize += result.totalSize;
                        break;
                    }
                }
            }

            @Override
            public void onFinished() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44091, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Clearing running before queuing message 2 lets the next 15-second tick start a
                // fresh scan only after this one has finished.
                running = false;
                if (loopHandler != null) {
                    loopHandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onStarted(int progress) {
            }

            @Override
            public void onProgress(String s, int i, long l) {
            }
        };
        CacheCleaner scannerManager = CacheCleaner.getInstance();
        scannerManager.registerCallback(scanner);
        scannerManager.start();
    }

    private void checkNotifyTypes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44236, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        notifyTypes.clear();
        if (SpStore.getBoolean(App.instance.getApplication(), "key_nc_out_junk_switch", true)) {
            // When the junk size has never been used, the junk notification is posted at once. The
            // other candidates and the weighted pick are skipped.
            if (!ScanPrefs.hasUsedJunkSize(App.instance.getApplication())) {
                junkSource = "First";
                mainHandler.sendEmptyMessage(1);
                return;
            }

            int junkSpaceNotUseTime = PropertyUtils.getInt("nc_out_config.prop", "nc_not_use_junk_space", 70);
            // Prop values below 1 are raised to 1, so a zero or negative config can never turn the
            // interval check into an always-true test.
            if (junkSpaceNotUseTime < 1) {
                junkSpaceNotUseTime = 1;
            }
            int canCleanJunkSize = PropertyUtils.getInt("nc_out_config.prop", "nc_can_clean_junk_size", 100);
            if (canCleanJunkSize < 1) {
                canCleanJunkSize = 1;
            }
            long lastJunkCleanTime = ScanPrefs.getLastScanTime(App.instance.getApplication());
            boolean pass2 = false;
            boolean pass3 = false;
            long scanTimeSpace = System.currentTimeMillis() - lastJunkCleanTime;
            long[] space = DiskSpaceUtils.getDiskSpace(App.instance.getApplication());
            if (space != null && space.length == 2) {
                long internalFreeBytes = space[0];
                long internalTotalBytes = space[1];
                // This is the free share of internal storage, truncated to a whole percent. For
                // example, 90 GB free of 100 GB gives 90, which passes the 80 threshold.
                int internalFreePercent = (int) (internalFreeBytes * 100f / internalTotalBytes);
                if (internalFreePercent >= 80) {
                    pass2 = true;
                    // junkSource is overwritten by each trigger that passes. When both pass,
                    // "Size" wins because it is checked last, and that value goes to the show and
                    // swipe stats.
                    junkSource = "Space";
                }
            }
            // The threshold is in MiB. The default of 100 gives 104,857,600 bytes. The 1024L
            // literal forces long arithmetic, so large prop values cannot overflow int.
            if (totalSize >= canCleanJunkSize * 1024L * 1024L) {
                pass3 = true;
                junkSource = "Size";
            }
            // Both conditions must hold: enough time since the last junk scan, and either of the
            // Space or Size triggers. With the default of 70 hours, the threshold is 70 *
            // 3,600,000 = 252,000,000 ms. Math.abs also lets a clock set backwards count as
            // elapsed time.
            if (Math.abs(scanTimeSpace) >= junkSpaceNotUseTime * 60L * 60L * 1000L && (pass3 || pass2)) {
                notifyTypes.add(1);
            }
        }

        if (SpStore.getBoolean(App.instance.getApplication(), "key_nc_out_wechat_switch", true)) {
            if (wechatInfo != null) {
                // WeChat data counts only at 1 MiB (1,048,576 bytes) or more. A null wechatInfo
                // means the last scan reported no type 1016 result.
                if (wechatInfo.totalSize >= 1024 * 1024) {
                    notifyTypes.add(2);
                }
            }
        }

        if (SpStore.getBoolean(App.instance.getApplication(), "key_nc_out_compress_switch", true)) {
            if (hasRecentLargeImage(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, App.instance.getApplication().getContentResolver())) {
                notifyTypes.add(4);
            }
        }

        if (SpStore.getBoolean(App.instance.getApplication(), "key_nc_out_boost_switch", true)) {
            long availMem = MemInfoUtils.getAvailableMemory();
            long totalRam = MemInfoUtils.getTotalMemory();
            long usedRam = totalRam - availMem;
            if (totalRam > 0) {
                // This is RAM in use as a whole percent. For example, 6 GB used of 8 GB gives 75,
                // which meets the default threshold of 65. The totalRam > 0 check above avoids
                // division by zero.
                int systemRamUsage = (int) (usedRam * 100f / totalRam);
                int nc_use_memory_p = PropertyUtils.getInt("nc_out_config.prop", "nc_use_memory_p", 65);
                if (systemRamUsage >= nc_use_memory_p) {
                    notifyTypes.add(5);
                }
            }
        }

        if (notifyTypes.size() > 0) {
            // weighted random pick: junk 5, wechat 3, compress 2, boost 2
            List<Integer> realNotifyTypes = new ArrayList<>();
            if (notifyTypes.contains(1)) {
                realNotifyTypes.addAll(ListUtils.toArrayList(new Integer[]{1, 1, 1, 1, 1}));
            }
            if (notifyTypes.contains(2)) {
                realNotifyTypes.addAll(ListUtils.toArrayList(new Integer[]{2, 2, 2}));
            }
            if (notifyTypes.contains(4)) {
                realNotifyTypes.addAll(ListUtils.toArrayList(new Integer[]{4, 4}));
            }
            if (notifyTypes.contains(5)) {
                realNotifyTypes.addAll(ListUtils.toArrayList(new Integer[]{5, 5}));
            }
            // The random draw is in [0, 1), so index runs from 0 to size - 1. With junk and boost
            // both eligible the list holds seven entries, so junk is picked with chance 5/7 and
            // boost with 2/7.
            double result = Math.random() * 1 + 0;
            // Truncating the product maps each draw to one slot. For example, a size of 7 and a
            // draw of 0.9 give index 6. The bounds check below guards the case where the list is
            // empty.
            int index = (int) (realNotifyTypes.size() * result);
            if (index >= 0 && index < realNotifyTypes.size()) {
                int notifyType = realNotifyTypes.get(index);
                mainHandler.sendEmptyMessage(notifyType);
            }
        } else {
            // The home notification is only a fallback, used when no other type qualified and its
            // own switch is on.
            if (SpStore.getBoolean(App.instance.getApplication(), "key_nc_out_home_switch", true)) {
                mainHandler.sendEmptyMessage(6);
            }
        }
    }

    public static boolean hasRecentLargeImage(Uri uri, ContentResolver resolver) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri, resolver}, null, changeQuickRedirect, true, 44237, new Class[]{Uri.class, ContentResolver.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Only image URIs are queried. Any other URI returns false without touching the resolver.
        if (uri.toString().contains("image")) {
            String[] projection = new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.SIZE, MediaStore.Images.ImageColumns.DATE_ADDED};
            // images added within the last 48 hours
            String[] args = new String[]{"" + ((System.currentTimeMillis() - 48 * 60 * 60 * 1000) / 1000)};
            Cursor cursor = resolver.query(uri, projection, MediaStore.Images.ImageColumns.DATE_ADDED + ">?", args, null);
            if (cursor != null) {
                try {
                    int count = cursor.getCount();
                    if (cursor.moveToFirst() && count > 0) {
                        do {
                            String _id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                            // A null id stops the whole scan early, not just this row.
                            if (_id == null) {
                                break;
                            }
                            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                            long addTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                            // Any one recent image of at least 1 MiB is enough. The cursor is
                            // still closed by the finally block.
                            if (size >= 1024 * 1024) {
                                return true;
                            }
                        } while (cursor.moveToNext());
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return false;
    }

    private boolean shouldShowNotification() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44238, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (running) {
            return false;
        }

        // No notification is shown while any activity of the app is alive.
        if (ActivityLifecycleTracker.activityCount > 0) {
            return false;
        }

        if (!Permissions.hasPermission(AppContext.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false;
        }

        long appBackgroundTime = SpStore.getLong(App.instance.getApplication(), "key_app_background_time", 0L);
        // A zero or missing background time means the app has never gone to the background, so
        // nothing is shown.
        if (appBackgroundTime <= 0) {
            return false;
        }

        long lastOutShowTime = SpStore.getLong(App.instance.getApplication(), "key_nc_out_show_time", 0L);
        int nc_show_space = PropertyUtils.getInt("nc_out_config.prop", "nc_show_space", 40);
        if (nc_show_space < 1) {
            nc_show_space = 1;
        }

        long showLastOutTimeSpace = System.currentTimeMillis() - lastOutShowTime;
        // Default cooldown: 40 hours, or 144,000,000 ms, since the last show. Math.abs treats a
        // future timestamp from a changed clock as elapsed time.
        if (Math.abs(showLastOutTimeSpace) < nc_show_space * 60L * 60L * 1000L) {
            return false;
        }

        int nc_not_use_app_space = PropertyUtils.getInt("nc_out_config.prop", "nc_not_use_app_space", 24);
        if (nc_not_use_app_space < 1) {
            nc_not_use_app_space = 1;
        }

        long lastBackgroundTimeSpace = System.currentTimeMillis() - appBackgroundTime;
        // The app must have been in the background at least nc_not_use_app_space hours, 24 by
        // default, or 86,400,000 ms.
        if (Math.abs(lastBackgroundTimeSpace) < nc_not_use_app_space * 60L * 60L * 1000L) {
            return false;
        }

        int screenState = ((WindowManager) App.instance.getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getState();
        // The notification is posted only while the default display is fully on. Doze, off and
        // unknown states all refuse it.
        return screenState == Display.STATE_ON;
    }

    private static void ensureChannel(Context ctx, NotificationManager nm) {
        if (PatchProxy.proxy(new Object[]{ctx, nm}, null, changeQuickRedirect, true, 44239, new Class[]{Context.class, NotificationManager.class}, Void.TYPE).isSupported) return;
        // Creating the channel again on each show is allowed on O and later. An existing channel
        // keeps the importance the user set.
        createChannel(ctx, nm, NotificationManager.IMPORTANCE_HIGH);
    }

    private static void createChannel(Context ctx, NotificationManager nm, int importance) {
        if (PatchProxy.proxy(new Object[]{ctx, nm, importance}, null, changeQuickRedirect, true, 44240, new Class[]{Context.class, NotificationManager.class, int.class}, Void.TYPE).isSupported) return;
        // Channels exist only from API 26. Earlier versions skip this, and the builder ignores the
        // channel id there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = ctx.getString(R.string.notification_channel_name);
            String description = ctx.getString(R.string.notification_channel_des);
            NotificationChannel channel = new NotificationChannel("super_lite_notification_channelid", name.toString(), importance);
            channel.setDescription(description);
            nm.createNotificationChannel(channel);
        }
    }

    private static void showNotification(Context ctx, NotificationInfo info) {
        if (PatchProxy.proxy(new Object[]{ctx, info}, null, changeQuickRedirect, true, 44241, new Class[]{Context.class, NotificationInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ctx == null || info == null) {
            return;
        }
        if (!SwitchGate.isAgreed()) {
            return;
        }
        NotificationManager nm = NotificationCanceller.getNotificationManager(ctx);
        if (nm == null) {
            return;
        }
        ensureChannel(ctx, nm);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, "super_lite_notification_channelid");

        PendingIntent intent;
        // The key hash serves as the PendingIntent request code. Notifications with the same key
        // share one code, and FLAG_UPDATE_CURRENT replaces the extras of the earlier one.
        int eventId = info.key.hashCode();
        // 按类型决定pendingIntent
        if (info.pendingType == 1) {
            intent = PendingIntent.getBroadcast(ctx, eventId, info.intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            intent = PendingIntent.getActivity(ctx, eventId, info.intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Intent cancelIntent = new Intent();
        cancelIntent.setAction("com.miletix.filesgo.utils.NCCancelBroadcastReceiver");
        cancelIntent.setClass(ctx, NCCancelBroadcastReceiver.class);
        cancelIntent.setPackage(ctx.getPackageName());
        // The extra name matches the channel id string but carries the notify id.
        // NCCancelBroadcastReceiver reads it back under the same name.
        cancelIntent.putExtra("super_lite_notification_channelid", info.id);
        // The delete intent reuses eventId. It stays separate from the content intent because one
        // is a broadcast and the other an activity, or a broadcast for another component.
        PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(ctx, eventId, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews remoteViews = buildRemoteViews(ctx, info);
        // A null view ends the call before notify, so no notification without a layout is posted.
        if (remoteViews == null) {
            return;
        }
        builder
                .setContent(remoteViews)
                .setContentIntent(intent)
                .setDeleteIntent(cancelPendingIntent)
                .setOngoing(false)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_notification_small_icon))
                .setSmallIcon(R.drawable.ic_notification_small_icon);
        if (DeviceUtils.isSdkAtLeast21(true)) {
            // Only priority 1 raises visibility and priority to max with all defaults. The show
            // methods here pass PRIORITY_DEFAULT or nothing.
            if (info.priority == 1) {
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                builder.setDefaults(NotificationCompat.DEFAULT_ALL);
                builder.setPriority(NotificationCompat.PRIORITY_MAX);
            }
        }
        Notification notification = builder.build();
        nm.notify(info.id, notification);
    }

    private static RemoteViews buildRemoteViews(Context ctx, NotificationInfo info) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ctx, info}, null, changeQuickRedirect, true, 44242, new Class[]{Context.class, NotificationInfo.class}, RemoteViews.class);
        if (proxyResult.isSupported) {
            return (RemoteViews) proxyResult.result;
        }
        if (info == null) {
            return null;
        }
        int layoutId = getLayoutId(info.key);
        if (layoutId == -1) {
            return null;
        }
        String value = null;
        if (info.value instanceof String) {
            value = (String) info.value;
        } else {
            // Values that are not strings become text through concatenation, so a null value
            // becomes the text "null".
            value = info.value + "";
        }
        RemoteViews remoteViews = new RemoteViews(ctx.getPackageName(), layoutId);
        if (!TextUtils.isEmpty(value)) {
            remoteViews.setTextViewText(R.id.tv_notification_value, value);
            if ("key_battery_20_percent".equals(info.key) || "key_sys_cache".equals(info.key) || "key_rt_mem_speed".equals(info.key)) {
                try {
                    int valueInt = Integer.parseInt(value);
                    // The bar is colored only for values strictly between 0 and 100. Text that
                    // does not parse leaves the bars in their layout state.
                    if (valueInt > 0 && valueInt < 100) {
                        if ("key_battery_20_percent".equals(info.key)) {
                            if (valueInt < 20) { // red
                                remoteViews.setViewVisibility(R.id.pb_notification_yellow, View.GONE);
                                remoteViews.setViewVisibility(R.id.pb_notification_red, View.VISIBLE);
                                remoteViews.setProgressBar(R.id.pb_notification_red, 100, valueInt, false);
                            } else {
                                remoteViews.setViewVisibility(R.id.pb_notification_red, View.GONE);
                                remoteViews.setViewVisibility(R.id.pb_notification_yellow, View.VISIBLE);
                                remoteViews.setProgressBar(R.id.pb_notification_yellow, 100, valueInt, false);
                            }
                        } else if ("key_sys_cache".equals(info.key) || "key_rt_mem_speed".equals(info.key)) {
                            // For cache and memory keys, both extremes are shown in red. For
                            // example, 85 and 15 are red, and 50 is yellow.
                            if (valueInt > 80 || valueInt < 20) { // red
                                remoteViews.setViewVisibility(R.id.pb_notification_yellow, View.GONE);
                                remoteViews.setViewVisibility(R.id.pb_notification_red, View.VISIBLE);
                                remoteViews.setProgressBar(R.id.pb_notification_red, 100, valueInt, false);
                            } else {
                                remoteViews.setViewVisibility(R.id.pb_notification_red, View.GONE);
                                remoteViews.setViewVisibility(R.id.pb_notification_yellow, View.VISIBLE);
                                remoteViews.setProgressBar(R.id.pb_notification_yellow, 100, valueInt, false);
                            }
                        }
                    }
                } catch (NumberFormatException ignore) {
                }
            }
        }
        if (!TextUtils.isEmpty(info.unit)) {
            remoteViews.setTextViewText(R.id.tv_notification_unit, info.unit);
        }
        if (!TextUtils.isEmpty(info.title)) {
            remoteViews.setTextViewText(R.id.tv_notification_title, Html.fromHtml(info.title));
        }
        if (info.iconRes > 0) {
            remoteViews.setImageViewResource(R.id.iv_notification_icon, info.iconRes);
        }
        if (!TextUtils.isEmpty(info.content)) {
            remoteViews.setTextViewText(R.id.tv_notification_content, Html.fromHtml(info.content));
        }
        if (!TextUtils.isEmpty(info.buttonText)) {
            remoteViews.setTextViewText(R.id.tv_notification_btn, info.buttonText);
        }
        return remoteViews;
    }

    private static int getLayoutId(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 44243, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Empty and unknown keys both fall back to the antivirus layout, so this method never
        // yields -1 here.
        if (TextUtils.isEmpty(key)) {
            return R.layout.layout_notification_antivirus_never_scan;
        }
        switch (key) {
            case "key_nsize_rubbish":
                return R.layout.layout_notification_junk_many_junk;
            case "key_nc_image":
                return R.layout.layout_notification_image;
            case "key_rt_mem_speed":
                return R.layout.layout_notification_boost_ram_used;
            case "key_nc_home":
                return R.layout.layout_notification_home;
            default:
                return R.layout.layout_notification_antivirus_never_scan;
        }
    }

    private void showJunkNotification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44244, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String[] sizeAndUnit = StorageUtils.splitSizeParts(totalSize);
        showNotification(App.instance.getApplication(), new NotificationInfo.Builder()
                .setKey("key_nsize_rubbish")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setIntent(createIntent(1002))
                .setValue(sizeAndUnit[0])
                .setUnit(sizeAndUnit[1])
                .setIconRes(R.drawable.ic_notification_junk_green_clean)
                .setTitle(App.instance.getApplication().getString(R.string.junk_files))
                .setDescription(App.instance.getApplication().getResources().getString(R.string.string_immediately_clean_up))
                .setButtonText(App.instance.getApplication().getString(R.string.string_app_clean_btn_clean))
                .setNotifyId(1002)
                .build());
        StatsReporter.reportActionTrigger("Junk Files", "Notific Event", junkSource, totalSize + "", "Show");
    }

    private void showWechatNotification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44245, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null wechatInfo is shown as a size of 0 and does not throw.
        String[] sizeAndUnit = StorageUtils.splitSizeParts(wechatInfo == null ? 0L : wechatInfo.totalSize);
        showNotification(App.instance.getApplication(), new NotificationInfo.Builder()
                .setKey("key_nsize_rubbish")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setIntent(createIntent(8013))
                .setValue(sizeAndUnit[0])
                .setUnit(sizeAndUnit[1])
                .setIconRes(R.drawable.ic_notification_wechat_clean)
                .setTitle(App.instance.getApplication().getString(R.string.string_we_chat_file))
                .setDescription(App.instance.getApplication().getResources().getString(R.string.string_immediately_clean_up))
                .setButtonText(App.instance.getApplication().getString(R.string.string_app_clean_btn_clean))
                .setNotifyId(8013)
                .build());
        StatsReporter.reportActionTrigger("WeChat Cleaner", "Notific Event", "", (wechatInfo == null ? 0L : wechatInfo.totalSize) + "", "Show");
    }

    private void showImageNotification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44246, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String[] sizeAndUnit = StorageUtils.splitSizeParts(largeImageInfo == null ? 0L : largeImageInfo.totalSize);
        showNotification(App.instance.getApplication(), new NotificationInfo.Builder()
                .setKey("key_nc_image")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setIntent(createIntent(8015))
                .setValue(sizeAndUnit[0])
                .setUnit(sizeAndUnit[1])
                .setIconRes(R.drawable.ic_notification_image_clean)
                .setTitle(App.instance.getApplication().getString(R.string.image_compress_file))
                .setDescription(App.instance.getApplication().getResources().getString(R.string.image_compress_desc))
                .setButtonText(App.instance.getApplication().getString(R.string.image_compress_btn))
                .setNotifyId(8015)
                .build());
        StatsReporter.reportActionTrigger("LitPic", "Notific Event", "", (largeImageInfo == null ? 0L : largeImageInfo.totalSize) + "", "Show");
    }

    private void showBoostNotification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44247, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long availMem = MemInfoUtils.getAvailableMemory();
        long totalRam = MemInfoUtils.getTotalMemory();
        long usedRam = totalRam - availMem;
        if (totalRam > 0) {
            // If total RAM reads as 0 or less, the previous memoryPercent is kept and shown.
            memoryPercent = (int) (usedRam * 100f / totalRam);
        }

        showNotification(App.instance.getApplication(), new NotificationInfo.Builder()
                .setKey("key_rt_mem_speed")
                .setTimeUnit(IntervalTimeUnit.HOURS)
                .setValue(memoryPercent + "")
                .setUnit("%")
                .setTitle(App.instance.getApplication().getString(R.string.ram_portion))
                .setUnitRes(R.string.ram_portion)
                .setButtonText(App.instance.getApplication().getString(R.string.boost_btn))
                .setIntent(createIntent(1005))
                .setNotifyId(1005)
                .build());
        StatsReporter.reportActionTrigger("Memory Boost", "Notific Event", "", memoryPercent + "", "Show");
    }

    private void showHomeNotification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showNotification(App.instance.getApplication(), new NotificationInfo.Builder()
                .setKey("key_nc_home")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setIntent(NotificationDisplay.createIntent(App.instance.getApplication(), SplashActivity.class, "-1"))
                .setIconRes(R.drawable.ic_notification_home_clean)
                .setTitle(App.instance.getApplication().getString(R.string.string_nc_out_home_title))
                .setDescription(App.instance.getApplication().getResources().getString(R.string.string_nc_out_home_desc))
                .setButtonText(App.instance.getApplication().getString(R.string.str_review))
                .setNotifyId(8016)
                .build());
        StatsReporter.reportActionTrigger("Home", "Notific Event", "", "", "Show");
    }

    private Intent createIntent(int adId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{adId}, this, changeQuickRedirect, false, 44249, new Class[]{int.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        Intent intent = new Intent(App.instance.getApplication(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The int passed here, for example 1002, doubles as the notify id of the same type.
        // MainActivity gets it under key_notification.
        intent.putExtra("key_notification", adId);
        intent.putExtra("key_statistic_constants_from_source", "Notification");
        return intent;
    }

    private void placeholder() {
    }

    public static class NCCancelBroadcastReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 44226, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            // Ids match the setNotifyId values used in the show methods. Any other id, or a
            // missing one (-1), reports nothing.
            int notifyId = intent.getIntExtra("super_lite_notification_channelid", -1);
            if (notifyId == 1002) {
                // The values read here are those in the singleton now. A scan after the show may
                // have changed them.
                StatsReporter.reportActionTrigger("Junk Files", "Notific Event", NCUtils.getInstance().junkSource, NCUtils.getInstance().totalSize + "", "Slip");
            } else if (notifyId == 1005) {
                StatsReporter.reportActionTrigger("Memory Boost", "Notific Event", "", NCUtils.getInstance().memoryPercent + "", "Slip");
            } else if (notifyId == 8013) {
                StatsReporter.reportActionTrigger("WeChat Cleaner", "Notific Event", "",
                        (NCUtils.getInstance().wechatInfo != null ? NCUtils.getInstance().wechatInfo.totalSize : 0L) + "", "Slip");
            } else if (notifyId == 8015) {
                StatsReporter.reportActionTrigger("LitPic", "Notific Event", "",
                        (NCUtils.getInstance().largeImageInfo != null ? NCUtils.getInstance().largeImageInfo.totalSize : 0L) + "", "Slip");
            } else if (notifyId == 8016) {
                StatsReporter.reportActionTrigger("Home", "Notific Event", "", "", "Slip");
            }
        }
    }
}
