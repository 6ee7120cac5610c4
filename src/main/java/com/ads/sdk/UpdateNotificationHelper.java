package com.ads.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.miralor.core.AppUpdateReceiver;
import com.miralor.core.ImageNotificationHandler;
import com.miralor.NotificationProvider;

import java.util.LinkedList;

/**
 * Posts update notifications from a small fixed pool of ids, so each new notification replaces an
 * older one instead of piling up.
 */
public class UpdateNotificationHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * With a single id, every notification replaces the previous one. Add ids here to keep several
     * visible at once.
     */
    private static final int[] notificationIds = new int[]{0x456};
    /**
     * A ring of ids: the head is handed out next and then moved to the tail.
     */
    private static final LinkedList<Integer> notificationIdQueue = new LinkedList();
    static {
        for (int id : notificationIds) {
            notificationIdQueue.addLast(id);
        }
    }

    /**
     * Returns ids round-robin, e.g. with ids {A, B} the calls give A, B, A, and so on. Not
     * synchronized, so callers must not race on it.
     */
    static int nextNotificationId() {
        // When a Robust patch is active for this method, its result replaces the body below. The
        // same pattern opens every method in these files.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5985, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // This can only be empty if notificationIds is empty, because poll and addLast always
        // happen in pairs.
        if (notificationIdQueue.isEmpty()) {
            // should not happen
            throw new IllegalStateException("impossible");
        }
        int id = notificationIdQueue.poll();
        notificationIdQueue.addLast(id);
        return id;
    }

    public static boolean showNotification(Context context, ImageNotificationHandler.ShowRequest req) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, req}, null, changeQuickRedirect, true, 5986,
                new Class[]{Context.class, ImageNotificationHandler.ShowRequest.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // If the image loader rejects the request, nothing is shown and no channel is created.
        if (!AppUpdateReceiver.getInstance().getImageLoader().isAvailable(context, req)) {
            return false;
        }

        // From API 26 on, notifications need a channel. It is created once and reused while it
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null && notificationManager.getNotificationChannel("nox") == null) {
                NotificationChannel channel = new NotificationChannel("nox", "nox",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
        }

        NotificationProvider notificationFactory = AppUpdateReceiver.getInstance().getImageLoader().createNativeAd(req);
        // A creator supplied by the image loader wins. The built-in factories are only the
        // fallback.
        if (notificationFactory == null) { // priority: Nox's style > adsdk
            notificationFactory = createNotificationContent(context, req.icon, req.image, req.timestamp);
        }

        // The event is sent before the notification is built, so it is logged even if building
        // throws.
        EventSender.sendEventIfEnabled(67305333, EventBundles.showEvent(
                notificationFactory.getId(),
                req.tag, "notify"
        ), true);

        Notification n = notificationFactory.build(context, req.info);
        n.contentIntent = req.intent;
        n.deleteIntent = req.fallbackIntent;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int id = nextNotificationId();
        // Cancelling first makes a reused id post as a fresh notification rather than silently
        // updating the old one.
        notificationManager.cancel(id);
        notificationManager.notify(id, n);

        DownloadStatusListener listener = AppUpdateReceiver.getInstance().getImageLoader().getDownloadStatusListener();
        if (listener != null) {
            listener.onNotificationShown();
        }
        return true;
    }

    /**
     * The info argument is unused. Every id in the pool is cancelled.
     */
    public static void cancelNotifications(Context context, PluginInfo info) {
        if (PatchProxy.proxy(new Object[]{context, info}, null, changeQuickRedirect, true, 5987,
                new Class[]{Context.class, PluginInfo.class}, void.class).isSupported) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int id : notificationIdQueue) {
            notificationManager.cancel(id);
        }
    }

    private static NotificationProvider createNotificationContent(Context context, Bitmap smallImage, Bitmap bigImage, long timestamp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, smallImage, bigImage, new Long(timestamp)}, null,
                changeQuickRedirect, true, 5988, new Class[]{Context.class, Bitmap.class, Bitmap.class, long.class},
                NotificationProvider.class);
        if (result.isSupported) {
            return (NotificationProvider) result.result;
        }
        // A big image selects the big-picture style. Otherwise the plain factory gets only the
        // small image.
        if (bigImage == null) {
            return new NotificationFactory(timestamp, smallImage);
        } else {
            return new BigPictureNotificationFactory(timestamp, smallImage, bigImage);
        }
    }
}
