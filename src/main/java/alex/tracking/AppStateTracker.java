package alex.tracking;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Pair;

import bolts.Continuation;
import bolts.Task;

import com.ads.sdk.AnalyticsReporter;
import com.ads.sdk.AppContext;
import com.ads.sdk.AppEventSender;
import com.ads.sdk.DelayedTask;
import com.ads.sdk.AbConfig;
import com.ads.sdk.Config;
import com.ads.sdk.SamplingGate;
import com.ads.sdk.SdkGuard;
import com.ads.sdk.SessionRunner;
import com.ads.sdk.SharedPrefsHelper;
import com.ads.sdk.StatsStorage;
import com.ads.sdk.TaskRunner;
import com.ads.sdk.RestoreListener;
import com.ads.sdk.TaskScheduler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.zenlatec.analytics.InstallIntervalConfig;
import org.zenlatec.analytics.FeatureSwitch;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Turns the command bits of an incoming Bundle into counters, stored stats and analytics reports.
 * Each reporting helper runs after a 300 ms delay, so reports never run on the caller's thread.
 */
public class AppStateTracker {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Object lock = new Object();

    private Map<String, AtomicInteger> processCounts = new ConcurrentHashMap<>();

    // Dispatches every command bit set in "a_bg_cad_key".
    void handleFlags(Bundle extras) {
        if (PatchProxy.proxy(new Object[]{extras}, this, changeQuickRedirect, false, 13834, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        TaskScheduler scheduler = AnalyticsManager.getInstance().getScheduler();
        AbConfig eventSender = AnalyticsManager.getInstance().getEventSender();
        TaskRunner taskRunner = AnalyticsManager.getInstance().getTaskRunner();
        Config eventRunner = AnalyticsManager.getInstance().getEventRunner();
        SessionRunner sessionRunner = AnalyticsManager.getInstance().getSessionRunner();
        RestoreListener triggerHandler = AnalyticsManager.getInstance().getTriggerHandler();
        // A missing key reads as 0, so no branch below runs.
        int cad = extras.getInt("a_bg_cad_key", 0);
        if ((cad & 0x200) == 0x200) {
            scheduler.sendHeartbeat();
        }

        if ((cad & 0x2) == 0x2) {
            triggerHandler.markFlag(2);
        }

        // Process start reports the start counts and the pending visible durations and live time
        // before the heartbeat and the process_start event are sent.
        if ((cad & 0x4) == 0x4) {
            reportProcessStart(extras);
            reportVisibleDurations();
            reportLiveTime();
            scheduler.sendHeartbeat();
            AppEventSender.send(AppContext.getAppContext(), AnalyticsManager.getInstance().getConfig(), "process_start");
        }

        if ((cad & 0x80) == 0x80) {
            reportVisibleDurations();
            reportLiveTime();
        }

        if ((cad & 0x10) == 0x10) {
            String name = extras.getString("b_k_p_n");
            // The containsKey/get/put sequence is not atomic on its own, so the lock keeps two
            // concurrent starts of the same name from both inserting a count of 1.
            synchronized (lock) {
                if (processCounts.containsKey(name)) {
                    processCounts.get(name).incrementAndGet();
                } else {
                    processCounts.put(name, new AtomicInteger(1));
                }
            }
        }

        if ((cad & 0x8) == 0x8) {
            String name = extras.getString("b_k_p_n");
            // Shares the lock with the increment above so a start and an end for the same name
            // cannot interleave; a name never counted is left absent rather than going to -1.
            synchronized (lock) {
                if (processCounts.containsKey(name)) {
                    processCounts.get(name).decrementAndGet();
                }
                reportVisibleDurations();
            }
        }

        if ((cad & 0x20) == 0x20) {
            String page = extras.getString("b_k_p_n");
            long duration = extras.getLong("b_k_p_u_t");
            // Page usage longer than 4 hours (14,400,000 ms) is dropped.
            if (duration <= 14400000) {
                scheduler.logPageUsage(page, duration);
            }
        }

        if (FeatureSwitch.isEnabled(InstallIntervalConfig.ENABLE_TRACK_APP_LIVE_TIME) && (cad & 0x100) == 0x100) {
            String p = extras.getString("b_k_p_n");
            long s = extras.getLong("b_k_s_t_p");
            long e = extras.getLong("b_k_e_t_p");
            // Spans longer than 4 hours are dropped, using the same limit as page usage; an end
            // before the start gives a negative span and still passes.
            if (e - s <= 14400000) {
                scheduler.logPageSpan(p, s, e);
            }
        }

        if ((cad & 0x40) == 0x40) {
            scheduler.checkSessionTimeout();
        }


        if ((cad & 0x400) == 0x400) {
            long duration = extras.getLong("b_k_s_o_d_t");
            // Durations over 24 hours (86,400,000 ms) are ignored entirely, with neither a session
            // nor a screen-on report.
            if (duration <= 86400000) {
                long firstSessionOpenTime = StatsStorage.getFirstSessionOpenTime();

                // Duration is logged as a session duration only within 30 minutes (1,800,000 ms)
                // after the stored first session open time; a negative difference means the clock
                // went backwards and falls through to the screen-on report instead.
                if (System.currentTimeMillis() - firstSessionOpenTime < 30 * 60 * 1000 && System.currentTimeMillis() - firstSessionOpenTime >= 0) {
                    scheduler.logSessionDuration(duration);
                } else {
                    reportScreenOnTime(duration);
                }
            }

        }

        if ((cad & 0x100000) == 0x100000) {
            AppEventSender.send(AppContext.getAppContext(), AnalyticsManager.getInstance().getConfig(), "app_background");
        }

        if ((cad & 0x200000) == 0x200000) {
            AppEventSender.send(AppContext.getAppContext(), AnalyticsManager.getInstance().getConfig(), "app_foreground");
        }

        // The same "back" tag and 500 ms delay go to every runner so that they all see the event
        // together.
        if ((cad & 0x800) == 0x800) {
            scheduler.postTriggerDelayed("back", 500L);
            eventSender.recordPageTime("back", 500L);
            taskRunner.scheduleDelayed("back", 500L);
            eventRunner.recordDelayedEvent("back", 500L);
            sessionRunner.postDelayed("back", 500L);
        }
    }

    /**
     * Both counters are read and written inside the delayed task, so two starts queued close
     * together can read the same old value.
     */
    private void reportProcessStart(final Bundle extras) {
        if (PatchProxy.proxy(new Object[]{extras}, this, changeQuickRedirect, false, 13835, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        DelayedTask.runAfterDelay(300L, new Continuation() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object then(Task task) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 13884, new Class[]{Task.class}, Object.class);
                return proxy.isSupported ? proxy.result : execute(task);
            }

            public Void execute(Task<Void> task) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 13883, new Class[]{Task.class}, Void.class);
                if (proxy.isSupported) {
                    return (Void) proxy.result;
                }
                SharedPreferences prefs = SharedPrefsHelper.getPreferences();
                SharedPreferences.Editor edit = prefs.edit();

                // "c_s_a" counts every process start; the per-process counter below is keyed by
                // the process name itself. With c_s_a at 4 and this process at 1, the report
                // carries 5 and 2.
                int allProcessCount = prefs.getInt("c_s_a", 0) + 1;
                edit.putInt("c_s_a", allProcessCount);

                // A missing process name becomes "", so all unnamed starts share one counter.
                String processName = extras.getString("pro_s_n", "");
                int currentProcessCount = prefs.getInt(processName, 0) + 1;
                edit.putInt(processName, currentProcessCount);
                // apply() writes in the background, so both counts are stored together in one
                // edit.
                edit.apply();
                if (FeatureSwitch.isEnabled(InstallIntervalConfig.ENABLE_UPLOAD_INNER_EVENT) && FeatureSwitch.isEnabled(InstallIntervalConfig.ENABLE_PROCESS_START_INNER_DOT)
                        && SamplingGate.isProcessStartSampled(AppContext.getAppContext())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("all_process_count_l", allProcessCount);
                    bundle.putInt("current_process_count_l", currentProcessCount);
                    bundle.putString("name_s", processName);
                    AnalyticsReporter.getAnalytics().getTracker().getLogger().report(67252085, bundle);

                    // Counts how many process-start reports were actually sent, apart from the
                    // start counts above.
                    int count = SharedPrefsHelper.getInt("_count_ps_t", 0);
                    SharedPrefsHelper.putInt("_count_ps_t", count + 1);
                }
                return null;
            }
        });
    }

    private void reportVisibleDurations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13836, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        DelayedTask.runAfterDelay(300L, new Continuation() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object then(Task task) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 13916, new Class[]{Task.class}, Object.class);
                return proxy.isSupported ? proxy.result : execute(task);
            }

            public Void execute(Task<Void> task) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 13915, new Class[]{Task.class}, Void.class);
                if (proxy.isSupported) {
                    return (Void) proxy.result;
                }

                long first_active_dau_update_time = StatsStorage.getFirstActiveUpdateTime();

                // at most once a minute, unless the clock went backwards
                if (System.currentTimeMillis() - first_active_dau_update_time >= 60 * 1000 || System.currentTimeMillis() - first_active_dau_update_time < 0) {
                    // The timestamp is stored before anything is reported, so a failure below
                    // still holds off the next run for a minute.
                    StatsStorage.recordFirstActiveUpdate();
                } else {
                    return null;
                }

                Map<String, Long> pageDurations = StatsStorage.getPageTimes();
                for (Map.Entry<String, Long> entry : pageDurations.entrySet()) {
                    // The app_visible entry is always reported; other pages go through sampling.
                    // Zero or negative durations are never sent.
                    if ("app_visible".equals(entry.getKey())) {
                        if (entry.getValue() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("duration_l", entry.getValue());
                            AnalyticsReporter.getAnalytics().report(67293045, bundle);
                        }

                    } else {
                        if (SamplingGate.isPageDurationSampled(AppContext.getAppContext()) && entry.getValue() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("name_s", entry.getKey());
                            bundle.putLong("duration_l", entry.getValue());
                            AnalyticsReporter.getAnalytics().report(67279221, bundle);
                        }

                    }
                }

                return null;
            }
        });
    }

    private void reportLiveTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13837, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DelayedTask.runAfterDelay(300L, new Continuation() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object then(Task task) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 14094, new Class[]{Task.class}, Object.class);
                return proxy.isSupported ? proxy.result : execute(task);
            }

            public Void execute(Task<Void> task) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 14093, new Class[]{Task.class}, Void.class);
                if (proxy.isSupported) {
                    return (Void) proxy.result;
                }

                long first_active_dau_launch_time = StatsStorage.getFirstActiveLaunchTime();

                // at most once every half hour, unless the clock went backwards
                if (FeatureSwitch.isEnabled(InstallIntervalConfig.ENABLE_TRACK_APP_LIVE_TIME) && System.currentTimeMillis() - first_active_dau_launch_time >= 30 * 60 * 1000 || System.currentTimeMillis() - first_active_dau_launch_time <= 0) {
                    // Stored before reading the intervals, so an empty result still starts the
                    // half-hour wait.
                    StatsStorage.recordFirstActiveLaunch();
                } else {
                    return null;
                }

                Bundle bundle = new Bundle();
                Pair liveTimePair = StatsStorage.getAlertIntervals();
                // A null pair or a zero first value means there is nothing to report.
                if (liveTimePair == null) return null;
                long liveTime = (Long) liveTimePair.first;

                if (liveTime == 0) {
                    return null;
                }

                bundle.putLong("live_time_l", liveTime);


                if (SdkGuard.isInSample(AppContext.getAppContext(), 1)) {
                    AnalyticsReporter.getAnalytics().report(67292789, bundle);
                }
                return null;
            }
        });

    }

    private void reportScreenOnTime(final long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 13838, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        DelayedTask.runAfterDelay(300L, new Continuation() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object then(Task task) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 14133, new Class[]{Task.class}, Object.class);
                return proxy.isSupported ? proxy.result : execute(task);
            }

            public Void execute(Task<Void> task) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 14132, new Class[]{Task.class}, Void.class);
                if (proxy.isSupported) {
                    return (Void) proxy.result;
                }


                if (FeatureSwitch.isEnabled(InstallIntervalConfig.ENABLE_TRACK_SCREEN_ON_DURATION)) {
                    // The open time is stored before reporting, which starts the 30-minute window
                    // checked by the caller for later durations.
                    StatsStorage.recordFirstSessionOpenTime();

                    long skipTime = StatsStorage.getSkipScreenTime();
                    // Adds the skipped screen time to this duration, e.g. 60,000 ms plus 5,000 ms
                    // skipped reports 65,000 ms.
                    long screen_time = duration + skipTime;

                    Bundle bundle = new Bundle();
                    bundle.putLong("screen_on_time_l", screen_time);
                    if (SdkGuard.isInSample(AppContext.getAppContext(), 1)) {
                        AnalyticsReporter.getAnalytics().report(67289461, bundle);
                    }
                }
                return null;
            }
        });

    }

}
