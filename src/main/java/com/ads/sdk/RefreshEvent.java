package com.ads.sdk;

/**
 * Posted on the event bus when a list (the home page, a log) should be reloaded.
 */
public class RefreshEvent {
}
