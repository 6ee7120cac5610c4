package com.ads.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * Keeps the last 50 activity lifecycle events in a static ring buffer for crash reports. It also
 * remembers the most recently created activity.
 */
public class ActivityTraceRecorder extends org.zalronor.crash.CrashHandler implements Application.ActivityLifecycleCallbacks {
    private static WeakReference<Activity> currentActivity;
    private static final Object lock = new Object();
    /**
     * The array length must equal capacity, because the ring indexing relies on it. This state is
     * static, so all instances share it.
     */
    private static int capacity = 50;
    private static String[] traces = new String[capacity];
    private static int nextIndex = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    private Application application;

    public ActivityTraceRecorder(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Once capacity is reached, the oldest slot is overwritten. For example, after 52 events,
     * slots 0 and 1 hold events 51 and 52 and nextIndex is 2.
     */
    private static void recordActivity(String name, String state) {
        if (PatchProxy.proxy(new Object[]{name, state}, null, changeQuickRedirect, true, 15071, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String trace = name + "." + state;
        synchronized (lock) {
            if (nextIndex >= capacity) {
                nextIndex = 0;
            }
            traces[nextIndex] = trace;
            nextIndex++;
        }
    }

    @Override
    public void report(org.zalronor.crash.CrashReportSink reportManager, Thread t, Throwable e) {
        if (PatchProxy.proxy(new Object[]{reportManager, t, e}, this, changeQuickRedirect, false, 15072, new Class[]{org.zalronor.crash.CrashReportSink.class, Thread.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        dumpTraces(reportManager);
    }

    @Override
    public void onInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15073, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (currentActivity != null) {
            Activity activity = currentActivity.get();
            if (activity != null) {
                activity.finish();
                currentActivity = null;
            }
        }
    }

    /**
     * Output looks like "0#Main.created;1#Main.started;", oldest first and numbered from 0. Empty
     * slots are skipped. The lock keeps recordActivity from moving indices during the dump.
     */
    private void dumpTraces(org.zalronor.crash.CrashReportSink reportManager) {
        if (PatchProxy.proxy(new Object[]{reportManager}, this, changeQuickRedirect, false, 15074, new Class[]{org.zalronor.crash.CrashReportSink.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (lock) {
            StringBuilder traceBuffer = new StringBuilder();
            int preIndex = 0;
            try {
                // ring buffer: oldest entries start at nextIndex
                int i = nextIndex;
                while (i < capacity) {
                    if (traces[i] != null) {
                        traceBuffer.append(preIndex).append("#").append(traces[i]).append(";");
                        preIndex++;
                    }
                    i++;
                }
                for (int j = 0; j < nextIndex; j++) {
                    if (traces[j] != null) {
                        traceBuffer.append(preIndex).append("#").append(traces[j]).append(";");
                        preIndex++;
                    }
                }
            } catch (Throwable th) {
            }
            // The string is passed on even when empty or when building it failed partway.
            reportManager.getDataStore().writeText("ActivityTrace", traceBuffer.toString());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, 15075, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        recordActivity(activity.getClass().getSimpleName(), "created");
        // A weak reference, so the recorder does not keep a finished activity from being
        // collected.
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15076, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        recordActivity(activity.getClass().getSimpleName(), "started");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15077, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        recordActivity(activity.getClass().getSimpleName(), "resumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15078, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        recordActivity(activity.getClass().getSimpleName(), "paused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15079, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        recordActivity(activity.getClass().getSimpleName(), "stopped");
    }

    /**
     * Save-instance-state events are not recorded.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15080, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        recordActivity(activity.getClass().getSimpleName(), "destroyed");
        // Cleared only when the destroyed activity is the one remembered. Other activities'
        // destroys leave it as is.
        if (currentActivity != null && activity == currentActivity.get()) {
            currentActivity.clear();
            currentActivity = null;
        }
    }
}
