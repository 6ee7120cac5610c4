// Stand-in for the ad downloader's install-tips dialog (ByteDance's downloadlib, flattened into the
// app's package; not served, its UI is not rebuilt): it shows nothing and tells the caller at once
// that it is done.
package com.ads.sdk;

import com.ss.android.downloadlib.guide.install.a;

public class InstallTipsDialog {
    public static void show(AdDownloadRequest request, a callback) {
        if (callback != null) {
            callback.a();
        }
    }
}
