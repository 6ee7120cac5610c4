package com.ads.sdk;

/**
 * Immutable holder for two color and two float animation values.
 */
public class FourPoint {
    public final ColorAnimValue startColor;
    public final ColorAnimValue controlPoint1;
    public final FloatAnimValue controlPoint2;
    public final FloatAnimValue endColor;

    public FourPoint(ColorAnimValue startColor, ColorAnimValue controlPoint1, FloatAnimValue controlPoint2, FloatAnimValue endColor) {
        this.startColor = startColor;
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.endColor = endColor;
    }
}
