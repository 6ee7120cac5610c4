package com.ads.sdk;

/**
 * Told when the feed's ad place could not be granted: an error code and message to show.
 */
public interface GdtGrantListener {
    void showError(int code, String errorMsg);
}
