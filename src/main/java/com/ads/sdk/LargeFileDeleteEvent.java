package com.ads.sdk;

/**
 * Posted on EventBus when large files were deleted.
 */
public class LargeFileDeleteEvent {
}
