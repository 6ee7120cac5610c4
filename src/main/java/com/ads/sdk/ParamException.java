package com.ads.sdk;

/**
 * Thrown when an event parameter breaks a limit (a key longer than 60 characters).
 */
public class ParamException extends IllegalArgumentException {
    public ParamException(String message) {
        super(message);
    }
}
