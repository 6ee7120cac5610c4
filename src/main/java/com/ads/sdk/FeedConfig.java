package com.ads.sdk;

/** A feed entry's show condition: a value compared with the operator against the threshold. */
public class FeedConfig {
    public final MobileOperator operator;
    public final int threshold;

    public FeedConfig(MobileOperator operator, int threshold) {
        this.operator = operator;
        this.threshold = threshold;
    }

    /** Whether the value meets the condition; a condition without a known operator holds. */
    public boolean accepts(float value) {
        if (operator == null) {
            return true;
        }
        switch (operator) {
            case GREATER:
                return value > threshold;
            case GREATER_OR_EQUAL:
                return value >= threshold;
            case LESS:
                return value < threshold;
            case LESS_OR_EQUAL:
                return value <= threshold;
            default:
                return value == threshold;
        }
    }
}
