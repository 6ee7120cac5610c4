package com.ads.sdk;

/** A feed entry's show condition: a value compared with the operator against the threshold. */
public class FeedConfig {
    public final MobileOperator operator;
    public final int threshold;

    public FeedConfig(MobileOperator operator, int threshold) {
        this.operator = operator;
        this.threshold = threshold;
    }
}
