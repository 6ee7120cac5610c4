package com.ads.sdk;

import com.ss.android.socialbase.downloader.exception.BaseException;

/**
 * Listener interface for download events.
 */
public interface DownloadEventListener {
    /**
     * Success carries no data; failures arrive through onError with the exception.
     */
    void onSuccess();

    /**
     * @param e The exception describing the error.
     */
    void onError(BaseException e);
}
