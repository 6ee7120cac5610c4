// Stand-in for Baidu Mobads (com.baidu.mobads), which no registry serves: an interstitial ad. The stand-in never
// fills, so no instance is made.
package com.baidu.mobads.sdk.api;

public interface InterstitialAd {
}
