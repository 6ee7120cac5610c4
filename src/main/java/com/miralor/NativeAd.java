package com.miralor;

/**
 * A native ad that an ad platform makes for an update notification's show request. The platforms
 * of this app make none.
 */
public interface NativeAd {
}
