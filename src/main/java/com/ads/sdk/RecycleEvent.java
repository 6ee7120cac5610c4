package com.ads.sdk;

/**
 * Posted on the event bus when files were moved to or restored from a recycle bin.
 */
public class RecycleEvent {
}
