package com.ads.sdk;

public interface ByteTransformer {
  /**
   * Maps an input byte array to an output array, with param defined by each implementer.
   */
  byte[] transform(byte[] input, int param);
}
