package com.ads.sdk;

/**
 * Label base whose text is null until a subclass supplies one.
 */
public abstract class BaseAdLabel implements NativeAdData.AdLabel {

  @Override
  public String getLabel() {
    return null;
  }
}
