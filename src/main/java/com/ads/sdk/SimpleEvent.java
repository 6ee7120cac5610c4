package com.ads.sdk;

/**
 * Event with no payload; only its type carries meaning.
 */
public class SimpleEvent extends Event {

    public static SimpleEvent create() {
        return new SimpleEvent();
    }

    private SimpleEvent() {}

}
