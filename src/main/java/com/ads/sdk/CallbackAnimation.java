package com.ads.sdk;

import java.util.Collections;

/**
 * Keyframe-free animation: every value comes from valueCallback, with defaultValue as both start
 * and end value.
 */
public class CallbackAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
  private final ArrayMap2<A> valueStore = new ArrayMap2<>();
  private final A defaultValue;

  public CallbackAnimation(ValueCallback<A> valueCallback, A defaultValue) {
    super(Collections.<Keyframe<K>>emptyList());
    setValueCallback(valueCallback);
    this.defaultValue = defaultValue;
  }

  public CallbackAnimation(ValueCallback<A> valueCallback) {
    this(valueCallback, null);
  }

  /**
   * Without a callback there is nothing to recompute, so refresh is skipped.
   */
  @Override public void refresh() {
    if (valueCallback != null) {
      super.refresh();
    }
  }

  /**
   * valueCallback must be set here, otherwise this throws NullPointerException.
   */
  @Override public A getValue() {
    return valueCallback
        .computeValue(0, 0, defaultValue, defaultValue, getProgress(), getProgress(), getProgress());
  }

  @Override A getValue(Keyframe<K> keyframe, float keyframeProgress) {
    return getValue();
  }

  /**
   * Fixed at 1 so progress spans the full range despite the empty keyframe list.
   */
  @Override float getEndProgress() {
    return 1;
  }
}
