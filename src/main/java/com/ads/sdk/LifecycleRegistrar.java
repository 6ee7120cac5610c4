package com.ads.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LifecycleRegistrar {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only activities created after this call reach onActivityCreated. Activities that already
     * exist are picked up at their next resume.
     */
    public static void registerCallbacks(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 7456, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityCreated(Activity activity, Bundle bundle) {
                if (PatchProxy.proxy(new Object[]{activity, bundle}, this, changeQuickRedirect, false, 7457, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Set on both create and resume, so the tracker follows whichever activity came to
                // the front last, including one returned to from the back stack.
                CurrentActivityHolder.getInstance().setCurrentActivity(activity);
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityDestroyed(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 7459, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Listeners get the fully qualified class name of the destroyed activity, not the
                // instance, so no reference to it is held past destruction.
                AdEventObservable.getInstance().notifyEvent(activity.getClass().getName());
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityPaused(Activity activity) {
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityResumed(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 7458, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }
                CurrentActivityHolder.getInstance().setCurrentActivity(activity);
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityStarted(Activity activity) {
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityStopped(Activity activity) {
            }
        });
        // Runs after the callbacks are registered, so the tracker receives the application even if
        // no activity has started yet.
        CurrentActivityHolder.getInstance().setApplication(application);
    }
}
