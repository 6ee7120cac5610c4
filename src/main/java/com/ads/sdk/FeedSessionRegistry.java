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
}
