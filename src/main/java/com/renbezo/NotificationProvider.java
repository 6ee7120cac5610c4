package com.renbezo;

import android.app.Notification;
import android.content.Context;

import com.ads.sdk.PluginInfo;

/**
 * Builds the notification shown for a plugin, along with its timeout.
 */
public interface NotificationProvider {
    Notification createNotification(Context context, PluginInfo pluginInfo);

    long getTimeout();
}
