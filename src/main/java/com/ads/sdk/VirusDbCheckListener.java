package com.ads.sdk;

import com.dranetix.av.lib.bean.ScanConfig;

/**
 * Reports start, progress and status of a download.
 */
public interface VirusDbCheckListener {
    void onStart();

    void onProgress(int i);

    void onStatus(ScanConfig scanConfig);
}
