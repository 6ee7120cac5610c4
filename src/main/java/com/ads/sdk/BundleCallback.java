package com.ads.sdk;

import android.os.Bundle;

/**
 * Receives an integer code with a result bundle.
 */
public interface BundleCallback {
    void onResult(int i, Bundle bundle);
}
