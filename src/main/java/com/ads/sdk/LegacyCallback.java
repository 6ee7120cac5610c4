package com.ads.sdk;

/**
 * Deprecated callback that receives the CleanOptions result.
 */
@Deprecated
public interface LegacyCallback {
    void onResult(CleanOptions result);
}
