package com.ads.sdk;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.miralor.NotificationProvider;
import com.miralor.core.AppUpdateReceiver;

/**
 * Builds a single-layout update notification. The id is returned through getId() for callers to
 * use.
 */
public class NotificationFactory implements NotificationProvider {
    private final Bitmap fallbackBitmap;

    /**
     * The default -2 is always overwritten by the constructor.
     */
    private long id = -2L;

    public NotificationFactory(long id, Bitmap fallbackBitmap) {
        this.id = id;
        this.fallbackBitmap = fallbackBitmap;
    }


    @Override
    public Notification build(final Context context, PluginInfo info) {
        RemoteViews notificationLayout = new RemoteViews(context.getPackageName(),
                com.miralor.R.layout.nox_notification);
        notificationLayout.setTextViewText(com.miralor.R.id.app_update_notification_title, info.notifyTitle);
        notificationLayout.setTextViewText(com.miralor.R.id.app_update_notification_content, info.notifyText);

        Bitmap icon = loadBitmap(context, info.packageName);
        if (icon != null) {
            notificationLayout.setImageViewBitmap(com.miralor.R.id.app_update_notification_icon, icon);
        }

        int iconResId = AppUpdateReceiver.getInstance().getImageLoader().getAdType();
        // A zero small-icon resource is replaced by the value of AppContext.getScreenWidth()
        // before building.
        if (iconResId == 0){
            iconResId = AppContext.getScreenWidth();
        }
        Notification notification;
        // The channel id "nox" is used only on O and later; older releases use the builder without
        // a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new NotificationCompat.Builder(context, "nox")
                    .setAutoCancel(true)
                    .setContent(notificationLayout)
                    .setSmallIcon(iconResId)
                    .build();
        } else {
            notification = new NotificationCompat.Builder(context)
                    .setAutoCancel(true)
                    .setContent(notificationLayout)
                    .setSmallIcon(iconResId)
                    .build();
        }
        return notification;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getStyleName() {
        return "normal";
    }


    /**
     * Returns the bitmap given at construction if there is one. Otherwise it uses the package
     * icon, but only when that icon is a BitmapDrawable; vector or adaptive icons give null, and
     * the icon view is then left unset.
     */
    Bitmap loadBitmap(Context context, String packageName) {
        if (fallbackBitmap != null) {
            return fallbackBitmap;
        }
        Drawable drawable = PackageIconProvider.getPackageIcon(context, packageName);
        if (drawable != null && drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }
}
