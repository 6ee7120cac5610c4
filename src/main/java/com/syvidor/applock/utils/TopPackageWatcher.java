package com.syvidor.applock.utils;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.ads.sdk.NamedHandlerThread;
import com.ads.sdk.NamedThread;
import com.ads.sdk.EventTracker;
import com.zenlenix.utils.UsageStatsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.ui.Permissions;

import java.util.List;

public class TopPackageWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface PermissionWatcher {
        boolean isGranted();

        void startWatching();
    }

    /**
     * Reports whether the usage-stats app op is allowed for this app, and broadcasts a change when
     * it flips.
     */
    public static class UsageStatsPermissionWatcher implements PermissionWatcher {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final Context context;
        private boolean granted;
        private boolean watchStarted = false;
        AppOpsManager appOps;
        private final AppOpsManager.OnOpChangedListener opListener;

        public UsageStatsPermissionWatcher(final Context context) {
            this.context = context;
            this.appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // The initial state is read once here; after that, only the op listener updates it.
            this.granted = Permissions.isOpAllowed(this.context, "android:get_usage_stats");
            this.opListener = new AppOpsManager.OnOpChangedListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onOpChanged(String op, String packageName) {
                    // When a hot patch handles this call, it replaces the body entirely.
                    if (PatchProxy.proxy(new Object[]{op, packageName}, this, changeQuickRedirect, false, 33902,
                            new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Re-reads the op rather than trusting the callback arguments, so any op
                    // change leads to a fresh check.
                    boolean newState = Permissions.isOpAllowed(context, "android:get_usage_stats");
                    Intent intent = new Intent();
                    // The broadcast is limited to this app's own package, so only its receivers
                    // get the activate or deactivate action.
                    intent.setPackage(UsageStatsPermissionWatcher.this.context.getPackageName());
                    // Broadcasts only on a real transition, so repeated callbacks with an
                    // unchanged state send nothing.
                    if (UsageStatsPermissionWatcher.this.granted != newState) {
                        UsageStatsPermissionWatcher.this.granted = newState;
                        if (UsageStatsPermissionWatcher.this.granted) {
                            intent.setAction("usagestats_activate");
                            EventTracker.log(1040);
                        } else {
                            intent.setAction("usagestats_deactivate");
                        }
                        intent.setPackage(UsageStatsPermissionWatcher.this.context.getPackageName());
                        UsageStatsPermissionWatcher.this.context.sendBroadcast(intent);
                    }
                }
            };
        }

        @Override
        public boolean isGranted() {
            return this.granted;
        }

        @Override
        public void startWatching() {
            // Registering is idempotent: a second call returns early, so the listener is never
            // registered twice.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33926, new Class[0], Void.TYPE).isSupported || this.watchStarted) {
                return;
            }
            this.watchStarted = true;
            this.appOps.startWatchingMode("android:get_usage_stats", this.context.getPackageName(), this.opListener);
        }
    }

    /**
     * Lazily creates one process-wide watcher; the first caller's context is the one kept.
     */
    public static class PermissionWatcherProvider {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static PermissionWatcher instance;

        public static PermissionWatcher get(Context context) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 33907, new Class[]{Context.class}, PermissionWatcher.class);
            if (proxy.isSupported) {
                return (PermissionWatcher) proxy.result;
            }
            synchronized (PermissionWatcherProvider.class) {
                if (instance == null) {
                    // Without usage-stats support the top source is ActivityManager based, which
                    // needs no grant, so a watcher that always reports granted is used.
                    if (UsageStatsUtils.isLollipopOrLater()) {
                        instance = new UsageStatsPermissionWatcher(context);
                    } else {
                        instance = new AlwaysGrantedWatcher();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Finds the foreground app from the most recent MOVE_TO_FOREGROUND usage event.
     */
    public static class UsageStatsTopSource implements TopComponentSource {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final Context context;
        private long lastEventTime = -1;
        UsageStatsManager usageStatsManager;
        UsageEvents.Event event = new UsageEvents.Event();
        UsageEvents.Event lastEvent = null;

        public UsageStatsTopSource(Context appContext) {
            this.context = appContext;
            this.usageStatsManager = (UsageStatsManager) appContext.getSystemService(Context.USAGE_STATS_SERVICE);
        }

        @Override
        public ComponentName getTopComponent() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34428, new Class[0], ComponentName.class);
            if (proxy.isSupported) {
                return (ComponentName) proxy.result;
            }
            String className;
            ComponentName topComponent = null;
            // Reset on every call, so a window with no foreground event yields null, not a stale
            // result.
            this.lastEvent = null;
            long lastEventTimeStamp = System.currentTimeMillis();
            long minTime = this.lastEventTime;
            // The first call, or a stored time later than the clock, falls back to the last 10
            // seconds. For example, at now = 100000 the query covers 90000 to 103000.
            if (minTime == -1 || minTime > lastEventTimeStamp) {
                minTime = lastEventTimeStamp - 10000;
            }
            UsageStatsManager statsManager = this.usageStatsManager;
            if (statsManager == null) {
                return null;
            }
            // The end is padded 3 seconds past now, so events stamped slightly ahead of the read
            // clock are not missed.
            UsageEvents events = statsManager.queryEvents(minTime, 3000+lastEventTimeStamp);
            if (events == null) {
                return null;
            }
            while (events.hasNextEvent()) {
                events.getNextEvent(this.event);
                if (this.event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    this.lastEvent = this.event;
                    // The next query starts from this timestamp, so each poll scans only recent
                    // events instead of a fixed long window.
                    this.lastEventTime = this.lastEvent.getTimeStamp();
                    // keep the matched event intact while the remaining events are read
                    this.event = new UsageEvents.Event();
                }
            }
            UsageEvents.Event foregroundEvent = this.lastEvent;
            if (foregroundEvent != null) {
                className = foregroundEvent.getClassName();
            } else {
                className = null;
            }
            // An event without a class name is treated as no result.
            if (TextUtils.isEmpty(className)) {
                return null;
            }
            if (this.lastEvent != null) {
                topComponent = new ComponentName(this.lastEvent.getPackageName(), className);
            }
            return topComponent;
        }

        @Override
        public boolean hasPermission() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34429, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            return PermissionWatcherProvider.get(this.context).isGranted();
        }
    }

    /**
     * Fallback that asks for the single top running task. The permission check always passes.
     */
    public static class ActivityManagerTopSource implements TopComponentSource {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context = null;
        private ActivityManager activityManager = null;
        private ComponentName lastComponent = null;

        public ActivityManagerTopSource(Context appContext) {
            this.context = appContext;
            this.activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        }

        @Override
        public ComponentName getTopComponent() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34355, new Class[0], ComponentName.class);
            if (proxy.isSupported) {
                return (ComponentName) proxy.result;
            }
            List<ActivityManager.RunningTaskInfo> taskList = null;
            try {
                // Any exception from the system call is swallowed and ends as a null result.
                taskList = this.activityManager.getRunningTasks(1);
            } catch (Exception e) {
            }
            if (taskList == null || taskList.isEmpty()) {
                return null;
            }
            ActivityManager.RunningTaskInfo info = taskList.get(0);
            if (info == null) {
                return null;
            }
            // A null top activity is still returned as null; only non-null values are remembered.
            if (info.topActivity != null) {
                this.lastComponent = info.topActivity;
            }
            return info.topActivity;
        }

        @Override
        public boolean hasPermission() {
            return true;
        }
    }

    public interface TopComponentSource {
        ComponentName getTopComponent();

        boolean hasPermission();
    }

    public static class AlwaysGrantedWatcher implements PermissionWatcher {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean isGranted() {
            return true;
        }

        @Override
        public void startWatching() {
        }
    }

    private static TopPackageWatcher instance;
    private final Context context;
    private Handler handler = null;
    /**
     * Poll period in milliseconds. It is recomputed on every start.
     */
    private long intervalMillis = 200;
    private final TopComponentSource topSource;
    private HandlerThread watcherThread = null;
    /**
     * Written only on the watcher thread by messages 101 and 102.
     */
    private boolean watching = false;

    private TopPackageWatcher(Context appContext) {
        this.context = appContext;
        if (UsageStatsUtils.isLollipopOrLater()) {
            this.topSource = new UsageStatsTopSource(appContext);
        } else {
            this.topSource = new ActivityManagerTopSource(appContext);
        }
    }

    public static TopPackageWatcher getInstance(Context appContext) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appContext}, (Object) null, changeQuickRedirect, true, 33486, new Class[]{Context.class}, TopPackageWatcher.class);
        if (proxy.isSupported) {
            return (TopPackageWatcher) proxy.result;
        }
        synchronized (TopPackageWatcher.class) {
            if (instance == null) {
                instance = new TopPackageWatcher(appContext);
            }
        }
        return instance;
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The default period is 100 ms on M and later, and 200 ms before that. When the "enable"
        // pref is 1, the "time" pref overrides both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.intervalMillis = 100;
        } else {
            this.intervalMillis = 200;
        }
        if (TimePrefs.getInt("enable", 0) == 1) {
            this.intervalMillis = TimePrefs.getLong("time", 200L);
        }

        // The thread and handler are created once and reused by later start calls.
        if (this.watcherThread == null) {
            HandlerThread handlerThread = new NamedHandlerThread("app-monitor", "\u200bcom.kot.applock.utils.TopPackageWatcher");
            this.watcherThread = handlerThread;
            NamedThread.applyName(handlerThread, "\u200bcom.kot.applock.utils.TopPackageWatcher").start();
        }
        if (this.handler == null) {
            this.handler = new Handler(this.watcherThread.getLooper()) {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handleMessage(Message message) {
                    if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 33536, new Class[]{Message.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    switch (message.what) {
                        // Poll tick: reads the top component and reschedules itself. The chain
                        // ends when watching is cleared or the permission is gone.
                        case 100:
                            if (!TopPackageWatcher.this.watching) {
                                return;
                            }
                            if (!TopPackageWatcher.this.topSource.hasPermission()) {
                                // Losing permission posts a stop message instead of polling with a
                                // source that cannot answer.
                                TopPackageWatcher.this.stop();
                            } else {
                                ComponentName currentComponent = TopPackageWatcher.this.topSource.getTopComponent();
                                // A null component is passed through as it is.
                                AppSwitchMonitor.getInstance(TopPackageWatcher.this.context).setCurrentComponent(currentComponent);
                                sendEmptyMessageDelayed(100, TopPackageWatcher.this.intervalMillis);
                            }
                            return;
                        case 101:
                            TopPackageWatcher.this.watching = false;
                            // Pending ticks are dropped so no further poll runs after stop.
                            removeMessages(100);
                            return;
                        case 102:
                            TopPackageWatcher.this.watching = true;
                            // Clears any queued tick before posting one, so repeated start calls
                            // never leave two polling chains running.
                            removeMessages(100);
                            sendEmptyMessage(100);
                            return;
                        default:
                            return;
                    }
                }
            };
        }
        // Starting is done through the handler, so start and stop apply in order on the watcher
        // thread.
        this.handler.sendEmptyMessage(102);
    }

    public void stop() {
        // Before the first start there is no handler, so stop does nothing.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33488, new Class[0], Void.TYPE).isSupported || this.handler == null) {
            return;
        }
        this.handler.sendEmptyMessage(101);
    }

    /**
     * Read from the caller's thread while only the watcher thread writes it, so the value can lag
     * a pending start or stop message.
     */
    public boolean isWatching() {
        return this.watching;
    }
}
