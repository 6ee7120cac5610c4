package com.ads.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws a bitmap onto a canvas within bounds set earlier.
 */
public interface BitmapDrawer {
    void draw(Canvas canvas, Paint paint, Bitmap bitmap);

    /**
     * Sets the area that later draw calls use.
     */
    void setBounds(Rect rect);
}
