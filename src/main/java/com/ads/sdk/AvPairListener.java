package com.ads.sdk;

import com.dranetix.av.lib.bean.AvInfo;

/**
 * Gives a pair of results or an error as two strings.
 */
public interface AvPairListener {
    void onResult(AvInfo avInfo, AvInfo avInfo2);

    void onError(String str, String str2);
}
