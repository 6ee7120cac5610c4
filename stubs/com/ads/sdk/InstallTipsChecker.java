// Stand-in for the ad downloader's install-tips check (ByteDance's downloadlib, flattened into the
// app's package; not served): the tips are switched on by the SDK's server settings, which are not
// asked here (DownloadSettings holds none), so no request has its tips enabled or ready.
package com.ads.sdk;

public class InstallTipsChecker {
    public static boolean isEnabled(AdDownloadRequest request) {
        return false;
    }

    public static boolean isReady(AdDownloadRequest request) {
        return false;
    }
}
