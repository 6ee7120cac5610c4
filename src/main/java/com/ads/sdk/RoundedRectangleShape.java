package com.ads.sdk;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

/**
 * Rectangle shape for a Lottie layer. It holds fixed references and builds RoundedRectContent on
 * request.
 */
public class RoundedRectangleShape implements AnimationContentFactory {
    private final String name;
    private final KeyframeSource<PointF, PointF> position;
    private final PointKeyframeAnimation2 size;
    private final AnimatableFloatValue cornerRadius;
    private final boolean hidden;

    public RoundedRectangleShape(String name, KeyframeSource<PointF, PointF> position, PointKeyframeAnimation2 size, AnimatableFloatValue cornerRadius, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.hidden = hidden;
    }

    public String getName() {
        return this.name;
    }

    public AnimatableFloatValue getCornerRadius() {
        return this.cornerRadius;
    }

    public PointKeyframeAnimation2 getSize() {
        return this.size;
    }

    public KeyframeSource<PointF, PointF> getPosition() {
        return this.position;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    @Override
    public Content createContent(LottieDrawable drawable, BaseLayer2 layer) {
        // Builds a new content object on every call; nothing is cached here.
        return new RoundedRectContent(drawable, layer, this);
    }

    @Override
    public String toString() {
        // Name, corner radius and the hidden flag are left out of this text.
        return "RectangleShape{position=" + this.position + ", size=" + this.size + '}';
    }
}
