package com.ads.sdk;

/** The scene pipeline's state: the trigger of the scene being shown. */
public class FilterChains {
    public static volatile TriggerType trigger;
}
