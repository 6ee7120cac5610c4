package com.ads.sdk;

/**
 * Audio card. Its constant 16 differs from every other card class shown.
 */
public class AudioCardData extends CardItem {
    @Override
    public int getCount() {
        return 16;
    }
}
