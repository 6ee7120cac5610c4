/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry), under the short name
 * its callers use: the downloader's global settings. C() gives the engine's flag bits
 * (com.ads.sdk.DownloadFlags tests them); nothing in this build sets any. a() keeps the global
 * handler the ad download manager registers.
 */
package com.ss.android.socialbase.downloader.downloader;

import com.ads.sdk.DownloaderGlobalHandler;

public class e {
    private static volatile int engineFlags;
    private static volatile DownloaderGlobalHandler globalHandler;

    public static void a(DownloaderGlobalHandler handler) {
        globalHandler = handler;
    }

    public static int C() {
        return engineFlags;
    }
}
