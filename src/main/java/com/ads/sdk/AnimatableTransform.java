package com.ads.sdk;

import android.graphics.PointF;

/**
 * Holds the nine animatable parts of a transform. Any of them may be null, and the getters hand
 * them back unchecked, so callers must handle null.
 */
public class AnimatableTransform implements AnimationContentFactory {
    private final AnimatablePointValue anchorPoint;
    private final KeyframeSource<PointF, PointF> position;
    private final AnimatableScaleValue scale;
    private final AnimatableFloatValue rotation;
    private final IntegerAccumulatorConfig skew;
    private final AnimatableFloatValue opacity;
    private final AnimatableFloatValue startOpacity;
    private final AnimatableFloatValue skewAngle;
    private final AnimatableFloatValue endOpacity;

    public AnimatableTransform() {
        // Every part is null here, so each getter on this instance returns null.
        this(null, null, null, null, null, null, null, null, null);
    }

    public AnimatableTransform(AnimatablePointValue anchorPoint,
                                KeyframeSource<PointF, PointF> position,
                                AnimatableScaleValue scale,
                                AnimatableFloatValue rotation,
                                IntegerAccumulatorConfig skew,
                                AnimatableFloatValue opacity,
                                AnimatableFloatValue startOpacity,
                                AnimatableFloatValue skewAngle,
                                AnimatableFloatValue endOpacity) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.skew = skew;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.skewAngle = skewAngle;
        this.endOpacity = endOpacity;
    }

    public AnimatablePointValue getAnchorPoint() {
        return anchorPoint;
    }

    public KeyframeSource<PointF, PointF> getPosition() {
        return position;
    }

    public AnimatableScaleValue getScale() {
        return scale;
    }

    public AnimatableFloatValue getRotation() {
        return rotation;
    }

    public IntegerAccumulatorConfig getSkew() {
        return skew;
    }

    public AnimatableFloatValue getOpacity() {
        return opacity;
    }

    public AnimatableFloatValue getStartOpacity() {
        return startOpacity;
    }

    public AnimatableFloatValue getSkewAngle() {
        return skewAngle;
    }

    public AnimatableFloatValue getEndOpacity() {
        return endOpacity;
    }

    /**
     * The new transform is built from this object and reads its parts through the getters.
     */
    public AnimatableTransform createTransformAnimation() {
        return new AnimatableTransform(this);
    }

    /**
     * This factory never produces drawable content. It always returns null, so callers must not
     * render the result.
     */
    @Override
    public Content createContent(com.airbnb.lottie.LottieDrawable composition, BaseLayer2 layer) {
        return null;
    }
}
