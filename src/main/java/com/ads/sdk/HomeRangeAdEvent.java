package com.ads.sdk;

/**
 * Posted on EventBus each time the home screen's ad timer fires.
 */
public class HomeRangeAdEvent {
}
