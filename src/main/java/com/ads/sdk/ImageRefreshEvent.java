package com.ads.sdk;

/**
 * Posted on EventBus when the image lists must be read again.
 */
public class ImageRefreshEvent {
}
