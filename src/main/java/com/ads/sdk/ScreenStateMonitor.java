package com.ads.sdk;

import android.content.Context;

import com.galmera.locker.sdk.AppStateChecker;
import com.galmera.locker.sdk.LockScreenManager;
import com.galmera.locker.sdk.LockerConfig;

/**
 * Keeps the lock screen's screen, power and call monitoring running while the locker may show:
 * the cloud switch is on and the user has the locker enabled. start runs at locker init; update
 * runs again whenever the locker's cloud config has been reloaded.
 */
public class ScreenStateMonitor {
    private static volatile ScreenStateMonitor instance;
    private final Context context;

    private ScreenStateMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenStateMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (ScreenStateMonitor.class) {
                if (instance == null) {
                    instance = new ScreenStateMonitor(context);
                }
            }
        }
        return instance;
    }

    public void start() {
        update();
    }

    public void update() {
        boolean monitoring = LockerConfig.isCgEnabled() && AppStateChecker.isLockerEnabled(context);
        LockScreenManager.getInstance(context).setMonitoring(monitoring);
    }
}
