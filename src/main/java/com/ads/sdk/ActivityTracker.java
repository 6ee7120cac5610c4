package com.ads.sdk;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity that came to the front last, for the ad adapters that need one.
 */
public class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private WeakReference<Activity> topActivity = new WeakReference<>(null);

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public static void track(Activity activity) {
        INSTANCE.topActivity = new WeakReference<>(activity);
    }

    public WeakReference<Activity> getTopActivity() {
        return topActivity;
    }

    public WeakReference<Activity> getActivityRef() {
        return topActivity;
    }
}
