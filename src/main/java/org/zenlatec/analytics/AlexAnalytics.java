package org.zenlatec.analytics;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ads.sdk.AnalyticsBootstrap;

/**
 * Entry of the analytics SDK: made once with the app's config class, it starts the SDK's own
 * analytics (AnalyticsBootstrap); each event handed to {@link #onEvent} goes to the app's
 * listener, which reports it. No request leaves the machine.
 */
public final class AlexAnalytics {

    /** Receives each analytics event. */
    public interface Listener {
        void onEvent(Bundle bundle);
    }

    private static AlexAnalyticsConfig config;
    private static Listener listener;

    private AlexAnalytics() {
    }

    public static synchronized void init(Context context, Class<? extends AlexAnalyticsConfig> configClass) {
        if (config != null) {
            return;
        }
        try {
            config = configClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("config class needs a public no-argument constructor: " + configClass, e);
        }
        AnalyticsBootstrap.init((Application) context.getApplicationContext(), configClass);
    }

    public static synchronized AlexAnalyticsConfig getConfig() {
        return config;
    }

    public static synchronized void setListener(Listener eventListener) {
        listener = eventListener;
    }

    public static void onEvent(Bundle bundle) {
        Listener current;
        synchronized (AlexAnalytics.class) {
            current = listener;
        }
        if (current != null && bundle != null) {
            current.onEvent(bundle);
        }
    }
}
