package com.syrenor.downloadlibrary;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/** The foreground notification of the download service while downloads run. */
public final class NotificationHelper {

    private static volatile NotificationHelper instance;
    private final Context context;

    private NotificationHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /** A notification naming the running download, or null when none runs. */
    public ForegroundInfo getForegroundInfo() {
        DownloadState running = DownloadManager.getInstance(context).firstRunning();
        if (running == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .createNotificationChannel(new NotificationChannel("download_service_id", "Download Service", NotificationManager.IMPORTANCE_LOW));
        }
        int percent = running.totalBytes > 0 ? (int) (running.currentBytes * 100 / running.totalBytes) : 0;
        Notification notification = new NotificationCompat.Builder(context, "download_service_id")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(running.title != null ? running.title : running.fileName)
                .setProgress(100, percent, running.totalBytes <= 0)
                .setOngoing(true)
                .build();
        return new ForegroundInfo(1000001, notification);
    }

    public static final class ForegroundInfo {
        public final int notificationId;
        public final Notification notification;

        public ForegroundInfo(int notificationId, Notification notification) {
            this.notificationId = notificationId;
            this.notification = notification;
        }
    }
}
