package com.ads.sdk;

/**
 * Unchecked. Every message gets the "Tinker Exception:" prefix.
 */
public class TinkerException extends RuntimeException {
    public TinkerException(String message, Throwable throwable) {
        super("Tinker Exception:" + message, throwable);
    }

    public TinkerException(String message) {
        super("Tinker Exception:" + message);
    }
}
