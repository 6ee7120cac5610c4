package com.ads.sdk;

/**
 * Generic condition interface.
 */
public interface Condition {
    /**
     * Implementations return true when their condition currently holds, false otherwise.
     */
    boolean check();
}
