package com.ads.sdk;

/**
 * Posted on the EventBus when the user leaves a screen with back (the private space screen's
 * back button or system back).
 */
public class BackPressedEvent {
}
