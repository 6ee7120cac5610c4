package com.sdk.plus.location.scan;

/**
 * Stand-in for the owner of the WUS wake-up SDK's location sampling (not served; only SampleTask
 * of it ships in src/main/java): the lock its sampling runs hold, whether the extra sampling thread
 * is safe to run, and its probe. No location scanner runs in this build.
 */
final class LocationCallback {
    final Object lock = new Object();
    boolean safe;
    final LocationProbe probe = new LocationProbe();
}
