package com.miralor;

import android.app.Notification;
import android.content.Context;

import com.ads.sdk.PluginInfo;

/**
 * Builds the notification of an update. Its style name labels the notify event; its id is the
 * time of the show request it was made for.
 */
public interface NotificationProvider {
    Notification build(Context context, PluginInfo info);

    long getId();

    String getStyleName();
}
