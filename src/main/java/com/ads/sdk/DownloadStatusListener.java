package com.ads.sdk;

/**
 * Told by NotificationHelper3 each time an update notification has been posted.
 */
public interface DownloadStatusListener {
    void onNotificationShown();
}
