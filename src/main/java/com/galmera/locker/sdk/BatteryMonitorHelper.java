package com.galmera.locker.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import bolts.Task;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 负责监听电池状态和事件的辅助类
 */

public class BatteryMonitorHelper {

    /**
     * Accepts ACTION_BATTERY_CHANGED at most once per 10 s window. It notifies listeners from the
     * background executor, not the receiving thread.
     */
    public static class BatteryChangedReceiver extends android.content.BroadcastReceiver {
        /**
         * The helper is held weakly so a registered receiver does not keep it alive. Broadcasts
         * are ignored once the helper is collected.
         */
        private final WeakReference<BatteryMonitorHelper> helperRef;

        /**
         * Set while handleChange runs, so an overlapping call on another executor thread returns
         * without doing anything. It is volatile because those threads read it.
         */
        private volatile boolean processing;
        private volatile long lastReceiveMs;
        private int lastLevel = -1;
        private int lastStatus;

        private BatteryChangedReceiver(BatteryMonitorHelper helper) {
            helperRef = new WeakReference<>(helper);
        }

        private void handleChange(final Context context, final Intent intent, final BatteryMonitorHelper helper) {
            if (processing)
                return;
            processing = true;
            final int state = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_NOT_CHARGING);
            final int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 45);
            final boolean callback = !helper.isCallbackOnMain();
            // a change is always reported; an unchanged state only when callbackOnMain is off
            boolean refreshed = true;
            int prevLevel = lastLevel;
            int prevState = lastStatus;
            if(prevLevel != level || prevState != state) {
                lastLevel = level;
                lastStatus = state;
            } else {
                refreshed = callback;
            }
            if (refreshed) {
                // Iterating over a copy lets listeners add or remove themselves during a callback
                // without a ConcurrentModificationException.
                Iterator<ActivityResultListener> iterator = new ArrayList<>(helper.listeners).iterator();
                while(iterator.hasNext()) {
                    final ActivityResultListener listener = iterator.next();
                    if(listener != null) {
                        listener.onResult(intent, prevLevel, prevState,level,state);
                    }
                }
            }
            processing = false;
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent == null)
                return;
            final BatteryMonitorHelper helper = helperRef.get();
            if (helper == null)
                return;
            final long now = System.currentTimeMillis();
            // Only the first broadcast in each window is accepted. Example: after one is accepted
            // at 0 s, broadcasts at 4 s and 10 s are dropped and one at 12 s is accepted.
            if(now - lastReceiveMs > 10 * 1000) {
                lastReceiveMs = now;
            } else {
                return;
            }
            Task.call(new Callable<Void>() {
                @Override
                public Void call() {
                    handleChange(context, intent, helper);
                    return null;
                }
            },Task.BACKGROUND_EXECUTOR);
        }
    }//end of class

    public static class PowerReceiver extends android.content.BroadcastReceiver {
        private final WeakReference<BatteryMonitorHelper> helperRef;

        private PowerReceiver(BatteryMonitorHelper helper) {
            helperRef = new WeakReference<>(helper);
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent == null)
                return;
            final BatteryMonitorHelper helper = helperRef.get();
            if (helper == null)
                return;
            final String action = intent.getAction();
            if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                LockerSettings.setReady(true);
                // Listeners are not null-checked here because addListener never stores null.
                Iterator<ActivityResultListener> iterator = new ArrayList<>(helper.listeners).iterator();
                while(iterator.hasNext()) {
                    ActivityResultListener listener = iterator.next();
                    listener.onShow();
                }
            } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                LockerSettings.setReady(false);
                Iterator<ActivityResultListener> iterator = new ArrayList<>(helper.listeners).iterator();
                while(iterator.hasNext()) {
                    ActivityResultListener listener = iterator.next();
                    listener.onDestroy();
                }
            }
        }
    }//end of PowerReceiver

    private final boolean callbackOnMain;
    private final List<ActivityResultListener> listeners;
    private final Handler callbackHandler;
    private BatteryChangedReceiver batteryReceiver;
    private PowerReceiver powerReceiver;
    private MonitorHandler monitorHandler;
    private boolean batteryRegistered = false;
    private boolean powerRegistered = false;
    private Context context;

    public BatteryMonitorHelper(Context context, boolean callbackOnMain) {
        this(context, null, callbackOnMain);
    }

    public BatteryMonitorHelper(Context context, Handler callbackHandler, boolean callbackOnMain) {
        final Context appCtx = context.getApplicationContext();
        this.context = appCtx;
        powerReceiver = new PowerReceiver(this);
        batteryReceiver = new BatteryChangedReceiver(this);
        monitorHandler = new MonitorHandler(this);
        listeners = new ArrayList<>();
        this.callbackOnMain = callbackOnMain;
        this.callbackHandler = callbackHandler;
    }

    public void addListener(ActivityResultListener listener) {
        if (listener == null)
            return;
        // Removing before adding keeps each listener at most once and moves a re-added one to the
        // end of the list.
        listeners.remove(listener);
        listeners.add(listener);
    }

    public void removeListener(ActivityResultListener listener) {
        // A null argument removes every listener.
        if (listener == null) {
            listeners.clear();
        } else {
            listeners.remove(listener);
        }
    }

    /**
     * Pending 257/258 messages are cancelled first, so only the latest request takes effect. With
     * forPower set, the power receiver is registered immediately on the calling thread. Otherwise
     * the power and battery receivers are registered after delayMs on the main looper.
     */
    public void scheduleRegistration(boolean forPower, long delayMs) {
        monitorHandler.removeMessages(257);
        monitorHandler.removeMessages(258);
        if(forPower) {
            registerPower();
        } else {
            monitorHandler.sendEmptyMessageDelayed(257, delayMs);
            monitorHandler.sendEmptyMessageDelayed(259, delayMs);
        }
    }

    public void scheduleUpdate() {
        scheduleRegistration(false, 500L);
    }

    private boolean isCallbackOnMain() {
        return callbackOnMain;
    }

    private void registerPower() {
        if (!powerRegistered) {
            powerRegistered = true;
            final IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            filter.setPriority(IntentFilter.SYSTEM_LOW_PRIORITY);
            try {
                // With a null callbackHandler, Android delivers the broadcasts on the main thread.
                context.registerReceiver(powerReceiver, filter, null, callbackHandler);
            } catch (Exception e) {
            }
        }
    }

    private void unregisterPower() {
        if (powerRegistered) {
            powerRegistered = false;
            try {
                context.unregisterReceiver(powerReceiver);
            } catch (Exception e) {
            }
        }
    }

    private void registerBattery() {
        if (!batteryRegistered) {
            batteryRegistered = true;
            final IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            try {
                // Resetting the last values makes the first broadcast after registration count as
                // a change, so listeners are notified of it.
                batteryReceiver.lastLevel = -1;
                batteryReceiver.lastStatus = BatteryManager.BATTERY_STATUS_UNKNOWN;
                // For this sticky broadcast, registerReceiver returns the current battery intent
                // right away. That lets readiness and level be seeded without waiting for the next
                // broadcast.
                final Intent intent = context.registerReceiver(batteryReceiver, filter, null, callbackHandler);
                if (intent != null) {
                    // Any non-zero plugged value means some power source is attached.
                    if (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) > 0) {
                        LockerSettings.setReady(true);
                    } else {
                        LockerSettings.setReady(false);
                    }
                    LockerSettings.setState(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));
                }
            } catch (Exception e) {
            }
        }
    }

    private void unregisterBattery() {
        if (batteryRegistered) {
            batteryRegistered = false;
            try {
                context.unregisterReceiver(batteryReceiver);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs on the main looper, so every register and unregister it triggers happens on the main
     * thread.
     */
    public class MonitorHandler extends WeakHandler<BatteryMonitorHelper> {
        public MonitorHandler(BatteryMonitorHelper reference) {
            super(reference, Looper.getMainLooper());
        }

        @Override
        public void handleMessage(BatteryMonitorHelper reference, Message msg) {
            switch (msg.what) {
                case 257:{
                    reference.registerPower();
                } break;
                case 258: {
                    reference.unregisterPower();
                } break;
                case 259: {
                    reference.registerBattery();
                } break;
                case 260: {
                    reference.unregisterBattery();
                } break;
            }
        }
    }//end of MonitorHandler
}
