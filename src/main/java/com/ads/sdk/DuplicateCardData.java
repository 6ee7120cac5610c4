package com.ads.sdk;

/**
 * Duplicate card. Its constant 21 differs from every other card class shown.
 */
public class DuplicateCardData extends CardItem {
    @Override
    public int getCount() {
        return 21;
    }
}
