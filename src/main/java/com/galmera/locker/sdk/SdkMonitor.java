package com.galmera.locker.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.core.content.PermissionChecker;

import com.ads.sdk.AppContext;
import com.ads.sdk.CallStateMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Starts and stops the receivers and listeners the lock screen relies on.
 */
public class SdkMonitor {

    public final NetworkMonitor powerReceiver;
    public BatteryMonitorHelper batteryHelper;
    public boolean started;
    public final ChargingReceiver chargingReceiver;

    public final BackgroundJobScheduler screenReceiver;
    public final Handler handler;


    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean phoneListening;

    public SdkMonitor() {
        this.chargingReceiver = new ChargingReceiver();
        this.screenReceiver = new BackgroundJobScheduler();
        this.powerReceiver = new NetworkMonitor();
        this.started = false;
        this.phoneListening = false;
        this.batteryHelper = null;
        // Bound to the main looper so posted work runs on the UI thread regardless of which thread
        // built the monitor.
        this.handler = new Handler(Looper.getMainLooper());
    }

    
    private void registerPhoneListener(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10443, new Class[]{Context.class}, Void.TYPE).isSupported) {
            // On API 23 and later the permission is not checked here; a missing grant surfaces as
            // an exception from listen, which is swallowed and leaves phoneListening false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    || PermissionChecker.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    telephonyManager.listen(CallStateMonitor.getInstance(context).phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                    // Set only after listen returns, so unregister is skipped when registration
                    // failed.
                    this.phoneListening = true;
                } catch (Exception ignored) {
                }
            }
        }
    }

    private void unregisterPhoneListener(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10444, new Class[]{Context.class}, Void.TYPE).isSupported) {
            if (this.phoneListening) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    telephonyManager.listen(CallStateMonitor.getInstance(context).phoneStateListener, PhoneStateListener.LISTEN_NONE);
                } catch (Exception ignored) {
                }
                // Cleared even if the unregister call threw, so a later stop does not retry it.
                this.phoneListening = false;
            }
        }
    }

   
    private void startBatteryMonitor(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10445, new Class[]{Context.class}, Void.TYPE).isSupported) {
            // The helper is created once and reused across start/stop cycles. Stopping only
            // removes the listener.
            if (this.batteryHelper == null) {
                this.batteryHelper = new BatteryMonitorHelper(context, false);
            }

            BatteryMonitorHelper helper = this.batteryHelper;
            LockScreenManager manager = LockScreenManager.getInstance(context);
            // Registers the singleton manager as a battery listener. The refresh after it pushes
            // the current state right away.
            helper.addListener(manager);
            this.batteryHelper.scheduleUpdate();
        }
    }

   
    private void startAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10441, new Class[0], Void.TYPE).isSupported) {
            Context context = AppContext.getAppContext();
            this.chargingReceiver.registerScreenReceiver(context);
            this.registerPhoneListener(context);
            this.startBatteryMonitor(context);
            this.powerReceiver.register(context);
            this.screenReceiver.init(context);
        }

    }

    private void stopBatteryMonitor(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10446, new Class[]{Context.class}, Void.TYPE).isSupported) {
            if (this.batteryHelper != null) {
                BatteryMonitorHelper helper = this.batteryHelper;
                LockScreenManager manager = LockScreenManager.getInstance(context);
                helper.removeListener(manager);
                // Refreshes after removing the listener, so the removed manager no longer gets the
                // update.
                this.batteryHelper.scheduleUpdate();
            }
        }
    }

    
    private void stopAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10442, new Class[0], Void.TYPE).isSupported) {
            Context context = AppContext.getAppContext();
            this.chargingReceiver.unregisterScreenReceiver(context);
            this.unregisterPhoneListener(context);
            this.stopBatteryMonitor(context);
            this.powerReceiver.unregister(context);
            // Stops in the same order as startAll. The screen part is cancelled rather than
            // unregistered, matching its init.
            this.screenReceiver.cancelJob();
        }
    }

    public  void start() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10447, new Class[0], Void.TYPE).isSupported) {
            // The started flag makes start and stop idempotent, so repeated calls never register
            // receivers twice or unregister ones that are not held.
            if (!this.started) {
                this.startAll();
                // Set only after startAll returns; if a step throws, started stays false and the
                // next start retries every step.
                this.started = true;
            }
        }
    }

    public void stop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10448, new Class[0], Void.TYPE).isSupported) {
            if (this.started) {
                this.stopAll();
                this.started = false;
            }
        }
    }

   
    public void resume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10449, new Class[0], Void.TYPE).isSupported) {
            // Resume and screen-state updates are ignored while stopped, so no job is touched
            // after stopAll.
            if (this.started) {
                this.screenReceiver.onResume();
            }
        }
    }

    public void onScreenStateChanged(boolean screenOn) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(screenOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10450, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (this.started) {
                this.screenReceiver.setScreenOn(screenOn);
            }
        }
    }

}
