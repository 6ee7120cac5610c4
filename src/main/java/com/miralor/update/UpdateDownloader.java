package com.miralor.update;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenlenix.utils.DigestUtils;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Downloads the APKs of the updates the update check found, one file per package in the app's
 * update folder, and accepts a file only when its md5 is the one the update names. Tells the app
 * about requests and finished downloads by broadcast.
 */
public class UpdateDownloader {
    /** Broadcast when an update check asks the app to look at a package's update. */
    public static final String ACTION_UPDATE_REQUEST = "com.miralor.update.ACTION_UPDATE_REQUEST";
    public static final String EXTRA_PACKAGE = "package";
    public static final String EXTRA_EVENT = "event";
    private static UpdateDownloader instance;
    private final Context context;
    private final Set<String> pending = new HashSet<>();
    private final Set<String> running = new HashSet<>();

    private UpdateDownloader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UpdateDownloader getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateDownloader(context);
        }
        return instance;
    }

    private File fileOf(String packageName) {
        return new File(new File(context.getFilesDir(), "update"), packageName + ".apk");
    }

    /** The downloaded APK of the package, or null while there is none. */
    public File getDownloadedFile(String packageName) {
        File file = fileOf(packageName);
        return file.isFile() ? file : null;
    }

    /**
     * True when the file is the package's update as stored: it exists and its md5 matches (an
     * update that names no md5 accepts any file). A file that fails is deleted when asked.
     */
    public boolean verifyFile(String packageName, File file, boolean deleteIfInvalid) {
        if (file == null || !file.isFile()) {
            return false;
        }
        String md5 = UpdateInfoStore.loadUpdateInfo(context, packageName).md5;
        boolean valid = TextUtils.isEmpty(md5) || md5.equalsIgnoreCase(DigestUtils.fileMd5Hex(file.getAbsolutePath()));
        if (!valid && deleteIfInvalid) {
            file.delete();
        }
        return valid;
    }

    public synchronized void addPending(String packageName) {
        pending.add(packageName);
    }

    /** Stores the updates and marks their packages as waiting for a download. */
    public void savePendingList(List<UpdateInfo> updates) {
        for (UpdateInfo info : updates) {
            UpdateInfoStore.saveUpdateInfo(context, info);
            addPending(info.packageName);
        }
    }

    /** Downloads every update but the app's own, which goes by a request broadcast instead. */
    public void downloadAll(List<UpdateInfo> updates, String event) {
        for (UpdateInfo info : updates) {
            if (!info.packageName.equals(context.getPackageName())) {
                downloadIfNeeded(info.packageName, info.versionCode, info.flags, event);
            }
        }
    }

    /**
     * Starts the download of the package's stored update unless a valid file of it is already
     * there, one is running, the stored update is another version or has no url.
     */
    public void downloadIfNeeded(final String packageName, int versionCode, int flags, String source) {
        UpdateInfo info = UpdateInfoStore.loadUpdateInfo(context, packageName);
        if (info.versionCode != versionCode || TextUtils.isEmpty(info.url)) {
            return;
        }
        final File target = fileOf(packageName);
        if (verifyFile(packageName, target, true)) {
            synchronized (this) {
                pending.remove(packageName);
            }
            return;
        }
        synchronized (this) {
            if (!running.add(packageName)) {
                return;
            }
        }
        target.getParentFile().mkdirs();
        final int size = info.size;
        UpdateFileDownloader.download(context, info.url, target, new UpdateFileDownloader.FileCallback() {
            @Override
            public boolean verify(String url, File file) {
                synchronized (UpdateDownloader.this) {
                    if (!running.contains(packageName)) {
                        return false;
                    }
                }
                return verifyFile(packageName, file, false);
            }

            @Override
            public void onDownloaded(String url, File file) {
                synchronized (UpdateDownloader.this) {
                    running.remove(packageName);
                    pending.remove(packageName);
                }
                // The success action of DownloadEngine.ACTION_DOWNLOAD_SUCCESS.
                context.sendBroadcast(new Intent(packageName + ".vector.success")
                        .setPackage(context.getPackageName()));
            }

            @Override
            public int getExpectedLength() {
                return size;
            }
        });
    }

    /** Drops the package's pending or running download; a running one is discarded when it ends. */
    public void cancelDownload(Context context, String packageName) {
        synchronized (this) {
            pending.remove(packageName);
            running.remove(packageName);
        }
    }

    /** Asks the app to look at the package's update found by the given check. */
    public void sendRequestBroadcast(String packageName, String event) {
        context.sendBroadcast(new Intent(ACTION_UPDATE_REQUEST).setPackage(context.getPackageName())
                .putExtra(EXTRA_PACKAGE, packageName).putExtra(EXTRA_EVENT, event));
    }
}
