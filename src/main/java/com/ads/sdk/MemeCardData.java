package com.ads.sdk;

/**
 * Meme card. Its constant 22 differs from every other card class shown.
 */
public class MemeCardData extends CardItem {
    @Override
    public int getCount() {
        return 22;
    }
}
