package com.pom;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.ads.sdk.AppContext;
import com.ads.sdk.EventTracker;
import com.ads.sdk.NamedHandlerThread;
import com.ads.sdk.NamedThread;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.zenlatec.analytics.AnalyticsTracker;
import org.dorravio.library.CloudConfig;

public class ReportScheduler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All scheduled tasks share this single thread, so doWork calls never run concurrently with
     * each other.
     */
    public static HandlerThread handlerThread = new NamedHandlerThread("report", "\u200bcom.pom.h");
    public static Handler handler;

    public static abstract class RepeatTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long interval;
        public boolean repeating;

        public abstract void doWork();

        public RepeatTask(long interval, boolean repeating) {
            this.interval = interval;
            this.repeating = repeating;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2826, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The next run is posted only after doWork returns. The real period is therefore the
            // interval plus the work time, and an exception in doWork stops the repetition.
            doWork();
            if (this.repeating) {
                ReportScheduler.postDelayed(this, this.interval);
            }
        }
    }

    public static class HourlyReporter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static EventTracker analytics = AnalyticsTracker.getTracker("net_record");

        public static void report(long aliveMs) {
            if (PatchProxy.proxy(new Object[]{new Long(aliveMs)}, null, changeQuickRedirect, true, 2827, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("name_s", "net_record_hour");
            // For example, 7,200,000 ms divided by 60000 gives 120 minutes. Integer division drops
            // partial minutes.
            bundle.putLong("to_position_x_l", aliveMs / 60000);
            String name = bundle.getString("name_s");
            // log only when the remote config enables this event
            if (name != null && !TextUtils.isEmpty(name) && CloudConfig.getInt("net_config.prop", "67244405$$" + name, 1) == 1) {
                analytics.logCodeWith(67244405, bundle);
            }
        }
    }

    public static class AliveRecorder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static SharedPreferences prefs = AppContext.getContext().getSharedPreferences("net_record", 0);

        /**
         * The name says seconds, but AliveTask stores milliseconds, adding 60000 per minute.
         */
        public static long getAliveSeconds() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2829, new Class[0], Long.TYPE);
            if (result.isSupported) {
                return (Long) result.result;
            }
            return prefs.getLong("alive_seconds", 0);
        }

        public static void scheduleAlive() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2828, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            try {
                // The first tick comes after one minute. Calling this again adds another chain
                // that ticks in parallel.
                ReportScheduler.postDelayed(new AliveTask(60000), 60000);
            } catch (Exception e) {
            }
        }
    }

    public static class AliveTask extends RepeatTask {
        public static ChangeQuickRedirect changeQuickRedirect;

        public AliveTask(long interval) {
            super(interval, true);
        }

        // adds one minute to the stored alive time unless recording is disabled
        @Override
        public void doWork() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2831, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            long aliveMills = AliveRecorder.getAliveSeconds();
            if (!RecordSwitch.isDisabled()) {
                // This is read-then-write without a lock. It is consistent only because all ticks
                // run on the one handler thread.
                AliveRecorder.prefs.edit().putLong("alive_seconds", aliveMills + 60000).apply();
            }
        }
    }

    public static class HourlyTask extends RepeatTask {
        public static ChangeQuickRedirect changeQuickRedirect;

        public HourlyTask(long interval) {
            super(interval, true);
        }

        @Override
        public void doWork() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2830, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // This passes the stored milliseconds, which report converts to minutes.
            HourlyReporter.report(AliveRecorder.prefs.getLong("alive_seconds", 0));
        }
    }

    static {
        // The thread must be started before getLooper, which blocks until the looper exists.
        // Otherwise the handler cannot be built.
        NamedThread.applyName(handlerThread, "\u200bcom.pom.h").start();
        handler = new Handler(handlerThread.getLooper());
    }

    public static void startHourlyReport() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2832, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The first report comes one hour after the call, not immediately.
        long interval = DateUtils.HOUR_IN_MILLIS;
        postDelayed(new HourlyTask(interval), interval);
    }

    public static void postDelayed(Runnable runnable, long delay) {
        if (PatchProxy.proxy(new Object[]{runnable, new Long(delay)}, null, changeQuickRedirect, true, 2833, new Class[]{Runnable.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        handler.postDelayed(runnable, delay);
    }
}
