package org.lorvaria.ssplib;

import android.content.Context;

import com.ads.sdk.ApkUtils;
import com.ads.sdk.DownloadNotification;

import java.io.File;

/**
 * Downloads the app of an SSP ad once the user confirmed it: the SSP's file download
 * (com.ads.sdk.DownloadTracker) fetches it into the given file with a progress notification, and
 * the finished APK is handed to the package installer. The download type and extra are the ad's
 * report values; nothing here reads them.
 */
public final class AppDownloader {
    public static final AppDownloader INSTANCE = new AppDownloader();

    private AppDownloader() {
    }

    public void startDownload(final Context context, AdOffer adOffer, String downloadUrl, String downloadType,
                              final File filePath, String extra) {
        com.ads.sdk.DownloadTracker.Companion.init();
        final DownloadNotification[] notification = new DownloadNotification[1];
        long taskId = com.ads.sdk.DownloadTracker.Companion.startDownload(downloadUrl, filePath.getPath(), downloadUrl,
                new SspDownloadCallback() {
                    @Override
                    public void onProgress(long taskId, int soFarBytes, int totalBytes) {
                        if (notification[0] != null && totalBytes > 0) {
                            notification[0].updateProgress((int) (soFarBytes * 100L / totalBytes), "");
                        }
                    }

                    @Override
                    public void onComplete(long taskId) {
                        if (notification[0] != null) {
                            notification[0].updateProgress(200, "");
                        }
                        ApkUtils.installApk(context, filePath);
                    }

                    @Override
                    public void onError(long taskId, Throwable error) {
                        if (notification[0] != null) {
                            notification[0].cancel();
                        }
                    }
                });
        notification[0] = new DownloadNotification(taskId);
    }
}
