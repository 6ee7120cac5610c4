package com.ads.sdk;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.miralor.core.AppUpdateReceiver;

/**
 * Adds an expanded layout with a large image on top of the collapsed layout of the base
 * notification.
 */
public class BigPictureNotificationFactory extends NotificationFactory {
    private final Bitmap largeImage;


    public BigPictureNotificationFactory(long id, Bitmap fallbackBitmap, Bitmap largeImage) {
        super(id, fallbackBitmap);
        this.largeImage = largeImage;
    }

    @Override
    public Notification build(final Context context, PluginInfo info) {
        // Two RemoteViews are needed because the collapsed and expanded states are separate
        // layouts. Title, content and icon are set on both.
        RemoteViews notificationLayout = new RemoteViews(context.getPackageName(),
                com.miralor.R.layout.nox_notification);
        RemoteViews notificationLayoutExpanded = new RemoteViews(context.getPackageName(),
                com.miralor.R.layout.nox_notification_big_picture);
        notificationLayout.setTextViewText(com.miralor.R.id.app_update_notification_title, info.notifyTitle);
        notificationLayout.setTextViewText(com.miralor.R.id.app_update_notification_content, info.notifyText);

        notificationLayoutExpanded.setTextViewText(com.miralor.R.id.app_update_notification_title, info.notifyTitle);
        notificationLayoutExpanded.setTextViewText(com.miralor.R.id.app_update_notification_content, info.notifyText);

        Bitmap icon = loadBitmap(context, info.packageName);
        if (icon != null) {
            notificationLayout.setImageViewBitmap(com.miralor.R.id.app_update_notification_icon, icon);
            notificationLayoutExpanded.setImageViewBitmap(com.miralor.R.id.app_update_notification_icon, icon);
        }
        // When there is no large image, the expanded layout keeps the image view's default from
        // the layout file.
        if (largeImage != null) {
            notificationLayoutExpanded.setImageViewBitmap(com.miralor.R.id.app_update_notification_large_image, largeImage);
        }

        Notification notification;

        // From Android O, the builder needs a channel id ("nox"); the channel must already exist
        // to be shown there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new NotificationCompat.Builder(context, "nox")
                    .setAutoCancel(true)
                    .setCustomHeadsUpContentView(notificationLayout)
                    .setContent(notificationLayout)
                    .setSmallIcon(AppUpdateReceiver.getInstance().getImageLoader().getAdType())
                    .setCustomBigContentView(notificationLayoutExpanded)
                    .build();
        } else {
            notification = new NotificationCompat.Builder(context)
                    .setAutoCancel(true)
                    .setCustomHeadsUpContentView(notificationLayout)
                    .setContent(notificationLayout)
                    .setSmallIcon(AppUpdateReceiver.getInstance().getImageLoader().getAdType())
                    .setCustomBigContentView(notificationLayoutExpanded)
                    .build();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Assigned directly as well as through setCustomBigContentView; this public field
            // exists from Jelly Bean on.
            notification.bigContentView = notificationLayoutExpanded;
        }
        return notification;
    }

    @Override
    public String getStyleName() {
        return "big_picture";
    }
}
