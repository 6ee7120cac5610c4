package com.sdk.plus.location.scan;

/**
 * Stand-in for the WUS wake-up SDK's extra sampling run that SampleTask starts on its own thread
 * (not served). No location scanner runs in this build, so it takes no sample.
 */
final class SampleRunnable implements Runnable {
    SampleRunnable(SampleTask task) {
    }

    @Override
    public void run() {
    }
}
