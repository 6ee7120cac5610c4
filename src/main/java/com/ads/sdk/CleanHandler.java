package com.ads.sdk;

import android.app.Activity;

/**
 * One link in a chain of card-click handlers keyed by request code.
 */
public interface CleanHandler {

    void handle(Activity activity, CountProvider data, int requestCode, CleanHandler next);
}
