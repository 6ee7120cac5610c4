package com.ads.sdk;

/**
 * Posted on EventBus when a tool screen opens; type tells which tool.
 */
public class FunctionEnterEvent {
    public final int type;

    public FunctionEnterEvent(int type) {
        this.type = type;
    }
}
