package com.ads.sdk;

/**
 * A score the feed's texts and filters read: its value (weight), a count beside it, and when it
 * was last set.
 */
public class FeedScoreRecord {
    private final float weight;
    private final int count;
    private final long timestamp;

    public FeedScoreRecord(float weight, int count, long timestamp) {
        this.weight = weight;
        this.count = count;
        this.timestamp = timestamp;
    }

    public float getWeight() {
        return weight;
    }

    public int getCount() {
        return count;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
