package com.selritec.deeprubbish;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;

import com.zenlenix.utils.UsageStatsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.ui.Permissions;

/**
 * Watches the usage-stats app op and tells the app through broadcasts when it flips.
 */
public class PermissionWatchers {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final PermissionWatchers instance = new PermissionWatchers();

    public interface Watcher {
        void start();
    }

    public static class AppOpsWatcher implements Watcher {
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean watching = false;
        private final Context context;
        AppOpsManager appOps;
        private final AppOpsManager.OnOpChangedListener changeListener;
        private boolean usageAllowed;

        /**
         * The state read here is the baseline, and nothing is broadcast until the op differs from
         * it.
         */
        public AppOpsWatcher(final Context context) {
            this.context = context;
            appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            usageAllowed = Permissions.hasPermission(this.context, "android:get_usage_stats");
            changeListener = new AppOpsManager.OnOpChangedListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onOpChanged(String op, String packageName) {
                    if (PatchProxy.proxy(new Object[]{op, packageName}, this, changeQuickRedirect, false, 44985, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    final boolean usageAllowed = Permissions.hasPermission(context, "android:get_usage_stats");
                    final Intent intent = new Intent();
                    intent.setPackage(context.getPackageName());
                    // Only a real change is broadcast, and only to this package: activate when
                    // access became allowed, deactivate when it was lost. Repeated callbacks with
                    // the same state send nothing.
                    if (AppOpsWatcher.this.usageAllowed != usageAllowed) {
                        AppOpsWatcher.this.usageAllowed = usageAllowed;
                        if (AppOpsWatcher.this.usageAllowed) {
                            intent.setAction("usagestats_activate");
                        } else {
                            intent.setAction("usagestats_deactivate");
                        }
                        intent.setPackage(context.getPackageName());
                        context.sendBroadcast(intent);
                    }
                }
            };
        }

        @Override
        public void start() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44984, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Repeated start calls register the listener only once.
            if (watching) return;
            watching = true;

            appOps.startWatchingMode("android:get_usage_stats", context.getPackageName(), changeListener);
        }
    }

    public static class NoOpWatcher implements Watcher {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void start() {
        }
    }

    public static class WatcherFactory {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static Watcher watcher;

        /**
         * Creates one watcher per process under the class lock and returns that same watcher on
         * every later call. The first caller's context is kept, and later contexts are ignored.
         * Before Lollipop, a watcher that does nothing is used.
         */
        public static Watcher getWatcher(Context context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44983, new Class[]{Context.class}, Watcher.class);
            if (result.isSupported) {
                return (Watcher) result.result;
            }
            synchronized (WatcherFactory.class) {
                if (watcher == null) {
                    if (UsageStatsUtils.isLollipopOrLater()) {
                        watcher = new AppOpsWatcher(context);
                    } else {
                        watcher = new NoOpWatcher();
                    }
                }

                return watcher;
            }
        }
    }
}
