package com.ads.sdk;

/**
 * Video-cleaner card. Its constant 15 differs from every other card class shown.
 */
public class VideoCleanerData extends CardItem {
    @Override
    public int getCount() {
        return 15;
    }
}
