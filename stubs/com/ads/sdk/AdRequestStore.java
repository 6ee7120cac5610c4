// Stand-in for the ad downloader's store of the ad requests behind its downloads (ByteDance's
// downloadlib, flattened into the app's package; not served): requests kept by download id. No
// code in this tree stores a request, so a lookup finds none.
package com.ads.sdk;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdRequestStore {
    private static final AdRequestStore INSTANCE = new AdRequestStore();
    private final Map<Integer, AdDownloadRequest> requests = new ConcurrentHashMap<>();

    public static AdRequestStore getInstance() {
        return INSTANCE;
    }

    public AdDownloadRequest find(DownloadInfo info) {
        return info == null ? null : requests.get(info.getId());
    }
}
