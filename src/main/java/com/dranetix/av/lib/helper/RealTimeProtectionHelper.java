package com.dranetix.av.lib.helper;

import android.content.Context;
import android.os.SystemClock;

import com.zenlenix.utils.ExecutorUtils;
import com.zenlenix.utils.ToastHelper;
import com.ads.sdk.AntiVirusManager;
import com.ads.sdk.AntiVirusPrefs;
import com.ads.sdk.AvConfigReader;
import com.ads.sdk.AvDownloadRetrier;
import com.ads.sdk.CompletionListener;
import com.ads.sdk.VirusDbCheckListener;
import com.ads.sdk.NetworkUtils;
import com.ads.sdk.ProgressListener;
import com.dranetix.av.R;
import com.dranetix.av.lib.bean.ScanConfig;
import com.dranetix.av.lib.service.AntivirusRtpService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 实时保护相关的配置控制辅助类
 */
public class RealTimeProtectionHelper {
    /**
     * Set while a database update is queued; cleared when that update reports back, or treated as
     * stale once an hour has passed since startTime.
     */
    private static boolean updating;
    /**
     * Time from SystemClock.elapsedRealtime() when the current update was queued. It is used only
     * to age out a stuck updating flag.
     */
    private static long startTime;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stores whether the user dismissed the advice to turn on real-time protection.
     * needsRealTimeProtectionAdvice reads this flag.
     */
    public static void setIgnoreSafetyAdvice(Context context, boolean isIgnore) {
        // Every method here first offers the call to PatchProxy. When a patch reports isSupported,
        // its result is used and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{context, new Byte(isIgnore ? (byte) 1 : (byte) 0)}, (Object) null, changeQuickRedirect, true, 32366, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AntiVirusPrefs.setBoolean(context, "sp_key_ignore_safety_advice", isIgnore);
    }

    public static boolean isIgnoreSafetyAdvice(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 32367, new Class[]{Context.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : AntiVirusPrefs.getBoolean(context, "sp_key_ignore_safety_advice", false);
    }

    /**
     * Saves the protection level (1 or 0) and then starts the service in either case. Turning it
     * on also clears any earlier dismissal of the advice.
     */
    public static void setRealTimeProtection(Context context, boolean isHigh) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(isHigh ? (byte) 1 : (byte) 0)}, (Object) null, changeQuickRedirect, true, 32368, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With a null context the level is not saved, but the later steps still run.
        if (context != null) {
            AntiVirusPrefs.setInt(context, "PREF_KEY_REAL_TIME_PROTECTION", isHigh ? 1 : 0);
        }
        if (isHigh) {
            setIgnoreSafetyAdvice(context, false);
        }
        AntivirusRtpService.startRtp(context);
    }

    /**
     * Advice is shown only when protection is off and the user has not dismissed it.
     */
    public static boolean needsRealTimeProtectionAdvice(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 32369, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (isRealTimeProtectionEnabled(context)) {
            return false;
        } else {
            return !isIgnoreSafetyAdvice(context);
        }
    }

    /**
     * A stored flag of -1 means the user never chose. In that case the remote config decides: if
     * av_rtp_default_enable is 1, protection counts as on; otherwise only an explicit 1 counts.
     */
    public static boolean isRealTimeProtectionEnabled(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 32370, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        int flag = AntiVirusPrefs.getInt(context, "PREF_KEY_REAL_TIME_PROTECTION", -1);
        if (AvConfigReader.getIntConfig("av_rtp_default_enable") == 1) {
            return (flag == -1) || flag == 1;
        } else {
            return (flag == 1);
        }
    }

    public static void setDbAutoUpdate(Context context, boolean isAutoUpdate) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(isAutoUpdate ? (byte) 1 : (byte) 0)}, (Object) null, changeQuickRedirect, true, 32371, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (context != null) {
            AntiVirusPrefs.setInt(context, "PREF_KEY_DB_AUTO_UPDATE", isAutoUpdate ? 1 : 0);
        }
    }

    /**
     * Unlike real-time protection, auto update defaults to on when never set (-1). Only an
     * explicit 0 turns it off.
     */
    public static boolean isDbAutoUpdateEnabled(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 32372, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        int flag = AntiVirusPrefs.getInt(context, "PREF_KEY_DB_AUTO_UPDATE", -1);
        return (flag == -1) || (flag == 1);
    }

    /**
     * The listener is always notified exactly once on every path, including no network, auto
     * update off, a recent check, or a queued check and update.
     */
    public static void checkAndUpdateDb(Context context, CompletionListener listener) {
        if (PatchProxy.proxy(new Object[]{context, listener}, (Object) null, changeQuickRedirect, true, 32373, new Class[]{Context.class, CompletionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            notifyCallback(listener);
        } else if (!isDbAutoUpdateEnabled(context)) {
            notifyCallback(listener);
        } else {
            long lastTime = AntiVirusPrefs.getLong(context, "PREF_KEY_LAST_UPDATE", -1L);
            long currentTime = System.currentTimeMillis();
            // A one-day window applies. For example, a last update 25 hours ago gives 90000000 ms,
            // which is over 86400000, so a check runs. A negative gap (clock moved back) or no
            // stored time (-1) also forces a check.
            long gap = currentTime - lastTime;
            boolean replaceable = false;
            if (lastTime < 0 || gap > 86400000 || gap < 0) {
                replaceable = true;
            }
            if (!replaceable) {
                notifyCallback(listener);
            } else {
                AntiVirusManager.enqueueTask(new VirusDbCheckListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onProgress(int percent) {
                        if (PatchProxy.proxy(new Object[]{new Integer(percent)}, this, changeQuickRedirect, false, 31473, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The time is recorded before the listener is notified, so a repeated call
                        // within a day will skip the network check.
                        AntiVirusPrefs.setLong(context, "PREF_KEY_LAST_UPDATE", currentTime);
                        notifyCallback(listener);
                    }

                    @Override
                    public void onStatus(ScanConfig config) {
                        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 31474, new Class[]{ScanConfig.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only a retryCount of exactly 1 starts a real update. A null config, or
                        // any other count, just completes.
                        boolean needUpdate = config != null && config.retryCount == 1;
                        AntiVirusPrefs.setLong(context, "PREF_KEY_LAST_UPDATE", currentTime);
                        if (!needUpdate) {
                            notifyCallback(listener);
                        } else {
                            // The value 101 is passed as the source. handleUpdateResult shows its
                            // toast only for source 100, so this path never shows one.
                            startDbUpdate(context, 101, listener);
                        }
                    }

                    @Override
                    public void onStart() {
                    }
                });
            }
        }
    }

    /**
     * At most one update is in flight. While updating is set and less than an hour has passed, a
     * second call starts no update and notifies its listener at once.
     */
    private static void startDbUpdate(Context context, int source, CompletionListener listener) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(source), listener}, (Object) null, changeQuickRedirect, true, 32375, new Class[]{Context.class, Integer.TYPE, CompletionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // This gives up on an update that never reported back after one hour (3600000 ms), so
        // later updates are not blocked forever.
        if (SystemClock.elapsedRealtime() - startTime > 3600000) {
            updating = false;
        }
        if (!updating) {
            ProgressListener wrapper = new ProgressListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int status) {
                    if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 31821, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The flag is cleared before the result is handled, so a listener that
                    // triggers a new update is not blocked.
                    updating = false;
                    handleUpdateResult(context, status, source);
                    notifyCallback(listener);
                }
            };
            // The flag and startTime are set before enqueueing, so a callback that fires
            // immediately still sees a consistent state.
            updating = true;
            startTime = SystemClock.elapsedRealtime();
            AntiVirusManager.enqueueResult(wrapper);
        } else {
            notifyCallback(listener);
        }
    }

    private static void handleUpdateResult(Context context, int result, int source) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(result), new Integer(source)}, (Object) null, changeQuickRedirect, true, 32376, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A result of -1 is ignored. Both 0 and every other value mark the update as a success.
        if (result != -1) {
            switch (result) {
                case 0:
                    AntiVirusManager.markUpdateSuccess(context);
                    return;
                default:
                    if (100 == source) {
                        // The toast is posted through ExecutorUtils.post rather than shown on the
                        // current callback thread.
                        ExecutorUtils.post(new Runnable() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31851, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                new ToastHelper(context, 0).show(context.getString(R.string.db_update_result_success));
                            }
                        });
                    }
                    AntiVirusManager.markUpdateSuccess(context);
                    return;
            }
        }
    }

    /**
     * The retry runs on an executor thread, so this method returns before the callback is invoked.
     */
    public static void scanAsync(Context context, AvDownloadRetrier.RetryCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, (Object) null, changeQuickRedirect, true, 32377, new Class[]{Context.class, AvDownloadRetrier.RetryCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        ExecutorUtils.execute(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32411, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                new AvDownloadRetrier(context).retryAll(callback);
            }
        });
    }

    /**
     * A null listener is allowed and ignored.
     */
    private static void notifyCallback(CompletionListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, (Object) null, changeQuickRedirect, true, 32378, new Class[]{CompletionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onComplete();
        }
    }
}
