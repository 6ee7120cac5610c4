package com.syvidor.applock.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.zenlenix.utils.AppLabelUtils;
import com.ads.sdk.ConfigProxy;
import com.ads.sdk.EventTracker;
import com.syvidor.applock.MainLooperProvider;
import com.syvidor.applock.ServiceHolder;
import com.syvidor.applock.WatcherHolder;
import com.syvidor.applock.share.AppLockBridge;
import com.syvidor.applock.share.LockOptionShare;
import com.syvidor.applock.share.LockedAppsStore;
import com.syvidor.applock.utils.AppSwitchMonitor;
import com.syvidor.applock.utils.LockManager;
import com.syvidor.applock.utils.LockServiceStatus;
import com.syvidor.applock.utils.TopPackageWatcher;

public class AppLockService extends Service implements AppSwitchMonitor.ComponentListener {

    /**
     * Application context, set in onCreate; receivers and keep-alive calls use it.
     */
    private Context context;
    private Handler handler;
    /**
     * Static and shared: while true, app switches only trigger a lock-state refresh (message 1)
     * instead of showing the lock screen.
     */
    public static boolean lockEnabled = false;
    private boolean receiverRegistered;
    private String lastPackage;

    public static void launch(Context context) {
        try {
            context.startService(new Intent(context.getApplicationContext(), AppLockService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Receivers are registered before context is assigned; a broadcast arriving in between
        // would see a null context in startKeepAlive.
        registerReceivers();
        context = this.getApplicationContext();
        handler = new ServiceHandler(MainLooperProvider.getMainLooper());
        AppSwitchMonitor.getInstance(getApplicationContext()).addListener(this);
        startKeepAlive();
        TopPackageWatcher.PermissionWatcherProvider.get(getApplicationContext()).startWatching();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            startKeepAlive();
        }
        // START_STICKY makes the system recreate the service after it is killed; the restart may
        // bring a null intent, which skips startKeepAlive here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppSwitchMonitor.getInstance(getApplicationContext()).removeListener(this);
        if (handler != null) {
            // Only pending lock-screen messages are dropped; refresh messages (1) may still be
            // delivered.
            handler.removeMessages(2);
        }
        unregisterReceivers();
    }

    public class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 1 refreshes lock state through the service holder; message 2 shows the lock
            // screen for the package name carried in obj.
            switch (msg.what) {
                case 1:
                    try {
                        ServiceHolder.getDefaultInstance().stopLockService();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    LockManager.showLockScreen(getApplicationContext(), (String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    private void registerReceivers() {
        // The flag keeps receivers from being registered twice and makes unregisterReceivers a
        // no-op when nothing was registered.
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        // Package events need their own filter with the package data scheme, because a
        // scheme-bound filter would not match the screen broadcasts.
        IntentFilter packageFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
        packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
        packageFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        packageFilter.addDataScheme("package");
        try {
            // Registration failures are ignored; the service keeps running without that receiver.
            registerReceiver(screenReceiver, packageFilter);
        } catch (Exception e) {
        }
        IntentFilter screenStateFilter = new IntentFilter();
        screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenStateFilter.addAction(Intent.ACTION_USER_PRESENT);
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenStateFilter.addAction(Intent.ACTION_USER_PRESENT);
        screenStateFilter.addAction("com.doit.aar.applock.ACTION_CHANGE_LOCK");
        screenStateFilter.addAction("usagestats_activate");
        try {
            registerReceiver(screenReceiver, screenStateFilter);
        } catch (Exception e) {
        }
    }


    private void startKeepAlive() {
        // Nothing is started unless the watcher reports keep-alive enabled.
        if (WatcherHolder.getWatcher(context).isActive()) {
            EventTracker.logDaily(getApplicationContext());
            TopPackageWatcher.getInstance(context).start();
            Intent intent = new Intent("ACTION_START_KEEPALVE_SERVICE");
            // The package is set explicitly so only this app receives the keep-alive broadcast.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void onComponentChangedFiltered(ComponentName component, boolean isDialog) {
        if (component == null) {
            return;
        }
        String packageName = component.getPackageName();

        // Lock handling is skipped entirely while the proxy is disabled, and lastPackage is then
        // left unchanged.
        if (!LockServiceStatus.isProxyEnabled(context)) {
            return;
        }
        if (!lockEnabled) {
            // State is updated before deciding whether to lock, so skip and guard flags reflect
            // this switch.
            LockStateManager.updateLockState(context, component);
            boolean shouldShowAppLock = LockManager.shouldShowLock(getApplicationContext(), packageName);
            if (shouldShowAppLock) {
                // Any earlier lock-screen request still queued is dropped, so only the latest
                // package is shown.
                handler.removeMessages(2);
                Message msg = handler.obtainMessage();
                msg.what = 2;
                msg.obj = packageName;
                handler.sendMessage(msg);
            } else {
                boolean hasAppLabel = AppLabelUtils.hasAppLabel(context, packageName);
                // A package with an app label is recorded as the home package and lock suppression
                // is cleared.
                if (hasAppLabel) {
                    LockManager.lockDisabled = false;
                    LockManager.homePackageName = packageName;
                }
            }
        } else {
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = packageName;
            handler.sendMessage(msg);
            // This return skips the settings check below, so lastPackage is not updated while
            // lockEnabled is true.
            return;
        }
        // Leaving the system settings app clears the ignored-package list.
        if ("com.android.settings".equals(lastPackage) && !"com.android.settings".equals(packageName)) {
            LockOptionShare.clearIgnorePackages();
        }
        lastPackage = packageName;
    }

    private void unregisterReceivers() {
        if (!receiverRegistered) {
            return;
        }
        receiverRegistered = false;
        try {
            unregisterReceiver(screenReceiver);
        } catch (Exception e) {
        }
    }

    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                AppSwitchMonitor.getInstance(AppLockService.this.context).setNotifyOthers(true);
                startKeepAlive();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                // 解锁屏幕时不做处理
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // Screen off resets the skip flag, locking state and cached locked apps, so apps
                // are locked again on the next screen on.
                LockManager.skipNextLock = false;

                try {
                    ServiceHolder.getDefaultInstance().setLockServiceEnabled(false);
                } catch (Exception e) {
                }
                ConfigProxy.getString("app_apid_new.prop", "pid_applock", "YOUR_PLACEMENT_ID");
                LockedAppsStore.lockedApps = null;
                LockOptionShare.resetLockState(context);
                LockOptionShare.incrementRelockTime(context);
                AppSwitchMonitor.getInstance(AppLockService.this.context).setNotifyOthers(false);
                TopPackageWatcher.getInstance(AppLockService.this.context).stop();
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                Uri packageUri = intent.getData();
                String packageName = packageUri.getEncodedSchemeSpecificPart();
                // A removal that is part of an update keeps the app's lock entry; only a true
                // uninstall forgets it.
                if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    AppLockBridge.forgetLockedApp(AppLockService.this.context, packageName);
                }
            } else if ("com.doit.aar.applock.ACTION_CHANGE_LOCK".equals(action)) {
                startKeepAlive();
            } else if ("usagestats_activate".equals(action)) {
                startKeepAlive();
            }
        }
    };

    @Override
    public void onComponentChanged(ComponentName component) {
        if (lockEnabled) {
            Message msg = handler.obtainMessage();
            msg.what = 1;
            // Unlike the filtered callback, obj here holds the ComponentName, not a package name;
            // message 1 does not read obj.
            msg.obj = component;
            handler.sendMessage(msg);
        }
    }

}
