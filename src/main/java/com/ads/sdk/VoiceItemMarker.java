package com.ads.sdk;

/**
 * Has no members; implementing it adds no behavior.
 */
public interface VoiceItemMarker {
}
