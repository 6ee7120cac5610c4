package com.miletix.filesgo;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.content.ContextCompat;

import bolts.Continuation;
import bolts.Task;

import com.ads.sdk.ActionConstants;
import com.ads.sdk.ActivityCallbackHolder;
import com.ads.sdk.ActivityStackNavigator;
import com.ads.sdk.ActivityTracker;
import com.ads.sdk.AdPlatform;
import com.ads.sdk.AnalyticsHandler;
import com.ads.sdk.AntiVirusManager;
import com.ads.sdk.AntivirusNavigator;
import com.ads.sdk.ApkLogCleaner;
import com.ads.sdk.AppContext;
import com.ads.sdk.AppLockGuard;
import com.ads.sdk.BackgroundTaskHelper;
import com.ads.sdk.BoosterUiManager;
import com.ads.sdk.ChannelConfig;
import com.ads.sdk.CleanSdkContext;
import com.ads.sdk.CloudListener;
import com.ads.sdk.CloudRuleUpdater;
import com.ads.sdk.ConfigProxy;
import com.ads.sdk.DeepLinkRouter;
import com.ads.sdk.DefaultTaskConfig;
import com.ads.sdk.DpConfigProvider;
import com.ads.sdk.DrawSdkManager;
import com.ads.sdk.EventBridge;
import com.ads.sdk.FileOperationUtils;
import com.ads.sdk.HandlerHook;
import com.ads.sdk.InterstitialManager;
import com.ads.sdk.ItemConfigManager;
import com.ads.sdk.EventReporterFactory;
import com.ads.sdk.LockScreenHelper;
import com.ads.sdk.LockerListener;
import com.ads.sdk.SmartLockProvider;
import com.ads.sdk.NotificationCleanHelper;
import com.ads.sdk.NotificationIntentFactory;
import com.ads.sdk.OdinConfig;
import com.ads.sdk.QueryParamBuilder;
import com.ads.sdk.PopupAction;
import com.ads.sdk.SwitchGate;
import com.ads.sdk.AdUtils;
import com.ads.sdk.ScanCallbackHolder;
import com.ads.sdk.SceneConfig;
import com.ads.sdk.PrefsUtils;
import com.ads.sdk.SharedPrefsUtil;
import com.ads.sdk.SplashStateHolder;
import com.ads.sdk.StatisticsLogger;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.UroiStatsSdk;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.dranetix.av.ui.activity.AntiVirusFastScanActivity;
import com.miletix.filesgo.db.compress.CompressInfo;
import com.miletix.filesgo.db.compress.CompressManager;
import com.miletix.filesgo.scene.background.BackgroundScene;
import com.miletix.filesgo.scene.power.LowPowerScene;
import com.miletix.filesgo.scene.util.CommonSceneOneTapLoadListener;
import com.miletix.filesgo.service.BackgroundService;
import com.miletix.filesgo.service.MainService;
import com.miletix.filesgo.taskmanager.behavior.BehaviorConfig;
import com.miletix.filesgo.ui.main.MainActivity;
import com.miletix.filesgo.ui.main.MainSceneInit;
import com.miletix.filesgo.ui.setting.CustomerServiceActivity;
import com.miletix.filesgo.ui.splash.SplashActivity;
import com.miletix.filesgo.ui.ui.CpuScanActivity;
import com.miletix.filesgo.ui.web.WebActivity;
import com.miletix.filesgo.wakeup.JPushWakeUpActivity;
import com.miletix.filesgo.wakeup.MyWakeActivity;
import com.miletix.filesgo.wakeup.MyWakeProvider;
import com.miletix.filesgo.wakeup.MyWakeUpService;
import com.miletix.filesgo.wifi.WifiStateListener;
import com.lorsavan.utils.PackageUtilSDK;
import com.pribetix.accessibility.monitor.service.AccessibilityMonitor;
import com.valnerix.AutoCleanManager;
import com.telbetec.newera.SceneInitializer;
import com.albeno.wifi.WifiCallbackHolder;
import com.galmera.locker.sdk.LockerSdk;
import com.syvidor.applock.WatcherHolder;
import com.lib.accessibility.service.AccessibilityMonitorService;
import com.lib.notification.NotificationGuideCallbacks;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.renbezo.UpdateSdk;
import com.miralor.update.DownloadEngine;
import com.notification.scene.NotificationSceneManager;
import com.fennevel.master.wxapi.VipChecker;
import com.selritec.scanner.base.PowerSaveWindowState;
import com.selritec.scanner.base.RubbishCleanScanActivity;
import com.sdk.plus.WusManager;
import com.talleren.lib.launchbox.LaunchBox;
import com.ads.sdk.AccountSdkConfig;
import org.ellalor.account.core.AccountSdk;
import com.talleren.lib.launchbox.Launcher;
import com.talleren.lib.permission.PermissionCheckActivity;
import com.talleren.lib.permission.PermissionDescriptor;
import com.talleren.lib.permission.ui.Permissions;
import com.talleren.lib.permission.ui.PermissionUiConfig;
import com.talleren.lib.preview.X5Initializer;
import com.talleren.lib.startuplogger.StartupLogger;
import com.tencent.tinker.entry.ApplicationLike;
import com.peltevio.sdk.push.PushSdk;
import com.peltevio.sdk.push.ui.PushReceiver;
import com.peltevio.sdk.push.ui.ClickHandlerHolder;
import com.peltevio.sdk.push.ui.PushClickHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.teltabex.xrg.TeltabexSdk;
import org.teltabex.xrg.TeltabexUrlProvider;
import org.zenlatec.analytics.AlexAnalytics;
import org.zenlatec.analytics.AlexAnalyticsConfig;
import org.syvorix.libadt.InitHelper;
import org.dorravio.library.CloudSdk;
import org.dorravio.library.CloudUrlProvider;
import org.zalronor.crash.CrashConfig;
import org.zalronor.crash.CrashFacade;
import org.lorvaria.mediation.openapi.HulkConfig;
import org.lorvaria.mediation.openapi.HulkSdk;
import org.zenbeno.alexcommonproxy.AlexReporter;
import org.odin.OdinSdk;
import org.quabenia.wrapper.TinkerWrapper;

public class App extends ApplicationLike {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 垃圾清理是否正在扫描
     */
    public static boolean rubbishScanRunning;
    /**
     * 病毒扫描是否正在扫描
     */
    public static boolean antiVirusScanRunning;

    /**
     * 设备信息是否正在扫描
     */
    public static boolean cpuScanRunning;

    public static long lastRegisterTime;

    /**
     * Junk clean, memory boost and CPU cooling done since the home reminder was last closed.
     */
    public static boolean rubbishCleaned;
    public static boolean memoryBoosted;
    public static boolean cpuCooled;

    private static ActivityLifecycleTracker lifecycleTracker;
    private boolean memoryTrimmed;
    private boolean wentToBackground;
    private int activityCount;
    // process flags of the current process, see flagsFor()
    private static int newTaskFlag = Intent.FLAG_ACTIVITY_NEW_TASK;

    private static final int FLAG_MAIN = 1;
    private static final int FLAG_NEW_TASK = 1 << 28;
    String appKey = "";
    private Context context;
    public static App instance;
    private String processName;

    public App(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
               long applicationStartElapsedTime, long applicationStartMillisTime,
               Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag,
                applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    private static int flagsFor(Context context, String processName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, processName}, null, changeQuickRedirect, true, 44465, new Class[]{Context.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (processName.equals(context.getPackageName())) {
            return 1;
        }
        if ("org.zalronor.crash".equals(processName)) {
            return 64;
        }
        return FLAG_NEW_TASK;
    }

    private static boolean hasFlag(int flags) {
        return (flags & newTaskFlag) != 0;
    }

    public static boolean isPrivacyAccepted(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44466, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return SharedPrefsUtil.getBoolean(context, "", false);
    }

    public static Activity currentActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44467, new Class[0], Activity.class);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        ActivityLifecycleTracker tracker = lifecycleTracker;
        if (tracker != null) {
            return tracker.getCurrentActivity();
        }
        return null;
    }

    @Override
    public void onBaseContextAttached(Context base) {
        if (PatchProxy.proxy(new Object[]{base}, this, changeQuickRedirect, false, 44468, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        BehaviorConfig.providerSuffix = base.getPackageName();
        AppContext.initSdk(getApplication(), 1, "", true, "super.boost.expert", R.string.app_name, R.drawable.ic_launcher);
        StartupLogger.init(getApplication(), MainActivity.class);
        processName = AdUtils.getProcessName();
        newTaskFlag = flagsFor(base, processName);
        TinkerWrapper.init();
        PackageUtilSDK.startBugsnagWorkers(base);
        CrashFacade.install(getApplication(), new CrashConfig() {

            @Override
            public String getRegion() {
                return "https://crash.service-host.example/report_v2.php";
            }
        });
        initAccessibilityService();
        LaunchBox.setCallback(new LaunchBox.LaunchCallback() {
            private final Class<? extends Activity>[] activities = new Class[]{SplashActivity.class, MainActivity.class, WebActivity.class, PermissionCheckActivity.class, JPushWakeUpActivity.class};

            @Override
            public boolean isReady() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44715, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return SwitchGate.isAgreed();
            }

            @Override
            public boolean shouldSkip(Class<? extends Activity> clazz) {
                for (Class<? extends Activity> activity : activities) {
                    if (clazz == activity) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onLaunch(Context context) {
                if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44716, new Class[]{Context.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intent intent = new Intent(context, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44717, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                TeltabexSdk.start();
                ActionConstants.init(App.this.getApplication());
            }
        });
        StartupLogger.recordStepOne();
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44469, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StartupLogger.recordStepTwoStart();
        super.onCreate();
        context = getApplication();
        instance = this;
        ActionConstants.init(getApplication());
        if (ActionConstants.shouldSkipStartup()) {
            return;
        }
        HandlerHook.installHook();
        registerActivityTracker();
        context = getApplication();
        processName = AdUtils.getProcessName();
        // the "cleanother" process skips the rest of the setup
        if (processName.equals(context.getPackageName() + "cleanother")) {
            return;
        }
        EventBus.builder().ignoreGeneratedIndex(true).installDefaultEventBus();
        initAnalytics();
        initCloudConfig();
        registerLaunchModules();
        try {
            if (hasFlag(FLAG_MAIN)) {
                BoosterUiManager.setListener(getApplication(), new BoosterUiManager.BoosterUiCallback() {

                    @Override
                    public boolean isVisible() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44460, new Class[0], Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        return App.isPrivacyAccepted(App.this.getApplication());
                    }

                    @Override
                    public void setPaused(boolean paused) {
                    }

                    @Override
                    public void setVisible(boolean visible) {
                        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 44459, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        SharedPrefsUtil.putBoolean(App.this.getApplication(), "", visible);
                        if (!visible) {
                            SharedPrefsUtil.putLong(App.this.getApplication(), "sp_key_not_in_ui_time", System.currentTimeMillis());
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
        QueryParamBuilder.setCustomParam(new String[]{String.valueOf(32041)});
        AppContext.init(getApplication());
        ActivityCallbackHolder.setCallback(new SplashStateHolder(getApplication()));
        ActivityStackNavigator.stackActivityClass = MainActivity.class;
        NotificationGuideCallbacks.setCallback(new LockerListener(context));
        NotificationCleanHelper.startNcServiceIfReady(getApplication());
        initSdkServices();
        initNoxUpdate();
        NotificationSceneManager.setIntentProvider(new NotificationIntentFactory(getApplication()));
        PowerSaveWindowState.setContext(context);
        WatcherHolder.setWatcher(new AppLockGuard(getApplication()));
        if (hasFlag(FLAG_MAIN)) {
            EventReporterFactory.Builder.getInstance().attachContext(getApplication()).setReporterClass(DefaultTaskConfig.class).init(getApplication());
            scheduleRetain(context, "sp_key_new_user_retain_2", 120000L);
            scheduleRetain(context, "sp_key_new_user_retain_5", 300000L);
            Task.callInBackground(new Callable<Void>() {

                @Override
                public Void call() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44496, new Class[0], Void.class);
                    if (result.isSupported) {
                        return (Void) result.result;
                    }
                    ItemConfigManager.getInstance().loadItems();
                    CloudRuleUpdater.getInstance().requestRuleUpdate(false);
                    CloudRuleUpdater.getInstance().requestDescUpdate(false);
                    ConfigProxy.getInt("", "juhe_total_controll_switch", 0);
                    ConfigProxy.getInt("home_inter_ad.prop", "ads_homepage_stay", 0);
                    ConfigProxy.getString("juhe_result_ads_config.prop", "ssp_home_strategy", "");
                    ConfigProxy.getInt("accessibility_guide_config.prop", "aa", 0);
                    // drop records of compressed photos whose files are gone, at most once a week
                    if (SharedPrefsUtil.getLong(context, "sp_last_photo_compress", 0L) - SharedPrefsUtil
                            .getLong(context, "sp_last_refresh_compress_db", 0L) > 604800000L) {
                        List<CompressInfo> all = CompressManager.getInstance().getAll();
                        if (!all.isEmpty()) {
                            Iterator<CompressInfo> it = all.iterator();
                            while (it.hasNext()) {
                                CompressInfo next = it.next();
                                if (next != null && !FileOperationUtils.isFile(next.getFilePath())) {
                                    it.remove();
                                    CompressManager.getInstance().delete(next);
                                }
                            }
                        }
                        SharedPrefsUtil.putLong(getApplication(), "sp_last_refresh_compress_db", System.currentTimeMillis());
                    }
                    return null;
                }
            });
        }
        registerLifecycleCallbacks();
        initPlaceholder(context);
        if (hasFlag(FLAG_MAIN)) {
            ApkLogCleaner.cleanApkLog(getApplication());
        }
        Permissions.setUiConfig(new PermissionUiConfig.Builder()
                .setMainColor(ContextCompat.getColor(getApplication(), R.color.color_main))
                .build());
        Permissions.registerPermission("accessibility_service", new PermissionDescriptor(AccessibilityMonitorService.class));

        Permissions.registerPermission("system_cache_rule", new com.miletix.filesgo.CleanerGlobal());

        Permissions.registerProvider(new com.miletix.filesgo.SystemCacheRuleProvider("system_cache_rule"));
        WifiCallbackHolder.setCallback(new WifiStateListener(AppContext.getAppContext()));
        if (VipChecker.getInstance().isVip()) {
            AutoCleanManager.getInstance().scheduleAlarms();
        }
        StartupLogger.recordStepTwoEnd();
    }

    private void registerLifecycleCallbacks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44470, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (lifecycleTracker == null) {
            lifecycleTracker = new ActivityLifecycleTracker();
        }
        getApplication().registerActivityLifecycleCallbacks(lifecycleTracker);
    }

    private void registerCommonProxyCallbacks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44471, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AlexReporter.setReporter(new AlexReporter.Reporter() {

            @Override
            public void handleEvent(int action, Bundle args) {
                if (PatchProxy.proxy(new Object[]{new Integer(action), args}, this, changeQuickRedirect, false, 44325, new Class[]{Integer.TYPE, Bundle.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsLogger.logEvent(action, args);
            }

            @Override
            public void handleTaggedEvent(String tag, int action, Bundle args) {
                if (PatchProxy.proxy(new Object[]{tag, new Integer(action), args}, this, changeQuickRedirect, false, 44326, new Class[]{String.class, Integer.TYPE, Bundle.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsLogger.logEvent(action, args);
            }

            @Override
            public void handleFlagState(String flag, boolean yes, boolean recent) {
                if (PatchProxy.proxy(new Object[]{flag, new Byte(yes ? (byte) 1 : (byte) 0), new Byte(recent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 44328, new Class[]{String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsLogger.logEventWithFlags(flag, yes, recent);
            }
        });
    }

    private void bindBackgroundServices() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44472, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getApplication().bindService(new Intent(getApplication(), BackgroundService.class),
                new ServiceConnection() {

                    @Override
                    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName componentName) {
                    }
                }, 1);
        getApplication().bindService(new Intent(getApplication(), MainService.class),
                new ServiceConnection() {

                    @Override
                    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName componentName) {
                    }
                }, 1);
    }

    private void initAnalytics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44473, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AlexAnalytics.init(getApplication(), AnalyticsConfig.class);
        AlexAnalytics.setListener(new AlexAnalytics.Listener() {

            @Override
            public void onEvent(Bundle bundle) {
                if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 43752, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
                    return;
                }
                AnalyticsHandler.fillPermissionBundle(App.this.getApplication(), bundle);
            }
        });
    }

    private void initCloudConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44474, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The preferences store serves SpStore's writes once it is registered (the cloud core did it).
        PrefsUtils.initialize(getApplication());
        CloudSdk
                .registerModules("Trade_Locker_WM", "Trade_NotifyBox", "Trade_App_Lock", "g_trade_splash_v2", "Trade_CleanAppV1",
                        "trade_recommend", "trade_Inters", "Trade_SkConfig", "trade_score", "g_trade_one_tap_clean",
                        "g_trade_cleaner_app_v3", "g_trade_autoopt", "x_odin", "g_trade_locker_v5", "g_trade_locker_v5_ad", "Trade_NotifyAds",
                        "thanos_content_sdk", "x_odin");
        InitHelper.setAutoRequestPermission(false);
        CloudListener loader = new CloudListener(getApplication());
        TeltabexSdk.setConfigProvider(loader);
        CloudSdk.addConfigListener((CloudSdk.ConfigListener) loader, new String[0]);
        CloudSdk.addFileUpdateListener((CloudSdk.FileUpdateListener) loader, new String[0]);
        CloudSdk.addFileUpdateListener(new CloudSdk.FileUpdateListener() {

            @Override
            public void onCloudFileUpdated(String fileName) {
                if (PatchProxy.proxy(new Object[]{fileName}, this, changeQuickRedirect, false, 44060, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                HulkSdk.updateCloudConfig(fileName);
                LaunchBox.launchPending(AppContext.getContext());
            }
        }, "launch_config.prop");
        CloudSdk.setUrlProvider(new CloudUrlProvider() {

            @Override
            public String getConfigUrl() {
                return "https://u.service-host.example/v6/c/u";
            }

            @Override
            public String getFileUrl() {
                return "https://u.service-host.example/v6/f/u";
            }
        });
        TeltabexSdk.setUrlProvider(new TeltabexUrlProvider() {

            @Override
            public String getUrl() {
                return "https://u.service-host.example";
            }

            @Override
            public String getReportUrl() {
                return "https://r.service-host.example";
            }
        });
        Task.delay(500L).onSuccess(new Continuation<Void, Void>() {

            @Override
            public Void then(Task<Void> task) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 44282, new Class[]{Task.class}, Void.class);
                if (result.isSupported) {
                    return (Void) result.result;
                }
                App.this.initNoxUpdate();
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
        if (hasFlag(FLAG_MAIN)) {
            BackgroundTaskHelper.startCloudConfigSync(AppContext.getAppContext());
        }
    }

    private void initSdkServices() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44475, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AntiVirusManager.init(getApplication());
        ScanCallbackHolder.setListener(new AntivirusNavigator(context));
        // The account SDK, with the app's settings and its status and event handlers (the coin
        // tasks and the account pages read them).
        AccountSdk.getInstance(getApplication()).setAuthParams(new AccountSdkConfig(getApplication()))
                .setStatusCallback(new AccountSdkConfig.ErrorCodeHandler())
                .setBundleCallback(new AccountSdkConfig.EventLogger("Account"));
        try {
            AccountSdk.getInstance(getApplication()).build();
        } catch (Exception e) {
        }
    }

    private void initNoxUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44476, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        UpdateSdk.init(getApplication(), new AdPlatform() {

            @Override
            public DownloadEngine createUpdater() {
                return null;
            }

            @Override
            public boolean isEnabled(Context context) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 43751, new Class[]{Context.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (AdUtils.getProcessName().equals(context.getPackageName())) {
                    return SwitchGate.isAgreed();
                } else {
                    return false;
                }
            }

            @Override
            public String getName() {
                return null;
            }

            @Override
            public int getAdType() {
                return R.drawable.ic_launcher;
            }
        });
    }

    private void initHulkAds() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44477, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initAppLog(appKey);
        initBih(appKey);
        String[] primaryAdapters = {"org.lorvaria.mediation.pangolin.adapter.PangolinInterstitialAd",
                "org.lorvaria.mediation.pangolin.adapter.PangolinSplashAd",
                "org.lorvaria.mediation.pangolin.adapter.PangolinNativeFeedAd",
                "org.lorvaria.mediation.pangolin.adapter.PangolinBannerAd",
                "org.lorvaria.mediation.pangolin.adapter.PangolinNativeBannerAd",
                "org.lorvaria.mediation.pangolin.adapter.PangolinRewardAd",
                "org.lorvaria.mediation.pangolin.adapter.PangolinInterNativeAd",
                "org.lorvaria.mediation.pangolin.adapter.PangolinInterstitialVideoAd",
                "org.lorvaria.mediation.pangolin.adapter.PangolinInterstitialExpressAd",
                "org.lorvaria.mediation.pangolin.adapter.PangolinBannerExpressAd",
                "org.lorvaria.mediation.pangolin.adapter.PangolinNativeExpressAd",
                "org.lorvaria.mediation.pangolin.adapter.PangolinNativeDrawExpressAd",
                "org.lorvaria.mediation.pangolin.adapter.PangolinNativeDrawAd",
                "org.lorvaria.mediation.baidu.adapter.BaiduInterstitialAd",
                "org.lorvaria.mediation.baidu.adapter.BaiduSplashAd",
                "org.lorvaria.mediation.baidu.adapter.BaiduNativeAd",
                "org.lorvaria.mediation.baidu.adapter.BaiduNativeExpressAd",
                "org.lorvaria.mediation.baidu.adapter.BaiduRewardAd",
                "org.lorvaria.mediation.baidu.adapter.BaiduInterstitialFullScreenAd",};
        String[] secondaryAdapters = {"org.lorvaria.mediation.kwad.adapter.KwadRewardAd",
                "org.lorvaria.mediation.kwad.adapter.KwadInterstitialAd",
                "org.lorvaria.mediation.kwad.adapter.KwadNativeAd",
                "org.lorvaria.mediation.kwad.adapter.KwadNativeExpressAd",
                "org.lorvaria.mediation.kwad.adapter.KwadDrawNativeVideoAd",
                "org.lorvaria.mediation.kwad.adapter.KwadSplashAd",
                "org.lorvaria.mediation.ssp.MeiShuNative",
                "org.lorvaria.mediation.ssp.MeiShuSplashAd",
                "org.lorvaria.mediation.ssp.MeiShuSplashNative",
                "org.lorvaria.mediation.ssp.MeiShuInterstitial",
                "org.lorvaria.mediation.ssp.MeishuReward",
                "org.lorvaria.mediation.gdtunion.adapter.GDTUnionInterstitialAd",
                "org.lorvaria.mediation.gdtunion.adapter.GDTUnionNativeAd",
                "org.lorvaria.mediation.gdtunion.adapter.GDTUnionBannerAd",
                "org.lorvaria.mediation.gdtunion.adapter.GDTUnionRewardAd",
                "org.lorvaria.mediation.gdtunion.adapter.GDTUnionSplashAd",
                "org.lorvaria.mediation.gdtunion.adapter.GDTUnionNativeExpressAAd",
                "org.lorvaria.mediation.gdtunion.adapter.GDTUnionInterstitialFullScreenAd",
                "org.lorvaria.mediation.inmobi.adapter.InmobiNative",
                "org.lorvaria.mediation.inmobi.adapter.InmobiInterstitial",
                "org.lorvaria.mediation.inmobi.adapter.InmobiBanner",
                "org.lorvaria.mediation.inmobi.adapter.InmobiSplash",
                "com.lorvaria.mediation.klevin.adapter.KlevinSplashAd",
                "com.lorvaria.mediation.klevin.adapter.KlevinRewardAd",
                "com.lorvaria.mediation.klevin.adapter.KlevinInterstitialAd",
        };

        HulkConfig config = new HulkConfig.Builder()
                .setPrimaryAdapters(Arrays.asList(primaryAdapters))
                .setSecondaryAdapters(Arrays.asList(secondaryAdapters))
                .setAppName(context.getString(R.string.app_name))
                .setPermissionCallback(new HulkConfig.PermissionCallback() {

                    @Override
                    public boolean isAllowed() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44059, new Class[0], Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        return SwitchGate.isAgreed();
                    }
                })
                .setTimeout(30).build();

        HulkSdk.init(getApplication(), config);
        EventBridge.setListener(new EventBridge.Listener() {

            @Override
            public void onEvent(int event, Bundle bundle) {
                if (PatchProxy.proxy(new Object[]{new Integer(event), bundle}, this, changeQuickRedirect, false, 43493, new Class[]{Integer.TYPE, Bundle.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppContext.sendEvent("HulkSDK", event, bundle);
            }
        });
        Task.callInBackground(new Callable<Object>() {

            @Override
            public Object call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44019, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                DrawSdkManager.getInstance().init(App.this.getApplication());
                return null;
            }
        });
    }

    private void registerActivityTracker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44478, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 43495, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (activityCount == 0) {
                    rubbishScanRunning = false;
                    antiVirusScanRunning = false;
                    cpuScanRunning = false;
                }
                activityCount++;
                ActivityTracker.track(activity);
                if (memoryTrimmed || wentToBackground) {
                    memoryTrimmed = false;
                    wentToBackground = false;
                    Log.e("App.LifeCycle", "onResume: STATE_BACK_TO_FRONT");
                    SplashActivity.startWarmSplashIfNeeded(activity);
                }
                if (activity instanceof RubbishCleanScanActivity) {
                    rubbishScanRunning = true;
                } else if (activity instanceof CpuScanActivity) {
                    cpuScanRunning = true;
                } else if (activity instanceof AntiVirusFastScanActivity) {
                    antiVirusScanRunning = true;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 43496, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }
                activityCount--;
                if (activityCount == 0) {
                    wentToBackground = true;
                    Log.e("App.LifeCycle", "onStop: STATE_FRONT_TO_BACK");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public void onTrimMemory(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 44479, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onTrimMemory(i);
        memoryTrimmed = true;
        InterstitialManager.getInstance(getApplication()).clearLoadedAds();
    }

    private void scheduleRetain(final Context context, final String key, final long delayMillis) {

        if (PatchProxy.proxy(new Object[]{context, key, new Long(delayMillis)}, this, changeQuickRedirect, false, 44480, new Class[]{Context.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (SharedPrefsUtil.getBoolean(context, key, false)) {
            return;
        }
        if (!AppContext.isNewUser()) {
            return;
        }
        long lastLaunchTime = System.currentTimeMillis() - AppContext.getFirstLaunchTime();
        if (lastLaunchTime >= delayMillis) {
            StatsReporter.reportRetainUser(delayMillis);
            SharedPrefsUtil.putBoolean(context, key, true);
        } else {
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44340, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    StatsReporter.reportRetainUser(delayMillis);
                    SharedPrefsUtil.putBoolean(context, key, true);
                }
            }, delayMillis);
        }
    }
    private Handler handler;

    private void initAccessibilityService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44481, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (AccessibilityMonitorService.guideCallback == null) {
            AccessibilityMonitorService.guideCallback = new AccessibilityMonitorService.ServiceListener() {

                @Override
                public void onServiceCreated(Context context) {
                    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44722, new Class[]{Context.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AccessibilityMonitor.getInstance().enable(context);
                }

                @Override
                public void onServiceDestroyed(Context context) {
                    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44723, new Class[]{Context.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AccessibilityMonitor.getInstance().disable(context);
                }

                @Override
                public void onGuideEnded(Context context) {
                    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44724, new Class[]{Context.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AccessibilityMonitor.getInstance().updateServicePackageNames(context);
                }

                @Override
                public void onEventReceived(Context context, AccessibilityEvent event) {
                    if (PatchProxy.proxy(new Object[]{context, event}, this, changeQuickRedirect, false, 44725, new Class[]{Context.class, AccessibilityEvent.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AccessibilityMonitor.getInstance().onAccessibilityEvent(context, event);
                }

                @Override
                public void onConfigChanged(Context context, Configuration config) {
                    if (PatchProxy.proxy(new Object[]{context, config}, this, changeQuickRedirect, false, 44726, new Class[]{Context.class, Configuration.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AccessibilityMonitor.getInstance().onConfigurationChanged(context, config);
                }
            };
        }

    }
    private void registerLaunchModules() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44483, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LaunchBox.register(new OdinModule());
        LaunchBox.register(new JPushModule());
        LaunchBox.register(new BuglyModule());
        LaunchBox.register(new TradeModule());
        LaunchBox.register(new WakeUpModule());
        LaunchBox.register(new PreviewModule());
        LaunchBox.register(new BackgroundServiceModule());
        LaunchBox.register(new SdkInitModule());
        LaunchBox.init(getApplication());
    }

    private void initPlaceholder(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44482, new Class[]{Context.class}, Void.TYPE).isSupported) {
        }
    }
    public static class OdinModule extends Launcher {
        public static ChangeQuickRedirect changeQuickRedirect;

        private OdinModule() {
        }

        @Override
        public Class<? extends Launcher>[] getDependencies() {
            return new Class[0];
        }

        @Override
        public boolean canLaunch(Context context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44721, new Class[]{Context.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            OdinSdk.init(AppContext.getAppContext(), OdinConfig.class);
            return true;
        }

        @Override
        public boolean isCritical() {
            return true;
        }

        @Override
        public String getKey() {
            return "odin";
        }
    }

    public static class BuglyModule extends Launcher {
        public static ChangeQuickRedirect changeQuickRedirect;

        private BuglyModule() {
        }

        @Override
        public Class<? extends Launcher>[] getDependencies() {
            return new Class[0];
        }

        @Override
        public boolean canLaunch(Context context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44049, new Class[]{Context.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            com.tencent.buglyx.a.a(AppContext.getAppContext(), "");
            return true;
        }

        @Override
        public boolean isCritical() {
            return true;
        }

        @Override
        public String getKey() {
            return "bugly";
        }
    }

    public static class JPushModule extends Launcher {
        public static ChangeQuickRedirect changeQuickRedirect;

        private JPushModule() {
        }

        @Override
        public Class<? extends Launcher>[] getDependencies() {
            return new Class[0];
        }

        @Override
        public boolean canLaunch(Context context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44284, new Class[]{Context.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            Task.delay(10000L).continueWith(new Continuation<Void, Object>() {

                @Override
                public Object then(Task<Void> tTask) throws Exception {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tTask}, this, changeQuickRedirect, false, 44692, new Class[]{Task.class}, Object.class);
                    if (proxyResult.isSupported) {
                        return proxyResult.result;
                    }
                    PushSdk.setup(888888, 32041, 888);
                    PushSdk.setReceiver(new PushReceiver());
                    ClickHandlerHolder.setHandler(new PushClickHandler() {

                        @Override
                        public void handleLink(String id, String schema, boolean toActivity, String param1) {
                            if (PatchProxy.proxy(new Object[]{id, schema, new Byte(toActivity ? (byte) 1 : (byte) 0), param1}, this, changeQuickRedirect, false, 43494, new Class[]{String.class, String.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (TextUtils.isEmpty(schema)) {
                                return;
                            }
                            if ("xapplink".equals(Uri.parse(schema).getScheme())) {
                                schema = schema.replace("xapplink", "apus");
                            }
                            Intent intent = DeepLinkRouter.createIntentForUrl(AppContext.getContext(), schema, "push");
                            if (intent == null || intent.resolveActivity(AppContext.getContext().getPackageManager()) == null) {
                                intent = new Intent(context, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            if (MainActivity.class.getName().equals(intent.getComponent().getClassName())) {
                                try {
                                    AppContext.getContext().startActivity(intent);
                                } catch (Exception e) {
                                }
                                return;
                            }
                            Intent launchIntent = new Intent(AppContext.getContext(), MainActivity.class);
                            launchIntent.putExtra("jump_intent", intent);
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                AppContext.getContext().startActivity(launchIntent);
                            } catch (Exception e2) {
                            }
                        }

                        @Override
                        public ChannelConfig getDialog(int type) {
                            return null;
                        }
                    });
                    App.lastRegisterTime = System.currentTimeMillis();
                    return null;
                }
            }, Task.BACKGROUND_EXECUTOR);
            return true;
        }

        @Override
        public boolean isCritical() {
            return true;
        }

        @Override
        public String getKey() {
            return "JPush";
        }
    }

    public class WakeUpModule extends Launcher {

        private WakeUpModule() {
        }

        @Override
        public Class<? extends Launcher>[] getDependencies() {
            return new Class[0];
        }

        @Override
        public boolean canLaunch(Context context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44050, new Class[]{Context.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (App.hasFlag(FLAG_MAIN)) {
                App.this.initWakeUpSdk();
            }
            return true;
        }

        @Override
        public boolean isCritical() {
            return true;
        }

        @Override
        public String getKey() {
            return "";
        }
    }

    public static class PreviewModule extends Launcher {
        public static ChangeQuickRedirect changeQuickRedirect;

        private PreviewModule() {
        }

        @Override
        public Class<? extends Launcher>[] getDependencies() {
            return new Class[0];
        }

        @Override
        public boolean canLaunch(Context context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 43964, new Class[]{Context.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            Task.callInBackground(new Callable<Object>() {

                @Override
                public Object call() throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44727, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    X5Initializer.initX5(AppContext.getContext());
                    return null;
                }
            });
            return true;
        }

        @Override
        public boolean isCritical() {
            return true;
        }

        @Override
        public String getKey() {
            return null;
        }
    }

    public class BackgroundServiceModule extends Launcher {

        private BackgroundServiceModule() {
        }

        @Override
        public Class<? extends Launcher>[] getDependencies() {
            return new Class[0];
        }

        @Override
        public boolean canLaunch(Context context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44051, new Class[]{Context.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            Task.callInBackground(new Callable<Object>() {

                @Override
                public Object call() throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44018, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    App.this.bindBackgroundServices();
                    return null;
                }
            });
            return true;
        }

        @Override
        public boolean isCritical() {
            return true;
        }

        @Override
        public String getKey() {
            return null;
        }
    }

    public class TradeModule extends Launcher {

        private TradeModule() {
        }

        @Override
        public Class<? extends Launcher>[] getDependencies() {
            return new Class[0];
        }

        @Override
        public boolean canLaunch(Context context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 43750, new Class[]{Context.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            App.this.initDeferredSdks();
            return true;
        }

        @Override
        public boolean isCritical() {
            return true;
        }

        @Override
        public String getKey() {
            return "TradeModule";
        }
    }

    public class SdkInitModule extends Launcher {

        private SdkInitModule() {
        }

        @Override
        public Class<? extends Launcher>[] getDependencies() {
            return new Class[0];
        }

        @Override
        public boolean canLaunch(Context context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44718, new Class[]{Context.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (App.hasFlag(FLAG_MAIN)) {
                CleanSdkContext.initVersion(App.this.getApplication(), 32041);
            }
            return true;
        }

        @Override
        public boolean isCritical() {
            return true;
        }

        @Override
        public String getKey() {
            return null;
        }
    }

    private void initDeferredSdks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44484, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        registerCommonProxyCallbacks();
        if (hasFlag(FLAG_MAIN)) {
            initHulkAds();
            ActionConstants.start(getApplication());
            registerScenes();
            LockerSdk.init(getApplication(), "g_trade_locker_v5_ad");
            LockerSdk.registerCallback(new SmartLockProvider());
            ActionConstants.initForProcess(getApplication(), processName);
            initMainScene();
            initDpSdk(getApplication());
        }
    }

    private void initMainScene() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44485, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MainSceneInit.initAds(getApplication());
    }

    private void registerScenes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44486, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<PopupAction> l = new ArrayList<>();
        l.add(new BackgroundScene());
        l.add(new com.miletix.filesgo.scene.flow.AbnormalFlowScene());
        l.add(new com.miletix.filesgo.scene.install.AppInstallScene());
        l.add(new com.miletix.filesgo.scene.power.FastPowerConsumptionScene());
        l.add(new com.miletix.filesgo.scene.scan.VirusScanScene());
        l.add(new com.mellanor.MellaNorScene());
        l.add(new com.miletix.filesgo.scene.cpu.CpuSceneProvider());
        l.add(new com.miletix.filesgo.scene.boost.MemoryBoostScene());
        l.add(new com.miletix.filesgo.scene.internetbooster.InternetBoostScene());
        l.add(new com.miletix.filesgo.scene.internetbooster.InternetBoostTestScene());
        l.add(new com.miletix.filesgo.scene.stuck.NetworkStuckScene());
        l.add(new com.miletix.filesgo.scene.uninstall.UninstallScene());
        l.add(new com.miletix.filesgo.scene.video.ShortVideoSceneItem());
        l.add(new com.miletix.filesgo.scene.wechat.WechatSceneItem());
        l.add(new com.miletix.filesgo.scene.clean.CleanSceneProvider());
        l.add(new LowPowerScene());
        SceneInitializer.init(context, l, new SceneConfig.Callback() {

            @Override
            public void openCustomerService(Context context) {
                if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44461, new Class[]{Context.class}, Void.TYPE).isSupported) {
                    return;
                }
                CustomerServiceActivity.start(context, true);
            }

            @Override
            public Intent getSplashIntent(Context context) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44462, new Class[]{Context.class}, Intent.class);
                if (result.isSupported) {
                    return (Intent) result.result;
                }
                Intent intent = new Intent(context, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("key_statistic_constants_from_source", "NewEraSDK");
                return intent;
            }

            @Override
            public Intent getMainIntent(Context context) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44463, new Class[]{Context.class}, Intent.class);
                if (result.isSupported) {
                    return (Intent) result.result;
                }
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("key_statistic_constants_from_source", "NewEraSDK");
                return intent;
            }

            @Override
            public void onEvent(int event, Bundle bundle) {
                if (PatchProxy.proxy(new Object[]{new Integer(event), bundle}, this, changeQuickRedirect, false, 44464, new Class[]{Integer.TYPE, Bundle.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppContext.sendEvent("NewEraSDK", event, bundle);
            }

            @Override
            public String getPropFileName() {
                return "common_scenes_prop.prop";
            }
        });
        SceneInitializer.setLockerCallback(new LockScreenHelper.LockerCallback() {

            @Override
            public boolean isLockerVisible() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44333, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return ActionConstants.isLockerShowing();
            }

            @Override
            public String getUnlockAction() {
                return "com.galmera.locker.sdk.action.locker.unlock";
            }
        });
        SceneInitializer.setOneTapListener(new CommonSceneOneTapLoadListener());
    }

    private void initWakeUpSdk() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WusManager.getInstance().registerUserActivity(MyWakeActivity.class);
        WusManager.getInstance().registerUserService(MyWakeUpService.class);
        WusManager.getInstance().registerProvider(MyWakeProvider.class);
        try {
            WusManager.getInstance().init(getApplication());
            lastRegisterTime = System.currentTimeMillis();
        } catch (Exception e) {
        }
    }

    private void initAppLog(String appkey) {
        if (PatchProxy.proxy(new Object[]{appkey}, this, changeQuickRedirect, false, 44488, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        InitConfig config = new InitConfig(appkey, "");
        AppLog.init(context, config);
    }


    private void initBih(String appKey) {
        if (PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 44489, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        UroiStatsSdk.init(context, appKey);
        UroiStatsSdk.setDebug(false);
    }

    public void initDpSdk(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44490, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!DpConfigProvider.getInstance(AppContext.getContext()).isConfigured()) {
            return;
        }

        DPSdk.init(context, new DPSdkConfig.Builder()
                .debug(false)
                .needInitAppLog(false)
                .partner(DpConfigProvider.getInstance(AppContext.getContext()).getPartner())
                .secureKey(DpConfigProvider.getInstance(AppContext.getContext()).getSecureKey())
                .appId(DpConfigProvider.getInstance(AppContext.getContext()).getAppId())
                .initListener(new DPSdkConfig.InitListener() {

                    @Override
                    public void onInitComplete(boolean success) {
                        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 44691, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        LockerSdk.setContentSdkReady(true);
                    }
                })
                .build());
    }

    public static class AnalyticsConfig extends AlexAnalyticsConfig {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String getServerUrl() {
            return "https://sbiz.service-host.example/v5/s/w";
        }

        @Override
        public String getReportUrl() {
            return "https://s.service-host.example/v5/r/w";
        }

        @Override
        public String getSimpleUrl() {
            return "https://sbiz.service-host.example/v1/simple/";
        }
    }
}
