package com.ads.sdk;

/**
 * An event posted on EventBus: a type code with up to two payloads (data and extra).
 */
public class EventMessage {
    public final int type;
    public final Object data;
    public final Object extra;

    public EventMessage(int type) {
        this(type, null, null);
    }

    public EventMessage(int type, Object data) {
        this(type, data, null);
    }

    public EventMessage(int type, Object data, Object extra) {
        this.type = type;
        this.data = data;
        this.extra = extra;
    }
}
