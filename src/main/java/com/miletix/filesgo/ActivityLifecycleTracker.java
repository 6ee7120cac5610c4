package com.miletix.filesgo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.ads.sdk.ActionConstants;
import com.ads.sdk.ActivityStackNavigator;
import com.ads.sdk.SpStore;
import com.miletix.filesgo.ui.main.MainActivity;
import com.miletix.filesgo.ui.splash.SplashActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.qq.e.ads.ADActivity;

import org.obvabex.common.net.NetworkUtils;

import java.lang.ref.WeakReference;

/**
 * Counts started activities so it can stamp when the app leaves the foreground, and remembers the
 * last resumed activity.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int activityCount;
    private WeakReference<Activity> currentActivityRef;

    private static String currentActivityName;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // When a patch reports isSupported, its result replaces this whole method body.
        if (PatchProxy.proxy(new Object[]{activity, bundle}, this, changeQuickRedirect, false, 44334, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (MainActivity.class == activity.getClass()) {
            ActivityStackNavigator.setCurrentActivity(activity);
        }

        // Styles the status bar for the ad activity. Any exception is swallowed, so a styling
        // failure cannot escape this callback.
        if (ADActivity.class == activity.getClass()) {
            try {
                // The light-status-bar flag needs API 23, so older devices get a dark bar that
                // keeps the light icons readable.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.darker_gray));
                } else {
                    activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.white));
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 44335, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Ignored activities neither count toward the foreground nor clear the timestamp. A stored
        // 0 marks the app as visible.
        if (!ActionConstants.shouldIgnore(activity)) {
            activityCount++;
            SpStore.putLong(App.instance.getApplication(), "key_app_background_time", 0L);
        }

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            // 没有联网
            return;
        }
        Intent intent = activity.getIntent();
        if (intent != null) {
            if ("widget_speed_boost".equals(intent.getStringExtra("key_notification"))) {
                return;
            }

            if ("Notification".equals(intent.getStringExtra("key_statistic_constants_from_source"))) {
                return;
            }

            Parcelable jumpIntentParcelable = intent.getParcelableExtra("jump_intent");
            if (jumpIntentParcelable != null) {
                return;
            }
        }

        if ("ImageCleanerActivity".equals(currentActivityName)) {
            return;
        }

        if ("SplashActivity".equals(currentActivityName)) {
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 44336, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity != null) {
            // Stores only the simple name, so the checks in onActivityStarted compare bare names
            // such as "SplashActivity".
            currentActivityName = activity.getClass().getSimpleName();

            // The reference is weak so the tracker never keeps a finished activity alive.
            currentActivityRef = new WeakReference<>(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 44337, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!ActionConstants.shouldIgnore(activity)) {
            // Uses <= 0 so an unbalanced stop, with the count already at 0, still records the
            // background time.
            if (--activityCount <= 0) {
                SpStore.putLong(App.instance.getApplication(), "key_app_background_time", System.currentTimeMillis());
            }
        }

        // Runs for every stopped activity, including ignored ones.
        SplashActivity.recordSplashShown(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {


    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 44338, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Mirrors onActivityCreated: only MainActivity is registered with ActivityStackNavigator and
        // cleared from it.
        if (MainActivity.class == activity.getClass()) {
            ActivityStackNavigator.clearCurrentActivity(activity);
        }

    }

    /**
     * Returns the most recently resumed activity, or null.
     */
    public Activity getCurrentActivity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44339, new Class[0], Activity.class);
        if (proxyResult.isSupported) {
            return (Activity) proxyResult.result;
        }
        // Null before the first resume, or after the activity has been garbage-collected.
        return currentActivityRef != null ? currentActivityRef.get() : null;
    }
}
