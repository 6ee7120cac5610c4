package com.ads.sdk;

import com.dranetix.av.lib.bean.AvInfo;

/**
 * A single-item lookup's callbacks: a message (package name, file path) when it starts, then
 * the pair of results (the item's own and the matching app's or file's).
 */
public interface AvPairListener {
    void onResult(AvInfo avInfo, AvInfo matchedInfo);

    void onMessage(String packageName, String filePath);
}
