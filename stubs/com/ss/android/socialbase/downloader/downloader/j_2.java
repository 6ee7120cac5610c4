/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry), under the short name
 * its callers use: a download task's source of a count for an expected length in bytes (across
 * processes: AidlLengthSource).
 */
package com.ss.android.socialbase.downloader.downloader;

public interface j_2 {
    int a(long expectLength);
}
