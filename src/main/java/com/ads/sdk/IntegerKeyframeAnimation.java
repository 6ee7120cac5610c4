package com.ads.sdk;

import java.util.List;

public class IntegerKeyframeAnimation extends BaseKeyframeAnimation<Integer, Integer> {
    @Override
    Integer a(Keyframe<Integer> keyframe, float f) {
        return b(keyframe, f);
    }

    public IntegerKeyframeAnimation(List<? extends Keyframe<Integer>> list) {
        super(list);
    }

    Integer b(Keyframe<Integer> keyframe, float keyframeProgress) {
        return Integer.valueOf(c(keyframe, keyframeProgress));
    }

    /**
     * Throws when keyframe.a or keyframe.b is null. A non-null value from b wins. Otherwise
     * KeyPathResolver.lerp at keyframeProgress gives the result.
     */
    int c(Keyframe<Integer> keyframe, float keyframeProgress) {
        if (keyframe.a == null || keyframe.b == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        if (b != null) {
            Integer value = b.getValue(keyframe.d, keyframe.e.floatValue(), keyframe.a, keyframe.b, keyframeProgress, d(), h());
            if (value != null) {
                return value.intValue();
            }
        }
        return KeyPathResolver.lerp(keyframe.h(), keyframe.i(), keyframeProgress);
    }

    public int i() {
        return c(c(), e());
    }
}
