package com.talleren.lib.startuplogger;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.ads.sdk.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Random;

public class StartupLogger {
    private static long appStartTime;
    private static boolean cancelled;
    private static long createTime;
    private static boolean debugEnabled;
    static long mainLooperTime;
    private static boolean pendingReport;
    /**
     * Out of 10000, so the default of 10 samples about 0.1% of startups; debugEnabled is never set
     * in the code shown, so it stays false.
     */
    private static int sampleRate;
    private static long stepOneTime;
    private static long stepTwoEndTime;
    private static long stepTwoStartTime;
    private static Class<? extends Activity> targetActivityClass;
    private static long resumeTime;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        sampleRate = 10;
        // Cleared by the first counted resume, so at most one report is queued per process.
        pendingReport = true;
    }

    public static void recordStepOne() {
        // When the installed redirect handles this call, the local body is skipped and stepOneTime
        // is left unchanged.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13379, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stepOneTime = SystemClock.elapsedRealtime();
    }

    /**
     * Must run early, before the target activity is created, because appStartTime is the base for
     * total_value_l and t1_value_l.
     */
    public static void init(Application application, Class<? extends Activity> cls) {
        if (PatchProxy.proxy(new Object[]{application, cls}, null, changeQuickRedirect, true, 13378, new Class[]{Application.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        targetActivityClass = cls;
        appStartTime = SystemClock.elapsedRealtime();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (PatchProxy.proxy(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, 13384, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only the first activity created sets the mark, so t3_value_l runs from the
                // earliest onActivityCreated, not from the target's own.
                if (StartupLogger.createTime == 0) {
                    StartupLogger.createTime = SystemClock.elapsedRealtime();
                }
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public final void onActivityDestroyed(Activity activity) {
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public final void onActivityPaused(Activity activity) {
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public final void onActivityResumed(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 13385, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Exact class match, so a subclass of the target never triggers the report.
                if (activity.getClass() == StartupLogger.targetActivityClass) {
                    StartupLogger.onActivityResumed();
                    // Unregistering here means later resumes of the target are never seen, even if
                    // this one was skipped by cancel().
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public final void onActivityStarted(Activity activity) {
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public final void onActivityStopped(Activity activity) {
            }
        });
    }

    public static void recordStepTwoStart() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13380, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stepTwoStartTime = SystemClock.elapsedRealtime();
    }

    public static void recordStepTwoEnd() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13381, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stepTwoEndTime = SystemClock.elapsedRealtime();
    }

    static void onActivityResumed() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13382, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A cancel() after this point does not stop a report that is already posted.
        if (cancelled || !pendingReport) {
            return;
        }
        pendingReport = false;
        resumeTime = SystemClock.elapsedRealtime();
        // Posting to the main looper puts the final mark after the work already queued on it, so
        // t4_value_l covers what runs after the resume callback.
        new Handler(Looper.getMainLooper()).post(new MainLooperRunnable());
    }

    public static void cancel() {
        cancelled = true;
    }

    static void reportStartup() {
        boolean sampled = false;
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13383, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // only sampleRate out of 10000 startups are sent
        if (new Random(System.currentTimeMillis()).nextInt(10000) < sampleRate) {
            sampled = true;
        }
        if (sampled || debugEnabled) {
            Bundle bundle = new Bundle();
            bundle.putString("name_s", "StartUp");
            // Any step never recorded is still 0, so its field turns into a large negative or
            // positive value instead of a missing one. Example: with stepOneTime unset and
            // appStartTime 5000, t1_value_l is -5000.
            bundle.putLong("total_value_l", mainLooperTime - appStartTime);
            bundle.putLong("t1_value_l", stepOneTime - appStartTime);
            bundle.putLong("t2_value_l", stepTwoEndTime - stepTwoStartTime);
            bundle.putLong("t3_value_l", resumeTime - createTime);
            bundle.putLong("t4_value_l", mainLooperTime - resumeTime);
            if (debugEnabled) {
                Log.i("SUL", "log: " + bundle + ", hit = " + sampled);
            }
            if (sampled) {
                AppContext.sendEvent("SUL", 84023669, bundle);
            }
        }
    }
}
