package com.ads.sdk;

public class DrawAdRequest {

  public String name;

  /**
   * Private constructor, so instances come only from create(). setName returns this for chaining.
   */
  public static DrawAdRequest create() {
    return new DrawAdRequest();
  }

  private DrawAdRequest() { }

  public DrawAdRequest setName(String name) {
    this.name = name;
    return this;
  }
}
