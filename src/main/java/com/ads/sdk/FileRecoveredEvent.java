package com.ads.sdk;

/**
 * Posted on EventBus when a file came back from the recycle bin.
 */
public class FileRecoveredEvent {
}
