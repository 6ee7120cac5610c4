package com.ads.sdk;

import java.util.List;

public interface PathsCallback {
    /**
     * ScanCacheApkDao implements this by deleting scan_cache_apk rows whose file_path is in the
     * list.
     */
    void onPathsReceived(List<String> paths);
}
