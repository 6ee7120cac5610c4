package org.lorvaria.ssplib;

/** Hears one SSP download (named by its task id): its progress, its end, or its failure. */
public interface SspDownloadCallback {
    void onProgress(long taskId, int soFarBytes, int totalBytes);

    void onComplete(long taskId);

    void onError(long taskId, Throwable error);
}
