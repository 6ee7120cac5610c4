package com.ads.sdk;

/**
 * Posted on the event bus when the junk on the device changed (files were compressed or removed).
 */
public class RubbishChangedEvent {
}
