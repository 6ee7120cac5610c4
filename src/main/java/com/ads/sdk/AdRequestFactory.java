package com.ads.sdk;

import com.bytedance.sdk.dp.IDPAdListener;

public interface AdRequestFactory {

  /**
   * Builds a loader from a request key. Style and autoRetry are passed through unchanged.
   */
  AdLoadCallback createLoader(boolean autoRetry, int style, RequestKeyBuilder builder,
      IDPAdListener listener);
}
