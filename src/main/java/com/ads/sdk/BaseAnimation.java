package com.ads.sdk;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class BaseAnimation<V, O> implements KeyframeSource<V, O> {
    final List<Keyframe<V>> values;

    BaseAnimation(V value) {
        this(Collections.singletonList(new Keyframe<>(value)));
    }

    /**
     * Keeps the caller's list rather than a copy, so getKeyframes hands out that same instance.
     */
    BaseAnimation(List<Keyframe<V>> values) {
        this.values = values;
    }

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return values;
    }

    /**
     * An empty list or one static keyframe counts as constant; two or more keyframes never do.
     */
    @Override
    public boolean isConstant() {
        return values.isEmpty() || (values.size() == 1 && values.get(0).isStatic());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!values.isEmpty()) {
            sb.append("values=").append(Arrays.toString(values.toArray()));
        }
        return sb.toString();
    }
}
