package com.ads.sdk;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Content that can draw itself through a matrix at a given alpha and report its bounds.
 */
public interface Renderable extends Content {
    void drawWithMatrix(Canvas canvas, Matrix matrix, int alpha);

    void mapRect(RectF rectF, Matrix matrix, boolean applyParents);
}
