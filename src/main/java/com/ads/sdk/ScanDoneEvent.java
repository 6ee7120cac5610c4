package com.ads.sdk;

/**
 * EventBus signal with no payload, posted on notification entry.
 */
public class ScanDoneEvent {
}
