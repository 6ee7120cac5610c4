package com.ads.sdk;

import java.util.List;

/**
 * Supplies keyframes along with a value provider for them. Constant sources report true from
 * isConstant.
 */
public interface KeyframeSource<K, A> {
    List<Keyframe<K>> getKeyframes();

    AnimatableValue<K, A> getValueProvider();

    boolean isConstant();
}
