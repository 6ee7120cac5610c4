/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry; flattened into
 * com.ads.sdk): a download task's live yes/no setting (DownloadBridge hands it
 * across processes as an AidlFlagSource).
 */
package com.ads.sdk;

public interface FlagSource {
    boolean getFlag();
}
