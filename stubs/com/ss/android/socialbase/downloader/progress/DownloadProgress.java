/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry): one entry of a
 * download's progress map as the downloader's store (impls.DownloadStore) keeps it by key. The
 * app's code only keeps and hands these on; it calls no member of them.
 */
package com.ss.android.socialbase.downloader.progress;

public class DownloadProgress {
}
