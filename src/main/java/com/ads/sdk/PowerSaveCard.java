package com.ads.sdk;

/**
 * Card whose getCount constant, 30, is unique among the shown cards.
 */
public class PowerSaveCard extends CardItem {
    @Override
    public int getCount() {
        return 30;
    }
}
