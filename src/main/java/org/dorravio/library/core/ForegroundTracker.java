package org.dorravio.library.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ForegroundTracker {
    public static final ForegroundTracker INSTANCE = new ForegroundTracker();

    private ForegroundTracker() {
    }

    public static void register(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private int foregroundCount;

            public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public final void onActivityDestroyed(Activity activity) {
            }

            public final void onActivityPaused(Activity activity) {
            }

            public final void onActivityResumed(Activity activity) {
            }

            public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public final void onActivityStarted(Activity activity) {
                if (++this.foregroundCount == 1) {
                    CloudBridge.dispatchEvent(EventType.APP_FOREGROUND);
                }
            }

            public final void onActivityStopped(Activity activity) {
                if (--this.foregroundCount == 0) {
                    CloudBridge.dispatchEvent(EventType.APP_BACKGROUND);
                }
            }
        });
    }
}
