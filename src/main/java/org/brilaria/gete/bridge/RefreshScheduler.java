package org.brilaria.gete.bridge;

import com.ads.sdk.FeedRefreshSettings;
import com.ads.sdk.ThreadPools;
import com.galmera.locker.sdk.ChargingReceiver;
import com.galmera.locker.sdk.LockerCardType;
import com.galmera.locker.sdk.LockerConfig;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RefreshScheduler {
    public static ScheduledExecutorService refreshExecutor;

    static {
        ChargingReceiver.addListener(new ChargingReceiver.ScreenListener() {
            @Override
            public void onScreenOn() {
                scheduleRefresh();
            }

            @Override
            public void onScreenOff() {
                onChargingStopped();
            }
        });
    }

    /**
     * Only the feed locker type refreshes periodically; any other show type leaves the current
     * executor untouched.
     */
    public static void scheduleRefresh() {
        if (LockerConfig.getLockerShowType() != LockerCardType.FEED_TYPE) {
            return;
        }
        startRefresh(FeedRefreshSettings.getRefreshIntervalMinutes());
    }

    /**
     * Always replaces the previous executor, so repeated screen-on events never stack schedules.
     * First run after 5 seconds, then every interval, e.g. 15 minutes gives a 900 second period.
     * The period must be positive, so an interval of 0 or less makes scheduleAtFixedRate throw.
     */
    public static void startRefresh(int refreshIntervalMinutes) {
        stopRefresh();
        refreshExecutor = ThreadPools.newSingleScheduledPool("\u200borg.trade.gete.bridge.RefreshDataManager");
        refreshExecutor.scheduleAtFixedRate(() -> {
            // An exception escaping the task would cancel every later run of the fixed-rate
            // schedule, so it is caught here.
            try {
                CleanBridgeManager.getInstance().refreshData();
            } catch (Exception e) {
                // 忽略刷新异常
            }
        }, 5, refreshIntervalMinutes * 60, TimeUnit.SECONDS);
    }

    /**
     * Refreshes once on the calling thread before stopping the periodic schedule.
     */
    public static void onChargingStopped() {
        CleanBridgeManager.getInstance().refreshData();
        if (refreshExecutor != null) {
            stopRefresh();
        }
    }

    public static void stopRefresh() {
        if (refreshExecutor != null) {
            refreshExecutor.shutdown();
        }
        // Cleared even when already null so scheduleRefresh and onChargingStopped can test it for
        // a running schedule.
        refreshExecutor = null;
    }
}
