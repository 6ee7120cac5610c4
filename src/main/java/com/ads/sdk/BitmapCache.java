package com.ads.sdk;

import android.graphics.Bitmap;

/**
 * A store of bitmaps by key, as BitmapMemoryCache keeps them.
 */
public interface BitmapCache {
    void put(String key, Bitmap value);

    Bitmap get(String key);

    void clear();
}
