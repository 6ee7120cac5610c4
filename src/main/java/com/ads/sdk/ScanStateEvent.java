package com.ads.sdk;

/**
 * Posted on the EventBus when a scan screen reaches a new stage; the junk scan posts state 5 once
 * its results are kept.
 */
public class ScanStateEvent {
    public final int state;

    public ScanStateEvent(int state) {
        this.state = state;
    }
}
