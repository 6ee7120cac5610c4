package com.ads.sdk;

/**
 * Checked exception carrying only a message.
 */
public class PushException extends Exception {
    public PushException(String message) {
        super(message);
    }
}
