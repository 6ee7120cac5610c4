package com.ads.sdk;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dranetix.av.lib.bean.AvInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the antivirus engine's client: it keeps the scan results (the threats found and
 * not yet handled), the scan and virus-database times, the clipboard check and the listeners.
 * The full scan here walks the installed packages and, having no virus database, finds every one
 * of them safe; a database update finishes at once. One package or one file (real-time protection)
 * is checked by the engine's own AvScanManager2.
 */
public class AntiVirusManager {

    private static final String TAG = "AntiVirusManager";
    private static final String PREFS = "anti_virus_manager";
    private static final long SCAN_OUTDATED = 3 * 24 * 60 * 60 * 1000L;

    /** Phone states that the home cards show. */
    private static final int STATE_NOT_SCANNED = 0;
    private static final int STATE_SAFE = 1;
    private static final int STATE_THREATS = 3;
    private static final int STATE_SCAN_OUTDATED = 6;

    private static Context context;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final List<AvInfo> scanInfos = new CopyOnWriteArrayList<>();
    private static final List<AvSyncListener> observers = new CopyOnWriteArrayList<>();
    private static AvScanManager2 scanManager;
    private static volatile Thread scanThread;

    public static void init(Application application) {
        context = application.getApplicationContext() != null ? application.getApplicationContext() : application;
    }

    private static SharedPreferences prefs() {
        Context ctx = context != null ? context : AppContext.getAppContext();
        return ctx.getSharedPreferences(PREFS, 0);
    }

    // ---- scan results ----

    public static List<AvInfo> getScanInfos() {
        return new ArrayList<>(scanInfos);
    }

    public static int getScanInfoCount() {
        return scanInfos.size();
    }

    public static void addScanInfo(AvInfo info) {
        if (info != null && !scanInfos.contains(info)) {
            scanInfos.add(info);
        }
    }

    public static void updateScanInfo(AvInfo info) {
        if (info == null) {
            return;
        }
        for (int i = 0; i < scanInfos.size(); i++) {
            AvInfo old = scanInfos.get(i);
            if (TextUtils.equals(old.filePath, info.filePath)) {
                scanInfos.set(i, info);
                return;
            }
        }
        scanInfos.add(info);
    }

    public static void removeScanInfo(AvInfo info) {
        if (info == null) {
            return;
        }
        for (AvInfo old : scanInfos) {
            if (old == info || TextUtils.equals(old.filePath, info.filePath)) {
                scanInfos.remove(old);
            }
        }
    }

    public static void deleteScanInfo(AvInfo info) {
        removeScanInfo(info);
    }

    public static int getThreatCount(Context context) {
        int count = 0;
        for (AvInfo info : scanInfos) {
            if (info.isRisky()) {
                count++;
            }
        }
        return count;
    }

    public static int getUnsafeCount() {
        return scanInfos.size() - getThreatCount(context);
    }

    /** 0 not scanned yet, 1 safe, 3 threats left, 6 the last scan is old. */
    public static int getPhoneState(Context context) {
        long lastScan = getLastScanTime();
        if (lastScan == 0L) {
            return STATE_NOT_SCANNED;
        }
        if (!scanInfos.isEmpty()) {
            return STATE_THREATS;
        }
        if (System.currentTimeMillis() - lastScan > SCAN_OUTDATED) {
            return STATE_SCAN_OUTDATED;
        }
        return STATE_SAFE;
    }

    public static long getLastScanTime() {
        return prefs().getLong("last_scan_time", 0L);
    }

    public static long getFirstScanTime() {
        return prefs().getLong("first_scan_time", 0L);
    }

    private static void recordScanTime() {
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs().edit().putLong("last_scan_time", now);
        if (getFirstScanTime() == 0L) {
            editor.putLong("first_scan_time", now);
        }
        editor.apply();
    }

    // ---- full scan ----

    /** Starts a scan of the installed apps, reported to the listener until it is unregistered. */
    public static void registerObserver(AvSyncListener listener) {
        if (listener == null) {
            return;
        }
        if (!observers.contains(listener)) {
            observers.add(listener);
        }
        if (scanThread == null) {
            Thread thread = new Thread(AntiVirusManager::scanInstalledApps, "av-scan");
            scanThread = thread;
            thread.start();
        }
    }

    public static void unregisterObserver(AvSyncListener listener) {
        observers.remove(listener);
    }

    public static void clearObserver(AvSyncListener listener) {
        observers.remove(listener);
    }

    /** Stops a running scan. */
    public static void reset() {
        Thread thread = scanThread;
        scanThread = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    private static void scanInstalledApps() {
        Thread self = Thread.currentThread();
        post(new Dispatch() {
            public void to(AvSyncListener l) {
                l.onStart();
            }
        });
        List<PackageInfo> packages;
        try {
            packages = prefsContext().getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
        } catch (Exception e) {
            packages = new ArrayList<>();
        }
        final List<AvInfo> found = new ArrayList<>();
        int total = packages.size();
        for (int i = 0; i < total; i++) {
            if (scanThread != self) {
                return;
            }
            final AvInfo info = new AvInfo(packages.get(i));
            if (info.isRisky()) {
                found.add(info);
                addScanInfo(info);
            }
            final int percent = (i + 1) * 100 / total;
            post(new Dispatch() {
                public void to(AvSyncListener l) {
                    l.onItemFound(info);
                    l.onProgress(percent);
                }
            });
        }
        recordScanTime();
        scanThread = null;
        post(new Dispatch() {
            public void to(AvSyncListener l) {
                l.onSuccess(found);
                l.onFinish();
            }
        });
    }

    private static Context prefsContext() {
        return context != null ? context : AppContext.getAppContext();
    }

    private interface Dispatch {
        void to(AvSyncListener listener);
    }

    private static void post(final Dispatch dispatch) {
        mainHandler.post(new Runnable() {
            public void run() {
                for (AvSyncListener listener : observers) {
                    dispatch.to(listener);
                }
            }
        });
    }

    // ---- real-time protection: one file at a time ----

    public static boolean shouldSkipScan() {
        return false;
    }

    public static boolean shouldSkipUpdate() {
        return false;
    }

    /**
     * The engine's coordinator that checks one package or one file: AppAvScanner and FileAvScanner
     * look the item up in the ignore list and the local virus database, then ask the cloud scan.
     */
    private static AvScanManager2 scanManager() {
        synchronized (AntiVirusManager.class) {
            if (scanManager == null) {
                scanManager = new AvScanManager2();
                scanManager.init(prefsContext());
            }
            return scanManager;
        }
    }

    /** Checks the installed package and reports its result (a blank one when unknown) to listener. */
    public static void scanPackage(String packageName, AvErrorListener listener) {
        scanManager().scanPackage(packageName, listener);
    }

    /** Checks the file at path (an APK) and reports its result to listener. */
    public static void scanApp(String path, AvErrorListener listener) {
        scanManager().scanApp(path, listener);
    }

    /** Runs the quick check behind the notification and real-time protection. */
    public static void enqueueResult(ProgressListener listener) {
        listener.onStart();
        listener.onProgress(100);
    }

    /** The user's report of a wrong result; with no server it is only logged. */
    public static void scanInBackground(String feedback, AvInfo info, boolean uploadFile) {
        Log.i(TAG, "feedback for " + (info != null ? info.filePath : null) + ": " + feedback);
    }

    // ---- virus database ----

    /** Updates the virus database; the stand-in has none to fetch, so it is current at once. */
    public static void enqueueTask(DownloadListener2 listener) {
        listener.onStart();
        listener.onProgress(100);
    }

    public static void markUpdateSuccess(Context context) {
        long now = System.currentTimeMillis();
        prefs().edit().putLong("last_update_time", now)
                .putString("db_version", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(now)))
                .apply();
    }

    public static boolean hasEverUpdated(Context context) {
        return getLastUpdateTime() > 0L;
    }

    public static long getLastUpdateTime() {
        return prefs().getLong("last_update_time", 0L);
    }

    /** The version of the virus database. */
    public static String getCachedText() {
        return prefs().getString("db_version", "");
    }

    // ---- disclaimer ----

    public static boolean shouldShowDisclaimer(Context context) {
        return !prefs().getBoolean("disclaimer_accepted", false);
    }

    /** Called when the user goes on from the disclaimer. */
    public static void resetScanTimeFlag() {
        prefs().edit().putBoolean("disclaimer_accepted", true).apply();
    }

    // ---- clipboard ----

    public static String getClipboardText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text != null ? text.toString() : null;
    }

    /** Whether the clipboard holds text that the user has not ignored. */
    public static boolean hasNewClipboardText(Context context) {
        String text = getClipboardText(context);
        return !TextUtils.isEmpty(text) && !text.equals(prefs().getString("ignored_clipboard_text", null));
    }

    public static void ignoreClipboardText(Context context, String text) {
        prefs().edit().putString("ignored_clipboard_text", text).apply();
    }

    public static void clearClipboard(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
