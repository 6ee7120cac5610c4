package org.lorvaria.ssplib;

/**
 * Told that the system download of an SSP ad app finished.
 */
public interface DownloadListener {
    void onDownloadComplete();
}
