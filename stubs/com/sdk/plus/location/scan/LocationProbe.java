package com.sdk.plus.location.scan;

/**
 * Stand-in for the WUS wake-up SDK's location probe (not served; the tree names only its owner's
 * field, probe): its run state (RunState) and a sample of a given type. No location scanner runs in
 * this build, so a sample takes nothing.
 */
final class LocationProbe {
    int runState;

    void sample(int type) {
    }
}
