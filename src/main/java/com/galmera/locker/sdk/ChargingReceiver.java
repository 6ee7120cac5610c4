/*
 * Listens for screen on and off, user-present and an alarm broadcast, and turns them into
 * lock-screen actions and delayed native ad loads. Screen events go to LockScreenManager and to
 * every registered ScreenListener. Screen-on, and screen-off when enabled, also schedule an ad
 * load 500 ms later on the main thread. The delayed task and the user-present branch share
 * pendingUnlock: if the locker is visible when the task runs, the next unlock is marked, and the
 * mark decides whether user-present opens the power activity or defers to LockScreenManager.
 */
package com.galmera.locker.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;


import com.ads.sdk.OverlayPermission;
import com.ads.sdk.PrefsUtils;
import com.galmera.cnlibs.ads.NativeAdLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChargingReceiver extends BroadcastReceiver {
    
    /**
     * Static and copy-on-write, so it is shared by all receiver instances and listeners can be
     * added while onReceive iterates. This class has no removal method.
     */
    public static List<ScreenListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Created on the first qualifying load and reused for every later one.
     */
    public AdInfoProvider adCallback;

    public static void addListener(ScreenListener listener) {
        listeners.add(listener);
    }

    public interface ScreenListener {
        void onScreenOn();

        void onScreenOff();
    }


    /**
     * 当前是否有待检测的解锁事件
     */
    public boolean pendingUnlock = false;
    /**
     * Bound to the main looper, so delayed tasks run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    private void loadAd(Context context) {

        // Loads only when the show type is none of CARD_AD, NEWS or FEED_TYPE; for those types
        // this method does nothing.
        if (((LockerConfig.getLockerShowType() != LockerCardType.CARD_AD) &&
                (LockerConfig.getLockerShowType() != LockerCardType.NEWS) &&
                (LockerConfig.getLockerShowType() != LockerCardType.FEED_TYPE) )){
            
            if (adCallback == null){
                adCallback = new AdInfoProvider();
            }
            // Passes the refresh interval, a long read from preferences (0 when absent) and the
            // shared callback.
            NativeAdLoader.getInstance().load(context,
                    LockerConfig.getAdRefreshIntervalMillis(),
                    PrefsUtils.getLong(context, "sp_cons_tent", "sp_re_ad_su_t", 0L),
                    adCallback);
        }
    }

    /**
     * 在一段时间之后进行广告加载
     *
     * @param context context
     */
    private void scheduleAdLoad(final Context context, final boolean forceLoad) {
        // With the UI disabled nothing is scheduled, and pendingUnlock keeps its value.
        if (!LockerControl.isUiEnabled()) {
            return;
        }

        if (handler == null) {
            return;
        }

        // Removes all earlier pending tasks, so rapid on and off events leave only the latest one
        // to run.
        handler.removeCallbacksAndMessages(null);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SLPowerActivity.isLockerVisible()) {
                    // 如果锁屏显示，则标记下一次的USER_PRESENT
                    pendingUnlock = true;
                    return;
                }
                
                // With forceLoad false, the task only clears pendingUnlock. With it true, an ad
                // loads only when the locker is not alive.
                if (forceLoad) {
                    boolean isAlive = SLPowerActivity.isLockerAlive();
                    if (!isAlive) {
                        loadAd(context);
                    }
                }
                pendingUnlock = false;
            }
        }, 500);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        // Intents without an action are ignored.
        if (TextUtils.isEmpty(action)) {
            return;
        }

        switch (action) {
            // 点亮屏幕能走到的区间
            case Intent.ACTION_SCREEN_ON:
            case "com.polling.opp.SCREEN_ON":
                // Whether screen-on forces a load depends on isSwitchOnEnabled.
                scheduleAdLoad(context, LockerConfig.isSwitchOnEnabled());

                LockScreenManager.getInstance(context).onScreenChanged(true, false);

                for (ScreenListener listener : listeners) {
                    if (null != listener) {
                        listener.onScreenOn();
                    }
                }

                break;
            // 熄灭屏幕能走到的区间
            case Intent.ACTION_SCREEN_OFF:
            case "com.polling.opp.SCREEN_OFF":
                LockScreenManager.getInstance(context).onScreenChanged(false, false);

                if (LockerConfig.isSwitchOffEnabled()) {
                    // Screen-off schedules a task only when the switch-off setting is on, and that
                    // task always forces the load.
                    scheduleAdLoad(context, /*force*/true);
                }

                for (ScreenListener listener : listeners) {
                    if (null != listener) {
                        listener.onScreenOff();
                    }
                }

                break;
            case "com.polling.opp.USER_PRESENT":
                // This custom unlock goes straight to LockScreenManager and leaves pendingUnlock
                // alone.
                LockScreenManager.getInstance(context).onUserPresent(true, true);
                break;
            case Intent.ACTION_USER_PRESENT:

                boolean overlayEnabled = OverlayPermission.isGranted();

                // step 0: 如果用户没有授予overlay授权，直接调用
                if (LockerControl.isUiEnabled() && !overlayEnabled && !pendingUnlock) {
                    PowerActivityLauncher.openPowerActivity(true, context, "user_present");
                } else {
                    LockScreenManager.getInstance(context).onUserPresent(false, pendingUnlock);
                }
                // Cleared after either branch, so each unlock starts with no mark.
                pendingUnlock = false;
                break;
            case "com.android.deskclock.ALARM_ALERT":
                // An alarm alert sets ExpiringFlag active.
                ExpiringFlag.setActive(true);
                break;
            default:
                break;
        }
    }

    public void registerScreenReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction("com.polling.opp.SCREEN_ON");
        filter.addAction("com.polling.opp.SCREEN_OFF");
        filter.addAction("com.polling.opp.USER_PRESENT");
        filter.addAction("com.android.deskclock.ALARM_ALERT");
        // Uses the highest possible priority value.
        filter.setPriority(Integer.MAX_VALUE);
        // Runtime registration is required, because Android delivers the screen on and off
        // broadcasts only to receivers registered in code.
        context.registerReceiver(this, filter);
    }

    public void unregisterScreenReceiver(Context context) {
        // Unregistering a receiver that is not registered throws. The exception is swallowed, so
        // calling this twice does no harm.
        try {
            context.unregisterReceiver(this);
        } catch (Exception e) {
            /* quiet */
        }
    }
}
