package com.ads.sdk;

/**
 * The ad data of an app that is downloaded and installed (DelegatingAdInfo.isDownloadable).
 */
public interface AdAppInfo extends AdResponse {
}
