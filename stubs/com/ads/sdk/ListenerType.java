/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry; flattened into
 * com.ads.sdk): the kinds of listeners a download task keeps; their
 * ordinals are the ints that cross processes (DownloadBridge, RemoteDownloadManager).
 */
package com.ads.sdk;

public enum ListenerType {
    MAIN,
    SUB,
    NOTIFICATION
}
