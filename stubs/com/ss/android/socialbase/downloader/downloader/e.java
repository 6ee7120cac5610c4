/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry), under the short name
 * its callers use: the downloader's global settings. C() gives the engine's flag bits
 * (com.ads.sdk.DownloadFlags tests them); nothing in this build sets any.
 */
package com.ss.android.socialbase.downloader.downloader;

public class e {
    private static volatile int engineFlags;

    public static int C() {
        return engineFlags;
    }
}
