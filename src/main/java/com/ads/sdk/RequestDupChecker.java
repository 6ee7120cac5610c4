package com.ads.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds an ad source that a strategy lists twice: the same channel and placement id for the same
 * slot within one strategy load (the sources of one load share its start time as cache time).
 */
public final class RequestDupChecker {

    private static final RequestDupChecker INSTANCE = new RequestDupChecker();
    /** The load (cache time) that last passed each slot, channel and placement id. */
    private final Map<String, Long> seen = new HashMap<>();

    public static RequestDupChecker getInstance() {
        return INSTANCE;
    }

    /** True for a repeat within the same load; the first occurrence passes and is remembered. */
    public synchronized boolean isDuplicated(AdSource adSource) {
        String key = adSource.getAdExtra() + '|' + adSource.getAdName() + '|' + adSource.getAdSource();
        Long load = seen.put(key, adSource.getCacheTime());
        return load != null && load == adSource.getCacheTime();
    }
}
