package com.ads.sdk;

import android.view.MotionEvent;

/**
 * Common surface for the drag and pinch handlers picked per platform level.
 */
public interface ScaleController {
    void setScaleListener(ScaleListener scaleListener);

    boolean isScaling();

    boolean handleTouchEvent(MotionEvent motionEvent);
}
