package com.ads.sdk;

/** Told when a FileDownloadTask has the file in place, or has given it up. */
public interface TaskListener {
    void onFinish();

    void onStop();
}
