/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry; flattened into
 * com.ads.sdk): how the downloader's store (impls.DownloadStore) sorts a record's status. The
 * statuses are those the store sets: 1 queued, 2 and 3 under way, 4 waiting, 5 retrying,
 * -1 failed, -2 paused, -3 done, -4 cancelled, -7 deleted.
 */
package com.ads.sdk;

public class DownloadStatusUtils {
    /** A download that has ended: done, failed or cancelled. */
    public static boolean isFinishedStatus(int status) {
        return status == -3 || status == -1 || status == -4;
    }

    /** A download that is queued, under way, waiting, retrying or paused. */
    public static boolean isUnfinishedStatus(int status) {
        return status > 0 || status == -2;
    }
}
