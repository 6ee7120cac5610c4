package com.syrenor.downloadlibrary;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A started, not bound, service that keeps the download manager running in the foreground.
 */
public class DownloadServiceImpl extends Service {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported.
        return null;
    }

    private synchronized String ensureNotificationChannel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9701, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9701, new Class[0], String.class);
        } else {
            // Creating a channel whose ID already exists does not change its importance, so
            // calling this on every start is allowed.
            String channelID = "download_service_id";
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel =
                    new NotificationChannel(channelID, "Download Service", NotificationManager.IMPORTANCE_LOW);
            // When the manager is null the channel is not created, but its ID is still returned.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }

            return channelID;
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (PatchProxy.isSupport(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 9700, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 9700, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        } else {
            NotificationHelper.ForegroundInfo info = NotificationHelper.getInstance(this).getForegroundInfo();
            // The helper's notification is preferred; an ID of -1 or a null notification counts as
            // none provided.
            if (info != null && info.notificationId != -1 && info.notification != null) {
                try {
                    // A failure to enter the foreground is swallowed, and the queue is still
                    // processed.
                    startForeground(info.notificationId, info.notification);
                } catch (Exception e) {
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android 8 a service started for the foreground must call startForeground
                // promptly, so a bare low-importance notification stands in. Below 8, with no
                // helper info, the service stays in the background.
                String channelID = ensureNotificationChannel();
                Notification notification = new Notification.Builder(this, channelID).setCategory(Notification.CATEGORY_SERVICE).build();
                // startForeground rejects an ID of 0; this fixed ID is non-zero.
                startForeground(1000000, notification);
            }
            DownloadManager.getInstance(this).attachService(this);
            DownloadManager.getInstance(this).processQueue();
            // START_STICKY lets the system recreate the service after a kill, possibly with a null
            // intent, which this method never reads.
            return START_STICKY;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9702, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 9702, new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
            DownloadManager.getInstance(this).attachService(this);
            DownloadManager.getInstance(this).shutdown();
        }
    }
}
