package com.galmera.locker.sdk;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.miletix.filesgo.AdSwitch;
import com.ads.sdk.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Routes screen, unlock and charging events to the power lock screen.
 */
public class LockScreenManager implements ActivityResultListener {
    public final Context appContext;
    public final SdkMonitor monitor = new SdkMonitor();

    public static ChangeQuickRedirect changeQuickRedirect;
    public static LockScreenManager instance;

    public static LockScreenManager getInstance(Context mContext) {
        // A supported patch result replaces the whole method body; the same early return guards
        // every patched method in these files.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mContext}, null, changeQuickRedirect, true, 10428, new Class[]{Context.class}, LockScreenManager.class);
        if (proxy.isSupported) {
            return (LockScreenManager) proxy.result;
        }
        // Double-checked lazy creation. The field is not volatile, so the lock is what makes the
        // second null test see another thread's write.
        if (instance == null) {
            synchronized (LockScreenManager.class) {
                if (instance == null) {
                    // The first caller's context wins; later contexts are ignored because only the
                    // application context is kept.
                    instance = new LockScreenManager(mContext);
                }
            }
        }
        return instance;
    }

    public static SdkCallback screenListener;

    public static SdkCallback getScreenListener() {
        return screenListener;
    }

    public static StatusProvider callback;

    public static StatusProvider getCallback() {
        return callback;
    }

    public static void setCallback(StatusProvider mCallback) {
        callback = mCallback;
    }

    public LockScreenManager(Context context) {
        // Keeps the application context, not the caller's, so an Activity passed here is not held
        // for the singleton's lifetime.
        this.appContext = context.getApplicationContext();
    }

    private void sendEvent(String reason) {
        if (PatchProxy.proxy(new Object[]{reason}, this, changeQuickRedirect, false, 10429, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // In screen-on mode only "screen_on" and "power_connected" get through
        boolean postExchangeAe = LockerConfig.isSwitchOnEnabled();
        // Outside screen-on mode every reason passes, including null. In screen-on mode only
        // "screen_on" and "power_connected" go on to the flag checks.
        if (!postExchangeAe || reason == null || reason.equals("screen_on") || reason.equals("power_connected")) {
            // Both flags must be clear before anything launches, so a disabled or cooling-down
            // state drops the event without queuing it.
            if (!ExpiringFlag.isEnabled()) {
                if (!ExpiringFlag.isActive()) {
                    PowerActivityLauncher.openPowerActivity(false, this.appContext, reason);
                }
            }
        }
    }

    public void onScreenChanged(boolean screenOn, boolean skipMonitor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(screenOn ? (byte) 1 : (byte) 0), Byte.valueOf(skipMonitor ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10438, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        if (screenOn) {
            // Screen-on events launch only in screen-on mode; in the other mode sendEvent would
            // accept "screen_on" anyway, so this check is what stops it.
            if (LockerConfig.isSwitchOnEnabled()) {
                this.sendEvent("screen_on");
            }

            // The activity and listener are told about the change whether or not an event was
            // sent.
            SLPowerActivity.handleScreenOn();
            // Copied to a local so a concurrent reset of the static field cannot cause a null call
            // between the check and the call.
            SdkCallback onListener = screenListener;
            if (onListener != null) {
                onListener.onStart();
            }
        } else {
            if (DeviceChecker.isVivoBgActivityAllowed(AppContext.getAppContext())) {
                this.sendEvent("screen_off");
            }

            SLPowerActivity.handleScreenOff();
            SdkCallback offListener = screenListener;
            if (offListener != null) {
                offListener.onStop();
            }
        }

        // Callers that have already updated the monitor pass true to avoid a second setScreenOn.
        if (!skipMonitor) {
            this.monitor.onScreenStateChanged(screenOn);
        }

    }

    public void onBootCompleted(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10430, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.sendEvent(EventReason.from(context));
    }

    public void onUserPresent(boolean unlocked, boolean skipFallback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(unlocked ? (byte) 1 : (byte) 0), Byte.valueOf(skipFallback ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10440, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        // Nothing happens until the activity reports ready, even for a real unlock.
        if (!SLPowerActivity.isReady()) {
            return;
        }
        String currentReason = SLPowerActivity.getCurrentReason();
        boolean hasCurrentReason = TextUtils.isEmpty(currentReason) ^ true;
        boolean pendingShow = SLPowerActivity.isPendingShow();
        // An unlock with a reason already set always re-sends as "user_present", skipping the
        // trigger switch and the mode checks below.
        if (unlocked && hasCurrentReason) {
            this.sendEvent("user_present");
        } else {
            boolean postExchangeAe = AdSwitch.isTotalControlOn();
            // With the unlock trigger on and no pending reason, a fallback "user_present" is sent
            // and returns early, unless the caller asked to skip it.
            if (postExchangeAe) {
                if (TextUtils.isEmpty(SLPowerActivity.getPendingReason())) {
                    if (!skipFallback) {
                        this.sendEvent("user_present");
                        return;
                    }
                }
            }

            // The current reason takes priority over a pending show. Either is replayed only
            // outside screen-on mode, since in that mode sendEvent would filter it anyway.
            if (hasCurrentReason) {
                if (!LockerConfig.isSwitchOnEnabled()) {
                    this.sendEvent(currentReason);
                }
            } else if (pendingShow) {
                if (!LockerConfig.isSwitchOnEnabled()) {
                    this.sendEvent(SLPowerActivity.getPendingReason());
                }
            }
        }

    }

    public boolean hasPendingEvent() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10432, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            boolean hasCurrentReason;
            boolean result;
            label30:
            {
                label29:
                {
                    // True when either the pending or the current reason is non-empty; both empty
                    // or null yields false.
                    boolean hasPendingReason = TextUtils.isEmpty(SLPowerActivity.getPendingReason()) ^ true;
                    hasCurrentReason = TextUtils.isEmpty(SLPowerActivity.getCurrentReason()) ^ true;
                    if (!hasPendingReason) {
                        if (!hasCurrentReason) {
                            break label29;
                        }
                    }

                    result = true;
                    break label30;
                }

                result = false;
            }

            return result;
        }
    }

    public void dismissActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10433, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SLPowerActivity.dismissAll();
    }

    public void onStop() {
    }

    @Override
    public void onShow() {
        boolean locked = false;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10434, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (LockerConfig.isCgEnabled()) {
            // With the charge trigger on and both flags clear, the launch goes straight through
            // PowerActivityLauncher with "user_present" instead of "power_connected". Otherwise
            // sendEvent applies its own filters.
            if (AdSwitch.isTotalControlOn() && !ExpiringFlag.isEnabled() && !ExpiringFlag.isActive()) {
                try {
                    KeyguardManager km = (KeyguardManager) this.appContext.getSystemService(Context.KEYGUARD_SERVICE);
                    if (km != null) {
                        // Stays false if the service is missing or the query throws, which lets
                        // the launch below proceed.
                        locked = km.isKeyguardLocked();
                    }
                } catch (Exception ignored) {
                }
                // Launches when the device check allows it or when the keyguard is not locked.
                if (DeviceChecker.isVivoBgActivityAllowed(AppContext.getAppContext()) || !locked) {
                    PowerActivityLauncher.openPowerActivity(true, AppContext.getAppContext(), "user_present");
                }
            } else {
                this.sendEvent("power_connected");
            }
        }

        // Runs even when the config is disabled, so the activity state is updated on every show.
        SLPowerActivity.handleShow();
    }

    @Override
    public void onResult(Intent data, int first, int second, int third, int fourth) {
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10435, new Class[0], Void.TYPE).isSupported) {
            SLPowerActivity.handleDestroy();

        }
    }

    public void sendPendingEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10436, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        String pendingReason = SLPowerActivity.getPendingReason();
        // Empty or null pending reasons are not sent.
        if (!TextUtils.isEmpty(pendingReason)) {
            this.sendEvent(pendingReason);
        }

    }

    public void resumeMonitoring() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10437, new Class[0], Void.TYPE).isSupported) {
            this.monitor.resume();

        }
    }

    public void clearState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10439, new Class[0], Void.TYPE).isSupported) {
            SLPowerActivity.clearState();
        }

    }

    public void setMonitoring(boolean enabled) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10431, new Class[]{Boolean.TYPE}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        if (enabled) {
            this.monitor.start();
        } else {
            this.monitor.stop();
        }

    }
}
