package com.ads.sdk;

/**
 * Posted on the EventBus by the file cleaners, in place of the result toast, after a clean of 100
 * or more items.
 */
public class CleanLimitEvent {
}
