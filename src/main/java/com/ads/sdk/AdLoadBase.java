package com.ads.sdk;

/**
 * Declares no members; all state comes from SplashAdResult.
 */
public class AdLoadBase extends SplashAdResult {
}
