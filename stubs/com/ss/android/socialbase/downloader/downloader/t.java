/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry), under the short name
 * its callers use: a download task's provider of a range value for two ints (across processes:
 * AidlRangeProvider).
 */
package com.ss.android.socialbase.downloader.downloader;

public interface t {
    long a(int index, int ret);
}
