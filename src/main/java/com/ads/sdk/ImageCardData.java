package com.ads.sdk;

/**
 * Image card. Its constant 17 differs from every other card class shown.
 */
public class ImageCardData extends CardItem {
    @Override
    public int getCount() {
        return 17;
    }
}
