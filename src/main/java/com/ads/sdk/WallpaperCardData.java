package com.ads.sdk;

/**
 * Wallpaper card. Its constant 62 differs from every other card class shown.
 */
public class WallpaperCardData extends CardItem {

    @Override
    public int getCount() {
        return 62;
    }
}
