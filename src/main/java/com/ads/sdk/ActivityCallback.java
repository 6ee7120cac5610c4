package com.ads.sdk;

import android.app.Activity;

import java.io.Serializable;

/**
 * Serializable, so implementations and every field they capture must be serializable too.
 */
public interface ActivityCallback extends Serializable {
    void onActivityCreated(Activity activity);
}
