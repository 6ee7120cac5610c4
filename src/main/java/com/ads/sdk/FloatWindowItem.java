package com.ads.sdk;

/**
 * Float-window card. At 300, it returns the largest constant of the shown cards.
 */
public class FloatWindowItem extends CardItem {
    @Override
    public int getCount() {
        return 300;
    }
}
