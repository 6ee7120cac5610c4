package com.ads.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A sticky feed entry's show condition: its score against the configured operator and threshold. */
public class FeedConfigTest {
    @Test
    public void operatorComparesScoreWithThreshold() {
        FeedConfig atLeast = new FeedConfig(MobileOperator.parse(">="), 60);
        assertTrue(atLeast.accepts(60f));
        assertFalse(atLeast.accepts(59.5f));
        FeedConfig below = new FeedConfig(MobileOperator.parse("<"), 30);
        assertTrue(below.accepts(29f));
        assertFalse(below.accepts(30f));
    }

    @Test
    public void conditionWithoutKnownOperatorAlwaysHolds() {
        assertTrue(new FeedConfig(MobileOperator.parse("~"), 50).accepts(0f));
        assertTrue(new FeedConfig(null, 50).accepts(99f));
    }
}
