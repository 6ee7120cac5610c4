package com.ads.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.util.Log;

import bolts.Task;

import com.zenlenix.utils.AppLabelUtils;
import com.zenlenix.utils.TimeUtils;
import com.valdeza.activity.SavePowerActivity;
import com.dranetix.av.ui.activity.AntiVirusFastScanActivity;
import com.miletix.filesgo.scene.base.SimpleBatteryView;
import com.miletix.filesgo.scene.internetbooster.ui.NetWorkSpeedOptActivity;
import com.miletix.filesgo.taskmanager.MemoryInfo;
import com.miletix.filesgo.taskmanager.processclear.ProcessList;
import com.miletix.filesgo.ui.appclean.AppCleanActivity;
import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.miletix.filesgo.ui.ui.CpuScanActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.selritec.scanner.base.RubbishCleanScanActivity;
import com.meldanex.activity.MeldaNexScanActivity;
import com.talleren.lib.permission.ui.Permissions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Callable;

/**
 * Static helpers for the desktop popup. They build launch intents tagged with source
 * "DesktopPopup" and cache scan sizes in preferences.
 */
public class BoostIntentHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by wechatListener and passed to CacheCleaner in getAppCleanIntent. It stays null
     * until a type-1016 scan result arrives in this process.
     */
    public static CacheCleaner.ScanCategory wechatRubbishResult;

    private static final Boolean DEBUG = false;
    private static final CacheCleaner.ScanCallback wechatListener = new CacheCleaner.ScanCallback() {

        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCategory(CacheCleaner.ScanCategory categoryResult) {
            // Only results of type 1016 are taken. The listener removes itself after the first
            // one, so later scans need registerWechatListener again.
            if (!PatchProxy.proxy(new Object[]{categoryResult}, this, changeQuickRedirect, false, 44599, new Class[]{CacheCleaner.ScanCategory.class}, Void.TYPE).isSupported && 1016 == categoryResult.categoryId) {
                BoostIntentHelper.wechatRubbishResult = categoryResult;
                // A zero size leaves any earlier stored size untouched.
                if (categoryResult.totalSize > 0) {
                    SpHelper.putLongPref(AppContext.getAppContext(), "wechat_rubbish_size", categoryResult.totalSize);
                }
                CacheCleaner.getInstance().removeListener(this);
            }
        }

        @Override
        public void onProgress(String str, int i, long j) {
        }

        @Override
        public void onStarted(int requestId) {
        }
    };

    public static int getClearableProcessCount(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44572, new Class[]{Context.class}, Integer.TYPE);
        // Builds a fresh ProcessList on each call, with empty sets, so the count is not cached.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : new ProcessList(context, (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE), context.getPackageManager(), new HashSet<>(), new HashMap<>()).getCount();
    }

    public static long getFreeMemoryMb() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44575, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        // Total minus available memory. Positive results under 1024 are raised to 10240, so the
        // smallest non-zero return is 10. For example, 3145728 becomes 3072.
        long usedMemory = MemoryInfo.getTotalMemory() - MemoryInfo.getAvailableMemory();
        if (usedMemory > 0) {
            if (usedMemory < 1024) {
                usedMemory = 10240;
            }
            return usedMemory / 1024;
        }
        // Zero or negative differences return 0.
        return 0;
    }

    public static Intent getRubbishCleanIntent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44576, new Class[]{Context.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, RubbishCleanScanActivity.class);
        if (!(context instanceof Activity)) {
            // A non-Activity context cannot start an activity without it. setFlags replaces any
            // earlier flags.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("key_statistic_constants_from_source", "DesktopPopup");
        return intent;
    }

    public static Intent getSavePowerIntent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44578, new Class[]{Context.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, SavePowerActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("key_statistic_constants_from_source", "DesktopPopup");
        return intent;
    }

    public static Intent getMeldaNexIntent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44579, new Class[]{Context.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, MeldaNexScanActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("key_statistic_constants_from_source", "DesktopPopup");
        return intent;
    }

    public static Intent getNotificationBoostIntent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44580, new Class[]{Context.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, NotificationBoostActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("key_statistic_constants_from_source", "DesktopPopup");
        return intent;
    }

    public static Intent getCpuScanIntent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44581, new Class[]{Context.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, CpuScanActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("key_statistic_constants_from_source", "DesktopPopup");
        return intent;
    }

    public static Intent getNotificationBoostScanIntent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44582, new Class[]{Context.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, NotificationBoostActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("key_statistic_constants_from_source", "DesktopPopup");
        return intent;
    }

    public static long getShortVideoSize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44583, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        // Returns 0 until refreshShortVideoSize has stored a positive size.
        return SpHelper.getLongPref(AppContext.getAppContext(), "short_video_size", 0L);
    }

    public static void saveBatteryLevel() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44584, new Class[0], Void.TYPE).isSupported) {
            SpHelper.putIntPref(AppContext.getAppContext(), "battery_level", SimpleBatteryView.getCurrentPowerLevel());
        }
    }

    public static int getSavedBatteryLevel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44585, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Falls back to the live battery level when nothing has been saved yet.
        return SpHelper.getIntPref(AppContext.getAppContext(), "battery_level", SimpleBatteryView.getCurrentPowerLevel());
    }

    public static int getCurrentBatteryLevel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44586, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return SimpleBatteryView.getCurrentPowerLevel();
    }

    public static void refreshShortVideoSize() {
        // Scans only when a video app is installed and storage write permission is held. Otherwise
        // the stored size is left as it is.
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44587, new Class[0], Void.TYPE).isSupported && AppStateUtils.hasVideoAppInstalled() && Permissions.hasPermission(AppContext.getAppContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // The scan runs on a background task, so this method returns before any size is
            // stored.
            Task.callInBackground(new Callable<Object>() {

                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object call() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44600, new Class[0], Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    ShortVideoScanner.addListener(new ShortVideoScanner.ScanListener() {

                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onScanFinished(ScanResultNode cacheFile) {
                            if (!PatchProxy.proxy(new Object[]{cacheFile}, this, changeQuickRedirect, false, 44598, new Class[]{ScanResultNode.class}, Void.TYPE).isSupported) {
                                if (BoostIntentHelper.DEBUG.booleanValue()) {
                                    Log.d("OutPopSceneDataProvider", "VIEW_TYPE_MAIN_SHORT_VIDEO:" + cacheFile.size);
                                }
                                // Each positive result overwrites the stored size, so the last
                                // reported file wins rather than a sum.
                                if (cacheFile.size > 0) {
                                    SpHelper.putLongPref(AppContext.getAppContext(), "short_video_size", cacheFile.size);
                                }
                            }
                        }

                        @Override
                        public void onScanProgress(String path, long size, int type, String packageName, int progress) {
                        }
                    });
                    return null;
                }
            });
        }
    }

    public static int getDaysSinceLastScan() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44588, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        long lastScanTime = AntiVirusManager.getLastScanTime();
        if (lastScanTime > 0) {
            return TimeUtils.daysBetween(lastScanTime, System.currentTimeMillis());
        }
        // -1 means no scan has ever been recorded. Callers must tell this apart from 0, which
        // means a scan happened today.
        return -1;
    }

    public static Intent getAntiVirusScanIntent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44589, new Class[]{Context.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, AntiVirusFastScanActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("key_statistic_constants_from_source", "DesktopPopup");
        return intent;
    }

    /**
     * Blocks the calling thread for one second to measure received bytes, so it must not run on
     * the main thread. The result is in KB over that second, and it returns 0 if interrupted.
     */
    public static long getDownloadSpeedKb() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44590, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        long totalRxBytes = getTotalRxBytes();
        try {
            Thread.sleep(1000);
            return (getTotalRxBytes() - totalRxBytes) / 1024;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private static long getTotalRxBytes() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44592, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        try {
            // Any exception is turned into 0, so a failed reading looks like no traffic.
            return TrafficStats.getTotalRxBytes();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static Intent getNetworkSpeedOptIntent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44593, new Class[]{Context.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, NetWorkSpeedOptActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("key_statistic_constants_from_source", "DesktopPopup");
        return intent;
    }

    public static void registerWechatListener() {
        // Registers and starts a scan only when the package com.tencent.mm is installed.
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44594, new Class[0], Void.TYPE).isSupported && AppLabelUtils.isAppInstalled(AppContext.getApplication(), "com.tencent.mm")) {
            CacheCleaner.getInstance().addListener(wechatListener);
            CacheCleaner.getInstance().startScan();
        }
    }

    public static long getWechatRubbishSize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44595, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        // Returns 0 until a type-1016 result has arrived in this process, even if a size is
        // already stored in preferences.
        if (wechatRubbishResult == null) {
            return 0;
        }
        return SpHelper.getLongPref(AppContext.getAppContext(), "wechat_rubbish_size", 0L);
    }

    public static Intent getAppCleanIntent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44596, new Class[]{Context.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, AppCleanActivity.class);
        // Passes the cached scan result, which may be null, to CacheCleaner before
        // AppCleanActivity opens.
        CacheCleaner.getInstance().setScanResult(wechatRubbishResult);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("key_statistic_constants_from_source", "DesktopPopup");
        return intent;
    }
}
