package com.ads.sdk;

/**
 * Document card. Its constant 18 differs from every other card class shown.
 */
public class DocCardData extends CardItem {

    @Override
    public int getCount() {
        return 18;
    }
}
