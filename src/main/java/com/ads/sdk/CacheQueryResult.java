package com.ads.sdk;

import com.bx.adsdk.CacheEntry;

import android.util.Pair;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CacheQueryResult {

    public int status = 0;

    /**
     * The default of -1 means no timestamp has been set.
     */
    public long timestamp = -1;

    /**
     * Starts false and is never set by CacheQuery.
     */
    public boolean complete = false;

    public List<CacheEntry> results;

    public ConcurrentHashMap<String, List<CacheEntry>> resultsByPkg;

    public Set<Pair<String, String>> pathPairs;

    public CacheQueryResult() {
        this.pathPairs = new HashSet<>();
    }
}
