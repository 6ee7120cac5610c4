package com.ads.sdk;

/**
 * Hears how an interstitial on a result screen went: onCancel when none is shown, otherwise
 * onStart when it shows, onPrepare on a click and onFinish when it closes.
 */
public interface ScanCardCallback {
    void onPrepare();

    void onStart();

    void onFinish();

    void onCancel();
}
