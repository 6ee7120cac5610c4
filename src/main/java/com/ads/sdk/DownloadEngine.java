package com.ads.sdk;

import com.ss.android.socialbase.downloader.exception.BaseException;

public interface DownloadEngine {

    public void setDownloadListener(DownloadTaskCallback listener);

    public void setConnectionListener(ConnectionListener listener);

    public com.ss.android.socialbase.downloader.model.b getTaskInfo(int taskId);

    /**
     * Callers must handle both BaseException and exception.i.
     */
    public void startDownload(String url, ConnectionListener listener, long startTime) throws BaseException, com.ss.android.socialbase.downloader.exception.i;

    /**
     * totalBytes is a byte count. The check can throw BaseException as well as return false.
     */
    boolean hasEnoughSpace(long totalBytes) throws BaseException;

    void notifyError(BaseException exception);

    com.ss.android.socialbase.downloader.exception.h resolveError(com.ss.android.socialbase.downloader.model.b chunk, BaseException exception, long startTime);

    void reportError(BaseException exception);
    
    boolean isRetryable(BaseException exception);

    /**
     * Can throw BaseException instead of returning after the delay.
     */
    void waitBeforeRetry(long delay) throws BaseException;

    com.ss.android.socialbase.downloader.exception.h resolveRetryError(BaseException exception, long startTime);

    void handleError(BaseException exception, boolean isRetry);
}
