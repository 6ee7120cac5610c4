package com.ads.sdk;

/**
 * Card whose getCount constant, 11, is unique among the shown cards.
 */
public class FacebookCleanCard extends CardItem {
    @Override
    public int getCount() {
        return 11;
    }
}
