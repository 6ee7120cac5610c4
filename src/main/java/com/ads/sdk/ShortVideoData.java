package com.ads.sdk;

/**
 * Short-video card. Its constant 9 differs from every other card class shown.
 */
public class ShortVideoData extends CardItem {

    public boolean highlighted;
    @Override
    public int getCount() {
        return 9;
    }
}
