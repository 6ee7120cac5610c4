package com.talleren.lib.launchbox;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Runs the registered start-up modules (Launcher) in dependency order once the callback says the
 * app is ready (the user agreed). Until then an activity that opens, other than those the
 * callback skips, is handed to the callback's onLaunch (the app sends the user to its splash).
 */
public final class LaunchBox {

    public interface LaunchCallback {
        boolean isReady();

        boolean shouldSkip(Class<? extends Activity> clazz);

        void onLaunch(Context context);

        void onComplete();
    }

    private static final List<Launcher> launchers = new ArrayList<>();
    private static final Set<Class<? extends Launcher>> launched = new HashSet<>();
    private static LaunchCallback callback;
    private static boolean completed;

    private LaunchBox() {
    }

    public static synchronized void register(Launcher launcher) {
        launchers.add(launcher);
    }

    public static void setCallback(LaunchCallback launchCallback) {
        callback = launchCallback;
    }

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LaunchCallback cb = callback;
                if (cb != null && !cb.isReady() && !cb.shouldSkip(activity.getClass())) {
                    cb.onLaunch(activity);
                    activity.finish();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        launchAuto(application);
    }

    /** Runs every module that has not run yet, when the app is ready. */
    public static void launchAuto(Context context) {
        LaunchCallback cb = callback;
        if (cb != null && !cb.isReady()) {
            return;
        }
        launchPending(context);
    }

    /** Tries again the modules that have not run; reports completion once all have. */
    public static void launchPending(Context context) {
        LaunchCallback cb = callback;
        if (cb != null && !cb.isReady()) {
            return;
        }
        boolean allDone;
        synchronized (LaunchBox.class) {
            List<Launcher> ordered = new ArrayList<>();
            for (Launcher launcher : launchers) {
                if (launcher.isCritical()) {
                    ordered.add(launcher);
                }
            }
            for (Launcher launcher : launchers) {
                if (!launcher.isCritical()) {
                    ordered.add(launcher);
                }
            }
            boolean progress = true;
            while (progress) {
                progress = false;
                for (Launcher launcher : ordered) {
                    if (!launched.contains(launcher.getClass()) && dependenciesDone(launcher)
                            && launcher.canLaunch(context)) {
                        launched.add(launcher.getClass());
                        progress = true;
                    }
                }
            }
            allDone = !completed && launched.size() == countTypes();
            if (allDone) {
                completed = true;
            }
        }
        if (allDone && cb != null) {
            cb.onComplete();
        }
    }

    private static boolean dependenciesDone(Launcher launcher) {
        Class<? extends Launcher>[] dependencies = launcher.getDependencies();
        if (dependencies != null) {
            for (Class<? extends Launcher> dependency : dependencies) {
                if (!launched.contains(dependency)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static int countTypes() {
        Set<Class<?>> types = new HashSet<>();
        for (Launcher launcher : launchers) {
            types.add(launcher.getClass());
        }
        return types.size();
    }
}
