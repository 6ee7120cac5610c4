package com.ads.sdk;

/**
 * Card whose getCount constant, 58, is unique among the shown cards.
 */
public class DividerCard extends CardItem {
    @Override
    public int getCount() {
        return 58;
    }
}
