package org.evvemex.off;

/**
 * Signals when loading starts and ends.
 */
public interface LoadStateListener {
    void onLoadStart();

    void onLoadEnd();
}
