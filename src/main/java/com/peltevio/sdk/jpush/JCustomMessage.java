package com.peltevio.sdk.jpush;

/** A custom (pass-through) message from JPush: its payload text. */
public class JCustomMessage {
    public String message;
}
