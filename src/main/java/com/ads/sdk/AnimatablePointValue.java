package com.ads.sdk;

import android.graphics.PointF;

import java.util.Collections;
import java.util.List;

public class AnimatablePointValue implements KeyframeSource<PointF, PointF> {
    private final List<Keyframe<PointF>> keyframes;

    public AnimatablePointValue() {
        // The default is a single static keyframe at (0, 0), which isConstant reports as constant.
        keyframes = Collections.singletonList(new Keyframe<>(new PointF(0, 0)));
    }

    public AnimatablePointValue(List<Keyframe<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isConstant() {
        return keyframes.size() == 1 && keyframes.get(0).isStatic();
    }

    @Override
    public AnimatableValue<PointF, PointF> getValueProvider() {
        // Only the first keyframe decides the animation type, and an empty list throws here.
        if (keyframes.get(0).isStatic()) {
            return new PointKeyframeAnimation(keyframes);
        } else {
            return new PathKeyframeAnimator(keyframes);
        }
    }
}
