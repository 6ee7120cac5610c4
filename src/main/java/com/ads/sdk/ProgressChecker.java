package com.ads.sdk;

/**
 * Asked before a download grows from startSize to endSize bytes; returns true when it frees the
 * space itself and runs the action afterwards.
 */
public interface ProgressChecker {
    boolean check(long startSize, long endSize, ProgressAction action);
}
