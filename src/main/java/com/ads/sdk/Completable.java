package com.ads.sdk;

public interface Completable {
  /**
   * No-argument callback, invoked when the associated work completes.
   */
  void onComplete();
}
