package com.ads.sdk;

/**
 * Told by UpdateNotificationHelper each time an update notification has been posted.
 */
public interface DownloadStatusListener {
    void onNotificationShown();
}
