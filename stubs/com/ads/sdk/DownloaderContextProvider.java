// Stand-in for the ad downloader's context provider that AdDownloadManager hands the app downloader
// (ByteDance's downloadlib, flattened into the app's package; not served): it keeps the context it
// is made with; nothing calls any member of it here.
package com.ads.sdk;

import android.content.Context;

public class DownloaderContextProvider {
    private final Context context;

    public DownloaderContextProvider(Context context) {
        this.context = context;
    }
}
