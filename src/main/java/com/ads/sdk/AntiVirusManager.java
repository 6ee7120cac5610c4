package com.ads.sdk;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.dranetix.av.lib.bean.AvInfo;
import com.dranetix.av.lib.bean.ScanConfig;

import org.dorravio.library.CloudFiles;
import org.dorravio.library.storage.FileRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The antivirus engine's static front, as its callers name it. Fast and full scans, one package
 * and one file (real-time protection) and the uninstall of a threat go through the engine's own
 * AvScanCoordinator; the scan screens' listeners hear its scans, and each threat found is kept here
 * among the scan results (the threats not yet handled) that the result page and the home cards
 * read, beside the engine's scan times. Its virus-database update asks the cloud core for a new copy
 * of the engine's database (cloud_files/fre_av_data) and keeps the update's time and version; it
 * also keeps the disclaimer and the clipboard check.
 */
public class AntiVirusManager {

    private static final String TAG = "AntiVirusManager";
    private static final String PREFS = "anti_virus_manager";
    private static final long SCAN_OUTDATED = 3 * 24 * 60 * 60 * 1000L;
    /** The engine's virus database, a file the cloud core fetches (VirusInfoQuery reads it). */
    private static final String VIRUS_DB = "fre_av_data";

    /** Phone states that the home cards show. */
    private static final int STATE_NOT_SCANNED = 0;
    private static final int STATE_SAFE = 1;
    private static final int STATE_THREATS = 3;
    private static final int STATE_SCAN_OUTDATED = 6;

    private static Context context;
    private static final List<AvInfo> scanInfos = new CopyOnWriteArrayList<>();
    private static AvScanCoordinator scanManager;

    public static void init(Application application) {
        context = application.getApplicationContext() != null ? application.getApplicationContext() : application;
        // The engine starts with this application's context.
        scanManager = null;
        scanManager();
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

    /** The user ignores a threat: the engine keeps it in its ignore list, which later scans skip. */
    public static void addScanInfo(AvInfo info) {
        if (info != null) {
            scanManager().saveInfo(info);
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

    /** The user deletes a threat file: the engine deletes it, and it leaves the scan results. */
    public static void removeScanInfo(AvInfo info) {
        if (info == null) {
            return;
        }
        scanManager().removeInfo(info);
        deleteScanInfo(info);
    }

    /** A threat is handled (ignored, removed, its app uninstalled): it leaves the scan results. */
    public static void deleteScanInfo(AvInfo info) {
        if (info == null) {
            return;
        }
        for (AvInfo old : scanInfos) {
            if (old == info || TextUtils.equals(old.filePath, info.filePath)) {
                scanInfos.remove(old);
            }
        }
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

    /** The engine's scan times (AvScanner, AvScanCoordinator record them when a scan ends). */
    public static long getLastScanTime() {
        return AntiVirusPrefs.getLong(prefsContext(), "key_av_last_scan_time", 0L);
    }

    public static long getFirstScanTime() {
        return AntiVirusPrefs.getLong(prefsContext(), "key_av_first_scan_time", 0L);
    }

    // ---- fast and full scan: the engine's own scans ----

    /** Keeps each threat that a scan finds among the scan results. */
    private static final AvSyncListener resultKeeper = new AvSyncListener() {
        public void onItemFound(AvInfo info) {
            updateScanInfo(info);
        }

        public void onStart() {
        }

        public void onProgress(int progress) {
        }

        public void onError(String name, String path) {
        }

        public void onSuccess(List<AvInfo> list) {
        }

        public void onFailure(List<AvInfo> list, Throwable t) {
        }

        public void onFinish() {
        }

        public void onUpdate(List<AvInfo> list) {
        }
    };

    /** Starts the engine's fast scan (or joins the one running), reported to listener until it is removed. */
    public static void registerObserver(AvSyncListener listener) {
        if (listener != null) {
            scanManager().addCallback(listener);
            scanManager().addCallback(resultKeeper);
        }
    }

    /** Starts the engine's full scan of the apps and files (or joins the one running). */
    public static void registerFullScanObserver(AvSyncListener listener) {
        if (listener != null) {
            scanManager().addDeepCallback(listener);
            scanManager().addDeepCallback(resultKeeper);
        }
    }

    public static void unregisterObserver(AvSyncListener listener) {
        scanManager().removeCallback(listener);
    }

    /** Stops the running scans. */
    public static void reset() {
        scanManager().reset();
    }

    /** Asks the system to uninstall the app that a scan found. */
    public static void uninstallApp(AvInfo info) {
        scanManager().uninstallApp(info);
    }

    private static Context prefsContext() {
        return context != null ? context : AppContext.getAppContext();
    }

    // ---- real-time protection: one file at a time ----

    public static boolean shouldSkipScan() {
        return false;
    }

    public static boolean shouldSkipUpdate() {
        return false;
    }

    /**
     * The engine's coordinator: its scans and its checks of one package or one file look each item
     * up in the ignore list and the local virus database, then ask the cloud scan.
     */
    private static AvScanCoordinator scanManager() {
        synchronized (AntiVirusManager.class) {
            if (scanManager == null) {
                scanManager = new AvScanCoordinator();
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

    /**
     * Has the cloud core fetch a new copy of the virus database (its record's address) into the
     * cloud files, where the engine's scans read it: onStart as the fetch begins, then onProgress
     * 100 once the copy is in, or -1 when none was got (no record, the server did not answer).
     */
    public static void enqueueResult(final ProgressListener listener) {
        final FileRecord record = virusDbRecord();
        listener.onStart();
        if (record == null) {
            listener.onProgress(-1);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                new ScheduledCheckTask(prefsContext()).fetch(record, new TaskListener() {
                    @Override
                    public void onFinish() {
                        listener.onProgress(100);
                    }

                    @Override
                    public void onStop() {
                        listener.onProgress(-1);
                    }
                });
            }
        }, "av_db_update").start();
    }

    /** The user's report of a wrong result; with no server it is only logged. */
    public static void scanInBackground(String feedback, AvInfo info, boolean uploadFile) {
        Log.i(TAG, "feedback for " + (info != null ? info.filePath : null) + ": " + feedback);
    }

    // ---- virus database ----

    /**
     * Checks the virus database against the cloud core's record of it (what the cloud's sync
     * named): onStatus with retryCount 1 when the record's copy is not fetched yet (cacheKey the
     * version it brings, cacheTime its size), 0 when the fetched copy is current (tokenValue its
     * version), -1 when the cloud has named none (its server never answered).
     */
    public static void enqueueTask(VirusDbCheckListener listener) {
        listener.onStart();
        ScanConfig status = new ScanConfig();
        FileRecord record = virusDbRecord();
        if (record != null) {
            boolean current = record.status == FileDownloadTask.DOWNLOAD_FINISH && CloudFiles.getFile(VIRUS_DB) != null;
            status.retryCount = current ? 0 : 1;
            status.cacheKey = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()); // the day the copy comes
            status.cacheTime = record.fileSize;
            status.tokenValue = getCachedText();
        }
        listener.onStatus(status);
    }

    private static FileRecord virusDbRecord() {
        List<FileRecord> records = CacheManager.loadFileInfos();
        if (records != null) {
            for (FileRecord record : records) {
                if (VIRUS_DB.equals(record.fileName)) {
                    return record;
                }
            }
        }
        return null;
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
