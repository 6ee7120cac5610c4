package com.miralor.core;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;

import com.ads.sdk.AdPlatform;
import com.ads.sdk.ApkUtils;
import com.ads.sdk.AppContext;
import com.ads.sdk.AppInfoLoader;
import com.ads.sdk.ContextTask;
import com.ads.sdk.ContextTaskContinuation;
import com.ads.sdk.EventBundles;
import com.ads.sdk.EventSender;
import com.ads.sdk.UpdateNotificationHelper;
import com.ads.sdk.PluginFiles;
import com.ads.sdk.PluginInfo;
import com.ads.sdk.UpdateToasts;
import com.ads.sdk.PrefsUtils;
import com.ads.sdk.SharedPrefsHelper;
import com.ads.sdk.UpdateChecker;
import com.ads.sdk.UpdateCheckerConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.renbezo.WeakContextCallback;
import com.renbezo.ImageCache;
import com.renbezo.Opener;
import com.miralor.R;
import com.renbezo.UpdateHandlerBase;
import com.miralor.update.DoNotDownloadStore;
import com.miralor.update.DownloadEngine;
import com.miralor.update.InstallReceiver;
import com.miralor.update.UpdateDownloader;
import com.miralor.update.UpdateInfo;
import com.miralor.update.UpdateInfoStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import nox.notify.PackageReceiver;
import nox.notify.UpdateReceiver;

import org.dorravio.library.UpdateData;
import org.dorravio.library.CloudUpdater;

/**
 * Receives the cloud updater's check-finished broadcast and drives what follows it: stored update
 * info is refreshed, downloads start, events are sent and delayed cleanup is scheduled. Use the
 * single instance from getInstance(); the constructor is private.
 */
public class AppUpdateReceiver extends BroadcastReceiver {
    /**
     * When a patch is installed, each method's PatchProxy.proxy call returns a result whose
     * isSupported is true, and the method then returns that result without running its own body.
     * This holds for every method and inner class in this file.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * get shared instance for this component
     */
    public static AppUpdateReceiver getInstance() {
        return instance;
    }

    /**
     * Created eagerly when the class loads, so getInstance() never returns null. imageLoader and
     * appContext stay null until init() sets them.
     */
    private static AppUpdateReceiver instance = new AppUpdateReceiver();

    private UpdateCheckerConfig.Builder clientBuilder = new UpdateCheckerConfig.Builder(new UpdateCheckerConfig.Options());

    /**
     * Built once from default options. checkManually reuses this checker for every manual check.
     */
    private UpdateChecker client = clientBuilder.build().newChecker();

    private AdPlatform imageLoader;

    private Context appContext;

    /**
     * Only the latest delayed cleanup is kept. Each new schedule cancels the previous token, so
     * the 10-minute timer restarts and at most one cleanup is pending.
     */
    private CancellationTokenSource cancellationSource;

    private AppUpdateReceiver() {

    }

    /**
     * Wraps the update together with the installed package's info and hands it to the delayed
     * cleanup. If the package is not installed, NameNotFoundException is swallowed and nothing is
     * scheduled.
     */
    public static void scheduleUpdate(Context context, UpdateInfo update) {
        if (PatchProxy.proxy(new Object[]{context, update}, null, changeQuickRedirect, true, 6078, new Class[]{Context.class, UpdateInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pkgInfo = pm.getPackageInfo(update.packageName,
                    0);
            PluginInfo pi = new PluginInfo(update, pkgInfo);
            getInstance().scheduleClear(context, pi);
        } catch (PackageManager.NameNotFoundException e) {
            // package not installed, nothing to schedule
        }
    }

    /*
       根据安装器,安装版本上报渠道
     */
    private static void reportUserUpgrade(Context appContext, int versionCode) {
        if (PatchProxy.proxy(new Object[]{appContext, new Integer(versionCode)}, null, changeQuickRedirect, true, 6079, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String pkgName = appContext.getPackageName();
        int flags = UpdateInfoStore.getFlags(appContext, pkgName);
        // A flags value of -1 means no update info is stored for this package.
        if (flags == -1) {
            return;
        }
        int expectVersionCode = UpdateInfoStore.getVersionCode(appContext,
                pkgName);
        // An expected version of 0 or less means no target is known, so nothing is reported and
        // the stored info is kept. Example: expected 120 and current 121 passes; expected 120 and
        // current 119 waits.
        if (expectVersionCode > 0 && versionCode >= expectVersionCode) {
            String systemVersion = AppContext.getOsVersion();
            String pkgName2 = appContext.getPackageManager()
                    .getInstallerPackageName(pkgName);
            final long updateTime = ApkUtils.getPackageLastUpdateTime(
                    appContext, pkgName);
            long delta = System.currentTimeMillis() - updateTime;

            // An update older than one hour is treated as stale. The info is dropped without
            // sending an event.
            if (delta > TimeUnit.HOURS.toMillis(1)) {
                UpdateInfoStore.removeUpdateInfo(appContext, pkgName);
                return;
            }

            EventSender.sendEventIfEnabled(
                    67285109,
                    EventBundles.channelEvent("user_upgrade", systemVersion,
                            pkgName2, AppContext.getInstallTime(),
                            versionCode, pkgName), false);
            UpdateInfoStore.removeUpdateInfo(appContext, pkgName);
            CloudUpdater.onPackageUpgraded(appContext, pkgName);
        }
    }

    /**
     * Runs at most once a day, measured from the last run that succeeded. The timestamp is written
     * only when a downloader exists, so if getUpdater() returns null, the next call tries again.
     */
    private static void clearExpiredFiles(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6080, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        long lastClearTime = SharedPrefsHelper.getLong(context, "pref_file_expired_time", 0L);
        if (System.currentTimeMillis() - lastClearTime > TimeUnit.DAYS
                .toMillis(1)) {
            // getImageLoader() returns null before init(). checkUpgrade calls this only after init
            // has set imageLoader.
            DownloadEngine downloader = getInstance().getImageLoader()
                    .getUpdater();
            if (downloader != null) {
                downloader.clearUnUsedFiles(context);
                SharedPrefsHelper
                        .putLong(context,
                                "pref_file_expired_time", System.currentTimeMillis());
            }
        }
    }

    /**
     * Converts the cloud updater's current results into UpdateInfo and returns all of them. Only
     * an entry whose computed signature differs from the stored one cancels its running download
     * and replaces its stored prefs. Unchanged entries keep their download state.
     */
    private List<UpdateInfo> loadInstalledUpdates() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6081, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<UpdateInfo>) proxyResult.result;
        }
        List<UpdateData> libs = CloudUpdater
                .getUpdates(appContext);
        List<UpdateInfo> updates = new ArrayList<>();
        for (UpdateData libInfo : libs) {
            UpdateInfo updateInfo = new UpdateInfo(libInfo);
            updates.add(updateInfo);
            String pkgName = updateInfo.packageName;
            String key = UpdateInfoStore.prefsName(pkgName);
            String oldDigest = UpdateInfoStore.getSignature(appContext,
                    pkgName);
            String newDigest = UpdateInfoStore
                    .computeSignature(updateInfo);
            // The stored signature may be null when nothing was saved yet. Calling equals on the
            // new digest handles that case and counts it as changed.
            if (!newDigest.equals(oldDigest)) {
                UpdateDownloader.getInstance(appContext)
                        .cancelDownload(appContext, pkgName);
                PrefsUtils.clear(appContext, key);
                UpdateInfoStore.saveUpdateInfo(appContext,
                        updateInfo);
            }
        }
        return updates;
    }

    /**
     * handle update broadcast
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 6082, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Work runs off the main thread because it reads prefs and starts downloads. onReceive
        // returns right away.
        Task.callInBackground(new Callable<Object>() {
            public ChangeQuickRedirect changeQuickRedirect;

            /** dispatch in background when receive broadcast message */
            @Override
            public Object call() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6164, new Class[0], Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                return handleBroadcast();
            }

            public Void handleBroadcast() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6163, new Class[0], Void.class);
                if (proxyResult.isSupported) {
                    return (Void) proxyResult.result;
                }
                String action = intent.getAction();
                if (TextUtils.equals(CloudUpdater.ACTION_CHECK_FINISHED, action)) {

                    // All three extras fall back to defaults when absent: the event becomes
                    // "auto", the result 0 and the duration 0.
                    String event = intent.getBooleanExtra("extra_m", false) ? "manual" : "auto";
                    int result = intent.getIntExtra("extra_e", 0);
                    long duration = intent.getLongExtra("extra_d", 0);
                    // Must run before reportCheckResult so the stored info and signatures are
                    // already current when downloads start.
                    List<UpdateInfo> updates = loadInstalledUpdates();
                    int appUpdate = reportCheckResult(context, updates, event);
                    boolean selfUpdate = containsOwnPackage(context, updates);
                    EventSender
                            .sendEventIfEnabled(
                                    67297653,
                                    EventBundles.installEndEvent(event, result, duration,
                                            appUpdate, selfUpdate, 0), true);
                }
                return null;
            }

        });
    }

    /**
     * Returns true when any entry in the list matches this app's own package name. An empty list
     * returns false.
     */
    public boolean containsOwnPackage(Context context, List<UpdateInfo> updates) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, updates}, this, changeQuickRedirect, false, 6083, new Class[]{Context.class, List.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        for (UpdateInfo update : updates) {
            if (update.packageName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /*
     * Starts downloads for the updates of other packages and sends the
     * request broadcast for the own package; if 'updates' is empty the
     * own package's stored update info is removed.
     *
     * @return number of updates
     */
    public int reportCheckResult(Context context, List<UpdateInfo> updates, String event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, updates, event}, this, changeQuickRedirect, false, 6084, new Class[]{Context.class, List.class, String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        UpdateDownloader downloader = UpdateDownloader.getInstance(context);
        int n = 0;
        if (!updates.isEmpty()) {
            n = updates.size();
            List<UpdateInfo> others = new ArrayList<>();
            for (UpdateInfo update : updates) {
                if (update.packageName.equals(context.getPackageName())) {
                    downloader.sendRequestBroadcast(
                            update.packageName, event);
                    // self update
                    continue;
                }
                others.add(update);
            }
            if (!others.isEmpty()) {
                downloader.savePendingList(others);
                // 下载应用
                downloader.downloadAll(others, event);
            }
        } else {
            // No updates means any stored update for this app is stale. It is removed before the
            // request broadcast goes out.
            UpdateInfoStore.removeUpdateInfo(context, context.getPackageName());
            downloader.sendRequestBroadcast(context.getPackageName(),
                    event);
        }
        return n;
    }

    public AdPlatform getImageLoader() {
        return imageLoader;
    }

    /**
     * init update module
     *
     * @param application
     * @param loader
     */
    public void init(final Application application, AdPlatform loader) {
        if (PatchProxy.proxy(new Object[]{application, loader}, this, changeQuickRedirect, false, 6085, new Class[]{Application.class, AdPlatform.class}, Void.TYPE).isSupported) {
            return;
        }
        if (application == null) {
            return;
        }

        if (loader == null) {
            return;
        }

        if (loader.getImageLoader() == null) {
            throw new IllegalArgumentException("image loader is not init");
        }

        this.appContext = application;

        this.imageLoader = loader;

        ForegroundActivityTracker.register(application);

        // Package receivers, the delayed self-upgrade check and the check-finished receiver are
        // set up only after privacy is accepted. UpdateReceiver is registered in either case.
        if (AppContext.isPrivacyAccepted()) {
            PackageReceiver.register(application);
            // delay self-update check for a while
            Task.delay(TimeUnit.SECONDS.toSeconds(1))
                    .continueWith(new Continuation<Void, Object>() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public Object then(Task<Void> task) throws Exception {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 6176, new Class[]{Task.class}, Object.class);
                            if (proxyResult.isSupported) {
                                return proxyResult.result;
                            }
                            return checkUpgrade(task);
                        }

                        public Void checkUpgrade(Task<Void> task) throws Exception {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 6175, new Class[]{Task.class}, Void.class);
                            if (proxyResult.isSupported) {
                                return (Void) proxyResult.result;
                            }
                            int currentVersion = AppContext.getVersionCode();
                            int saved = SharedPrefsHelper.getInt(appContext,
                                    "s_k_h_a_u_e_v", 0);
                            // Saved and current version codes differ at most once per installed
                            // build, because the current code is written back right after. The
                            // first run, with saved value 0, also counts.
                            if (saved != currentVersion) {
                                long activeTime = AppContext.getInstallTime();
                                // Compares the install time value against the version code. The
                                // event is sent only when the install time is positive and lower
                                // than the current version code.
                                if (activeTime < currentVersion && activeTime > 0) {
                                    String systemVersion = AppContext.getOsVersion();
                                    String pkgName2 = ApkUtils
                                            .getInstallerPackageName3(appContext);
                                    EventSender.sendEventIfEnabled(
                                            67285109,
                                            EventBundles.channelEvent("upgrade",
                                                    systemVersion, pkgName2, activeTime,
                                                    currentVersion, appContext
                                                            .getPackageName()),
                                            false);
                                    reportUserUpgrade(appContext, currentVersion);
                                }
                                SharedPrefsHelper.putInt(appContext,
                                        "s_k_h_a_u_e_v", currentVersion);
                            }
                            clearExpiredFiles(appContext);
                            UpdateInfo updateInfo = UpdateInfoStore.loadUpdateInfo(application, application.getPackageName());
                            // Flags above -1 mean stored update info exists for this app, so its
                            // delayed cleanup is scheduled.
                            if (updateInfo.flags > -1) {
                                AppUpdateReceiver.scheduleUpdate(application, updateInfo);
                            }
                            return null;
                        }
                    }, Task.BACKGROUND_EXECUTOR);
            // register broadcast receiver
            application.registerReceiver(this, new IntentFilter(
                    CloudUpdater.ACTION_CHECK_FINISHED));
            CloudUpdater.listen(application);
            // register broadcast receiver
            InstallReceiver.register(appContext);
        }
        UpdateReceiver.register(application);
    }

    /**
     * 10 分钟后清除相关资源
     */
    private void scheduleDelayedClear(final Context context,
                                      final PluginInfo info) {
        if (PatchProxy.proxy(new Object[]{context, info}, this, changeQuickRedirect, false, 6086, new Class[]{Context.class, PluginInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (info.flags == -1
                || info.isUpgradable()) {
            return;
        }
        if (cancellationSource != null) {
            cancellationSource.cancel();
        }
        cancellationSource = new CancellationTokenSource();

        ContextTask clearup = new ContextTask(context) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run(Context context) {
                if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6170, new Class[]{Context.class}, Void.TYPE).isSupported) {
                    return;
                }
                PluginFiles.deletePluginFile(context, info);
                UpdateNotificationHelper.cancelNotifications(context,
                        info);
                ImageCache cache = getImageLoader()
                        .getImageLoader();
                if (cache != null) {
                    cache.clear(context);
                }

            }
        };

        // 10 minutes = 600000 ms. The token lets a later schedule cancel this one before it runs.
        Task.delay(TimeUnit.MINUTES.toMillis(10)).continueWith(
                new ContextTaskContinuation(clearup), Task.BACKGROUND_EXECUTOR,
                cancellationSource.getToken());

    }

    /**
     * schedule delete related resources like file, notification etc
     *
     * @param context
     * @param info
     */
    public void scheduleClear(Context context, PluginInfo info) {
        if (PatchProxy.proxy(new Object[]{context, info}, this, changeQuickRedirect, false, 6088, new Class[]{Context.class, PluginInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        scheduleDelayedClear(context, info);
    }

    /**
     * @param context
     * @param pkgName
     * @param handler
     * @return true if a cached upgradable update was passed to the handler
     */
    public boolean loadCachedUpdate(final Context context, String pkgName,
                                    UpdateHandlerBase handler) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, pkgName, handler}, this, changeQuickRedirect, false, 6089, new Class[]{Context.class, String.class, UpdateHandlerBase.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Pair<PluginInfo, UpdateInfo> result = AppInfoLoader.loadAppInfo(
                context, pkgName);
        if (result == null) {
            return false;
        }
        PluginInfo info = result.first;

        boolean update = info != null && info.isUpgradable();
        if (update) {
            handler.performUpdate(info);
            return true;
        } else {
            return false;
        }


    }

    /**
     * Uses a cached upgradable update when one exists and skips the network check. Otherwise it
     * runs the checker and sends the outcome to the caller's callbacks.
     */
    public void checkManually(final Context context, String pkgName,
                              final UpdateHandlerBase handler, final WeakContextCallback<List<UpdateInfo>> onCheck,
                              final WeakContextCallback<Context> onNoUpdate) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, pkgName, handler, onCheck, onNoUpdate}, this, changeQuickRedirect, false, 6090, new Class[]{Context.class, String.class, UpdateHandlerBase.class, WeakContextCallback.class, WeakContextCallback.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        UpdateToasts.showManualCheckToast(context);
        // Keeps onNoUpdate in a static field so it outlives this call. Each manual check
        // overwrites it.
        CallbackHolder.callback = onNoUpdate;
        Pair<PluginInfo, UpdateInfo> pair = AppInfoLoader.loadAppInfo(
                context, pkgName);
        if (pair != null) {
            final PluginInfo update = pair.first;
            // Assumes pair.first is not null when a pair is returned.
            if (update.flags != -1) {
                UpdateScanner.checkUpdate(context.getApplicationContext(), "manual");
            }
            if (update.isUpgradable()) {
                List<UpdateInfo> ret = new ArrayList<>();
                ret.add(new UpdateInfo(update.packageName,
                        update.versionName, update.versionCode,
                        update.description, update.flags,
                        update.title, update.downloadUrl,
                        update.fallbackUrl, update.marketUrl,
                        update.imageUrl, update.notifyFlag,
                        update.style, update.text,
                        update.notifyTitle, update.notifyText,
                        update.label, update.icon,
                        update.buttonText, update.category, update.fileSize));
                if (onCheck != null) {
                    onCheck.test(ret);
                }
                handler.performUpdate(update);
                return;
            }
        }

        final WeakContextCallback checked = new WeakContextCallback(
                context.getApplicationContext()) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void execute(Context context, Object data) {
                if (PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 6174, new Class[]{Context.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Error code 0 with a non-null list means the check succeeded. -1 means the check
                // ran but failed. Any other code goes to onNoUpdate, which must then not be null.
                checkedWith(context, (Pair<Integer, List<UpdateInfo>>) data);
            }

            public void checkedWith(Context context,
                                    Pair<Integer, List<UpdateInfo>> data) {
                if (PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 6173, new Class[]{Context.class, Pair.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (data.second != null
                        && data.first == 0) {
                    if (onCheck != null) {
                        onCheck.test(data.second);
                    }
                    // some update to install
                    if (data.second != null && !data.second.isEmpty()) {
                        // Reloads from the store, because the updates just saved may have changed
                        // the cached info.
                        Pair<PluginInfo, UpdateInfo> pair = AppInfoLoader
                                .loadAppInfo(context, pkgName);

                        if (pair != null) {
                            final PluginInfo update = pair.first;
                            handler.performUpdate(update);
                        } else {
                            UpdateToasts.showNoUpdateToast(context, null);
                        }
                    } else {
                        UpdateToasts.showNoUpdateToast(context, null);
                    }
                } else {
                    if (data.first == -1) {
                        final Context applicationContext = context.getApplicationContext();
                        // start lib but fail to check
                        Task.call(new Callable<Object>() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public Object call() throws Exception {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6150, new Class[0], Object.class);
                                if (proxyResult.isSupported) {
                                    return proxyResult.result;
                                }
                                return showCheckFailToast();
                            }

                            public Void showCheckFailToast() throws Exception {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6149, new Class[0], Void.class);
                                if (proxyResult.isSupported) {
                                    return (Void) proxyResult.result;
                                }
                                Toast.makeText(
                                        applicationContext,
                                        applicationContext
                                                .getString(R.string.app_update_manual_check_fail_toast),
                                        Toast.LENGTH_SHORT).show();
                                return null;
                            }

                        }, Task.UI_THREAD_EXECUTOR);
                    } else {
                        onNoUpdate.test(context);
                    }
                }
            }

        };

        client.check(context, "manual", new UpdateChecker.ResultCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(boolean flag, int errCode, Object data) {
                if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0), new Integer(errCode), data}, this, changeQuickRedirect, false, 6154, new Class[]{boolean.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A true flag means new results exist. loadInstalledUpdates saves them before the
                // reply is delivered.
                if (flag) {
                    loadInstalledUpdates();
                }
                List<UpdateInfo> checkResult = null;
                if (data != null && data instanceof List) {
                    checkResult = (List<UpdateInfo>) data;
                }
                // If the callback's context is gone, the reply goes to the current foreground
                // activity instead. When no activity exists, the result is dropped.
                if (checked.isContextAlive()) {
                    checked.test(new Pair<>(errCode, checkResult));
                } else {
                    Activity activity = ForegroundActivityTracker
                            .getCurrentActivity();
                    if (activity != null) {
                        checked.executeIfAlive(activity, new Pair<>(errCode, checkResult));
                    }
                }

            }

        });
    }

    /**
     * @return the cached update, or null if there is none or it is not new
     */
    public PluginInfo getVerifiedUpdate(Context context, String pkgName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, pkgName}, this, changeQuickRedirect, false, 6091, new Class[]{Context.class, String.class}, PluginInfo.class);
        if (proxyResult.isSupported) {
            return (PluginInfo) proxyResult.result;
        }
        Pair<PluginInfo, UpdateInfo> result = AppInfoLoader.loadAppInfo(
                context, pkgName);
        if (result == null) {
            return null;
        }
        UpdateInfo info = result.second;
        DoNotDownloadStore.DownloadKey key = DoNotDownloadStore.keyOf(info);
        DoNotDownloadStore store = DoNotDownloadStore.getInstance(context);
        boolean isNew = store.isNew(key);
        if (!isNew) {
            return null;
        }
        return result.first;
    }

    public boolean tryInstall(Context context, PluginInfo info) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, info}, this, changeQuickRedirect, false, 6092, new Class[]{Context.class, PluginInfo.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Non-native updates are not handled here, so false is returned. When the platform chooses
        // to show the update itself, true is returned and no installer runs.
        if (!info.isNativeUpdate()) {
            return false;
        }
        if (imageLoader != null
                && imageLoader.shouldShow(context, info)) {
            return true;
        }
        // InstallerB runs only after InstallerA reports failure. The result is the first success,
        // or false when both fail.
        boolean success = new Opener.DeepLinkOpener().open(context, info,
                info.marketUrl);
        if (!success) {
            success = new Opener.UrlOpener().open(context, info,
                    info.marketUrl);
        }
        return success;
    }


    public boolean hasUpdate(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6093, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Pair<PluginInfo, UpdateInfo> result = AppInfoLoader.loadAppInfo(
                context, context.getPackageName());
        if (result == null) {
            return false;
        } else {
            // Assumes the loader never returns a pair whose first element is null.
            return result.first.isUpgradable();
        }
    }

    public Context getAppContext() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6094, new Class[0], Context.class);
        if (proxyResult.isSupported) {
            return (Context) proxyResult.result;
        }
        return AppContext.getAppContext();
    }

    public void startMainActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Context context = getAppContext();
        // The broadcast is limited to this app's own package, so only its receivers get it.
        Intent newIntent = new Intent("org.neptune.act.mainactivity.start");
        newIntent.setPackage(context.getPackageName());
        context.sendBroadcast(newIntent);
    }

    /**
     * Shows the "no update" toast. The delivered data is ignored, and the toast text comes from
     * the callback's context.
     */
    public static class NoUpdateCallback extends WeakContextCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NoUpdateCallback(Context context) {
            super(context);
        }

        @Override
        public void execute(Context context, Object data) {
            if (PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 6156, new Class[]{Context.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            showNoUpdateToast(context, (Context) data);
        }

        public void showNoUpdateToast(Context context,
                                      Context ignored) {
            if (PatchProxy.proxy(new Object[]{context, ignored}, this, changeQuickRedirect, false, 6155, new Class[]{Context.class, Context.class}, Void.TYPE).isSupported) {
                return;
            }
            Toast.makeText(
                    context.getApplicationContext(),
                    context.getString(R.string.app_update_manual_check_no_update_toast),
                    Toast.LENGTH_SHORT).show();
        }
    }

}
