package com.ads.sdk;

/** EventBus event: the video compress page was closed while its scan was still running. */
public class CompressPageClosedEvent {
}
