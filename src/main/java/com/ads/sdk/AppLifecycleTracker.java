package com.ads.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import alex.tracking.AnalyticsManager;
import bolts.Continuation;
import bolts.Task;

import org.zenlatec.analytics.FeatureSwitch;
import org.zenlatec.analytics.InstallIntervalConfig;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 应用生命周期追踪器 - 监听 Activity 生命周期，追踪前后台切换和应用使用情况
 */
public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    // 排除的 Activity 列表（不追踪这些 Activity）
    private static HashSet<String> excludedActivities = new HashSet<String>(10);

    // 是否首次启动
    private static boolean firstLaunch = true;
    // 会话上报标志位
    private static boolean sessionReported = false;
    // 应用进入前台的时间戳
    private static AtomicLong resumeTimestamp = new AtomicLong(0);
    private static ConcurrentHashMap<String, Long> sessionTimestamps = new ConcurrentHashMap<String, Long>();

    // 已启动 Activity 计数器
    private AtomicInteger startedCount = new AtomicInteger(0);
    // 上次退出应用的时间戳
    private long lastStopTime;
    // Activity 到 ID 的映射（用于追踪每个 Activity 的会话 ID）
    private HashMap<Activity, String> activityIds = new HashMap<Activity, String>(20);
    // App 存活时间追踪：第一个 Activity 创建的时间
    private AtomicLong liveTimeStart = new AtomicLong(0);
    // App 存活时间追踪：当前存活的 Activity 总数
    private AtomicInteger liveActivityCount = new AtomicInteger(0);

    /**
     * 注册到 Application 的生命周期回调
     */
    public static void register(Application app) {
        // A new tracker is built on each call, so the counters and activity map are per instance,
        // while the launch flags and resume timestamp are static and shared by every instance.
        AppLifecycleTracker tracker = new AppLifecycleTracker();
        app.registerActivityLifecycleCallbacks(tracker);
        // 记录前台开始时间
        resumeTimestamp.set(SystemClock.elapsedRealtime());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // 开启 App 存活时间追踪时
        if (FeatureSwitch.isEnabled(InstallIntervalConfig.ENABLE_TRACK_APP_LIVE_TIME)) {
            // 第一个 Activity 创建时记录开始时间
            if (liveTimeStart.get() == 0) {
                // Only the first creation while the start is zero sets it; later creations just
                // add to the count.
                liveTimeStart.set(System.currentTimeMillis());
            }
            liveActivityCount.incrementAndGet();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // 应用从后台进入前台时恢复埋点任务
        if (startedCount.get() == 0) {
            AnalyticsManager.getInstance().resumeTasks();
        }

        // 上报 App 启动事件
        if (isTrackable(activity)) {
            // The order matters: first launch wins over a new day, which wins over a return to
            // foreground. Each branch sets sessionReported, and only resetSessionFlag clears it.
            if (firstLaunch) {
                reportAppLaunch(activity.getClass().getCanonicalName(), "app_init");
                firstLaunch = false;
                sessionReported = true;
            } else if (isNewDay()) {
                // 跨天
                reportAppLaunch(activity.getClass().getCanonicalName(), "across_day");
                sessionReported = true;
            } else if (!sessionReported) {
                // 应用回到前台（如果离开超过 30 秒，认为是新的前台切换）
                long now = System.currentTimeMillis();
                // A negative gap means the wall clock moved back, and it is treated as a new
                // return. For example, a stop at 100000 and a start at 125000 gives 25000, which
                // is not reported.
                long timeSinceLastStop = now - lastStopTime;
                if (timeSinceLastStop > 30000 || timeSinceLastStop < 0) {
                    reportAppLaunch(activity.getClass().getCanonicalName(), "back_to_front_desk");
                    sessionReported = true;
                }
            }
        }

        // Checked again before the increment so the foreground event fires once per return from
        // background.
        if (startedCount.get() == 0) {
            // 应用从后台切换到前台
            AnalyticsManager.getInstance().recordBackgroundEvent(0x200000);
        }

        // 增加 Activity 启动计数（per-process）
        queryProcessStat(startedCount.incrementAndGet());
        // 生成 Activity 会话 ID（时间戳）
        String activityId = "" + System.currentTimeMillis();
        // Keyed by the activity instance and removed in onActivityStopped, so an id lives only
        // from start to stop.
        activityIds.put(activity, activityId);

        // 设置 Activity 会话 ID
        AnalyticsReporter.getAnalytics().logger().defaultSession().setSessionId(activityId);
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        if (isTrackable(activity)) {
            // 记录恢复时间戳
            resumeTimestamp.set(SystemClock.elapsedRealtime());
            // 上报状态
            Bundle params = new Bundle();
            params.putInt("a_bg_cad_key", 16);
            String proc = AdUtils.getProcessName();
            if (!TextUtils.isEmpty(proc)) {
                params.putString("b_k_p_n", proc);
                AnalyticsManager.getInstance().recordBundle(params);
            }
        }
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        if (isTrackable(activity)) {
            String procName = AdUtils.getProcessName();
            if (TextUtils.isEmpty(procName)) {
                return;
            }
            // 上报 Activity 退出事件
            Bundle params = new Bundle();
            params.putInt("a_bg_cad_key", 32);
            params.putString("b_k_p_n", procName);

            // 计算从 resume 到 pause 的用时
            long resumeTime = resumeTimestamp.get();
            if (resumeTime == 0) {
                // 异常情况：resume 时间戳为 0，记录一下
                resumeTimestamp.set(SystemClock.elapsedRealtime());
                AnalyticsReporter.reportErrorCode(12);
            }
            // Uses elapsedRealtime, so wall clock changes do not affect the foreground duration in
            // milliseconds.
            params.putLong("b_k_p_u_t", SystemClock.elapsedRealtime() - resumeTime);

            // 上报
            AnalyticsManager.getInstance().recordBundle(params);
            // 重置前台开始时间
            resumeTimestamp.set(0);

            // 延迟 1200ms 后上报
            DelayedTask.runAfterDelay(1200, new Continuation() {
                @Override
                public Object then(Task task) throws Exception {
                    Bundle p = new Bundle();
                    p.putInt("a_bg_cad_key", 8);
                    // procName is captured by the delayed task; it has already been checked as
                    // non-empty above.
                    p.putString("b_k_p_n", procName);
                    AnalyticsManager.getInstance().recordBundle(p);
                    return null;
                }
            });
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The local count is decremented first, but the process-wide value returned by putCounter
        // decides whether the app went to background.
        int count = startedCount.decrementAndGet();
        String activityId = activityIds.remove(activity);
        int pCount = queryProcessStat(count);

        if (pCount == 0) {
            // 应用进入后台
            Bundle p = new Bundle();
            p.putInt("a_bg_cad_key", 0x200);
            AnalyticsManager.getInstance().recordBundle(p);

            // 距上次进入后台的时间
            long now = System.currentTimeMillis();
            long timeSinceLastStop = now - lastStopTime;
            // Measured from the previous background entry. A gap of 0 to 60000 ms logs only the
            // activity event; a longer gap or a negative one also ends the session.
            if (timeSinceLastStop >= 0 && timeSinceLastStop <= 60000) {
                // 60 秒内，仅上报 Activity 停止事件
                reportActivityStop(activity, activityId);
            } else {
                // 超过 60 秒，额外记录会话结束
                reportSessionEnd(activity, activityId);
            }

            // 通知后台事件
            AnalyticsManager.getInstance().recordBackgroundEvent(0x800);
            // Updated only after the comparison, so the next stop is measured against this one.
            lastStopTime = now;

            // 暂停埋点任务
            AnalyticsManager.getInstance().pauseTasks();
        } else {
            // 还有其他 Activity 在运行，仅上报当前 Activity 的停止事件
            reportActivityStop(activity, activityId);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // 不需要处理
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // 追踪 App 存活时间
        if (FeatureSwitch.isEnabled(InstallIntervalConfig.ENABLE_TRACK_APP_LIVE_TIME)) {
            String proc = AdUtils.getProcessName();
            long endTime = System.currentTimeMillis();
            long startTime = liveTimeStart.get();
            // With no recorded start the difference is about zero, so nothing is recorded and the
            // live count is not decremented.
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
            }
            long diff = endTime - startTime;
            if (diff > 0) {
                Bundle p = new Bundle();
                p.putInt("a_bg_cad_key", 0x100);
                p.putString("b_k_p_n", proc);
                p.putLong("b_k_s_t_p", startTime);
                p.putLong("b_k_e_t_p", endTime);
                AnalyticsManager.getInstance().recordBundle(p);
                // 更新存活 Activity 计数
                int remaining = liveActivityCount.decrementAndGet();
                if (remaining == 0) {
                    liveTimeStart.set(0);
                } else {
                    // The next interval starts at this end, so successive destroy events cover
                    // spans that do not overlap.
                    liveTimeStart.set(endTime);
                }
            }
        }
    }

    /**
     * 查询并更新进程级别的统计信息
     * @param activityCount 当前 Activity 总数
     * @return 更新后的计数
     */
    private int queryProcessStat(int activityCount) {
        int pid = android.os.Process.myPid();
        // The returned value is the process-level count, which may differ from the value passed
        // in.
        return AnalyticsManager.getInstance().putCounter(pid, activityCount);
    }

    /**
     * 结束会话并上报相关事件
     */
    private void reportSessionEnd(Activity activity, String activityId) {
        reportActivityEvent(activity, activityId);
        AnalyticsManager.getInstance().recordBackgroundEvent(0x100042);
    }

    /**
     * 上报 Activity 停止事件
     */
    private void reportActivityStop(Activity activity, String activityId) {
        reportActivityEvent(activity, activityId);
    }

    /**
     * 上报 Activity 事件
     */
    private void reportActivityEvent(Activity activity, String activityId) {
        // 检查采样
        if (SdkGuard.isInSample(AppContext.getAppContext(), 1)) {
            Bundle params = new Bundle();
            params.putString("name_s", activity.getClass().getSimpleName());
            AnalyticsReporter.getAnalytics().logger().session(activityId).logEvent(84040821, params);
        }
    }

    /**
     * 检查 Activity 是否可追踪（排除列表中的 Activity 不追踪）
     */
    private static final synchronized boolean isTrackable(Activity activity) {
        // getCanonicalName can be null for anonymous or local classes; HashSet.contains accepts
        // null.
        return !excludedActivities.contains(activity.getClass().getCanonicalName());
    }

    /**
     * 检查是否进入新的一天（东八区时间）
     */
    private boolean isNewDay() {
        Calendar calendar;
        try {
            // 获取东八区时间
            calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        } catch (Exception e) {
            // If the time zone cannot be obtained, the day is treated as unchanged.
            return false;
        }
        // Truncates to midnight in GMT+08:00, independent of the device time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long todayStart = calendar.getTimeInMillis();

        // 读取上次记录的日期
        long lastDate = SharedPrefsHelper.getLong("_c_date_hb_t", 0L);
        // This only reads the stored date and never writes it. A missing value of 0 always counts
        // as a new day.
        return todayStart != lastDate;
    }

    /**
     * 上报 App 启动事件
     */
    private void reportAppLaunch(String activityName, String source) {
        Bundle params = new Bundle();
        params.putString("app_id_s", AppContext.getChannelName());
        params.putString("name_s", activityName);
        params.putString("from_source_s", source);
        AnalyticsReporter.getAnalytics().logEvent(84019829, params);

        // 更新启动计数
        int currentCount = SharedPrefsHelper.getInt("_count_su_t", 0);
        // The read and the write are separate calls, so concurrent launches can lose an increment.
        SharedPrefsHelper.putInt("_count_su_t", currentCount + 1);
    }

    /**
     * 重置会话标志位
     */
    public static void resetSessionFlag() {
        sessionReported = false;
    }
}
