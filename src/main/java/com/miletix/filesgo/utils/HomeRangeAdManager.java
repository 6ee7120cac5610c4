package com.miletix.filesgo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;

import com.zenlenix.utils.BackgroundHandler;
import com.ads.sdk.ConfigProxy;
import com.ads.sdk.HomeRangeAdEvent;
import com.ads.sdk.SpStore;
import com.fennevel.master.wxapi.VipChecker;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps a repeating timer on the background looper that posts a HomeRangeAdEvent; the timer stops
 * for the rest of the day once 3 shows are counted.
 */
public class HomeRangeAdManager {
    private static HomeRangeAdManager instance;
    private Handler handler;
    private long lastShowTime;

    private HomeRangeAdManager() {

    }

    /**
     * Double-checked lazy singleton; the field is not volatile, so the lock only keeps two threads
     * from both constructing it.
     */
    public static HomeRangeAdManager getInstance() {
        if (instance == null) {
            synchronized (HomeRangeAdManager.class) {
                if (instance == null) {
                    instance = new HomeRangeAdManager();
                }
            }
        }
        return instance;
    }

    public static void saveAdTimes(Context context, int times) {
        SpStore.putInt(context, "sp_key_home_range_ad_times", times);
    }

    public static int getAdTimes(Context context) {
        return SpStore.getInt(context, "sp_key_home_range_ad_times", 0);
    }

    public static void saveAdShowTime(Context context) {
        SpStore.putLong(context, "sp_key_home_range_ad_show_time", System.currentTimeMillis());
    }

    public static long getAdShowTime(Context context) {
        // With no stored time the default is "now", so a first run reads as today and the stored
        // count, default 0, is kept rather than reset.
        return SpStore.getLong(context, "sp_key_home_range_ad_show_time", System.currentTimeMillis());
    }

    /**
     * Events are only posted once at least the configured interval has passed since this time.
     */
    public void setLastShowTime(long time) {
        lastShowTime = time;
    }

    /**
     * Drops every pending 101 and 102 message; startHandler() must be called again to resume.
     */
    public void stopHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Does nothing for a null context or a VIP user; when the config switch is not 1 it also
     * cancels any running timer.
     */
    public void startHandler(Context context) {
        if (context == null) {
            return;
        }

        VipChecker vipChecker = VipChecker.getInstance();
        boolean isVip = vipChecker.isVip();
        if (isVip) {
            return;
        }

        int state = ConfigProxy.getInt("home_inter_ad.prop", "ads_homepage_stay",0);
        if (state != 1) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            return;
        }

        // The handler is built once and its closure keeps the first context passed in, so later
        // calls reuse that context.
        if (handler == null) {
            handler = new Handler(BackgroundHandler.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Interval in milliseconds, clamped to at least 20 000; a configured 5000 runs
                    // as 20 000.
                    long time = ConfigProxy.getLong("home_inter_ad.prop","ads_inter_home_range_time", 20 * 1000);
                    if (time < 20 * 1000) {
                        time = 20 * 1000;
                    }

                    switch (msg.what) {
                        // 101 only waits one interval and then hands over to 102, so the first
                        // check comes one interval after startHandler.
                        case 101:
                            handler.sendEmptyMessageDelayed(102, time);
                            break;
                        case 102:
                            // A show time from an earlier day resets the counter to 0 before the
                            // check; the counter itself is not increased here.
                            if (DateUtils.isToday(getAdShowTime(context))) {
                                if (getAdTimes(context) >= 3) {
                                    if (handler != null) {
                                        handler.removeCallbacksAndMessages(null);
                                    }
                                    return;
                                }
                            } else {
                                saveAdTimes(context, 0);
                            }

                            //距上次展示超过间隔时间（至少20s）才发送事件
                            if (System.currentTimeMillis() - lastShowTime >= time) {
                                EventBus.getDefault().post(new HomeRangeAdEvent());
                            }
                            // Reschedules itself, so 102 repeats every interval until the cap is
                            // reached or stopHandler() runs.
                            handler.sendEmptyMessageDelayed(102, time);
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        // Each call queues another 101, so calling startHandler() twice without stopHandler() leaves two
        // 102 loops running.
        handler.sendEmptyMessage(101);
    }
}
