/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry): the downloader's
 * registry of components; impls.DownloaderFactory asks it for a downloader factory the host app
 * registered. Nothing in this build registers one, so the factory gives its default downloader.
 */
package com.ss.android.socialbase.downloader.downloader;

public class DownloadComponents {
    /** Makes the downloader that a host app wants in place of the default one. */
    public interface DownloaderFactory {
        IDownloader createDownloader();
    }

    private static volatile DownloaderFactory downloaderFactory;

    public static boolean hasDownloaderFactory() {
        return downloaderFactory != null;
    }

    public static DownloaderFactory getDownloaderFactory() {
        return downloaderFactory;
    }
}
