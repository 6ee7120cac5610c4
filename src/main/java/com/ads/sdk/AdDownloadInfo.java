package com.ads.sdk;

/**
 * The metadata of an app ad whose download the SDK runs (DelegatingAdInfo.isDownloadable).
 */
public interface AdDownloadInfo extends AdMeta {
}
