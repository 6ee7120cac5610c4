package com.ads.sdk;

public interface StateListener {
    /**
     * Receives the new boolean state each time an open or closed state changes.
     */
    void onStateChanged(boolean opened);
}
