package com.ads.sdk;

/**
 * A general EventBus notice identified by its type (1: the memory boost screen was opened).
 */
public class CommonEvent {
    public final int type;

    public CommonEvent(int type) {
        this.type = type;
    }
}
