package com.ads.sdk;

/**
 * The kind of crash a runtime collector gathers: a crash during launch, or a native crash.
 */
public enum CrashType {
    LAUNCH,
    NATIVE
}
