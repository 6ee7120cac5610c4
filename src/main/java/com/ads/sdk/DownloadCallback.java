package com.ads.sdk;

import java.io.File;

/**
 * Hears a file download: when it starts, and the file once it is downloaded and verified.
 */
public interface DownloadCallback {
    void onStart();

    void onDownloaded(File file);
}
