package com.ads.sdk;

/**
 * Bottom-bar card. Its constant 56 differs from every other card class shown.
 */
public class BottomBarData extends CardItem {
    @Override
    public int getCount() {
        return 56;
    }
}
