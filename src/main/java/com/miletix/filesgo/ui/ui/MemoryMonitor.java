package com.miletix.filesgo.ui.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;

import com.ads.sdk.BoostNotifier;
import com.ads.sdk.ConfigProxy;
import com.ads.sdk.PrefsUtils;
import com.miletix.filesgo.taskmanager.MemoryInfo;
import com.miletix.filesgo.utils.PermanentNotificationHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Random;

/**
 * Process-wide monitor that samples memory use on a handler loop and adapts the high-usage
 * threshold from the observed min and max percentages.
 */
public class MemoryMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static MemoryMonitor instance = null;
    private Context appContext = null;
    private boolean abnormalNotified = false;
    private Handler handler = null;
    private float highThreshold = 0.75f;
    private int maxMem = 0;
    private int minMem = 0;
    private int samplingCount = 2160;
    private long samplingCounter = 0;
    private long samplingInterval = 0;
    private boolean sampling = false;
    private static MemoryEstimator estimator = null;
    private int thresholdPercent = 0;

    MemoryMonitor(Context context) {
        this.appContext = context;
        loadConfig();
    }

    public void loadConfig() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39944, new Class[0], Void.TYPE).isSupported) {
            this.highThreshold = ConfigProxy.getFloat("config.prop", "memory_default_high_threshold", 0.75f);
            this.samplingCount = ConfigProxy.getInt("config.prop", "memory_sampling_count", 1440);
            this.samplingInterval = ConfigProxy.getLong("config.prop", "memory_sampling_interval", 120000L);
            this.samplingCounter = PrefsUtils.getLong(this.appContext, "default_shared_prefs", "key_mem_sampling_count", 0L);
            this.minMem = PrefsUtils.getInt(this.appContext, "default_shared_prefs", "key_min_mem", 0);
            this.maxMem = PrefsUtils.getInt(this.appContext, "default_shared_prefs", "key_max_mem", 0);
            this.thresholdPercent = (int) (getHighThreshold(this.appContext) * 100.0f);
            // A stored min above the stored max is taken as inconsistent, so both bounds and the
            // sample count start over.
            if (this.minMem > this.maxMem) {
                this.minMem = 0;
                this.maxMem = 0;
                this.samplingCounter = 0;
            }
        }
    }

    public void startSampling() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39945, new Class[0], Void.TYPE).isSupported) {
            if (this.handler == null) {
                // The handler is bound to the looper of the first caller. Message 100 takes a
                // sample, 101 stops the loop, and 102 starts it unless it is already running.
                this.handler = new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 39886, new Class[]{Message.class}, Void.TYPE).isSupported) {
                            switch (msg.what) {
                                case 100: {
                                    long total = MemoryInfo.getTotalMemory();
                                    long remain = MemoryInfo.getAvailableMemory();
                                    // Readings where total is not positive, free is not positive,
                                    // or free is at least total are skipped, but rescheduling
                                    // still happens.
                                    if (total > 0 && remain > 0 && total > remain) {
                                        MemoryMonitor.this.samplingCounter++;
                                        boolean shouldSampling;
                                        // The counter is persisted only while it is below
                                        // samplingCount; after that, adaptive thresholding is
                                        // allowed.
                                        if (MemoryMonitor.this.samplingCounter < MemoryMonitor.this.samplingCount) {
                                            PrefsUtils.putLongDeprecated(MemoryMonitor.this.appContext, "default_shared_prefs", "key_mem_sampling_count", MemoryMonitor.this.samplingCounter);
                                            shouldSampling = false;
                                        } else {
                                            shouldSampling = true;
                                        }
                                        // Example: total 4000 and remain 1000 give round(75.0) =
                                        // 75.
                                        int percent = Math.round((total - remain) / (total + 0.0f) * 100.0f);
                                        if (percent <= 80) {
                                            if (MemoryMonitor.this.abnormalNotified) {
                                                MemoryMonitor.this.abnormalNotified = false;
                                                PermanentNotificationHelper.updateNotificationTip(MemoryMonitor.this.appContext, -1);
                                            }
                                        } else if (!MemoryMonitor.this.abnormalNotified) {
                                            MemoryMonitor.this.abnormalNotified = true;
                                            PermanentNotificationHelper.updateNotificationTip(MemoryMonitor.this.appContext, -1);
                                        }
                                        boolean limited = false;
                                        // With both bounds at 0 there is no history yet, so the
                                        // first sample seeds them without persisting.
                                        if (MemoryMonitor.this.minMem == 0 && MemoryMonitor.this.maxMem == 0) {
                                            MemoryMonitor.this.minMem = percent;
                                            MemoryMonitor.this.maxMem = percent;
                                        } else {
                                            if (percent < MemoryMonitor.this.minMem) {
                                                MemoryMonitor.this.minMem = percent;
                                                PrefsUtils.putIntDeprecated(MemoryMonitor.this.appContext, "default_shared_prefs", "key_min_mem", MemoryMonitor.this.minMem);
                                                limited = true;
                                            }
                                            if (percent > MemoryMonitor.this.maxMem) {
                                                MemoryMonitor.this.maxMem = percent;
                                                PrefsUtils.putIntDeprecated(MemoryMonitor.this.appContext, "default_shared_prefs", "key_max_mem", MemoryMonitor.this.maxMem);
                                                limited = true;
                                            }
                                            // Once enough samples exist, the threshold sits at 70% of the observed min..max range
                                            if (shouldSampling && limited) {
                                                // Example: min 50 and max 90 give 50 + 40*7/10 = 78.
                                                // It is accepted only within [50,100) and when the
                                                // spread is at least 8 points.
                                                int threshold = (int) Math.floor(MemoryMonitor.this.minMem + (MemoryMonitor.this.maxMem - MemoryMonitor.this.minMem) * 7 / 10.0f);
                                                if (threshold < 100 && threshold >= 50 && MemoryMonitor.this.maxMem - MemoryMonitor.this.minMem >= 8) {
                                                    MemoryMonitor.this.thresholdPercent = threshold;
                                                    PrefsUtils.putIntDeprecated(MemoryMonitor.this.appContext, "default_shared_prefs", "key_mem_hight_threshold", threshold);
                                                }
                                            }
                                        }
                                        if (percent > MemoryMonitor.this.thresholdPercent) {
                                            // percent is an integer percentage here, so any value
                                            // at or above 1 passes this test and the abnormal
                                            // branch is reached only when percent is 0.
                                            if (percent >= 0.75f) {
                                                BoostNotifier.showMemoryUsage(MemoryMonitor.this.appContext, percent);
                                            } else if (ConfigProxy.getInt("func_notification.prop", "boost_can_show_memory_abnormal", 1) == 1) {
                                                BoostNotifier.showMemoryAbnormal(MemoryMonitor.this.appContext);
                                            }
                                        }
                                    }
                                    if (MemoryMonitor.this.sampling) {
                                        MemoryMonitor.this.handler.sendEmptyMessageDelayed(100, MemoryMonitor.this.samplingInterval);
                                    }
                                    return;
                                }
                                case 101:
                                    MemoryMonitor.this.sampling = false;
                                    return;
                                case 102:
                                    if (!MemoryMonitor.this.sampling) {
                                        MemoryMonitor.this.sampling = true;
                                        if (!MemoryMonitor.this.handler.hasMessages(100)) {
                                            MemoryMonitor.this.handler.sendEmptyMessage(100);
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                default:
                                    return;
                            }
                        }
                    }
                };
            }
            this.handler.obtainMessage(102).sendToTarget();
        }
    }

    /**
     * A stored percent above 0 wins, so 78 gives 0.78. Otherwise the configured default is used,
     * 0.75 unless configured.
     */
    public static float getHighThreshold(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 39946, new Class[]{Context.class}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        float defaultThreshold = ConfigProxy.getFloat("config.prop", "memory_default_high_threshold", 0.75f);
        int savedPercent = PrefsUtils.getInt(context, "default_shared_prefs", "key_mem_hight_threshold", 0);
        if (savedPercent <= 0) {
            return defaultThreshold;
        }
        return ((float) savedPercent) / 100.0f;
    }

    public static MemoryMonitor getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 39947, new Class[]{Context.class}, MemoryMonitor.class);
        if (result.isSupported) {
            return (MemoryMonitor) result.result;
        }
        // The first context passed is kept for the life of the process.
        synchronized (MemoryMonitor.class) {
            if (instance == null) {
                instance = new MemoryMonitor(context);
            }
        }
        return instance;
    }

    public static MemoryEstimator getEstimator(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 39948, new Class[]{Context.class}, MemoryEstimator.class);
        if (result.isSupported) {
            return (MemoryEstimator) result.result;
        }
        synchronized (MemoryEstimator.class) {
            if (estimator == null) {
                estimator = new MemoryEstimator(context);
            }
        }
        return estimator;
    }

    public static MemoryEstimator requireEstimator(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 39949, new Class[]{Context.class}, MemoryEstimator.class);
        if (result.isSupported) {
            return (MemoryEstimator) result.result;
        }
        return getEstimator(context);
    }

    /**
     * If estimation fails, the raw current usage is returned instead.
     */
    public static float getEstimatedPercent(Context context, int source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(source)}, null, changeQuickRedirect, true, 39950, new Class[]{Context.class, Integer.TYPE}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        MemoryEstimator estimator2 = requireEstimator(context);
        if (estimator2 == null) {
            return MemoryEstimator.getCurrentUsagePercent();
        }
        try {
            return estimator2.estimatePercent(source);
        } catch (Exception e) {
            return MemoryEstimator.getCurrentUsagePercent();
        }
    }

    public static void reportPercent(Context context, float percent) {
        if (!PatchProxy.proxy(new Object[]{context, new Float(percent)}, null, changeQuickRedirect, true, 39951, new Class[]{Context.class, Float.TYPE}, Void.TYPE).isSupported) {
            MemoryEstimator estimator2 = requireEstimator(context);
            if (estimator2 != null) {
                try {
                    estimator2.recordPercent(percent);
                } catch (Exception e) {
                }
            }
        }
    }

    public static void reportUsedMemory(Context context, long usedMem) {
        if (!PatchProxy.proxy(new Object[]{context, new Long(usedMem)}, null, changeQuickRedirect, true, 39952, new Class[]{Context.class, Long.TYPE}, Void.TYPE).isSupported) {
            MemoryEstimator estimator2 = requireEstimator(context);
            if (estimator2 != null) {
                try {
                    estimator2.updatePercent(usedMem);
                } catch (Exception e) {
                }
            }
        }
    }

    public static class MemoryEstimator {
        public static ChangeQuickRedirect changeQuickRedirect;
        EstimateRecord afterBoostRecord = new EstimateRecord("afterBoost", 100000);
        EstimateRecord beforeBoostRecord = new EstimateRecord("beforeBoost", 100000);
        private Context appContext = null;
        EstimateRecord floatWindowRecord = new EstimateRecord("showMemOnFloatWindow", 100000);
        EstimateRecord homeRecord = new EstimateRecord("showMemOnHome", 100000);
        private final Random random = new Random();

        MemoryEstimator(Context context) {
            this.appContext = context;
        }

        static float getCurrentUsagePercent() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 39865, new Class[0], Float.TYPE);
            if (result.isSupported) {
                return (Float) result.result;
            }
            long freeMem = MemoryInfo.getAvailableMemory();
            long totalMem = MemoryInfo.getTotalMemory();
            long usedMem = totalMem - freeMem;
            if (usedMem <= 0 || totalMem <= 0 || usedMem > totalMem) {
                return 0.0f;
            }
            // Integer division truncates to whole percent. Example: 3 of 4 GB used gives 75/100 =
            // 0.75.
            return ((float) ((100 * usedMem) / totalMem)) / 100.0f;
        }

        public float estimatePercent(int source) throws RemoteException {
            float tempPercent;
            float afterPercent;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(source)}, this, changeQuickRedirect, false, 39866, new Class[]{Integer.TYPE}, Float.TYPE);
            if (result.isSupported) {
                return (Float) result.result;
            }
            float percent = getCurrentUsagePercent();
            long now = SystemClock.elapsedRealtime();
            // While after-boost is still fresh and the real reading is above both its value and
            // its peak, the shown value stays 1 to 3 points under the peak, so a boost does not
            // look undone right away.
            if (afterBoostRecord.isExpired(now) || percent <= afterBoostRecord.percent || percent <= afterBoostRecord.peakValue) {
                tempPercent = percent;
            } else {
                tempPercent = afterBoostRecord.peakValue - (((float) (this.random.nextInt(3) + 1)) / 100.0f);
                if (tempPercent < 0.0f) {
                    tempPercent = afterBoostRecord.percent;
                }
            }
            // If that smoothed figure lags more than 12 points behind the real one, it is replaced
            // by the real value minus 2 to 5 points.
            if (tempPercent < percent - 0.12f) {
                afterPercent = percent - (((float) (this.random.nextInt(4) + 2)) / 100.0f);
            } else {
                afterPercent = tempPercent;
            }
            EstimateRecord record = null;
            // Only sources 1 and 2 map to a record. Any other source makes record null and throws
            // NullPointerException, which getEstimatedPercent catches.
            switch (source) {
                case 1:
                    record = floatWindowRecord;
                    break;
                case 2:
                    record = homeRecord;
                    break;
            }
            record.recorded = true;
            record.timeMillis = now;
            record.percent = afterPercent;
            return afterPercent;
        }

        public void recordPercent(float percent) throws RemoteException {
            if (!PatchProxy.proxy(new Object[]{new Float(percent)}, this, changeQuickRedirect, false, 39867, new Class[]{Float.TYPE}, Void.TYPE).isSupported && percent > 0.0f && percent < 1.0f) {
                beforeBoostRecord.timeMillis = SystemClock.elapsedRealtime();
                beforeBoostRecord.percent = percent;
                beforeBoostRecord.recorded = true;
            }
        }

        public void updatePercent(long usedMem) throws RemoteException {
            if (!PatchProxy.proxy(new Object[]{new Long(usedMem)}, this, changeQuickRedirect, false, 39868, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                float usedPercent = 0.0f;
                if (usedMem > 0) {
                    long totalMem = MemoryInfo.getTotalMemory();
                    long usedKb = usedMem / 1024;
                    if (totalMem > 0) {
                        // This multiplies by 100 twice, giving 10000 times usedKb/total rather
                        // than a fraction. Because of that, the usedPercent ≤ 0.06 branch below is
                        // hit only for tiny usedKb.
                        usedPercent = usedKb * 100.0f / totalMem * 100.0f;
                    }
                }
                long now = SystemClock.elapsedRealtime();
                float realPercent = getCurrentUsagePercent();
                float estimatedPercent;
                // The estimate is the lowest value shown recently (before boost, float window or
                // home) that is still unexpired, so the figure never jumps up after a boost.
                if (!beforeBoostRecord.isExpired(now) && realPercent > beforeBoostRecord.percent) {
                    estimatedPercent = beforeBoostRecord.percent;
                } else {
                    estimatedPercent = realPercent;
                }
                if (!floatWindowRecord.isExpired(now) && estimatedPercent > floatWindowRecord.percent) {
                    estimatedPercent = floatWindowRecord.percent;
                }
                if (!homeRecord.isExpired(now) && estimatedPercent > homeRecord.percent) {
                    estimatedPercent = homeRecord.percent;
                }
                boolean shouldUpdatePeakValue = false;
                boolean skipDrop = false;
                if (!afterBoostRecord.isExpired(now)) {
                    // A still valid after-boost value is never raised
                    if (estimatedPercent > afterBoostRecord.percent) {
                        return;
                    }
                    realPercent = estimatedPercent;
                    skipDrop = true;
                } else {
                    shouldUpdatePeakValue = true;
                }
                if (!skipDrop) {
                    float drop;
                    if (usedPercent > 0.001f) {
                        if (usedPercent <= 0.06f) {
                            drop = usedPercent;
                        } else {
                            drop = ((float) (this.random.nextInt(2) + 1)) / 100.0f;
                        }
                    } else {
                        drop = ((float) (this.random.nextInt(2) + 1)) / 100.0f;
                    }
                    realPercent = estimatedPercent - drop;
                }
                // The result is clamped to at least 2%.
                if (realPercent < 0.02f) {
                    realPercent = 0.02f;
                    estimatedPercent = 0.02f;
                }
                afterBoostRecord.recorded = true;
                afterBoostRecord.percent = realPercent;
                afterBoostRecord.timeMillis = now;
                // The peak is set only when starting a new after-boost window, so it marks the
                // level just before the first boost in that window.
                if (shouldUpdatePeakValue) {
                    afterBoostRecord.peakValue = estimatedPercent;
                }
                try {
                    Intent intent = new Intent("action_mem_changed");
                    intent.setPackage(this.appContext.getPackageName());
                    this.appContext.sendBroadcast(intent);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * A timestamped percentage, valid for validityMillis from timeMillis. A zero or negative
     * validity never expires once recorded.
     */
    public static class EstimateRecord {
        public static ChangeQuickRedirect changeQuickRedirect;
        public float peakValue = 0.0f;
        public float percent = -1.0f;
        public boolean recorded = false;
        public long timeMillis = -1;
        public String name = null;
        private long validityMillis = -1;

        public EstimateRecord(String name2, long validity) {
            this.name = name2;
            this.validityMillis = validity;
        }

        public boolean isExpired(long now) {
            if (!this.recorded) {
                return true;
            }
            if (this.validityMillis <= 0) {
                return false;
            }
            // now earlier than timeMillis counts as expired, which guards against the clock going
            // backwards; for example, records made before a reboot.
            if (now < this.timeMillis || now > this.timeMillis + this.validityMillis) {
                return true;
            }
            return false;
        }
    }
}
