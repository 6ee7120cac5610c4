package com.ads.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;

public class PushNotificationHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds and posts one notification. args and types must stay index-aligned, and booleans are
     * passed as bytes against Boolean.TYPE.
     */
    public static void showStyledNotification(Context context, NotificationCompat.Style style, int id, Bitmap picture, String bigTitle, String bigText, int smallIcon, Bitmap largeIcon, String ticker, String contentInfo, String contentTitle, String contentText, boolean autoCancel, ArrayList<NotificationAction> actions, PendingIntent contentIntent, PendingIntent deleteIntent, boolean ongoing, String channelId, Object channel, int priorityMode) {
        Object[] args = new Object[20];
        args[0] = context;
        args[1] = style;
        args[2] = Integer.valueOf(id);
        args[3] = picture;
        args[4] = bigTitle;
        args[5] = bigText;
        args[6] = Integer.valueOf(smallIcon);
        args[7] = largeIcon;
        args[8] = ticker;
        args[9] = contentInfo;
        args[10] = contentTitle;
        args[11] = contentText;
        args[12] = Byte.valueOf(autoCancel ? (byte) 1 : (byte) 0);
        args[13] = actions;
        args[14] = contentIntent;
        args[15] = deleteIntent;
        args[16] = Byte.valueOf(ongoing ? (byte) 1 : (byte) 0);
        args[17] = channelId;
        args[18] = channel;
        args[19] = Integer.valueOf(priorityMode);
        Class[] types = new Class[20];
        types[0] = Context.class;
        types[1] = NotificationCompat.Style.class;
        types[2] = Integer.TYPE;
        types[3] = Bitmap.class;
        types[4] = String.class;
        types[5] = String.class;
        types[6] = Integer.TYPE;
        types[7] = Bitmap.class;
        types[8] = String.class;
        types[9] = String.class;
        types[10] = String.class;
        types[11] = String.class;
        types[12] = Boolean.TYPE;
        types[13] = ArrayList.class;
        types[14] = PendingIntent.class;
        types[15] = PendingIntent.class;
        types[16] = Boolean.TYPE;
        types[17] = String.class;
        types[18] = Object.class;
        types[19] = Integer.TYPE;
        boolean isSupported = PatchProxy.proxy(args, null, changeQuickRedirect, true, 12387, types, Void.TYPE).isSupported;
        // Set only when a big picture is actually attached.
        boolean hasPicture = false;
        if (!isSupported) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            // A BigPictureStyle without a picture is never applied, so the notification falls back
            // to the plain title and text.
            if (style instanceof NotificationCompat.BigPictureStyle) {
                NotificationCompat.BigPictureStyle bigPictureStyle = (NotificationCompat.BigPictureStyle) style;
                if (picture != null) {
                    // The picture doubles as the collapsed large icon, and bigLargeIcon(null)
                    // hides it again in the expanded view.
                    builder.setLargeIcon(picture);
                    bigPictureStyle.bigPicture(picture);
                    bigPictureStyle.bigLargeIcon(null);
                    hasPicture = true;
                }
                if (!TextUtils.isEmpty(bigTitle)) {
                    bigPictureStyle.setBigContentTitle(bigTitle);
                }
                if (!TextUtils.isEmpty(bigText)) {
                    bigPictureStyle.setSummaryText(bigText);
                }
                if (hasPicture) {
                    builder.setStyle(style);
                }
            } else if (style instanceof NotificationCompat.BigTextStyle) {
                NotificationCompat.BigTextStyle bigTextStyle = (NotificationCompat.BigTextStyle) style;
                if (!TextUtils.isEmpty(bigTitle)) {
                    bigTextStyle.setBigContentTitle(bigTitle);
                }
                if (!TextUtils.isEmpty(bigText)) {
                    bigTextStyle.bigText(bigText);
                }
                // A BigTextStyle is applied even when both its title and text are empty.
                builder.setStyle(style);
            }
            // Applied after the style, so a non-null largeIcon here replaces the picture set as
            // the large icon above.
            builder.setSmallIcon(smallIcon);
            if (largeIcon != null) {
                builder.setLargeIcon(largeIcon);
            }
            if (!TextUtils.isEmpty(ticker)) {
                builder.setTicker(ticker);
            }
            if (!TextUtils.isEmpty(contentInfo)) {
                builder.setContentInfo(contentInfo);
            }
            if (!TextUtils.isEmpty(contentTitle)) {
                builder.setContentTitle(contentTitle);
            }
            if (!TextUtils.isEmpty(contentText)) {
                builder.setContentText(contentText);
            }
            builder.setAutoCancel(autoCancel);
            if (actions != null) {
                Iterator it = actions.iterator();
                while (it.hasNext()) {
                    NotificationAction notificationAction = (NotificationAction) it.next();
                    // Null entries in the list are skipped.
                    if (notificationAction != null) {
                        builder.addAction(notificationAction.icon, notificationAction.title, notificationAction.intent);
                    }
                }
            }
            if (contentIntent != null) {
                builder.setContentIntent(contentIntent);
            }
            if (deleteIntent != null) {
                builder.setDeleteIntent(deleteIntent);
            }
            // Priority is raised only on API 21 to 25 and only when priorityMode is not 1. From
            // API 26 the channel importance governs instead.
            if (priorityMode != 1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setPriority(NotificationCompat.PRIORITY_MAX);
            }
            // DEFAULT_ALL enables every default, including sound, vibration and lights.
            Notification notification = builder.setDefaults(NotificationCompat.DEFAULT_ALL).build();
            try {
                if (ongoing) {
                    // keep the notification from being cleared by the user
                    notification.flags |= Notification.FLAG_NO_CLEAR;
                }
                // The channel is registered just before posting. A non-channel object, or any API
                // below 26, skips this step.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (channel instanceof NotificationChannel)) {
                    NotificationChannel notificationChannel = (NotificationChannel) channel;
                    notificationChannel.setShowBadge(true);
                    notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                // The posted id is offset from id by the shared counter, so repeated calls never
                // replace an earlier notification. Any exception while posting is swallowed.
                notificationManager.notify(IdGenerator.nextId(id), notification);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Big-picture notification that auto-cancels, is not ongoing, and uses bigTitle and bigText
     * for both collapsed and expanded text.
     */
    public static void showBigPictureNotification(Context context, int id, Bitmap picture, String bigTitle, String bigText, int smallIcon, Bitmap largeIcon, String ticker, PendingIntent contentIntent, String channelId, Object channel, int priorityMode) {
        if (!PatchProxy.proxy(new Object[]{context, Integer.valueOf(id), picture, bigTitle, bigText, Integer.valueOf(smallIcon), largeIcon, ticker, contentIntent, channelId, channel, Integer.valueOf(priorityMode)}, null, changeQuickRedirect, true, 12388, new Class[]{Context.class, Integer.TYPE, Bitmap.class, String.class, String.class, Integer.TYPE, Bitmap.class, String.class, PendingIntent.class, String.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            showStyledNotification(context, new NotificationCompat.BigPictureStyle(), id, picture, bigTitle, bigText, smallIcon, largeIcon, ticker, null, bigTitle, bigText, true, null, contentIntent, null, false, channelId, channel, priorityMode);
        }
    }

    /**
     * Big-text notification with the same fixed flags, using title and text for both views.
     */
    public static void showBigTextNotification(Context context, int id, String title, String text, int smallIcon, Bitmap largeIcon, String ticker, PendingIntent contentIntent, String channelId, Object channel, int priorityMode) {
        if (!PatchProxy.proxy(new Object[]{context, Integer.valueOf(id), title, text, Integer.valueOf(smallIcon), largeIcon, ticker, contentIntent, channelId, channel, Integer.valueOf(priorityMode)}, null, changeQuickRedirect, true, 12389, new Class[]{Context.class, Integer.TYPE, String.class, String.class, Integer.TYPE, Bitmap.class, String.class, PendingIntent.class, String.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            showStyledNotification(context, new NotificationCompat.BigTextStyle(), id, null, title, text, smallIcon, largeIcon, ticker, null, title, text, true, null, contentIntent, null, false, channelId, channel, priorityMode);
        }
    }

    /**
     * Delegates to NotificationManagerCompat unless the redirect answers first.
     */
    public static boolean areNotificationsEnabled2(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12390, new Class[]{Context.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
