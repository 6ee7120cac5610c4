package alex.tracking;

import static org.zenlatec.analytics.InstallIntervalConfig.ENABLE_ALEX;
import static org.zenlatec.analytics.InstallIntervalConfig.ENABLE_SCREEN_ON_OR_OFF_COUNT_DOT;
import static org.zenlatec.analytics.InstallIntervalConfig.ENABLE_SCREEN_ON_OR_OFF_INNER_DOT;
import static org.zenlatec.analytics.InstallIntervalConfig.ENABLE_TRACK_SCREEN_ON_DURATION;
import static org.zenlatec.analytics.InstallIntervalConfig.ENABLE_UPLOAD_HEARTBEAT_EVENT_SUPPORT_TIME_TICKS;
import static org.zenlatec.analytics.InstallIntervalConfig.ENABLE_UPLOAD_INNER_EVENT;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseIntArray;
import android.view.Display;

import com.ads.sdk.AbConfig;
import com.ads.sdk.AdRegistry;
import com.ads.sdk.AnalyticsDelegate;
import com.ads.sdk.AnalyticsNotifier;
import com.ads.sdk.AnalyticsReporter;
import com.ads.sdk.AppContext;
import com.ads.sdk.AppInfoUtils;
import com.ads.sdk.BundleUtils;
import com.ads.sdk.Config;
import com.ads.sdk.DeflateUtils;
import com.ads.sdk.DeviceIdUtils;
import com.ads.sdk.DeviceIdentifiers;
import com.ads.sdk.InstallIntervalConfig;
import com.ads.sdk.RestoreListener;
import com.ads.sdk.RomVersionUtils;
import com.ads.sdk.SamplingGate;
import com.ads.sdk.SessionRunner;
import com.ads.sdk.SharedPrefsHelper;
import com.ads.sdk.StatsStorage;
import com.ads.sdk.StringConstants;
import com.ads.sdk.TaskRunner;
import com.ads.sdk.TaskScheduler;

import data.event.model.EventRecord;
import data.event.model.LogEntry;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import org.zenlatec.analytics.EventParams;
import org.zenlatec.analytics.FeatureSwitch;
import org.zenlatec.analytics.provider.BundleProvider;
import org.obvabex.common.net.NetworkUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Analytics facade - manages analytics event reporting
 * Provides a centralized interface for tracking various custom events
 */
public class AnalyticsManager {

    private AnalyticsDelegate config;

    private List<BundleProvider> providers = new ArrayList<>();
    private SparseIntArray counters = new SparseIntArray();
    private Set<String> eventParamKeys = Collections.synchronizedSet(new HashSet<String>());

    private AtomicLong startTime = new AtomicLong(0);
    private AtomicLong screenOnTime = new AtomicLong(0);

    private TaskScheduler scheduler;
    private AbConfig eventSender;
    private TaskRunner taskRunner;
    private Config eventRunner;
    private SessionRunner sessionRunner;
    private RestoreListener triggerHandler;
    private AppStateTracker bundleRecorder;
    private volatile boolean initialized;

    /**
     * Holder idiom: the JVM creates the single instance lazily, on first getInstance() call, and
     * class initialization makes that thread-safe.
     */
    public static class InstanceHolder {
        private static final AnalyticsManager instance = new AnalyticsManager();
    }

    private AnalyticsManager() {
        this.scheduler = TaskScheduler.getInstance();
        this.eventSender = AbConfig.getInstance();
        this.taskRunner = TaskRunner.getInstance();
        this.eventRunner = Config.getInstance();
        this.sessionRunner = SessionRunner.getInstance();
        this.triggerHandler = RestoreListener.getInstance();
        this.bundleRecorder = new AppStateTracker();
    }

    public static AnalyticsManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Does nothing while ENABLE_ALEX is off. A failing AnalyticsDelegate constructor surfaces as a
     * RuntimeException. Setup runs later on the scheduler.
     */
    public void init(String appId) {
        if (!ENABLE_ALEX.isEnabled())
            return;
        // This early check is unsynchronized, so two fast calls can both pass it and each replace
        // config. The flag is only set inside the posted task.
        if (initialized == true)
            return;
        try {
            config = new AnalyticsDelegate(appId);
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }
        scheduler.post(new Runnable() {
            @Override
            public void run() {
                // Re-checked on the scheduler thread, so a second posted setup returns before
                // registering the receivers twice.
                if (initialized == true) {
                    return;
                }

                setupAnalytics();

                // Set after setupAnalytics so a second posted task still sees false until the
                // receivers and param keys exist.
                initialized = true;

                // With privacy accepted, the install limits are loaded and the runners start after
                // 500 ms. Otherwise they start after 3500 ms and nothing is loaded.
                if (AppContext.isPrivacyAccepted()) {
                    InstallIntervalConfig.loadIntervals();
                    InstallIntervalConfig.loadLimits();
                    InstallIntervalConfig.loadPolicies();
                    InstallIntervalConfig.loadSwitches();
                    scheduler.schedule("init", 500);
                    eventSender.schedule("init", 500);
                    taskRunner.schedule("init", 500);
                    eventRunner.schedule("init", 500);
                    sessionRunner.schedule("init", 500);
                } else {
                    scheduler.schedule("init", 3500);
                    eventSender.schedule("init", 3500);
                    taskRunner.schedule("init", 3500);
                    eventRunner.schedule("init", 3500);
                    sessionRunner.schedule("init", 3500);
                }

                triggerHandler.trigger(0);

                // Counts how many times this setup has run across process starts. It is read and
                // written without a lock.
                int count = SharedPrefsHelper.getInt("_count_is_t", 0);
                SharedPrefsHelper.putInt("_count_is_t", count + 1);
            }

            private void setupAnalytics() {

                FeatureSwitch.load();
                Context context = AppContext.getAppContext();
                ScreenReceiver screenReceiver = new ScreenReceiver();
                // One receiver instance handles every action. onReceive branches on the action
                // string.
                context.registerReceiver(screenReceiver, new IntentFilter(StringConstants.firstValue));
                context.registerReceiver(screenReceiver, new IntentFilter(StringConstants.secondValue));

                // Failures registering this action are swallowed, so setup continues without it.
                try {
                    context.registerReceiver(screenReceiver, new IntentFilter(StringConstants.thirdValue));
                } catch (Exception exp) {
                }

                if (ENABLE_UPLOAD_HEARTBEAT_EVENT_SUPPORT_TIME_TICKS.isEnabled()) {
                    try {
                        context.registerReceiver(screenReceiver, new IntentFilter("android.intent.action.TIME_TICK"));
                    } catch (Exception exp) {
                    }
                }

                collectEventParamKeys();

                try {
                    PackageManager pm = context.getPackageManager();
                    PackageInfo pkgInfo = pm.getPackageInfo(context.getPackageName(), 0);
                    // Equal install and update times mean the app has never been updated, so the
                    // user is not flagged as an online-update user.
                    boolean newInstall = pkgInfo.firstInstallTime == pkgInfo.lastUpdateTime;
                    if (newInstall) {
                        StatsStorage.setOnlineUpdate(false);
                    } else {
                        StatsStorage.setOnlineUpdate(true);
                    }

                } catch (Exception exp) {
                }

                int newVersion = config.getVersionCode();
                int oldVersion = StatsStorage.getVersionCode();
                // Only an increase resets timing counters. Equal or lower stored versions leave
                // them as they are.
                if (oldVersion < newVersion) {
                    StatsStorage.setVersionCode(newVersion);
                    StatsStorage.clearTimingCounters();
                }

                // Seeds startTime only when the screen is already on at startup. The screen-off
                // handler falls back to it when no screen-on broadcast was seen.
                boolean processActive = isScreenInteractive(context);
                if (processActive == true) {
                    startTime.set(SystemClock.elapsedRealtime());
                }

                AnalyticsReporter.getAnalytics().logEvent("xalex_res_process");
            }

            private void collectEventParamKeys() {

                addParamKeys(EventParams.class);
                addParamKeys(StringConstants.class);
            }

            // Collects the values of public String fields whose names start with EVENT_PARAM.
            // Non-string fields and fields that cannot be read are skipped.
            private void addParamKeys(Class<?> clz) {
                Field[] fields = clz.getFields();
                for (Field filed : fields) {
                    if (filed.getType() == String.class) {
                        try {
                            String value = (String) filed.get(null);
                            String fieldName = filed.getName();
                            if (fieldName.startsWith("EVENT_PARAM") == true) {
                                eventParamKeys.add(value);
                            }
                        } catch (IllegalAccessException exp) {
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds an event and hands it to the scheduler.
     */
    public void reportEvent(String eventCategory, int eventCode, Bundle eventParams, int networkType,
            int platformType, long timestamp, boolean secureContext, boolean debugMode, String partKey,
            String partVersion) {
        // networkType and platformType land in buildEvent's priority and delay slots. Only
        // platformType is forwarded to the queue.
        EventRecord event = buildEvent(eventCode, eventCategory, eventParams, networkType, platformType, timestamp,
                secureContext, debugMode, partKey, partVersion);
        scheduler.enqueue(event, platformType);
    }

    /**
     * Builds an event and hands it to the secondary sender.
     */
    public void reportEventSecondary(String eventCategory, int eventCode, Bundle eventParams, int networkType,
            int platformType, long timestamp, boolean secureContext, boolean debugMode, String partKey,
            String partVersion) {
        EventRecord event = buildEvent(eventCode, eventCategory, eventParams, networkType, platformType, timestamp,
                secureContext, debugMode, partKey, partVersion);
        eventSender.enqueue(event, platformType);
    }

    /**
     * Records a log entry through the task runner.
     */
    public void recordUserEvent(String eventName, String actionType) {
        if (!ENABLE_ALEX.isEnabled())
            return;
        LogEntry event = new LogEntry(eventName, actionType);
        taskRunner.record(event);
    }

    /**
     * Records a log entry through the event runner.
     */
    public void recordBusinessEvent(String eventId, String eventType) {
        if (!ENABLE_ALEX.isEnabled())
            return;
        LogEntry event = new LogEntry(eventId, eventType);
        eventRunner.record(event);
    }

    /**
     * Records a log entry through the session runner.
     */
    public void recordSessionEvent(String sessionId, String sessionType) {
        if (!ENABLE_ALEX.isEnabled())
            return;
        LogEntry event = new LogEntry(sessionId, sessionType);
        sessionRunner.record(event);
    }

    /**
     * Passes the given page name to the scheduler.
     */
    public void trackPage(String pageName) {
        scheduler.trackPage(pageName);
    }

    /**
     * Register a bundle data provider
     * 
     * @param provider Implementation providing bundle data
     */
    public void addProvider(BundleProvider provider) {
        // Null providers are ignored. The list is not synchronized, so adds are expected on a
        // single thread.
        if (!ENABLE_ALEX.isEnabled())
            return;
        if (provider == null) {
            return;
        }
        providers.add(provider);
    }

    /**
     * Update counter and get total sum
     * 
     * @param index Counter index
     * @param value New counter value
     * @return Total of all counters
     */
    public int putCounter(int index, int value) {
        int total = 0;
        if (ENABLE_ALEX.isEnabled()) {
            if (counters != null) {
                counters.put(index, value);
            }
            total = sumCounters();
        }

        return total;
    }

    /**
     * Get analytics configuration
     * 
     * @return Analytics delegate configuration
     */
    public AnalyticsDelegate getConfig() {
        return config;
    }

    /**
     * Collect data from all registered providers
     * 
     * @return Bundle containing aggregated provider data
     */
    public Bundle collectBundle() {
        int numProviders = providers.size();
        List<Bundle> allBundle = new ArrayList<Bundle>(numProviders);
        for (int i = 0; i < numProviders; ++i) {
            // A provider's checked exception is dropped and its partially filled bundle is still
            // merged. RuntimeExceptions propagate and abort the whole collection.
            try {
                Bundle subbundle = new Bundle(20);
                allBundle.add(subbundle);
                BundleProvider provider = providers.get(i);
                provider.fillBundle(subbundle);
            } catch (Exception exp) {
                if (exp instanceof RuntimeException) {
                    throw (RuntimeException) exp;
                }
            }
        }

        Bundle result = new Bundle();
        int numBundle = allBundle.size();
        // Later providers overwrite earlier keys of the same name.
        for (int i = 0; i < numBundle; ++i) {
            Bundle bundle = allBundle.get(i);
            result.putAll(bundle);
        }

        Bundle subResult = new Bundle();
        Bundle tempResult = new Bundle();
        // tempResult is never cleared, so each listener's merge also re-applies keys from earlier
        // listeners. Any listener failure stops the remaining ones silently.
        try {
            for (AdRegistry.ResultListener listener : AdRegistry.getResultListeners()) {
                listener.onResult(subResult, AppContext.getAppContext());
                BundleUtils.mergeBundle(tempResult, subResult);
                result.putAll(tempResult);
                subResult.clear();
            }

        } catch (Exception exp) {
        }

        return result;
    }

    /**
     * Param order differs from the public reportEvent signature. mainCode is the int code, and
     * subCode is the category.
     */
    private EventRecord buildEvent(int mainCode, String subCode, Bundle params, int priority, int delay, long ts,
            boolean live, boolean bulk, String key, String sessVer) {
        EventRecord res = new EventRecord();
        res.setEN(mainCode);
        res.setMN(subCode);
        res.setET(ts);
        res.setNT(DeviceIdUtils.getNetworkType(AppContext.getAppContext()));
        res.setVC(config.getVersionCode());
        res.setVN(config.getVersionName());
        res.setCI(config.getChannelId());

        // A supplied Bundle is modified in place. The caller sees the _acm keys added.
        Bundle details = params;
        if (details == null) {
            details = new Bundle();
        }

        boolean onlineUpdate = StatsStorage.isOnlineUpdate();
        details.putBoolean("is_old_user_acm", onlineUpdate);

        if (SamplingGate.checkPolicyE(AppContext.getAppContext())) {
            details.putString("rom_name_acm", RomVersionUtils.getRomInfo().manufacturer);
            details.putString("rom_version_acm", RomVersionUtils.getRomInfo().versionName);
        }

        AdRegistry.ValueProvider provider = AdRegistry.getValueProvider();
        if (provider != null) {
            String tag = provider.getValue();
            if (TextUtils.isEmpty(tag) == false) {
                details.putString("ab_test_tag_acm", tag);
            }
        }

        if (DeviceIdentifiers.hasExpectedPackage(AppContext.getAppContext())) {
            details.putString("vad_app_name_acm", AppInfoUtils.getAppLabel(AppContext.getAppContext()));
            details.putString("vad_device_model_acm", AppInfoUtils.getDeviceModel());
            details.putString("vad_platform_type_acm", "Android");
        }

        details.putString("part_key_acm", key);
        details.putString("part_version_acm", sessVer);

        JSONObject json = new JSONObject();
        // Null values are sent as the string "NULL". Keys that JSONObject rejects are dropped.
        for (String param : details.keySet()) {
            try {
                if (details.get(param) == null) {
                    json.put(param, "NULL");
                } else {
                    json.put(param, details.get(param));
                }
            } catch (JSONException e) {

            }
        }
        // The params JSON is deflated and Base64-encoded without line breaks. If UTF-8 is
        // rejected, EV stays unset.
        try {
            byte[] compressed = DeflateUtils.compress(json.toString().getBytes("UTF-8"));
            String finalResult = Base64.encodeToString(compressed, Base64.NO_WRAP);
            res.setEV(finalResult);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Sums every stored counter value. int overflow wraps silently.
     */
    private int sumCounters() {
        int sum = 0;
        if (counters == null) {
            return sum;
        }
        int num = counters.size();
        for (int i = 0; i < num; ++i) {
            sum += counters.valueAt(i);
        }

        return sum;
    }

    TaskScheduler getScheduler() {
        return scheduler;
    }

    AbConfig getEventSender() {
        return eventSender;
    }

    TaskRunner getTaskRunner() {
        return taskRunner;
    }

    Config getEventRunner() {
        return eventRunner;
    }

    SessionRunner getSessionRunner() {
        return sessionRunner;
    }

    RestoreListener getTriggerHandler() {
        return triggerHandler;
    }

    public void recordBundle(Bundle params) {
        if (!ENABLE_ALEX.isEnabled())
            return;
        if (bundleRecorder != null) {
            bundleRecorder.handleFlags(params);
        }
    }

    /**
     * Goes through the singleton rather than this, so it behaves the same when called on any
     * reference.
     */
    public void recordBackgroundEvent(int key) {
        Bundle params = new Bundle();
        params.putInt("a_bg_cad_key", key);
        AnalyticsManager.getInstance().recordBundle(params);
    }

    public class ScreenReceiver extends BroadcastReceiver {

        /**
         * Private constructor, so only the outer manager creates the receiver.
         */
        private ScreenReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if (action == null) {
                return;
            }

            if (action.equals(StringConstants.firstValue)) {
                // When both inner-event flags are on, the screen-on event replaces the 500 ms
                // scheduler and sender kick. The remaining runners are kicked regardless.
                if (FeatureSwitch.isEnabled(ENABLE_UPLOAD_INNER_EVENT) && FeatureSwitch.isEnabled(ENABLE_SCREEN_ON_OR_OFF_INNER_DOT)) {
                    if (FeatureSwitch.isEnabled(ENABLE_SCREEN_ON_OR_OFF_COUNT_DOT)) {
                        AnalyticsReporter.getAnalytics().logEvent("xalex_screen_on");
                    } else {
                        AnalyticsReporter.getAnalytics().newEvent().build().send(67260789);
                    }
                } else {
                    scheduler.schedule("screen", 500);
                    eventSender.schedule("screen", 500);
                }

                triggerHandler.trigger(1);
                scheduler.wakeUp();
                taskRunner.schedule("screen", 500);
                eventRunner.schedule("screen", 500);
                sessionRunner.schedule("screen", 500);

                Bundle params = new Bundle();
                // Flag 128 marks screen on for the AppStateTracker.
                params.putInt("a_bg_cad_key", 128);
                bundleRecorder.handleFlags(params);

                // Records the screen-on moment for the duration computed at screen off.
                if (FeatureSwitch.isEnabled(ENABLE_TRACK_SCREEN_ON_DURATION)) {
                    screenOnTime.set(SystemClock.elapsedRealtime());
                }

                boolean shouldSample = SamplingGate.shouldSample(2);
                if (shouldSample == true) {
                    boolean netAvailable = NetworkUtils.isNetworkAvailable(context);
                    if (netAvailable) {
                        scheduler.uploadNow();
                    }
                }

                // Sent last, after the runners have been scheduled.
                AnalyticsNotifier.notifyTrigger(context, config, "screen_on");

            } else if (action.equals(StringConstants.secondValue)) {

                if (FeatureSwitch.isEnabled(ENABLE_UPLOAD_INNER_EVENT) && FeatureSwitch.isEnabled(ENABLE_SCREEN_ON_OR_OFF_INNER_DOT)) {
                    if (FeatureSwitch.isEnabled(ENABLE_SCREEN_ON_OR_OFF_COUNT_DOT)) {
                        AnalyticsReporter.getAnalytics().logEvent("xalex_screen_off");
                    } else {
                        AnalyticsReporter.getAnalytics().newEvent().build().send(67295861);
                    }
                }

                boolean shouldSample = SamplingGate.shouldSample(3);
                if (shouldSample) {
                    boolean netAvailable = NetworkUtils.isNetworkAvailable(context);
                    if (netAvailable) {
                        scheduler.uploadNow();
                    }
                }

                // Prefers the last screen-on time and falls back to the startup time. Both are
                // consumed so a duration is counted once. If neither is set, 0 is reported.
                if (FeatureSwitch.isEnabled(ENABLE_TRACK_SCREEN_ON_DURATION)) {
                    long realTime = SystemClock.elapsedRealtime();
                    long duration = 0;
                    long tempTime = screenOnTime.get();
                    if (tempTime > 0) {
                        duration = realTime - tempTime;
                        screenOnTime.set(0);
                    } else {
                        tempTime = startTime.get();
                        if (tempTime > 0) {
                            duration = realTime - tempTime;
                        }
                        startTime.set(0L);
                    }

                    Bundle params = new Bundle();
                    // Flag 1024 marks screen off, with the on-duration in milliseconds.
                    params.putInt("a_bg_cad_key", 1024);
                    params.putLong("b_k_s_o_d_t", duration);
                    bundleRecorder.handleFlags(params);
                }
            } else if (action.equals(StringConstants.thirdValue)) {

                if (context != null) {
                    ConnectivityManager connMgr = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    // A failing lookup leaves networkInfo null, which is treated as no network. A
                    // missing ConnectivityManager skips everything.
                    NetworkInfo networkInfo = null;
                    if (connMgr != null) {
                        try {
                            networkInfo = connMgr.getActiveNetworkInfo();
                        } catch (Exception e) {
                        }
                    } else {
                        return;
                    }

                    boolean isValid = networkInfo != null && networkInfo.isAvailable();
                    if (isValid) {
                        triggerHandler.trigger(3);
                        scheduler.uploadNow();
                        scheduler.wakeUp();
                        scheduler.schedule("network", 500);
                        eventSender.schedule("network", 500);
                        taskRunner.schedule("network", 500);
                        eventRunner.schedule("network", 500);
                        sessionRunner.schedule("network", 500);

                        AnalyticsNotifier.notifyTrigger(context, config, "network_changed");
                    }
                }

            } else if (action.equals(Intent.ACTION_TIME_TICK)) {
                if (ENABLE_UPLOAD_HEARTBEAT_EVENT_SUPPORT_TIME_TICKS.isEnabled()) {

                    boolean shouldSample = SamplingGate.shouldSample(1);
                    if (shouldSample) {
                        boolean netAvailable = NetworkUtils.isNetworkAvailable(context);
                        if (netAvailable) {
                            scheduler.uploadNow();
                        }
                    }
                }
            }
        }
    }

    /**
     * Before API 20, asks PowerManager. Later, any display not in STATE_OFF counts as interactive.
     * Any failure reports false.
     */
    private boolean isScreenInteractive(Context context) {

        final int apiVersion = Build.VERSION.SDK_INT;
        boolean result = false;
        try {
            if (apiVersion < 20) {

                return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn();
            }

            DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            Display[] displays = dm.getDisplays();
            for (Display display : displays) {
                if (display.getState() != Display.STATE_OFF) {
                    result = true;
                    break;
                }
            }
        } catch (Exception exp) {
        }

        return result;
    }

    public void pauseTasks() {
        if (scheduler != null) {
            scheduler.pause();
        }
    }

    public void resumeTasks() {
        if (scheduler != null) {
            scheduler.resume();
        }
    }
}
