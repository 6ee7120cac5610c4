package com.ads.sdk;

import android.graphics.PointF;

/**
 * Immutable shape description; createContent passes this object to the content it builds.
 */
public class RectangleShape implements AnimationContentFactory {
    private final boolean hidden;
    private final String name;
    private final KeyframeSource<PointF, PointF> position;
    private final boolean reversed;
    private final PointKeyframeAnimation2 size;

    /**
     * The fourth argument sets hidden and the fifth sets reversed; swapping them swaps the flags.
     */
    public RectangleShape(String str, KeyframeSource<PointF, PointF> keyframeSource, PointKeyframeAnimation2 pointKeyframeAnimation2, boolean z, boolean z2) {
        this.name = str;
        this.position = keyframeSource;
        this.size = pointKeyframeAnimation2;
        this.hidden = z;
        this.reversed = z2;
    }

    @Override // com.ads.sdk.AnimationContentFactory
    public Content createContent(com.airbnb.lottie.f lottieDrawable, BaseLayer2 baseLayer) {
        return new EllipseContent(lottieDrawable, baseLayer, this);
    }

    public String getName() {
        return this.name;
    }

    public KeyframeSource<PointF, PointF> getPosition() {
        return this.position;
    }

    public PointKeyframeAnimation2 getSize() {
        return this.size;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public boolean isReversed() {
        return this.reversed;
    }
}
