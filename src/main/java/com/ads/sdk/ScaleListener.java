package com.ads.sdk;

/**
 * Receives drag and zoom steps from a ScaleController.
 */
public interface ScaleListener {
    void onDrag(float dx, float dy);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onScaleAndScroll(float x, float y, float deltaX, float deltaY);
}
