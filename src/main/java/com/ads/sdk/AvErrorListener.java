package com.ads.sdk;

import com.dranetix.av.lib.bean.AvInfo;

/**
 * Gives one result or an error as two strings.
 */
public interface AvErrorListener {
    void onResult(AvInfo avInfo);

    void onError(String packageName, String filePath);
}
