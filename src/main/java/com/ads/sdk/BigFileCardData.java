package com.ads.sdk;

/**
 * Big-file card. Its constant 19 differs from every other card class shown.
 */
public class BigFileCardData extends CardItem {
    @Override
    public int getCount() {
        return 19;
    }
}
