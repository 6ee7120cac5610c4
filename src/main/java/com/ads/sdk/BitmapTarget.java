package com.ads.sdk;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Shows a bitmap on a view, either directly or with an animation config.
 */
public interface BitmapTarget {

    void show(View targetView, Bitmap bitmap, ImageAnimationConfig config, boolean fromStart);

    void show(View targetView, Bitmap bitmap);
}
