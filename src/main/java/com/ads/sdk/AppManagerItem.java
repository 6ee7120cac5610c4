package com.ads.sdk;

/**
 * Card whose getCount constant, 14, is unique among the shown cards.
 */
public class AppManagerItem extends CardItem {
    @Override
    public int getCount() {
        return 14;
    }
}
