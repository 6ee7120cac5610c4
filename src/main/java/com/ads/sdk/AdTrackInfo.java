package com.ads.sdk;

/**
 * The strategy of an app ad whose download is tracked (DelegatingAdInfo.isDownloadable).
 */
public interface AdTrackInfo extends AdStrategy {
}
