package com.ads.sdk;

/**
 * Told by the pull-to-refresh header of the feed when the user taps the grant entry or pulls for a
 * new ad place. A screen that has neither leaves both as they are.
 */
public interface GdtPlaceListener {
    default void onGrantClick() {
    }

    default void requestPlace(boolean refresh) {
    }
}
