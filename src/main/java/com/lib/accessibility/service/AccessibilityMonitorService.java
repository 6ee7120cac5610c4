package com.lib.accessibility.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.res.Configuration;
import android.view.accessibility.AccessibilityEvent;

/**
 * The app's accessibility service. It does no work of its own: it hands its life cycle, its
 * events and configuration changes to the listener the app sets (guideCallback), which drives the
 * accessibility monitor.
 */
public class AccessibilityMonitorService extends AccessibilityService {

    public interface ServiceListener {
        void onServiceCreated(Context context);

        void onServiceDestroyed(Context context);

        /** The user came back from the accessibility guide with the service enabled. */
        void onGuideEnded(Context context);

        void onEventReceived(Context context, AccessibilityEvent event);

        void onConfigChanged(Context context, Configuration config);
    }

    public static ServiceListener guideCallback;

    /** Tells the listener that the guide ended with the service enabled. */
    public static void notifyGuideEnded(Context context) {
        ServiceListener listener = guideCallback;
        if (listener != null) {
            listener.onGuideEnded(context.getApplicationContext());
        }
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        ServiceListener listener = guideCallback;
        if (listener != null) {
            listener.onServiceCreated(this);
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        ServiceListener listener = guideCallback;
        if (listener != null && event != null) {
            listener.onEventReceived(this, event);
        }
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ServiceListener listener = guideCallback;
        if (listener != null) {
            listener.onConfigChanged(this, newConfig);
        }
    }

    @Override
    public void onDestroy() {
        ServiceListener listener = guideCallback;
        if (listener != null) {
            listener.onServiceDestroyed(this);
        }
        super.onDestroy();
    }
}
