/*
 * Stand-in for the "fetching" keep-alive daemon SDK (not served by a registry; a keep-alive
 * daemon is host code that is not rebuilt): no daemon is started in this build, so it is never
 * enabled and DaemonEvents reports nothing on its behalf.
 */
package com.fetching.daemon;

public final class DaemonManager {
    private DaemonManager() {
    }

    /** Whether the daemon runs; nothing here starts it. */
    public static boolean isEnabled() {
        return false;
    }
}
