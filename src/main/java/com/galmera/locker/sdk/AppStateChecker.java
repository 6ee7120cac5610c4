package com.galmera.locker.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ads.sdk.AppContext;
import com.ads.sdk.ChargingViewProvider;
import com.ads.sdk.ChargingViewRegistry;
import com.ads.sdk.DeviceStateChecker;
import com.ads.sdk.ScreenStateMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.evvemex.off.ListenerRegistry;
import org.evvemex.off.RefreshListener;

/**
 * Process-wide locker state held in static fields. Most methods first offer the call to
 * PatchProxy; when a hot patch handles it, the patch's result is returned and the body below is
 * skipped.
 */
public class AppStateChecker {
    /**
     * Before init runs, enabled is true and locked is false; init always leaves the two opposite.
     */
    public static boolean enabled = true;
    public static boolean locked = false;
    public static boolean forceShow = false;
    /** Set once the content (DP) SDK has finished its init; the Pangolin feed card needs it. */
    public static boolean contentSdkReady = false;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isLocked() {
        return locked;
    }

    public static String getPowerClassName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11192, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return SLPowerActivity.class.getName();
    }

    public static void init(Application app, String tag, ChargingViewProvider chargingViewProvider, boolean lockMode) {
        // Booleans go into the proxy argument array boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{app, tag, chargingViewProvider, new Byte(lockMode ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 11185,
                new Class[]{Application.class, String.class, ChargingViewProvider.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // Both callbacks below capture this, so they hold the application context rather than the
        // passed Application.
        final Context context = app.getApplicationContext();
        LockerSettings.setTag(tag);
        LockerControl.shouldShowAdLocker(AppContext.getAppContext());
        LockerControl.shouldShowNewsLocker();
        LockScreenManager.getInstance(context).onBootCompleted(context);
        ScreenStateMonitor.getInstance(app.getApplicationContext()).start();

        // Re-evaluate the locker once the server config file has been loaded.
        AppContext.fetchConfig(new AppContext.InitCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onInit(String file) {
                if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 11183,
                        new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                // The callback acts only for the same file name passed to report below; any other
                // name is ignored.
                if (TextUtils.equals(file, "locker_cg.prop")) {
                    AppStateChecker.enableLocker(context);
                    ScreenStateMonitor.getInstance(app.getApplicationContext()).update();
                }
            }
        }, "locker_cg.prop");

        app.registerActivityLifecycleCallbacks(DeviceStateChecker.callbacks);
        AppListCollector.ensureLoaded();

        ListenerRegistry.setListener(new RefreshListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11184, new Class[0], void.class).isSupported) {
                    return;
                }
                Intent intent = new Intent(context, LockerWeatherSettingActivity.class);

                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK, and this context comes from getApplicationContext.
                if (!(context instanceof Activity))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);
            }
        });

        ChargingViewRegistry.setProvider(chargingViewProvider);
        // lockMode true means locked and not enabled; false means the reverse.
        locked = lockMode;
        enabled = !lockMode;
    }

    public static void setLockerEnabled(Context context, boolean enable) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(enable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
                11187, new Class[]{Context.class, boolean.class}, void.class).isSupported) {
            return;
        }
        LockerSettings.setUserLockerEnabled(context, enable);
    }

    public static void registerCallback(DataSource callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 11189, new Class[]{DataSource.class},
                void.class).isSupported) {
            return;
        }
        LockerSettings.setDataProvider(callback);
    }

    public static void registerWeatherListener(StatusProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, null, changeQuickRedirect, true, 11197,
                new Class[]{StatusProvider.class}, void.class).isSupported) {
            return;
        }
        LockScreenManager.setCallback(provider);
    }

    /**
     * This setter has no PatchProxy hook; LockerSdk.setForceShow carries the hook for it.
     */
    public static void setForceShow(boolean forceShow) {
        AppStateChecker.forceShow = forceShow;
    }

    public static boolean isLockerEnabled(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11186,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return LockerSettings.isUserLockerEnabled(context);
    }

    public static boolean isEnabled() {
        return enabled;
    }


    public static boolean isWeatherEnabled(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11188,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return LockScreenManager.getInstance(context).hasPendingEvent();
    }

    public static boolean refreshLocker(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11194,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The forced value decides both settings. True turns the user locker on, and false leaves
        // it as it was. The battery locker always mirrors the forced value.
        boolean enabled = LockerConfig.isForceEnabled();

        if (enabled)
            LockerSettings.setUserLockerEnabled(context, true);

        LockerSettings.setBatteryLockerEnabled(context, enabled);
        return enabled;
    }

    public static boolean isPangolinFeedEnabled() {
        return contentSdkReady;
    }

    public static boolean isForceShow() {
        return forceShow;
    }

    public static void startWeatherService(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11196, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        LockScreenManager.getInstance(context).dismissActivity();
    }

    /**
     * This behaves exactly like refreshLocker, so it also switches the battery locker off when
     * force mode is off.
     */
    public static boolean enableLocker(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11198,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return refreshLocker(context);
    }
}
