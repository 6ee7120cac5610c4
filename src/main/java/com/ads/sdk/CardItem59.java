package com.ads.sdk;

/**
 * Final card class whose getCount constant is 59, unique among those shown.
 */
public final class CardItem59 extends CardItem {
    @Override
    public int getCount() {
        return 59;
    }
}
