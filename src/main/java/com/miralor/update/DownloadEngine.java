package com.miralor.update;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.ads.sdk.AssetFileReader;
import com.ads.sdk.PermissionUtils;
import com.ads.sdk.PrefsUtils;
import com.miralor.core.AppUpdateReceiver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Base for download backends. It holds the listener list and the notify fan-out, and leaves
 * enqueue, query and status codes to subclasses.
 */
public abstract class DownloadEngine {
    /**
     * Broadcast action for one package's finished download. For example, "com.a" gives
     * "com.a.vector.success".
     */
    public static final String ACTION_DOWNLOAD_SUCCESS(String pkg) {
        return pkg + ".vector.success";
    }

    public abstract long enqueue(Context context, String url, String title, String dir, boolean visible, boolean override);
    public abstract long enqueue(Context context, String url, String title, String dir, String md5, boolean visible, boolean wifiOnly);
    public abstract void cancel(Context context, long downloadId);
    public abstract int queryDownloadStatus(Context context, long downloadId);
    public abstract File queryDownloadLocalFile(Context context, long downloadId);
    public abstract boolean isDownloading(Context context, long downloadId);
    public abstract boolean isDownloading(int status);
    public abstract boolean isDownloaded(Context context, long downloadId);

    public abstract int statusPause();
    public abstract int statusStart();
    public abstract int statusFailed();
    public abstract int statusFinish();

    private List<DownloadLifecycleListener> reporters = new ArrayList<>();

    /**
     * Null is rejected. Duplicates are kept, so a listener added twice is notified twice per
     * event.
     */
    public synchronized boolean addReporter(DownloadLifecycleListener reporter) {
        if (reporter == null)
            return false;

        return reporters.add(reporter);
    }

    /**
     * Removes one occurrence only. A listener added twice stays registered once.
     */
    public synchronized boolean removeReporter(DownloadLifecycleListener reporter) {
        return reporters.remove(reporter);
    }

    /**
     * The copy lets callbacks add or remove listeners during a notify without a
     * ConcurrentModificationException. The callbacks also run outside the lock.
     */
    private synchronized Collection<DownloadLifecycleListener> snapshotReporters() {
        return new ArrayList<>(reporters);
    }

    public final void notifyStartDownloadPrepared(long id, String filePath) {
        Collection<DownloadLifecycleListener> reporters = snapshotReporters();
        for (DownloadLifecycleListener reporter : reporters) {
            reporter.onStartDownloadPrepared(id, filePath);
        }
    }

    public final void notifyDownloadCreate(long id) {
        Collection<DownloadLifecycleListener> reporters = snapshotReporters();
        for (DownloadLifecycleListener reporter : reporters) {
            reporter.onDownloadCreate(id);
        }
    }

    public final void notifyDownloadStart(long id) {
        Collection<DownloadLifecycleListener> reporters = snapshotReporters();
        for (DownloadLifecycleListener reporter : reporters) {
            reporter.onDownloadStart(id);
        }
    }

    public final void notifyDownloadFailed(long id, String error) {
        Collection<DownloadLifecycleListener> reporters = snapshotReporters();
        for (DownloadLifecycleListener reporter : reporters) {
            reporter.onDownloadFailed(id, error);
        }
    }

    public final void notifyDownloadPaused(long id) {
        Collection<DownloadLifecycleListener> reporters = snapshotReporters();
        for (DownloadLifecycleListener reporter : reporters) {
            reporter.onDownloadPaused(id);
        }
    }

    public final void notifyDownloadOnWait(long id, int error) {
        Collection<DownloadLifecycleListener> reporters = snapshotReporters();
        for (DownloadLifecycleListener reporter : reporters) {
            reporter.onDownloadOnWait(id, error);
        }
    }

    /**
     * The broadcast goes out before listeners are called, and only when a stored package owns this
     * id. setPackage keeps delivery inside this app.
     */
    public final void notifyDownloadSuccess(long id, String filePath) {
        Context context = AppUpdateReceiver.getInstance().getAppContext();
        String packageName = findPackageName(context, id);
        if (!TextUtils.isEmpty(packageName)) {
            Intent intent = new Intent(ACTION_DOWNLOAD_SUCCESS(packageName));
            intent.putExtra("pkg", packageName);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
        Collection<DownloadLifecycleListener> reporters = snapshotReporters();
        for (DownloadLifecycleListener reporter : reporters) {
            reporter.onDownloadSuccess(id, filePath);
        }
    }

    public final void notifyProgressChanged(long id, long downloaded, long length) {
        Collection<DownloadLifecycleListener> reporters = snapshotReporters();
        for (DownloadLifecycleListener reporter : reporters) {
            reporter.onProgressChanged(id, downloaded, length);
        }
    }

    /**
     * A check result of 0 is PERMISSION_GRANTED. With it the path is the public
     * Downloads/<package> folder, otherwise <cache>/download, so the location can change when the
     * permission changes.
     */
    public String getNeptuneDownloadDir(Context context) {
        if (PermissionUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0) {
            return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), context.getPackageName()).getAbsolutePath();
        } else {
            return new File(context.getCacheDir(), "download").getAbsolutePath();
        }
    }

    // Deletes files older than 15 days from the download dir, keeping .bdl files.
    public boolean clearUnUsedFiles(Context context) {
        File downloadDir = new File(getNeptuneDownloadDir(context));
        if (downloadDir.isDirectory() && downloadDir.exists()) {
            // listFiles returns null on an I/O error. That case is reported as false, the same as
            // a missing directory.
            File[] files = downloadDir.listFiles();
            if (files == null) {
                return false;
            } else {
                for (File candidate : files) {
                    if (candidate != null) {
                        // A name with no dot gives -1, so it is still a deletion candidate.
                        int index = candidate.getName().lastIndexOf('.');
                        if (index <= -1 || !candidate.getName().substring(index).toLowerCase().equals(".bdl")) {
                            // 15 days is 1,296,000,000 ms, measured from the last-modified time.
                            if (System.currentTimeMillis() - candidate.lastModified() > TimeUnit.DAYS.toMillis(15L)) {
                                try {
                                    // A failed delete is ignored, and the method still returns
                                    // true.
                                    AssetFileReader.delete(candidate);
                                } catch (IOException ignored) {}
                            }
                        }
                    }
                }
                return true;
            }
        } else {
            return false;
        }
    }

    // Finds the package whose stored download id matches the given one.
    private synchronized String findPackageName(Context context, long id) {
        String result = null;
        List<String> packages = PrefsUtils.getStringSet(context, "bv", "a_a");
        if (packages != null) {
            Iterator<String> iterator = packages.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    String pkg = iterator.next();
                    long downloadId = PrefsUtils.getLong(context, UpdateInfoStore.prefsName(pkg), "id", -1L);
                    if (downloadId == id) {
                        result = pkg;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return result;
    }
}
