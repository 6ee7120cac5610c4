package com.ads.sdk;

public class AdRequestBuilder2 {

  public String name;

  /**
   * Private constructor, so instances come only from create(). setName returns this for chaining.
   */
  public static AdRequestBuilder2 create() {
    return new AdRequestBuilder2();
  }

  private AdRequestBuilder2() { }

  public AdRequestBuilder2 setName(String name) {
    this.name = name;
    return this;
  }
}
