package com.ads.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * What the lock-screen feed has fetched in this process: the score record, the rule config, the
 * counter record and the weight of each entry type, and the session count. Filled lazily by the
 * feed bridge from its data provider.
 */
public class FeedSessionRegistry {
    public static FeedScoreRecord stats;
    public static FeedRuleConfig config;
    public static int sessionCount;
    public static final Map<StickyType, FeedCounterRecord> entityRecords = new HashMap<>();
    public static final Map<StickyType, Float> weights = new HashMap<>();

    /** Ids of the feed loads in progress; a load is registered from its start to its callback. */
    private static final java.util.Set<Integer> openSessions = new java.util.HashSet<>();

    public static synchronized void registerSession(int id) {
        openSessions.add(id);
    }

    public static synchronized void unregisterSession(int id) {
        openSessions.remove(id);
    }
}
