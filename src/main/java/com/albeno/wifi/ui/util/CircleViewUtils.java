package com.albeno.wifi.ui.util;

import android.view.View;
import android.view.ViewTreeObserver;

/** Geometry and layout helpers of the circular Wi-Fi scanning view. */
public final class CircleViewUtils {

    private CircleViewUtils() {
    }

    /** Runs the listener on every layout pass of the view's tree. */
    public static void addOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /** The point at angle (degrees) on the circle of the given radius around (centerX, centerY). */
    public static double[] getPointOnCircle(double centerX, double centerY, double radius, double angle) {
        return new double[]{centerX + radius * Math.cos(Math.toRadians(angle)), centerY + radius * Math.sin(Math.toRadians(angle))};
    }
}
