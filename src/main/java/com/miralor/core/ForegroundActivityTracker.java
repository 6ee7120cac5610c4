package com.miralor.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tracks the current foreground Activity and notifies listeners when
 * activities start or stop.
 */
public class ForegroundActivityTracker {

    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private static AtomicInteger resumedCount = new AtomicInteger(0);
    private static boolean initialized = false;
    private static List<ActivityListener> listeners = new ArrayList<>();

    public interface ActivityListener {
        void onStarted(Activity activity);
        void onStopped(Activity activity);
    }

    /**
     * Registers the lifecycle callbacks; later calls do nothing.
     */
    static synchronized void register(Application application) {
        if (initialized) return;
        initialized = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle s) {}
            @Override public void onActivityStarted(Activity a) {
                // 通知 Activity 启动监听器
                List<ActivityListener> copy = new ArrayList<>(listeners);
                for (ActivityListener listener : copy) {
                    listener.onStarted(a);
                }
            }
            @Override public void onActivityResumed(Activity a) {
                currentActivity = new WeakReference<>(a);
                resumedCount.incrementAndGet();
            }
            @Override public void onActivityPaused(Activity a) {
                if (resumedCount.get() <= 0) return;
                resumedCount.decrementAndGet();
            }
            @Override public void onActivityStopped(Activity a) {
                // 通知 Activity 停止监听器
                List<ActivityListener> copy = new ArrayList<>(listeners);
                for (ActivityListener listener : copy) {
                    listener.onStopped(a);
                }
            }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle s) {}
            @Override public void onActivityDestroyed(Activity a) { clearIfCurrent(a); }
        });
    }

    private static void clearIfCurrent(Activity activity) {
        Activity current = currentActivity.get();
        if (current != null && current == activity) {
            currentActivity.clear();
        }
    }

    public static boolean isForeground() {
        return resumedCount.get() > 0;
    }

    static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /**
     * 添加 Activity 监听器。
     */
    public static void addListener(ActivityListener listener) {
        if (listener == null) return;
        listeners.add(listener);
    }

    /**
     * 移除 Activity 监听器。
     */
    public static void removeListener(ActivityListener listener) {
        if (listener == null) return;
        listeners.remove(listener);
    }
}
