// Stand-in for the content SDK's ad event reporter (the SDK and its report server are not served):
// it sends nothing.
package com.ads.sdk;

public class AdEventTracker {
    private static final AdEventTracker INSTANCE = new AdEventTracker();

    public static AdEventTracker getInstance() {
        return INSTANCE;
    }

    public void onAdClick(RequestKeyBuilder slot) {
    }

    public void onAdShow(RequestKeyBuilder slot) {
    }

    public void onPlayStart(RequestKeyBuilder slot) {
    }

    public void onPlayPause(RequestKeyBuilder slot) {
    }

    public void onPlayContinue(RequestKeyBuilder slot) {
    }

    public void onPlayComplete(RequestKeyBuilder slot) {
    }

    public void trackClick(RequestKeyBuilder slot) {
    }

    public void trackShow(RequestKeyBuilder slot) {
    }

    public void trackPlayStart(RequestKeyBuilder slot) {
    }

    public void trackPlayPause(RequestKeyBuilder slot) {
    }

    public void trackPlayContinue(RequestKeyBuilder slot) {
    }

    public void trackPlayComplete(RequestKeyBuilder slot) {
    }

    public void reportFillFail(RequestKeyBuilder slot, int firstPos, int interval, int followPos, int position) {
    }
}
