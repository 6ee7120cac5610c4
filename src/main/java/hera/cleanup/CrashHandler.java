package hera.cleanup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.ads.sdk.AdSdkConfig;
import com.ads.sdk.CrashUtils;
import com.ads.sdk.NamedHandlerThread;
import com.ads.sdk.NamedThread;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import hera.crash.CrashInfo;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.crashrecovery.service.CrashRecoveryService;
import org.crashrecovery.service.CrashUploadActivity;

import org.zalronor.crash.CrashHandler.CrashAction;
import org.zalronor.crash.CrashConfig;

/**
 * Process-wide default uncaught exception handler. At most one instance is installed, from the
 * main thread. It records crash timing in prefs, runs the configured callbacks, starts an
 * uploader, and then decides whether the process is killed.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    static CrashHandler instance;
    private static boolean installed;
    public static long startTimeSeconds = -1L;
    public static boolean shouldCollect = false;
    public static long uptimeSeconds = -1L;
    private final Context context;
    int crashCount = 0;
    private List<org.zalronor.crash.CrashHandler> callbacks;
    private CrashGuard recoveryTimer;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private AdSdkConfig config;

    /**
     * Lets the anonymous runnables reach the private launchUploader.
     */
    static void access$4700(CrashHandler crashHandler, CrashCollector crashCollector, CrashUtils.ReportType reportType) {
        // Every method starts with this proxy check. When a patch is loaded and reports it
        // supports this method, the patched body runs instead and the rest is skipped.
        if (PatchProxy.proxy(new Object[]{crashHandler, crashCollector, reportType}, null, changeQuickRedirect, true, 14938, new Class[]{CrashHandler.class, CrashCollector.class, CrashUtils.ReportType.class}, Void.TYPE).isSupported) {
            return;
        }
        crashHandler.launchUploader(crashCollector, reportType);
    }

    /**
     * Lets the install-thread runnable reach the private initNativeCrashHandler.
     */
    static void access$5000(CrashHandler crashHandler) {
        if (PatchProxy.proxy(new Object[]{crashHandler}, null, changeQuickRedirect, true, 14937, new Class[]{CrashHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        crashHandler.initNativeCrashHandler();
    }

    private CrashHandler(Context context, AdSdkConfig adSdkConfig) {
        this.context = context;
        this.config = adSdkConfig;
        this.callbacks = adSdkConfig.getCrashHandlers();
    }

    /**
     * Installs only from the main thread and only once per process. A call from any other thread
     * returns silently and does not set installed, so a later main-thread call can still install.
     */
    public static void install(AdSdkConfig adSdkConfig) {
        if (PatchProxy.proxy(new Object[]{adSdkConfig}, null, changeQuickRedirect, true, 14918, new Class[]{AdSdkConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            return;
        }
        if (installed) {
            return;
        }
        installed = true;
        instance = new CrashHandler(adSdkConfig.getApplication(), adSdkConfig);
        instance.registerHandler();
    }

    /**
     * The channel value is passed as the process name. If it names the crash process, nothing is
     * installed there.
     */
    public static void installUnlessExcluded(AdSdkConfig adSdkConfig) {
        if (PatchProxy.proxy(new Object[]{adSdkConfig}, null, changeQuickRedirect, true, 14919, new Class[]{AdSdkConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isCrashProcess(adSdkConfig.getChannel())) {
            return;
        }
        install(adSdkConfig);
    }

    /**
     * A null name falls back to the current process name. An empty name never matches.
     */
    public static boolean isCrashProcess(String processName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{processName}, null, changeQuickRedirect, true, 14920, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (processName == null) {
            processName = CrashUtils.getProcessName();
        }
        return !TextUtils.isEmpty(processName) && "org.zalronor.crash".equals(processName);
    }

    static void putUploadBean(Intent intent, CrashUtils.ReportType reportType, CrashCollector crashCollector, AdSdkConfig adSdkConfig) {
        if (PatchProxy.proxy(new Object[]{intent, reportType, crashCollector, adSdkConfig}, null, changeQuickRedirect, true, 14921, new Class[]{Intent.class, CrashUtils.ReportType.class, CrashCollector.class, AdSdkConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        intent.putExtra("upload_bean", buildUploadBean(reportType, crashCollector, adSdkConfig));
    }

    /**
     * Builds the upload bean with app identity, extra info and the collector for one crash. The
     * version string is formatted according to the report type.
     */
    static CrashInfo buildUploadBean(CrashUtils.ReportType reportType, CrashCollector crashCollector, AdSdkConfig adSdkConfig) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reportType, crashCollector, adSdkConfig}, null, changeQuickRedirect, true, 14922, new Class[]{CrashUtils.ReportType.class, CrashCollector.class, AdSdkConfig.class}, CrashInfo.class);
        if (result.isSupported) {
            return (CrashInfo) result.result;
        }
        CrashInfo crashInfo = new CrashInfo();
        crashInfo.region = adSdkConfig.getRegion();
        crashInfo.appName = adSdkConfig.getAppName();
        crashInfo.label = adSdkConfig.getAppName();
        crashInfo.channel = adSdkConfig.getChannel();
        crashInfo.appVersion = CrashUtils.stripModeSuffix(adSdkConfig.getAppVersion(), reportType);
        crashInfo.appId = adSdkConfig.getAppId();
        crashInfo.versionCode = String.valueOf(adSdkConfig.getVersionCode());
        crashInfo.extraInfo = CrashConfig.getExtraInfo(adSdkConfig);
        crashInfo.collectorInfo = CrashConfig.createCollector(adSdkConfig);
        crashInfo.crashCollector = crashCollector;
        return crashInfo;
    }

    /**
     * Needs a prior successful install, because instance is only assigned there.
     */
    public static void reportCrash(Throwable th) {
        if (PatchProxy.proxy(new Object[]{th}, null, changeQuickRedirect, true, 14923, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        instance.reportException(th);
    }

    /**
     * The native handler is loaded by reflection, so builds without the NDK class still run. A
     * missing class is ignored. Any other failure is swallowed, so native setup can never fail the
     * install.
     */
    private void initNativeCrashHandler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14926, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Class<?> cls = Class.forName("org.zalronor.crash.ndk.HeraCrashNDK");
            cls.getDeclaredMethod("init", Context.class, String.class, String.class).invoke(cls, this.context, CrashFiles.getNdkCrashDir(this.context).getAbsolutePath(), CrashUtils.getProcessName());
        } catch (ClassNotFoundException e) {
        } catch (Throwable th) {
            ignoreThrowable(th);
        }
    }

    private void registerHandler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14927, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Start times are stored in seconds, for example 1700000000123 ms becomes 1700000000.
        // Wall-clock and uptime are captured together.
        startTimeSeconds = System.currentTimeMillis() / 1000;
        uptimeSeconds = SystemClock.uptimeMillis() / 1000;
        // The previous default handler is kept so handleCrash can pass repeated crashes on to it.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.recoveryTimer = new CrashGuard(this.context, this.config);
        // Deferred to the main looper, so the prefs and thread work run after install returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14906, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                int versionCode = CrashHandler.this.config.getVersionCode();
                // shouldCollect is true when recordAppVersion reports a new app version. In that
                // case the update time is saved and the old crash files are wiped 30 seconds
                // later. Otherwise a recovery check is scheduled after 5 seconds.
                CrashHandler.shouldCollect = CrashPrefs.recordAppVersion(CrashHandler.this.context, CrashHandler.this.config.getAppId(), versionCode);
                if (!CrashHandler.shouldCollect) {
                    CrashHandler.this.recoveryTimer.scheduleCheck(5000L);
                } else {
                    CrashPrefs.saveUpdateTime(CrashHandler.this.context, System.currentTimeMillis());
                }
                // This is a dedicated low-priority, non-daemon thread. It is used only for native
                // init and the delayed cleanup, and its looper quits after the cleanup.
                NamedHandlerThread namedHandlerThread = new NamedHandlerThread("hera_install_thread", "\u200bhera.a.b$2");
                namedHandlerThread.setPriority(Thread.MIN_PRIORITY);
                namedHandlerThread.setDaemon(false);
                NamedThread.applyName(namedHandlerThread, "\u200bhera.a.b$2").start();
                Handler handler = new Handler(namedHandlerThread.getLooper());
                handler.post(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14896, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Runs off the main thread, as the first task on the install thread.
                        CrashHandler.access$5000(CrashHandler.instance);
                    }
                });
                // Cleanup waits 30 seconds after install. Failures are swallowed so the looper
                // still quits and the thread ends.
                handler.postDelayed(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14940, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        try {
                            CrashFiles.deleteStaleFiles(CrashHandler.this.context);
                            if (CrashHandler.shouldCollect) {
                                CrashFiles.deleteAllCrashFiles(CrashHandler.this.context);
                            }
                        } catch (Throwable th) {
                        }
                        // Quitting here ends the install thread. Nothing else is posted to it.
                        namedHandlerThread.getLooper().quit();
                    }
                }, TimeUnit.SECONDS.toMillis(30L));
            }
        });
    }

    /**
     * The process is killed unless the action is SKIP. If handleCrash throws, the action stays
     * EXIT and, when the config is enabled, only the error type is reported.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable th) {
        if (PatchProxy.proxy(new Object[]{thread, th}, this, changeQuickRedirect, false, 14928, new Class[]{Thread.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        Log.e("hera.process", "CRASH LOG START...");
        if (thread != null) {
            Log.e("hera.process", "{STACK_TRACE=" + thread.getId(), th);
        } else {
            Log.e("hera.process", "{STACK_TRACE=", th);
        }
        // EXIT is the default so that a throwing handleCrash still terminates the process.
        CrashAction crashAction = CrashAction.EXIT;
        try {
            crashAction = handleCrash(thread, th);
        } catch (Throwable handlerError) {
            if (this.config.isEnabled()) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("name_s", "error");
                    bundle.putString("process_s", CrashUtils.getProcessName());
                    bundle.putString("type_s", handlerError.getClass().getName());
                    CrashReporter.reportCrash(67247477, bundle);
                } catch (Throwable th3) {
                }
            }
        }
        Log.e("hera.process", "CRASH LOG END...");
        switch (crashAction) {
            case EXIT:
                Process.killProcess(Process.myPid());
                return;
            // The 3 second pause gives the upload service or activity time to start before the
            // process is killed.
            case CONTINUE:
                try {
                    Thread.sleep(3000L);
                } catch (Throwable th4) {
                }
                Process.killProcess(Process.myPid());
                return;
            // With SKIP the handler returns and leaves the process alive. Either a callback or the
            // default handler deals with the crash.
            default:
                return;
        }
    }

    /**
     * Keeps a per-process streak in prefs. The count grows by one for each crash within 10 seconds
     * of the previous one and resets to 0 otherwise. Only streaks of up to 10 are reported, so a
     * crash loop stops sending events after ten in a row.
     */
    void recordCrashFrequency(long interval, boolean frequent) {
        if (PatchProxy.proxy(new Object[]{new Long(interval), new Byte(frequent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14929, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String processName = CrashUtils.getProcessName();
        String key = "crash_frequent_count_" + processName;
        int count = CrashPrefs.getInt(this.context, key, 0);
        int newCount = frequent ? count + 1 : 0;
        CrashPrefs.putInt(this.context, key, newCount);
        if (newCount <= 10) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("process_s", processName);
                bundle.putLong("interval_l", interval);
                CrashReporter.reportCrash(67301749, bundle);
            } catch (Throwable th) {
            }
        }
    }

    /**
     * The order matters. The previous crash time is read before the current time is saved, so the
     * interval is measured against the prior crash. With no earlier crash the last time is 0, so
     * the interval is huge and the crash is never frequent. Callbacks can veto with SKIP before
     * anything is collected.
     */
    CrashAction handleCrash(Thread thread, Throwable th) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{thread, th}, this, changeQuickRedirect, false, 14930, new Class[]{Thread.class, Throwable.class}, CrashAction.class);
        if (result.isSupported) {
            return (CrashAction) result.result;
        }
        long crashTime = System.currentTimeMillis();
        long lastCrashTime = CrashPrefs.getLong(this.context, "l_crash_time", 0L);
        CrashPrefs.saveCrashTime(this.context, crashTime);
        long interval = crashTime - lastCrashTime;
        recordCrashFrequency(interval, interval <= 10000);
        if (runCrashHandlers(thread, th) == CrashAction.SKIP) {
            return CrashAction.SKIP;
        }
        // crashCount counts crashes in this process only. It separates the first suppressed crash,
        // which exits, from later ones, which go to the default handler.
        this.crashCount++;
        // A crash within 10 seconds of the previous one is not reported again.
        boolean frequent = interval <= 10000;
        if (th != null && !frequent) {
            CrashCollector createCrashInfo = createCrashInfo(thread, th);
            launchUploader(createCrashInfo, CrashUtils.ReportType.NORMAL);
            saveCrashLog(createCrashInfo);
            notifyCrashHandlersDone();
            return CrashAction.CONTINUE;
        } else if (this.crashCount == 1) {
            return CrashAction.EXIT;
        } else {
            // The default handler is skipped if it is another CrashHandler, which avoids recursing
            // into this class.
            if (this.defaultHandler != null && !(this.defaultHandler instanceof CrashHandler)) {
                this.defaultHandler.uncaughtException(thread, th);
            }
            return CrashAction.SKIP;
        }
    }

    /**
     * Copies logcat and the crash log from the collector directory into the crash dir, under the
     * same directory name. Every failure is swallowed, because this runs inside the crash path.
     */
    private void saveCrashLog(CrashCollector crashCollector) {
        if (PatchProxy.proxy(new Object[]{crashCollector}, this, changeQuickRedirect, false, 14931, new Class[]{CrashCollector.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String name = crashCollector.getDir().getName();
            File file = new File(CrashFiles.getCrashDir(this.context, true), name);
            if (file.exists() || file.mkdir()) {
                try {
                    // A missing or unreadable logcat does not stop crash.log from being written.
                    byte[] readFile = crashCollector.getCollector().readFile("logcat.txt");
                    if (readFile != null) {
                        CrashUtils.writeBytes(readFile, new File(file, "logcat.txt"));
                    }
                } catch (Throwable th) {
                }
                CrashUtils.writeBytes(crashCollector.getCollector().getCrashLog().getBytes(), new File(file, "crash.log"));
            }
        } catch (Throwable th2) {
        }
    }

    /**
     * Every callback runs even if an earlier one asks to exit or skip. A throwing callback counts
     * as CONTINUE. EXIT kills the process right away, after all callbacks; otherwise SKIP from any
     * callback wins over CONTINUE.
     */
    private CrashAction runCrashHandlers(Thread thread, Throwable th) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{thread, th}, this, changeQuickRedirect, false, 14932, new Class[]{Thread.class, Throwable.class}, CrashAction.class);
        if (result.isSupported) {
            return (CrashAction) result.result;
        }
        boolean shouldExit = false;
        boolean shouldSkip = false;
        for (org.zalronor.crash.CrashHandler callback : this.callbacks) {
            CrashAction onCrash = CrashAction.CONTINUE;
            try {
                onCrash = callback.onCrash(thread, th);
            } catch (Throwable th2) {
            }
            switch (onCrash) {
                case EXIT:
                    shouldExit = true;
                    break;
                case SKIP:
                    shouldSkip = true;
                    break;
                default:
                    break;
            }
        }
        if (shouldExit) {
            Process.killProcess(Process.myPid());
        }
        return shouldSkip ? CrashAction.SKIP : CrashAction.CONTINUE;
    }

    /**
     * Each crash gets a new directory named with the current millisecond time. Callbacks add their
     * data to the collector, and a throwing callback is ignored.
     */
    CrashCollector createCrashInfo(Thread thread, Throwable th) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{thread, th}, this, changeQuickRedirect, false, 14933, new Class[]{Thread.class, Throwable.class}, CrashCollector.class);
        if (result.isSupported) {
            return (CrashCollector) result.result;
        }
        CrashCollector crashCollector = new CrashCollector(CrashFiles.createNewCrashDir(this.context), th);
        for (org.zalronor.crash.CrashHandler callback : this.callbacks) {
            try {
                callback.report(crashCollector, thread, th);
            } catch (Throwable th2) {
            }
        }
        return crashCollector;
    }

    private void notifyCrashHandlersDone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14934, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (org.zalronor.crash.CrashHandler callback : this.callbacks) {
            try {
                callback.onInit();
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Release builds, and SILENT reports in any build, go to the background recovery service.
     * Debug builds with other report types open the upload activity. The recovery timer is only
     * evaluated when the start call succeeds.
     */
    private void launchUploader(CrashCollector crashCollector, CrashUtils.ReportType reportType) {
        if (PatchProxy.proxy(new Object[]{crashCollector, reportType}, this, changeQuickRedirect, false, 14935, new Class[]{CrashCollector.class, CrashUtils.ReportType.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!this.config.isDebug() || reportType == CrashUtils.ReportType.SILENT) {
            Intent intent = new Intent(this.context, CrashRecoveryService.class);
            putUploadBean(intent, reportType, crashCollector, this.config);
            try {
                this.context.startService(intent);
                this.recoveryTimer.evaluateRecovery();
            } catch (Throwable th) {
            }
        } else {
            Intent uploadIntent = new Intent(this.context, CrashUploadActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context.
            uploadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            putUploadBean(uploadIntent, reportType, crashCollector, this.config);
            try {
                this.context.startActivity(uploadIntent);
                this.recoveryTimer.evaluateRecovery();
            } catch (Throwable th2) {
            }
        }
    }

    /**
     * Native crash exceptions are recognized by the class-name prefix and uploaded right away as
     * NATIVE. Other exceptions are reported only after privacy consent, on a separate thread, as
     * SILENT, followed by a recovery check 20 seconds later. Without consent nothing is sent.
     */
    private void reportException(Throwable th) {
        if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 14936, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (th.getClass().getName().startsWith("org.zalronor.crash.ndk.HeraCrashNDK$")) {
            launchUploader(createCrashInfo(Thread.currentThread(), th), CrashUtils.ReportType.NATIVE);
        } else if (CrashPrefs.isPrivacyAgreed(this.context)) {
            NamedThread.applyName(new NamedThread(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14960, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    CrashCollector createCrashInfo = CrashHandler.this.createCrashInfo(null, th);
                    CrashHandler.access$4700(CrashHandler.this, createCrashInfo, CrashUtils.ReportType.SILENT);
                    CrashHandler.this.recoveryTimer.scheduleCheck(20000L);
                }
            }, "\u200bhera.a.b"), "\u200bhera.a.b").start();
        }
    }

    private static void ignoreThrowable(Throwable th) {
    }
}
