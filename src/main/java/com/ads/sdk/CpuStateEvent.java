package com.ads.sdk;

/**
 * Posted on the EventBus when the CPU temperature crosses the high-usage mark; state -1 asks
 * subscribers to read the state again.
 */
public class CpuStateEvent {
    public final int state;

    public CpuStateEvent(int state) {
        this.state = state;
    }
}
