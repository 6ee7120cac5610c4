package com.ads.sdk;

import java.util.List;

/**
 * Keyframe animation whose values are GradientColors both as keyframe type and as output type.
 */
public class KeyframeAnimation extends BaseAnimation<GradientColors, GradientColors> {
  public KeyframeAnimation(List<Keyframe<GradientColors>> keyframes) {
    super(keyframes);
  }

  /**
   * A new evaluator is built on every call over the same keyframe list.
   */
  @Override public AnimatableValue<GradientColors, GradientColors> createAnimatableValue() {
    return new KeyframeEvaluator(keyframes);
  }
}
