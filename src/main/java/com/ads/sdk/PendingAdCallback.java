package com.ads.sdk;

import android.app.Activity;

/**
 * An ad action that a home-screen ad loader hands back to its activity. The activity keeps it
 * and passes it to the loader's dispatch once it is resumed, which runs it on that activity.
 */
public interface PendingAdCallback {

    void onDispatch(Activity activity);
}
