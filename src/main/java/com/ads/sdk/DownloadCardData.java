package com.ads.sdk;

/**
 * Download card. Its constant 20 differs from every other card class shown.
 */
public class DownloadCardData extends CardItem {
    @Override
    public int getCount() {
        return 20;
    }
}
