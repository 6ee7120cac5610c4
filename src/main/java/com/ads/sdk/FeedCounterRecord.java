package com.ads.sdk;

/**
 * A counter the feed's texts and filters read: its value (weight) and when it was last set.
 */
public class FeedCounterRecord {
    private final float weight;
    private final long timestamp;

    public FeedCounterRecord(float weight, long timestamp) {
        this.weight = weight;
        this.timestamp = timestamp;
    }

    public float getWeight() {
        return weight;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
