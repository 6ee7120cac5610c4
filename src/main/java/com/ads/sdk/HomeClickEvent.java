package com.ads.sdk;

/**
 * Posted on EventBus when an entry of the home screen is clicked.
 */
public class HomeClickEvent {
}
