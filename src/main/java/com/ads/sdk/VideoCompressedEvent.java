package com.ads.sdk;

/** Posted on the EventBus when a video has been compressed; the compress screen then shows its compressed tab. */
public class VideoCompressedEvent {
}
