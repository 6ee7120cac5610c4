package com.miletix.filesgo.ui.main;

import org.lorvaria.mediation.openapi.AdViewBinder;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.ads.floating.FloatingAdController;
import com.ads.view.AdOverlayManager;
import com.norvolix.ui.AresMainFragment;
import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.ui.views.animlayout.AnimConstraintLayout;
import com.zenlenix.utils.AppStateUtils;
import com.zenlenix.utils.CleanStatsUtils;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.StorageUtils;
import com.zenlenix.utils.ToastHelper;
import com.ads.sdk.ActionConstants;
import com.ads.sdk.AdData;
import com.ads.sdk.InterstitialLoadCallback;
import com.ads.sdk.AdListener;
import com.ads.sdk.CampaignLogListener;
import com.ads.sdk.FloatingEntranceHelper;
import com.ads.sdk.AppContext;
import com.ads.sdk.SwitchGate;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.NonCancellableListener;
import kotlin.Unit;
import com.ads.sdk.ConfigProxy;
import com.ads.sdk.CalendarDayComparator;
import com.ads.sdk.FloatSwitchManager;
import com.ads.sdk.FunnyReminder;
import com.ads.sdk.HomeClickEvent;
import com.ads.sdk.InterstitialManager;
import com.ads.sdk.ItemConfigManager;
import com.ads.sdk.JsonParsable;
import com.ads.sdk.NotificationCleanHelper;
import com.ads.sdk.NotificationDisplay;
import com.ads.sdk.CampaignLogEvent;
import com.ads.sdk.PermissionEvent;
import com.ads.sdk.RefreshEvent;
import com.ads.sdk.ReminderInfo;
import com.ads.sdk.ScanCardCallback;
import com.ads.sdk.SharedPrefsUtil;
import com.ads.sdk.StatisticConstants;
import com.ads.sdk.StatReporter;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.StoragePermissionState;
import com.ads.sdk.RewardResult;
import com.ads.sdk.TaskManager;
import com.ads.sdk.ValueHolder;
import com.ads.sdk.VipPurchaseWindow;
import com.ads.sdk.WallpaperReminder;
import com.ads.sdk.WeChatFilesData;
import com.dranetix.av.ui.activity.AntiVirusFastScanActivity;
import com.dranetix.av.ui.activity.AntivirusFullScanActivity;
import com.miletix.filesgo.AdSwitch;
import com.miletix.filesgo.App;
import com.miletix.filesgo.R;
import com.miletix.filesgo.service.BackgroundService;
import com.miletix.filesgo.service.MainService;
import com.miletix.filesgo.ui.appclean.AppCleanActivity;
import com.miletix.filesgo.ui.appclean.WeChatVoiceActivity;
import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.miletix.filesgo.ui.cleaner.appmanager.AppManagerActivity;
import com.miletix.filesgo.ui.cleaner.recentfiles.RecentFilesActivity;
import com.miletix.filesgo.ui.main.dialog.HomeBackGuideManager;
import com.miletix.filesgo.ui.main.dialog.PermissionDialog;
import com.miletix.filesgo.ui.main.dialog.PermissionInDialog;
import com.miletix.filesgo.ui.main.dialog.RetainDialog;
import com.miletix.filesgo.ui.main.fragment.CommonFeedFragment;
import com.miletix.filesgo.ui.main.fragment.FuncFragment;
import com.miletix.filesgo.ui.main.fragment.MainFragment;
import com.miletix.filesgo.ui.main.fragment.MyNewFragment;
import com.miletix.filesgo.ui.main.fragment.home.HomeReminderFragment;
import com.miletix.filesgo.ui.main.tip.TipItem;
import com.miletix.filesgo.ui.main.tip.TipManager;
import com.miletix.filesgo.ui.report.YearReportActivity;
import com.miletix.filesgo.ui.setting.SettingActivity;
import com.miletix.filesgo.ui.splash.SplashActivity;
import com.miletix.filesgo.ui.splash.SplashCallbackRegistry;
import com.miletix.filesgo.ui.ui.CpuScanActivity;
import com.miletix.filesgo.ui.web.WebActivity;
import com.miletix.filesgo.ui.widget.SpeedWidgetProvider;
import com.miletix.filesgo.utils.DialogUtils;
import com.miletix.filesgo.utils.HomeRangeAdManager;
import com.miletix.filesgo.utils.HuaweiHonorChecker;
import com.miletix.filesgo.utils.LockerGuideDialogUtil;
import com.miletix.filesgo.utils.PermanentNotificationHelper;
import com.miletix.filesgo.utils.ShortcutHelper;
import com.miletix.filesgo.utils.SpeedWidgetUtils;
import com.miletix.filesgo.vip.pay.IAPViewModel;
import com.soldenor.ImageCompressMainActivity;
import com.soldenor.VideoCompressActivity;
import com.google.common.base.Optional;
import com.galmera.newhorizons.util.BackPressHandler;
import com.galmera.newhorizons.util.KeyDownHandler;
import com.syvidor.applock.widget.RoundProgressBar;
import com.lib.accessibility.AccessibilityGuideActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.notification.nc.NCIntroActivity;
import com.fennevel.master.wxapi.VipChecker;
import com.quamerel.ReminderManager;
import com.selritec.scanner.base.RubbishCleanScanActivity;
import com.talleren.lib.cpu.CpuCooler;
import com.talleren.lib.permission.RomUtils;
import com.talleren.lib.permission.ui.Permissions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    public static final String[] storageAndPhonePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    private boolean showAccessibilityGuide;

    private static void reportHomeTransition(int adId, String action, String title, String desc, String icon, String source) {
        if (PatchProxy.proxy(new Object[]{new Integer(adId), action, title, desc, icon, source}, null, changeQuickRedirect, true, 42681, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.reportFullAdEvent("HomeTransition", title, action, "HomePage", icon, "native", source, "", desc, "");
    }

    private static final int EVENT_HANDLER_RETAIN = 208;
    private static final int EVENT_HANDLER_INTRO_HINT = 209;
    private static final int EVENT_HANDLER_BYE_SCREEN = 210;
    private static final int EVENT_HANDLER_REMINDER = 211;

    public static boolean hasShownNotificationTip = false;
    public static boolean notificationTipEnabled = true;

    private final String keyLastNotificationTipShow = "SP_KEY_LAST_TIME_NOTIFICATION_TIP_SHOW";
    private final String keyLastReminderShow = "sp_key_last_time_reminder_show";
    //提示通知的显示数量
    private final String keyReminderShowNumToday = "sp_key_reminder_show_num_today";
    //提示通知的冷静时间起始时间
    private final String keyReminderCoolingStartTime = "sp_key_reminder_cooling_period_start_time";
    //提示通知的冷静时间是否生效
    private boolean reminderCoolingDown = false;

    private Fragment currentFragment;
    private MainPagerAdapter pagerAdapter;
    private MainFragment mainFragment;
    private ViewPager viewPager;
    private StoragePermissionState permissionInfo;

    private PermissionInDialog permissionPopup;
    private PermissionDialog permissionGuideDialog;

    private RetainDialog exitDialog;

    private View rootView;
    private View byeView;

    private RelativeLayout reportLayout;
    private ImageView reportGuideIcon;

    private org.lorvaria.mediation.openapi.HomeInterstitialAd interstitialAdLoader;
    private HomeReminderFragment homeReminderFragment;
    //提示数量
    private int reminderMaxPerDay;
    //冷静时间
    private int reminderCoolingMinutes;
    //展示频率
    private int reminderIntervalSeconds;
    private ListenerLockerCeateReceiver listenerLockerReceiver;

    private boolean backPressedOnce = false;
    private boolean isMainPage = false;
    private boolean speedShortcutRequested = false;
    private boolean cleanerShortcutRequested = false;

    private boolean pendingNotificationTip = false;
    private CampaignLogEvent pendingAdCallback;
    private CampaignLogListener adLoader;
    private boolean isResumed = false;

    private View rewardView;
    private RoundProgressBar rewardProgressBar;
    private RewardCountDownTimer rewardTimer;

    private boolean reportDismissed = false;

    //权限回调
    private final PermissionDialog.OnGrantedListener permissionListener = new PermissionDialog.OnGrantedListener() {

        @Override
        public void onGranted() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43067, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            requestAgreementPermissions();
            // On Xiaomi, vivo, Huawei and Oppo, the notification display step and the ad stop are
            // skipped while accessibility is on. Other brands always run them.
            if (!DeviceUtils.isXiaomi() && !DeviceUtils.isVivo() && !DeviceUtils.isHuawei() && !DeviceUtils.isOppo()
                    || !AccessibilityGuideActivity.isAccessibilityEnabled(App.instance.getApplication())) {
                checkNotificationDisplay();
                HomeRangeAdManager.getInstance().stopHandler();
            }
        }
    };

    private boolean isExiting = false;

    private final Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 43464, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (message.what) {
                case 207: {
                    // Restarts this activity on top of itself with the current extras plus the
                    // permission flag. onNewIntent then sees keySettingPermission and re-checks
                    // the permissions.
                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                    if (MainActivity.this.getIntent().getExtras() != null) {
                        intent.putExtras(MainActivity.this.getIntent().getExtras());
                    }
                    intent.putExtra(keySettingPermission, true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MainActivity.this.startActivity(intent);
                    break;
                }
                case EVENT_HANDLER_INTRO_HINT:
                    NCIntroActivity.launch(MainActivity.this, "HomePage");
                    break;
                case EVENT_HANDLER_BYE_SCREEN:
                    // On vivo the task is moved to the back instead of finishing. The bye screen
                    // is hidden and isExiting cleared after 200 ms, so the activity works again
                    // when it is brought back.
                    if (Build.BRAND.equalsIgnoreCase("vivo")) {
                        MainActivity.this.moveTaskToBack(false);
                        MainActivity.this.uiHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42775, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                isExiting = false;
                                if (byeView != null) {
                                    byeView.setVisibility(View.GONE);
                                }
                            }
                        }, 200L);
                        break;
                    }
                    // Other brands finish the activity once the bye screen has been shown.
                    if (!MainActivity.this.isFinishing()) {
                        MainActivity.this.finish();
                    }
                    break;
                case EVENT_HANDLER_REMINDER: {
                    // Drop any duplicate queued reminder message before deciding whether to show
                    // one now.
                    removeMessages(EVENT_HANDLER_REMINDER);
                    long coolingStartTime = SharedPrefsUtil.getLong(MainActivity.this, keyReminderCoolingStartTime, 0L);
                    // While cooling down, keep rescheduling until the full period has passed. With
                    // the default of 3 minutes, the period is 3 * 60 * 1000 = 180000 ms after the
                    // last close.
                    if (reminderCoolingDown && System.currentTimeMillis() - coolingStartTime < reminderCoolingMinutes * 60 * 1000) {
                        scheduleReminderCheck();
                        return;
                    }
                    reminderCoolingDown = false;
                    // Never pop a reminder over the news content page; check again later instead.
                    if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof CommonFeedFragment) {
                        scheduleReminderCheck();
                        return;
                    }
                    // Dismiss any reminder still on screen, so at most one HomeReminderFragment is
                    // shown at a time.
                    if (homeReminderFragment != null && homeReminderFragment.isShowing2()) {
                        homeReminderFragment.dismissAllowingStateLoss();
                    }
                    homeReminderFragment = new HomeReminderFragment();
                    Bundle bundle = new Bundle();
                    long rubbishSize = MainFragment.totalCleanSize;
                    // Pick one reminder type in priority order: junk size (1) if there is
                    // uncleaned junk, then memory boost (3), then CPU cooling (2). If all three
                    // are done, the bundle carries no type.
                    if (rubbishSize > 0L && !App.rubbishCleaned) {
                        bundle.putInt("reminder_type", 1);
                        String[] sizeParts = StorageUtils.splitSizeParts(rubbishSize);
                        bundle.putString("reminder_rubbish_size", sizeParts[0] + sizeParts[1]);
                    } else if (!App.memoryBoosted) {
                        bundle.putInt("reminder_type", 3);
                    } else if (!App.cpuCooled) {
                        bundle.putInt("reminder_type", 2);
                        bundle.putString("reminder_cpu_temperature",
                                String.valueOf(CpuCooler.getInstance(MainActivity.this).getTemp()));
                    }
                    homeReminderFragment.setArguments(bundle);
                    homeReminderFragment.setOnDismissListener(dialog -> onReminderDismissed(dialog));
                    homeReminderFragment.setListener(() -> onReminderClosed());
                    homeReminderFragment.show2(MainActivity.this);
                    // Count each shown reminder toward today's limit; scheduleReminderCheck resets
                    // the count when the day changes.
                    int showNum = SharedPrefsUtil.getInt(MainActivity.this, keyReminderShowNumToday, 0) + 1;
                    SharedPrefsUtil.putInt(MainActivity.this, keyReminderShowNumToday, showNum);
                    break;
                }
                default:
                    break;
            }
        }

        private void onReminderDismissed(DialogInterface dialog) {
            if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 43466, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                return;
            }
            // Store the dismiss time, so scheduleReminderCheck measures the next interval from
            // here.
            SharedPrefsUtil.putLong(MainActivity.this, keyLastReminderShow, System.currentTimeMillis());
            scheduleReminderCheck();
            homeReminderFragment = null;
        }

        private void onReminderClosed() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43465, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Closing by hand starts the cooling period and clears the done flags, so every
            // reminder type can be offered again once it ends.
            reminderCoolingDown = true;
            App.rubbishCleaned = false;
            App.memoryBoosted = false;
            App.cpuCooled = false;
            SharedPrefsUtil.putLong(MainActivity.this, keyReminderCoolingStartTime, System.currentTimeMillis());
        }
    };

    /**
     * Drives the reward progress bar. It holds the activity only weakly, so a running countdown
     * does not keep a destroyed activity alive.
     */
    public static class RewardCountDownTimer extends CountDownTimer {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<MainActivity> activityRef;

        public RewardCountDownTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 43462, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            WeakReference<MainActivity> weakReference = this.activityRef;
            if (weakReference == null) {
                return;
            }
            MainActivity activity = weakReference.get();
            if (activity != null) {
                // Progress is the elapsed time in ms: the bar max is the total duration, so max
                // minus the remaining time counts up from 0.
                activity.rewardProgressBar.setProgress((int) (activity.rewardProgressBar.getMax() - millisUntilFinished));
            }
        }

        @Override
        public void onFinish() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43463, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            WeakReference<MainActivity> weakReference = this.activityRef;
            if (weakReference == null) {
                return;
            }
            MainActivity activity = weakReference.get();
            if (activity != null) {
                activity.rewardProgressBar.setProgress(activity.rewardProgressBar.getMax());
                // When the countdown completes, the hot-news reward is requested, which updates or
                // hides the reward view.
                activity.registerRewardListener();
            }
        }
    }

    private final String keySettingPermission = "settingpermission";
    private final InterstitialLoadCallback interstitialAdCallback = new InterstitialLoadCallback() {

        @Override
        public void onAdReady(final org.lorvaria.mediation.openapi.InterstitialAd ad) {
            if (PatchProxy.proxy(new Object[]{ad}, this, changeQuickRedirect, false, 43458, new Class[]{org.lorvaria.mediation.openapi.InterstitialAd.class}, Void.TYPE).isSupported) {
                return;
            }
            if (ad != null) {
                AdViewBinder build = new AdViewBinder.AdViewBinderBuilder((ViewGroup) View.inflate(getApplicationContext(), R.layout.layout_interaction_ad, null)).titleId(R.id.big_ads_app_name).textId(R.id.big_ads_desc).iconImageId(R.id.big_ads_icon).mainImageId(R.id.big_ads_img).callToActionId(R.id.big_ads_btn).adSourceId(R.id.resule_ads_source).closeId(R.id.result_ads_close).build();
                ad.setBackgroundColor(R.color.color_main);
                ad.bindView(build);
                final String title = ad.getTitle();
                final String desc = ad.getText();
                final String source = ad.getAdSource();
                final String icon = ad.getIconUrl();
                int times = HomeRangeAdManager.getAdTimes(MainActivity.this);
                HomeRangeAdManager.saveAdTimes(MainActivity.this, times + 1);
                HomeRangeAdManager.saveAdShowTime(MainActivity.this);
                if (SwitchGate.isAgreed()) {
                    HomeRangeAdManager.getInstance().setLastShowTime(System.currentTimeMillis());
                }
                HomeRangeAdManager.getInstance().stopHandler();
                ad.setAdData(new AdData() {

                    @Override
                    public void onAdClosed() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42763, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        AdOverlayManager.getInstance().releaseInterstitialAd(ad);
                    }

                    @Override
                    public void onAdShown() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42764, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        MainActivity.reportHomeTransition(706, "ad_impression", title, desc, icon, source);
                    }

                    @Override
                    public void onAdClicked() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42765, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        MainActivity.reportHomeTransition(706, "ad_click", title, desc, icon, source);
                    }
                });
            }
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * Store the callback and send it at once only while resumed. Otherwise onResume sends the
     * stored callback later.
     */
    private Unit setPendingAdCallback(CampaignLogEvent callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 42740, new Class[]{CampaignLogEvent.class}, Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        pendingAdCallback = callback;
        if (isResumed && adLoader != null) {
            adLoader.onCampaignLog(callback);
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42682, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Must run before the first frame, because overridePendingTransition only affects the
        // transition that is about to play.
        applyEnterAnimation();
        Intent intent = getIntent();
        if (intent != null && intent.getParcelableExtra("jump_intent") != null) {
            Intent jumpIntent = intent.getParcelableExtra("jump_intent");
            startJumpIntent(jumpIntent);
        }

        // Runs before setContentView, so the splash interstitial is prepared as early as the
        // launch intent is known.
        handleSplashInterstitial(intent);

        setContentView(R.layout.activity_main);
        setStatusBarColor2(getResources().getColor(R.color.main_top_bg));
        EventBus.getDefault().register(this);

        isMainPage = true;

        handleNotificationIntent(getIntent());
        // Without storage and phone permissions, the guide is shown instead, and the agreement
        // steps run from its granted callback.
        if (!Permissions.hasPermission(this, storageAndPhonePermissions)) {
            showPermissionGuide();
        } else {
            requestAgreementPermissions();
            if (!handleShortcutIntent(getIntent())) {
                if (AccessibilityGuideActivity.showGuideIfNeeded(this)) {
                    showAccessibilityGuide = true;
                }
            }
            YearReportActivity.fetchReportStatus();
        }

        ItemConfigManager.getInstance().loadItems();

        setupViewPager();
        bindTabClickListeners();

        // Code 100 marks a tap from the permanent notification. -1 is the logo itself; other
        // values open a tool.
        if (getIntent().getIntExtra("extra_from_activity_stack_navigator", -1) == 100) {
            int actionType = getIntent().getIntExtra("extra_action_type", -1);
            if (actionType == -1) {
                StatsReporter.reportNameContainerFromSource("notific", "notification", "notific_logo");
            } else {
                handleNotificationAction(actionType);
            }
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43446, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    PermanentNotificationHelper.showPermanentNotification(getApplicationContext());
                }
            });
        }

        interstitialAdLoader = new org.lorvaria.mediation.openapi.HomeInterstitialAd(this);
        String placementId = ConfigProxy.getString("juhe_result_ads_config.prop", "ssp_home_ad_position_id", "");
        String remoteSpace = ConfigProxy.getString("juhe_result_ads_config.prop", "ssp_home_strategy", "");
        interstitialAdLoader.load(this, placementId, remoteSpace);

        FloatSwitchManager.initFloatWindowSwitch(getApplicationContext());
        FloatSwitchManager.initFloatDesktopSwitch(getApplicationContext());

        if (listenerLockerReceiver == null) {
            listenerLockerReceiver = new ListenerLockerCeateReceiver();
        }
        // Registered here and unregistered in onDestroy, so it only lives as long as this
        // activity.
        listenerLockerReceiver.register(this);

        if (getIntent() != null
                && "shortcut_speed_boost".equals(
                getIntent().getStringExtra("extras_source_location"))) {
            Intent boostIntent = new Intent(this, NotificationBoostActivity.class);
            boostIntent.putExtra("key_statistic_constants_from_source", "Notification");
            boostIntent.putExtra("key_notification", "shortcut_speed_boost");
            startActivity(boostIntent);
        }
        scheduleTipReminders();
        LockerGuideDialogUtil.showLockerGuideDialog(this);
        reportDeepLink(getIntent());

        StatsReporter.reportNameContainerFromSource("MePageAccumulatedClean", "Home", String.valueOf(CleanStatsUtils.getCleanTotal(this)));
        StatsReporter.reportNameContainerFromSource("MePageAccumulatedDay", "Home", String.valueOf(CleanStatsUtils.getUseDays(this)));
        StatReporter.reportExposure("HomePage", "Activity", "Tab", "HomePage");

        new ViewModelProvider(this).get(IAPViewModel.class).requestGoods();

        //提示相关参数
        reminderMaxPerDay = ConfigProxy.getInt("home_feature_reminder.prop", "u_r_t", 3);
        reminderCoolingMinutes = ConfigProxy.getInt("home_feature_reminder.prop", "u_c_p", 3);
        reminderIntervalSeconds = ConfigProxy.getInt("home_feature_reminder.prop", "u_h_l", 10);
        rootView = findViewById(R.id.rl_root_view);
        // With no stored start time, the default is now, which makes the activity start in cooling
        // mode.
        long coolingPeriodStartTime = SharedPrefsUtil.getLong(MainActivity.this, keyReminderCoolingStartTime, System.currentTimeMillis());
        long currentTime = System.currentTimeMillis();
        // Restore cooling mode if the activity is recreated within reminderCoolingMinutes of the
        // last manual close.
        if ((currentTime - coolingPeriodStartTime) < reminderCoolingMinutes * 60 * 1000) {
            reminderCoolingDown = true;
        }
    }

    private void startJumpIntent(Intent jumpIntent) {
        if (jumpIntent == null) {
            return;
        }
        // Resolve the target first so the package check below runs against the component that
        // would really be started.
        ComponentName target = jumpIntent.resolveActivity(getPackageManager());
        // Only launch the forwarded intent when it resolves to an activity in this same package;
        // anything else is dropped without notice.
        if (target == null || !getPackageName().equals(target.getPackageName())) {
            return;
        }
        jumpIntent.setComponent(target);
        // Strip the URI grant flags so a forwarded intent cannot pass this app's URI read or write
        // grants on to the target it names.
        jumpIntent.setFlags(jumpIntent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        startActivity(jumpIntent);
    }

    private void saveSplashInterstitialTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42683, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SharedPrefsUtil.putLong(this, "key_last_splash_interstitial_ad_time", System.currentTimeMillis());
    }

    private void handleSplashInterstitial(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 42684, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (intent == null) {
            return;
        }
        int adGroupId = intent.getIntExtra("extra_has_splash_interstitial", -1);
        // Reset the extra right after reading it, so a recreated activity or a later read of this
        // intent does not show the same splash interstitial twice.
        intent.putExtra("extra_has_splash_interstitial", -1);
        // A negative id, including the -1 default, means no splash interstitial was handed over.
        if (adGroupId < 0) {
            return;
        }
        final org.lorvaria.mediation.openapi.InterstitialAd ad = AdOverlayManager.getInstance().pollInterstitialAd(adGroupId);
        if (ad == null) {
            return;
        }
        AdViewBinder adLayout = new AdViewBinder.AdViewBinderBuilder((ViewGroup) View.inflate(getApplicationContext(), R.layout.layout_interaction_ad, null)).titleId(R.id.big_ads_app_name).textId(R.id.big_ads_desc).iconImageId(R.id.big_ads_icon).mainImageId(R.id.big_ads_img).callToActionId(R.id.big_ads_btn).adSourceId(R.id.resule_ads_source).closeId(R.id.result_ads_close).build();
        ad.setBackgroundColor(R.color.color_main);
        ad.bindView(adLayout);
        ad.setAdData(new AdData() {

            @Override
            public void onAdClosed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43476, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AdOverlayManager.getInstance().releaseInterstitialAd(ad);
            }

            @Override
            public void onAdShown() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43475, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                saveSplashInterstitialTime();
            }

            @Override
            public void onAdClicked() {
            }
        });

    }

    private void scheduleTipReminders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42685, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean isTipManagerOn = (ConfigProxy.getInt("tip_manager.prop", "tip_manager_switch", 0) == 1);
        List<TipItem> itemList = TipManager.getTips(this);
        for (TipItem item : itemList) {
            ReminderInfo reminderInfo = TipManager.findReminder(this, item.getType());
            if (reminderInfo != null && reminderInfo.isSubscribe) {
                if (isTipManagerOn) {
                    ReminderManager.getInstance().schedule(reminderInfo.type, reminderInfo.time);
                } else {
                    ReminderManager.getInstance().cancel2(reminderInfo.type);
                }
            }
        }
    }

    private void bindTabClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42686, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.cl_main_tab).setOnClickListener(this);
        findViewById(R.id.cl_tools_tab).setOnClickListener(this);
        findViewById(R.id.cl_my_tab).setOnClickListener(this);
        if (AdSwitch.isDefaultTotalControlOn()) {
            findViewById(R.id.cl_news_tab).setOnClickListener(this);
            findViewById(R.id.cl_news_tab).setVisibility(View.VISIBLE);
        }
        if (TaskManager.isEnabled()) {
            findViewById(R.id.cl_main_task).setOnClickListener(this);
            findViewById(R.id.cl_main_task).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42687, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            SplashCallbackRegistry.releaseAll(getApplicationContext());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 42688, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        if (intent.getIntExtra("extra_from_activity_stack_navigator", -1) == 100) {
            int actionType = intent.getIntExtra("extra_action_type", -1);
            if (actionType == -1) {
                StatsReporter.reportNameContainerFromSource("notific", "notification", "notific_logo");
            } else {
                handleNotificationAction(actionType);
            }
            return;
        }

        if (intent.getParcelableExtra("jump_intent") != null) {
            Intent jumpIntent = intent.getParcelableExtra("jump_intent");
            startJumpIntent(jumpIntent);
            return;
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("jump_fragment"))) {
            String jumpFragment = intent.getStringExtra("jump_fragment");
            if (jumpFragment.equals("main_page")) {
                switchToFragment(MainFragment.class);
            } else if ("hot_news".equals(jumpFragment)) {
                switchToFragment(MainSceneInit.getFeedFragmentClass());
            } else if ("task_page".equals(jumpFragment)) {
                switchToFragment(AresMainFragment.class);
            } else if ("main_func".equals(jumpFragment)) {
                switchToFragment(FuncFragment.class);
            } else if (jumpFragment.equals("main_my")) {
                switchToFragment(MyNewFragment.class);
            }
            return;
        }

        if (intent.getBooleanExtra(keySettingPermission, false)) {
            if (Permissions.hasPermission(this, storageAndPhonePermissions)) {
                EventBus.getDefault().post(new ValueHolder(1));
            }
        }

        handleNotificationIntent(intent);

        String url = intent.getStringExtra("NEW_URL");
        if (!TextUtils.isEmpty(url)) {
            openWebPage(url);
        }

        if ("shortcut_speed_boost"
                .equals(intent.getStringExtra("extras_source_location"))) {
            Intent boostIntent = new Intent(this, NotificationBoostActivity.class);
            boostIntent.putExtra("key_notification", "shortcut_speed_boost");
            boostIntent.putExtra("key_statistic_constants_from_source", "Notification");
            startActivity(boostIntent);
        }

        reportDeepLink(intent);

        String fromSource = intent.getStringExtra("from_source");
        if (!TextUtils.isEmpty(fromSource)) {
            if ("from_app".equals(fromSource)) {
                switchToFragment(MainSceneInit.getFeedFragmentClass());

            }
        }
    }

    private void handleNotificationIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 42689, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only intents marked as coming from a notification are sent on; unknown notification
        // codes open nothing.
        if ("Notification".equals(intent.getStringExtra("key_statistic_constants_from_source"))) {
            Intent target = null;
            int type = intent.getIntExtra("key_notification", -1);
            switch (type) {
                case 1002:
                    target = NotificationDisplay.createIntent(this, RubbishCleanScanActivity.class, "key_nsize_rubbish");
                    break;
                case 1005:
                    target = NotificationDisplay.createIntent(this, NotificationBoostActivity.class, "key_nc_mem_speed");
                    break;
                case 8013:
                    target = NotificationDisplay.createIntent(this, AppCleanActivity.class, "key_nsize_rubbish");
                    break;
                case 8015:
                    target = NotificationDisplay.createIntent(this, ImageCompressMainActivity.class, "key_nsize_rubbish");
                    break;
                case 1201001:
                case 1204004:
                    target = ActionConstants.getKeepAliveIntent(this);
                    break;
                case 1202002:
                    target = FunnyReminder.createIntent(this);
                    break;
                case 1203003:
                    target = WallpaperReminder.createIntent(this);
                    break;
                default:
                    break;
            }

            if (target != null) {
                target.putExtra("key_statistic_constants_from_source", "Notification");
                startActivity(target);
            }
        }
    }

    private boolean handleShortcutIntent(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 42690, new Class[]{Intent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns true for any shortcut launch, even an unknown type that starts nothing, so
        // callers skip the accessibility guide.
        if (!"Shortcut".equals(intent.getStringExtra("key_statistic_constants_from_source"))) {
            return false;
        }
        Intent shortcutIntent = null;
        String shortcutType = intent.getStringExtra("type");
        int c;
        switch (shortcutType) {
            case "virus_scan":
                c = 1;
                break;
            case "rubbish_scan":
                c = 0;
                break;
            case "cpu_cool":
                c = 3;
                break;
            case "memory_boost":
                c = 2;
                break;
            default:
                c = -1;
                break;
        }
        switch (c) {
            case 0:
                StatsReporter.reportNameContainerFromSource("", "clean_press_desktop", null);
                shortcutIntent = ShortcutHelper.buildLaunchIntent(this, RubbishCleanScanActivity.class);
                break;
            case 1:
                StatsReporter.reportNameContainerFromSource("", "virus_scan_press_desktop", null);
                shortcutIntent = ShortcutHelper.buildLaunchIntent(this, AntiVirusFastScanActivity.class);
                break;
            case 2:
                StatsReporter.reportNameContainerFromSource("", "memory_speed_press_desktop", null);
                shortcutIntent = ShortcutHelper.buildLaunchIntent(this, NotificationBoostActivity.class);
                break;
            case 3:
                StatsReporter.reportNameContainerFromSource("", "cpu_cooler_press_desktop", null);
                shortcutIntent = ShortcutHelper.buildLaunchIntent(this, CpuScanActivity.class);
                break;
        }

        if (shortcutIntent != null) {
            shortcutIntent.putExtra("key_statistic_constants_from_source", "Shortcut");
            startActivity(shortcutIntent);
        }
        return true;
    }

    private void showPermissionGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42691, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long lastTime = SharedPrefsUtil.getLong(getApplicationContext(), "key_main_permission_range", 0L);
        long currentTime = System.currentTimeMillis();
        // The permission guide appears at most once every 48 hours: 48 * 60 * 60 * 1000 =
        // 172800000 ms.
        if (currentTime - lastTime > 48 * 60 * 60 * 1000) {
            if (permissionGuideDialog == null) {
                permissionGuideDialog = new PermissionDialog(this);
            }
            permissionGuideDialog.setListener(permissionListener);
            SharedPrefsUtil.putLong(getApplicationContext(), "key_main_permission_range", currentTime);
            DialogUtils.showDialogSafely(permissionGuideDialog);
            StatReporter.reportExposure("PermissionGuide", "Popup", "Permission", "HomePage");
        }
    }

    private void showPermissionPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42692, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (permissionPopup == null) {
            permissionPopup = new PermissionInDialog(this);
            permissionPopup.setCallback(permissionListener);
        }
        permissionPopup.updateDesc();
        DialogUtils.showDialogSafely(permissionPopup);
        StoragePermissionState storagePermissionState = permissionInfo;
        StatReporter.reportExposure("PermissionGuide", "Popup", "Permission", "HomePage" + (storagePermissionState != null ? String.valueOf(storagePermissionState.level) : ""));
    }

    private void checkNotificationDisplay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42693, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (RomUtils.needsNotificationGuide()) {
            Permissions.requestPermission(this, "notification_display");
        }
    }

    private void requestStoragePermissionIfNeeded(boolean fromAgree) {
        if (PatchProxy.proxy(new Object[]{new Byte(fromAgree ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42694, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Without storage access, nothing else here runs. When it is granted, listeners are told
        // with ValueHolder(1) and the pending feature or the shortcut is handled.
        if (Permissions.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EventBus.getDefault().post(new ValueHolder(1));
            if (permissionInfo != null) {
                openFeatureFromShortcut();
            } else {
                boolean handleShortcut = handleShortcutIntent(getIntent());
                // The accessibility guide is offered only on the first start after agreeing, and
                // only when no shortcut launch took over.
                if (fromAgree && !handleShortcut) {
                    AccessibilityGuideActivity.showGuideIfNeeded(this);
                }
            }

            YearReportActivity.fetchReportStatus();
        }
    }

    private void openFeatureFromShortcut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42695, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The level chooses the feature to open after the permission grant; unknown levels open
        // nothing.
        switch (permissionInfo.level) {
            case 1: {
                Intent intent = new Intent(this, RubbishCleanScanActivity.class);
                intent.putExtra("key_statistic_constants_from_source", "HomePage");
                startActivity(intent);
                break;
            }
            case 2: {
                Intent intent = new Intent(this, RubbishCleanScanActivity.class);
                intent.putExtra("key_statistic_constants_from_source", "AdvancedFeatures");
                startActivity(intent);
                break;
            }
            case 3: {
                Intent intent = new Intent(this, AntivirusFullScanActivity.class);
                intent.putExtra("AD_FROM_SOURCE", "Menu");
                intent.putExtra("key_statistic_constants_from_source", "AdvancedFeatures");
                startActivity(intent);
                break;
            }
            case 4: {
                Intent intent = new Intent(this, AppManagerActivity.class);
                intent.putExtra("key_intent_from_code", 102);
                intent.putExtra("key_statistic_constants_from_source", "HomePage");
                startActivity(intent);
                break;
            }
            case 5: {
                startActivity(new Intent(this, ImageCompressMainActivity.class));
                break;
            }
            case 6: {
                startActivity(new Intent(this, VideoCompressActivity.class));
                break;
            }
            case 7: {
                startActivity(new Intent(this, RecentFilesActivity.class));
                break;
            }
            case 8: {
                CacheCleaner.getInstance().setScanResult((CacheCleaner.ScanCategory) null);
                startActivity(new Intent(this, WeChatVoiceActivity.class));
                StatsReporter.reportNameContainerFromSource("AdvancedFeatures", "WeChatVoice", null);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42696, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        org.teltabex.xrg.TeltabexSdk.start();
        org.teltabex.xrg.log.ActionLogger.logAction("main_activity_start_bn", "");
        com.miralor.core.AppUpdateReceiver.getInstance().startMainActivity();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42697, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42698, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        // Clear every pending handler message, so no reminder, bye screen or intro runs after
        // destruction.
        uiHandler.removeCallbacksAndMessages(null);
        HomeRangeAdManager.getInstance().stopHandler();

        // Move the tip state from never written (-1) to eligible (0), so the notification tip can
        // first appear on a later launch.
        long value = SharedPrefsUtil.getLong(getApplicationContext(), keyLastNotificationTipShow, -1);
        if (value == -1) {
            SharedPrefsUtil.putLong(getApplicationContext(), keyLastNotificationTipShow, 0);
        }

        hasShownNotificationTip = false;

        if (interstitialAdLoader != null) {
            interstitialAdLoader.destroy();
            interstitialAdLoader = null;
        }

        if (listenerLockerReceiver != null) {
            listenerLockerReceiver.unregister(this);
        }

        // Errors from hiding the floating ad are ignored so destruction can finish.
        try {
            FloatingAdController.getInstance().dismiss();
        } catch (Throwable th) {
        }
    }

    /**
     * 刷新主页面
     */
    @Subscribe
    public void onRefresh(RefreshEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 42699, new Class[]{RefreshEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses request code 17 so MainFragment refreshes through the same path as a finished
        // sub-screen.
        onActivityResult(17, 1, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportState(YearReportActivity.ReportEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 42700, new Class[]{YearReportActivity.ReportEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The report is marked ready even if the banner cannot show now; the banner is only
        // inflated while the main page is visible.
        YearReportActivity.tryShowReportDialog(this, true);
        if (YearReportActivity.isReportAvailable()) {
            if (!SharedPrefsUtil.getBoolean(this, "key_home_report_show", false)) {
                if (isFragmentShowing(MainFragment.class)) {
                    inflateReportView();
                    reportLayout.setVisibility(View.VISIBLE);
                }
            }
            StatsReporter.reportNameContainerFromSource("Annual_Report_Entrance", "", "Home");
        }
    }

    private void inflateReportView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42701, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflate the ViewStub only once; findViewById would fail to find the stub on a second
        // inflate.
        if (reportLayout == null) {
            ((ViewStub) findViewById(R.id.vs_year_report)).inflate();
            reportLayout = (RelativeLayout) findViewById(R.id.rl_report);
            RelativeLayout reportContent = (RelativeLayout) findViewById(R.id.rl_report_content);
            ImageView reportIcon = (ImageView) findViewById(R.id.iv_report_icon);
            ImageView reportClose = (ImageView) findViewById(R.id.iv_report_close);
            reportGuideIcon = (ImageView) findViewById(R.id.iv_report_guide);

            reportContent.setOnClickListener(this);
            reportIcon.setOnClickListener(this);
            reportClose.setOnClickListener(this);
        }
    }

    //判断是否需要打开权限
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(StoragePermissionState event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 42702, new Class[]{StoragePermissionState.class}, Void.TYPE).isSupported) {
            return;
        }
        // Kept so that, once storage is granted, openFeatureFromShortcut opens the feature this
        // popup was requested for.
        this.permissionInfo = event;
        showPermissionPopup();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 42703, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // 309 is the result of the web page opened by openWebPage; coming back moves to the news
        // page.
        if (requestCode == 309) {
            switchToFragment(MainSceneInit.getFeedFragmentClass());
            return;
        }
        // Only positive request codes reach MainFragment.
        if (requestCode > 0) {
            if (mainFragment != null) {
                mainFragment.refreshCardResult(requestCode);
            }
        }
    }

    private void applyEnterAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42704, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        int entryType = intent.getIntExtra("extra_type_enter_anim", 0);
        int enterAnim = 0;
        int exitAnim = R.anim.no_slide;
        switch (entryType) {
            case 1:
                enterAnim = R.anim.slide_left_in;
                break;
            case 2:
                enterAnim = R.anim.slide_right_in;
                break;
            default:
                exitAnim = 0;
                break;
        }
        // With no enter type, both animations are 0, which turns the transition off; types 1 and 2
        // slide in and keep the old screen still.
        overridePendingTransition(enterAnim, exitAnim);
    }

    private boolean canLeaveFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42705, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (currentFragment != null) {
            // Back first moves inside the feed or the content page; true means the activity itself
            // may handle back.
            if (currentFragment instanceof CommonFeedFragment) {
                CommonFeedFragment newsFragment = (CommonFeedFragment) currentFragment;
                if (newsFragment.isFeedRefreshing()) {
                    ((CommonFeedFragment) currentFragment).inflateLazyContent();
                    return false;
                }
            }
            if (currentFragment instanceof CommonFeedFragment) {
                if (BackPressHandler.interceptOnBackPressed(this)) {
                    return false;
                }
            }

        }
        return true;
    }

    private Optional<Fragment> getCurrentFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42706, new Class[0], Optional.class);
        if (result.isSupported) {
            return (Optional) result.result;
        }
        Fragment currentFragment = null;
        if (viewPager != null && pagerAdapter != null) {
            int index = viewPager.getCurrentItem();
            currentFragment = pagerAdapter.getItem(index);
        }
        return Optional.fromNullable(currentFragment);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 42707, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Key events reach the news page's handler only when news is on and that page is visible.
        if (AdSwitch.isDefaultTotalControlOn() && getCurrentFragment().orNull() instanceof CommonFeedFragment) {
            if (currentFragment instanceof CommonFeedFragment) {
                if (KeyDownHandler.interceptOnKeyDown(this, keyCode, event)) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // While the bye screen is running, back presses are ignored so the exit is not started
        // twice.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42708, new Class[0], Void.TYPE).isSupported || isExiting) {
            return;
        }
        if (AdSwitch.isDefaultTotalControlOn()) {
            if (getCurrentFragment().orNull() instanceof CommonFeedFragment) {
                if (!canLeaveFragment()) {
                    return;
                }
            }
        }

        long weChatSize = 0L;
        if (mainFragment != null) {
            WeChatFilesData weChatFilesData = mainFragment.findWeChatCard();
            if (weChatFilesData != null) {
                if (weChatFilesData.scanResult != null) {
                    weChatSize = weChatFilesData.scanResult.totalSize;
                }
            }
        }

        // A recommend dialog replaces the exit flow for types 1, 2 and 5 to 8. Any other type
        // falls through to the double-press exit.
        int dialogType = HomeBackGuideManager.getInstance().getDialogType(getApplicationContext(), weChatSize);
        switch (dialogType) {
            case 1:
                showExitRecommendDialog(1);
                return;
            case 2:
                showExitRecommendDialog(2);
                return;
            case 5:
                showExitRecommendDialog(5);
                return;
            case 6:
                showExitRecommendDialog(6);
                return;
            case 7:
                showExitRecommendDialog(7);
                return;
            case 8:
                showExitRecommendDialog(8);
                return;
        }

        // Leaving home copies the saved red-dot state into the current key, so the next visit
        // shows it.
        String result = SharedPrefsUtil.getString(AppContext.getApplication(), "sp_main_all_item_origin_red_dot", "");
        if (!TextUtils.isEmpty(result)) {
            SharedPrefsUtil.putString(AppContext.getApplication(), "sp_main_all_item_red_dot", result);
        }

        uiHandler.removeMessages(EVENT_HANDLER_RETAIN);

        // The second press within 2 s exits. Non-VIP users first get interstitial slot 9, and the
        // bye screen follows whether the ad finishes or is cancelled.
        if (backPressedOnce) {
            backPressedOnce = false;

            if (VipChecker.getInstance().isVip()) {
                showByeScreen();
            } else {
                InterstitialManager.getInstance(getApplicationContext()).showAd(9, new ScanCardCallback() {

                    @Override
                    public void onPrepare() {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43450, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        showByeScreen();
                    }

                    @Override
                    public void onCancel() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43451, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        showByeScreen();
                    }
                });
            }
        } else {
            backPressedOnce = true;
            ToastHelper toastHelper = new ToastHelper(getApplicationContext(), 0);
            toastHelper.show(getString(R.string.string_home_check_finish_tips));
            // Starts the 2 s window. No case handles this message, but removeMessages in
            // onBackPressed clears it before each new press.
            uiHandler.sendEmptyMessageDelayed(EVENT_HANDLER_RETAIN, 2000);
        }
    }

    private void showByeScreen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42709, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set before the bye screen shows, so further back presses are blocked until the activity
        // finishes or the vivo handler clears it.
        isExiting = true;
        setStatusBarColor2(getResources().getColor(R.color.main_top_bg));
        if (byeView == null) {
            ViewStub stub = findViewById(R.id.vs_bye);
            byeView = stub.inflate();
        }
        byeView.setVisibility(View.VISIBLE);
        if (uiHandler != null) {
            // The bye screen stays up for 1.5 s before the task is finished or moved back.
            uiHandler.sendEmptyMessageDelayed(EVENT_HANDLER_BYE_SCREEN, 1500);
        }
    }

    private void showExitRecommendDialog(final int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 42710, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (exitDialog == null) {
            exitDialog = new RetainDialog(this);
        }
        exitDialog.showForType(type);
        exitDialog.setListener(new RetainDialog.Listener() {

            @Override
            public void onConfirm() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43472, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Each dialog type starts its own feature. Type 5 first hands the WeChat scan
                // result over to CacheCleaner, so the clean screen can reuse it.
                if (type == 1) {
                    StatsReporter.reportTypeStyle("HomePage", "Antivirus", "RetainPopup", "Button", "NoAD");
                    Intent intent = new Intent(MainActivity.this, AntiVirusFastScanActivity.class);
                    intent.putExtra("AD_FROM_SOURCE", "HomePage");
                    intent.putExtra("key_statistic_constants_from_source", "RetainPopup");
                    startActivity(intent);
                }
                if (type == 2) {
                    StatsReporter.reportTypeStyle("HomePage", "Junk Files", "RetainPopup", "Button", "NoAD");
                    Intent intent = new Intent(MainActivity.this, RubbishCleanScanActivity.class);
                    intent.putExtra("key_statistic_constants_from_source", "RetainPopup");
                    startActivity(intent);
                }
                if (type == 6) {
                    StatsReporter.reportTypeStyle("HomePage", "Cpu Cooler", "RetainPopup", "Button", "NoAD");
                    Intent intent = new Intent(MainActivity.this, CpuScanActivity.class);
                    intent.putExtra("key_statistic_constants_from_source", "RetainPopup");
                    startActivity(intent);
                }
                if (type == 5) {
                    StatsReporter.reportTypeStyle("HomePage", "WeChat Cleaner", "RetainPopup", "Button", "NoAD");
                    if (mainFragment != null) {
                        WeChatFilesData weChatFilesData = mainFragment.findWeChatCard();
                        if (weChatFilesData != null) {
                            CacheCleaner.getInstance().setScanResult(weChatFilesData.scanResult);
                        }
                    }
                    Intent intent = new Intent(MainActivity.this, AppCleanActivity.class);
                    intent.putExtra("key_statistic_constants_from_source", "HomePage");
                    startActivity(intent);
                }
                if (type == 7) {
                    StatsReporter.reportTypeStyle("HomePage", "Full Scan", "RetainPopup", "Button", "NoAD");
                    Intent intent = new Intent(MainActivity.this, AntivirusFullScanActivity.class);
                    intent.putExtra("key_statistic_constants_from_source", "RetainPopup");
                    startActivity(intent);
                }
                if (type == 8) {
                    StatsReporter.reportTypeStyle("HomePage", "Memory Boost", "RetainPopup", "Button", "NoAD");
                    Intent intent = new Intent(MainActivity.this, NotificationBoostActivity.class);
                    intent.putExtra("key_statistic_constants_from_source", "RetainPopup");
                    startActivity(intent);
                }

            }

            @Override
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43473, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Any way of dismissing the recommend dialog closes home, including after the
                // confirm button has launched a feature.
                MainActivity.this.finish();
            }
        });
        // Records when the recommend dialog was last shown for the back-guide logic.
        SharedPrefsUtil.putLong(this, "sp_home_back_guide_time", System.currentTimeMillis());
        DialogUtils.showDialogSafely(exitDialog);
    }

    private void setupViewPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42711, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The loader hands callbacks back through setPendingAdCallback, so delivery waits until
        // the activity is resumed.
        adLoader = FloatingEntranceHelper.createFloatingEntrance(this, callback -> setPendingAdCallback(callback));
        viewPager = findViewById(R.id.viewpager);
        mainFragment = new MainFragment();
        // Must be set before the fragment is attached, so MainFragment sees whether the
        // accessibility guide was opened in onCreate.
        mainFragment.setFromPermissionGrant(showAccessibilityGuide);
        // Page order is main, task (optional), tools, news (optional), my. Tab selection goes by
        // fragment class, not index, because the optional pages change positions.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(mainFragment);

        if (TaskManager.isEnabled()) {
            AresMainFragment aresFragment = new AresMainFragment();
            aresFragment.setDelegate(new VipPurchaseWindow(this));
            fragmentList.add(aresFragment);
        }

        fragmentList.add(new FuncFragment());
        if (AdSwitch.isDefaultTotalControlOn()) {
            // currentFragment is only ever the news fragment. canLeaveFragment and onKeyDown
            // depend on that.
            currentFragment = MainSceneInit.createFeedFragment(getApplicationContext());
            fragmentList.add(currentFragment);
        }

        fragmentList.add(new MyNewFragment());
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragmentList);
        // Keeps every page alive, so getItem always returns the same instances that
        // switchToFragment and isFragmentShowing compare.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        try {
            viewPager.setAdapter(pagerAdapter);
        } catch (Exception e) {
        }
        viewPager.addOnPageChangeListener(this);
        // The main tab starts selected because the pager opens on page 0.
        findViewById(R.id.cl_main_tab).setSelected(true);

        if (YearReportActivity.isReportAvailable()
                && !SharedPrefsUtil.getBoolean(this, "key_home_report_show", false) && !reportDismissed) {
            inflateReportView();
            reportLayout.setVisibility(View.VISIBLE);
        }
        if (getIntent() != null) {
            String url = getIntent().getStringExtra("NEW_URL");
            if (!TextUtils.isEmpty(url)) {
                openWebPage(url);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 42712, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setLightStatusBar(true);
        if (isFragmentShowing(MainFragment.class)) {
            isMainPage = true;
            setStatusBarColor2(mainFragment.topBgColor);
            if (YearReportActivity.isReportAvailable()
                    && !SharedPrefsUtil.getBoolean(this, "key_home_report_show", false) && !reportDismissed) {
                inflateReportView();
                reportLayout.setVisibility(View.VISIBLE);
            }
        } else if (isFragmentShowing(AresMainFragment.class)) {
            setStatusBarColor2(getResources().getColor(R.color.color_F56D41));
        } else if (isFragmentShowing(FuncFragment.class)) {
            setStatusBarColor2(getResources().getColor(R.color.color_f8f8f8));
            isMainPage = true;
            StatsReporter.reportNameContainerFromSource("tools", "page", null);
            StatsReporter.reportFullAdEvent("HomeTransition", "1070010251",
                    "pv_show", "HomePage", "", "", "", "", "", "");
            if (reportLayout != null) {
                reportLayout.setVisibility(View.GONE);
            }
        } else if (isFragmentShowing(MainSceneInit.getFeedFragmentClass())) {
            setStatusBarColor2(getResources().getColor(R.color.white));
            isMainPage = false;
            StatsReporter.reportNameContainerFromSource("news", "page", null);
            StatsReporter.reportFullAdEvent("HomeTransition", "1070010251",
                    "pv_show", "HomePage", "", "", "", "", "", "");
            FloatingAdController.getInstance().dismiss();
            if (reportLayout != null) {
                reportLayout.setVisibility(View.GONE);
            }
        } else if (isFragmentShowing(MyNewFragment.class)) {
            setStatusBarColor2(getResources().getColor(R.color.white));
            StatsReporter.reportNameContainerFromSource("HomeActivity", "page", "Home_My");
            if (reportGuideIcon != null && reportGuideIcon.getVisibility() == View.VISIBLE) {
                reportGuideIcon.setVisibility(View.GONE);
                SharedPrefsUtil.putBoolean(this, "key_home_report_guide_show", true);
            }
            if (reportLayout != null) {
                reportLayout.setVisibility(View.GONE);
            }
        }

        // The reward countdown only runs while the news page is visible. Leaving the page cancels
        // it.
        if (isFragmentShowing(MainSceneInit.getFeedFragmentClass())) {
            showRewardFromCache();
        } else {
            cancelRewardCountdown();
        }

        // Exactly one tab ends up selected, the one whose fragment class is on screen.
        findViewById(R.id.cl_main_tab).setSelected(isFragmentShowing(MainFragment.class));
        findViewById(R.id.cl_main_task).setSelected(isFragmentShowing(AresMainFragment.class));
        findViewById(R.id.cl_tools_tab).setSelected(isFragmentShowing(FuncFragment.class));
        findViewById(R.id.cl_news_tab).setSelected(isFragmentShowing(MainSceneInit.getFeedFragmentClass()));
        findViewById(R.id.cl_my_tab).setSelected(isFragmentShowing(MyNewFragment.class));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void openWebPage(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 42713, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", url);
        startActivityForResult(intent, 309);
    }

    private boolean shouldShowNotificationTip() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42714, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!notificationTipEnabled) {
            return false;
        }
        int switchKey = ConfigProxy.getInt("main_notification_config.prop", "switch", 1);
        if (switchKey != 1) {
            return false;
        }
        int tpDelayDay = ConfigProxy.getInt("main_notification_config.prop", "tip_gap_day", 3);
        long lastTimestamp = SharedPrefsUtil.getLong(getApplicationContext(), keyLastNotificationTipShow, -1);
        // -1 means the tip time was never written, so no tip is shown. onDestroy writes 0 on first
        // exit, and 0 means show the tip on the next pause.
        if (lastTimestamp == -1) {
            return false;
        } else if (lastTimestamp > 0) {
            // A positive value is the last show time; the tip returns after tip_gap_day days (3 by
            // default).
            if (System.currentTimeMillis() - lastTimestamp > (tpDelayDay * 24 * 60 * 60 * 1000)) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    private void sendNotificationTipIfReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42715, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (NotificationCleanHelper.isFirstOpenNc(getApplicationContext())) {
            if (uiHandler != null) {
                // The show time is written before the delayed intro is sent, which restarts the
                // gap counted in shouldShowNotificationTip.
                SharedPrefsUtil.putLong(getApplicationContext(), keyLastNotificationTipShow, System.currentTimeMillis());
                uiHandler.sendEmptyMessageDelayed(EVENT_HANDLER_INTRO_HINT, 600);
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42716, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        isResumed = true;
        // Deliver a callback that came in while the activity was not resumed.
        if (pendingAdCallback != null && adLoader != null) {
            adLoader.onCampaignLog(pendingAdCallback);
        }
        resumeNotificationTip();
        VipChecker.getInstance().onNetworkChanged();
        // Restart the home ad timer on every resume, except while the permission guide dialog is
        // showing.
        if (this.permissionGuideDialog == null || !this.permissionGuideDialog.isShowing()) {
            HomeRangeAdManager.getInstance().stopHandler();
            HomeRangeAdManager.getInstance().startHandler(getApplicationContext());
        }

        // Each option flag has a matching bit remembering the last requested state. The
        // notification is only refreshed when an option changes since the previous resume.
        if (PermanentNotificationHelper.isMemoryUsageHigh(getApplicationContext())) {
            if (!speedShortcutRequested) {
                speedShortcutRequested = true;
                PermanentNotificationHelper.updateNotificationTip(getApplicationContext(), -1);
            }
        } else {
            if (speedShortcutRequested) {
                speedShortcutRequested = false;
                PermanentNotificationHelper.updateNotificationTip(getApplicationContext(), -1);
            }
        }

        if (PermanentNotificationHelper.isCpuUsageHigh(getApplicationContext())) {
            if (!cleanerShortcutRequested) {
                cleanerShortcutRequested = true;
                PermanentNotificationHelper.updateNotificationTip(getApplicationContext(), -1);
            }
        } else {
            if (cleanerShortcutRequested) {
                cleanerShortcutRequested = false;
                PermanentNotificationHelper.updateNotificationTip(getApplicationContext(), -1);
            }
        }
        if (!SharedPrefsUtil.getBoolean(getApplicationContext(), "SP_KEY_HAVE_SPEED_ICON", false)) {
            // Widget pinning needs API 26. On Huawei or Honor devices that support it, a widget is
            // requested; in every other case a pinned shortcut is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppWidgetManager appWidgetManager = getSystemService(AppWidgetManager.class);
                if (HuaweiHonorChecker.isHuaweiOrHonor() && appWidgetManager.isRequestPinAppWidgetSupported()) {
                    if (SpeedWidgetUtils.shouldShowSpeedWidget()) {
                        SpeedWidgetUtils.markSpeedWidgetShown();
                        StatsReporter.reportNameContainerFromSource("RequestBoostWidget", "", "HomePage");
                        try {
                            getSystemService(AppWidgetManager.class).requestPinAppWidget(
                                    new ComponentName(this, SpeedWidgetProvider.class),
                                    null,
                                    null);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    createSpeedWidgetShortcut();
                }
            } else {
                createSpeedWidgetShortcut();
            }
        }
        // The back-press interstitial (slot 9) is preloaded only for non-VIP users, matching the
        // check in onBackPressed.
        if (!VipChecker.getInstance().isVip()) {
            InterstitialManager.getInstance(getApplicationContext()).preloadAd(9);
        }
        com.ads.sdk.PushCallbackRegistry.init2();

        // Once the report has been opened, the banner is hidden and the guide pointing at it is
        // shown instead.
        if (SharedPrefsUtil.getBoolean(this, "key_home_report_show", false)) {
            if (reportLayout != null && reportLayout.getVisibility() == View.VISIBLE) {
                reportLayout.setVisibility(View.GONE);
                showReportGuide();
            }
        }
        scheduleReminderCheck();
        TaskManager.getInstance().refreshIfDue();
        if (isFragmentShowing(MainSceneInit.getFeedFragmentClass())) {
            showRewardFromCache();
        }
    }

    private void scheduleReminderCheck() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42717, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Called on every touch, so any pending reminder is cancelled and re-queued. A reminder
        // only appears after reminderIntervalSeconds without interaction (10 s by default).
        uiHandler.removeMessages(EVENT_HANDLER_REMINDER);
        long lastTime = SharedPrefsUtil.getLong(this, keyLastReminderShow, 0);
        long currentTime = System.currentTimeMillis();
        // Outside the minimum gap, a reminder is queued only while today's count is below the
        // daily maximum. Inside the gap, one is queued under the same daily maximum.
        if (currentTime - lastTime > reminderIntervalSeconds * 1000) {
            //判断是否是同一天
            if (!CalendarDayComparator.isSameDay(lastTime, System.currentTimeMillis())) {
                SharedPrefsUtil.putInt(this, keyReminderShowNumToday, 0);
            }
            //某天提醒次数
            int showNum = SharedPrefsUtil.getInt(this, keyReminderShowNumToday, 0);
            if (showNum < reminderMaxPerDay && !uiHandler.hasMessages(EVENT_HANDLER_REMINDER)) {
                uiHandler.sendEmptyMessageDelayed(EVENT_HANDLER_REMINDER, reminderIntervalSeconds * 1000);
            }
        } else if (SharedPrefsUtil.getInt(this, keyReminderShowNumToday, 0) < reminderMaxPerDay) {
            uiHandler.sendEmptyMessageDelayed(EVENT_HANDLER_REMINDER, reminderIntervalSeconds * 1000);
        }
    }

    private void resumeNotificationTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42718, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // hasShownNotificationTip is static, so the tip shows at most once while the process
        // lives; onDestroy clears it.
        if (pendingNotificationTip && !hasShownNotificationTip) {
            hasShownNotificationTip = true;
            pendingNotificationTip = false;
            sendNotificationTipIfReady();
        }
        notificationTipEnabled = true;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42719, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Decided on pause and shown on the next resume, so the tip comes when the user returns to
        // home.
        pendingNotificationTip = shouldShowNotificationTip();

        HomeRangeAdManager.getInstance().stopHandler();

        // Tab interstitials stay off while home is paused.
        TabInteractionAd.adEnabled = false;
        uiHandler.removeMessages(EVENT_HANDLER_REMINDER);
        cancelRewardCountdown();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 42720, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        //注册是否显示主场景入场广告
        if (SwitchGate.isAgreed()) {
            HomeRangeAdManager.getInstance().setLastShowTime(System.currentTimeMillis());
        }
        //注册提醒通知场景
        scheduleReminderCheck();
        return super.dispatchTouchEvent(ev);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOnClick(HomeClickEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 42721, new Class[]{HomeClickEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        AdOverlayManager.getInstance().cancel(707);
        // Cancel any earlier slot 707 load. A new one starts only on the main or tools page.
        if (isMainPage) {
            AdOverlayManager.getInstance().loadInterstitialAd(707, this, interstitialAdCallback);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermEvent(PermissionEvent permissionEvent) {
        if (PatchProxy.proxy(new Object[]{permissionEvent}, this, changeQuickRedirect, false, 42722, new Class[]{PermissionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        PermanentNotificationHelper.updateNotificationTip(this, permissionEvent.type);
    }

    private void handleNotificationAction(int actionType) {
        if (PatchProxy.proxy(new Object[]{new Integer(actionType)}, this, changeQuickRedirect, false, 42723, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (actionType) {
            case 1: {
                Intent intent = new Intent(this, NotificationBoostActivity.class);
                intent.putExtra("key_statistic_constants_from_source", "NotificTools");
                startActivity(intent);
                StatsReporter.reportNameContainerFromSource("notific", "notification", "notific_ram");
                break;
            }
            case 2: {
                Intent intent = new Intent(this, CpuScanActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("key_statistic_constants_from_source", "NotificTools");
                intent.putExtra("temp", -1.0f);
                intent.putExtra("from", 1);
                startActivity(intent);
                StatsReporter.reportNameContainerFromSource("notific", "notification", "notific_CPU");
                break;
            }
            case 5: {
                Intent intent = new Intent(this, RubbishCleanScanActivity.class);
                intent.putExtra("key_statistic_constants_from_source", "NotificTools");
                startActivity(intent);
                StatsReporter.reportNameContainerFromSource("notific", "notification", "notific_clean");
                break;
            }
            case 11: {
                Intent intent = new Intent(this, AntiVirusFastScanActivity.class);
                intent.putExtra("key_statistic_constants_from_source", "NotificTools");
                startActivity(intent);
                StatsReporter.reportNameContainerFromSource("notific", "notification", "notific_Anti-Virus");
                break;
            }
            case -3: {
                Intent intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                StatsReporter.reportNameContainerFromSource("notific", "notification", "notific_set");
                break;
            }
            default:
                break;
        }
    }

    private void requestAgreementPermissions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42724, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startBackgroundServices();
        // The first-agreement flag is read before the storage step and cleared after it, so the
        // guide is offered only once.
        boolean isfromAgree = SharedPrefsUtil.getBoolean(getApplicationContext(), "key_first_agreement_apply", false);
        requestStoragePermissionIfNeeded(isfromAgree);

        if (isfromAgree) {
            SharedPrefsUtil.putBoolean(getApplicationContext(), "key_first_agreement_apply", false);
        }
    }

    private void startBackgroundServices() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42725, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both services are told the agreement was accepted. A failed start is ignored so home
        // still opens.
        Intent backgroundService = new Intent(getApplicationContext(), BackgroundService.class);
        backgroundService.setAction("com.miletix.filesgo.service.AGREE");
        try {
            startService(backgroundService);
        } catch (Exception e) {
        }
        Intent mainService = new Intent(getApplicationContext(), MainService.class);
        mainService.setAction("com.miletix.filesgo.service.AGREE");
        try {
            startService(mainService);
        } catch (Exception e) {
        }
        com.pom.ScreenReceiver.register(getApplicationContext());
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42726, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.cl_main_tab: {
                switchToFragment(MainFragment.class);
                TabInteractionAd.showTabAd(0);
                break;
            }
            case R.id.cl_tools_tab: {
                switchToFragment(FuncFragment.class);
                TabInteractionAd.showTabAd(2);
                break;
            }
            case R.id.cl_my_tab: {
                switchToFragment(MyNewFragment.class);
                TabInteractionAd.showTabAd(4);
                break;
            }
            case R.id.cl_news_tab: {
                switchToFragment(MainSceneInit.getFeedFragmentClass());
                TabInteractionAd.showTabAd(3);
                break;
            }
            case R.id.cl_main_task: {
                switchToFragment(AresMainFragment.class);
                TabInteractionAd.showTabAd(1);
                break;
            }
            case R.id.iv_report_close: {
                reportLayout.setVisibility(View.GONE);
                reportDismissed = true;
                showReportGuide();
                break;
            }
            case R.id.iv_report_icon:
            case R.id.rl_report_content: {
                if (AppStateUtils.isFastClick()) {
                    return;
                }
                YearReportActivity.launch(this);
                StatsReporter.reportNameContainerFromSource("Home", "Annual_Report_Entrance", "");
                SharedPrefsUtil.putBoolean(this, "key_home_report_show", true);
                break;
            }
            default:
                break;
        }
    }

    private void showReportGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42727, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (SharedPrefsUtil.getBoolean(this, "key_home_report_guide_show", false)) {
            return;
        }
        // Puts the guide near the middle of the last tab: the screen width split per page, halved,
        // less a fixed offset. With 1080 px and 4 pages that is 1080 / 4 / 2 = 135 px minus
        // qb_px_28.
        int marginRight = getResources().getDisplayMetrics().widthPixels / pagerAdapter.getCount() / 2 - getResources().getDimensionPixelSize(R.dimen.qb_px_28);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) reportGuideIcon.getLayoutParams();
        params.rightMargin = marginRight;
        reportGuideIcon.setLayoutParams(params);
        reportGuideIcon.setVisibility(View.VISIBLE);
    }

    private void createSpeedWidgetShortcut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (SpeedWidgetUtils.shouldShowSpeedIconDialog()) {
            SpeedWidgetUtils.markSpeedIconAdded();
            StatsReporter.reportNameContainerFromSource("CreateBoost", "", "HomePage");
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            intent.putExtra("extras_source_location", "shortcut_speed_boost");
            intent.putExtra(StatisticConstants.fromSourceKey, "ShortCut");
            intent.setAction(Intent.ACTION_VIEW);
            ShortcutHelper.createPinShortcut(this, "speed", R.drawable.icon_speed_boost,
                    "一键加速", intent);
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42729, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        // The first-enter mark is written on finish, and only once the agreement is accepted.
        if (SwitchGate.isAgreed()) {
            if (!HomeBackGuideManager.getInstance().isFirstEnterHome(getApplicationContext())) {
                HomeBackGuideManager.getInstance().setFirstEnterHome(getApplicationContext(), true);
            }
        }
    }

    private void reportDeepLink(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 42730, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (intent != null) {
            String deepLinkFrom = intent.getStringExtra("deep_link_from");
            if (!TextUtils.isEmpty(deepLinkFrom)) {
                StatsReporter.reportNameContainerFromSource(deepLinkFrom, null, "DeepLinkFrom");
            }
        }
    }

    @Override
    public boolean shouldShowSplashOnRestart() {
        return false;
    }

    @Override
    public boolean isSlideAnimationEnabled() {
        return false;
    }

    public void setToolsTabBadge(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 42731, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        MainTabView maintabView = (MainTabView) findViewById(R.id.cl_tools_tab);
        // A count of 0 or less hides the badge.
        maintabView.setMark(count > 0, count);
    }

    public void switchToFragment(Class<?> fragmentClass) {
        if (PatchProxy.proxy(new Object[]{fragmentClass}, this, changeQuickRedirect, false, 42732, new Class[]{Class.class}, Void.TYPE).isSupported || fragmentClass == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment f = pagerAdapter.getItem(i);
            // The match is on the exact class, so a subclass does not count. The first page of
            // that class wins; with no match, nothing happens.
            if (f.getClass().equals(fragmentClass)) {
                index = i;
                break;
            }
        }
        if (viewPager != null && index >= 0) {
            viewPager.setCurrentItem(index);
        }
    }

    public boolean isFragmentShowing(Class<?> fragmentClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragmentClass}, this, changeQuickRedirect, false, 42733, new Class[]{Class.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (fragmentClass != null && pagerAdapter != null && viewPager != null) {
            Fragment f = pagerAdapter.getItem(viewPager.getCurrentItem());
            if (f == null) {
                return false;
            }
            return f.getClass().equals(fragmentClass);
        }
        return false;
    }

    public void refreshAresTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42734, new Class[0], Void.TYPE).isSupported || pagerAdapter == null) {
            return;
        }
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment f = pagerAdapter.getItem(i);
            if (f instanceof AresMainFragment) {
                ((AresMainFragment) f).loadTasks();
                return;
            }
        }
    }

    private void showRewardFromCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42735, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Pair<Integer, Integer> reward = TaskManager.getInstance().getHotNewsReward();
        if (reward != null) {
            showRewardView(reward);
        } else {
            View curRewardView = rootView.findViewById(R.id.acl_reward);
            // No reward is available, so any reward view left over is removed.
            if (curRewardView != null && curRewardView.getParent() != null) {
                ((ViewGroup) rootView).removeView(curRewardView);
            }
        }
    }

    private void cancelRewardCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42736, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (rewardTimer != null) {
            rewardTimer.cancel();
        }
        if (rewardView != null) {
            rewardView.setVisibility(View.GONE);
        }
    }

    private void registerRewardListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42737, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        TaskManager.getInstance().fetchHotNews(new NonCancellableListener() {

            @Override
            public void onResult(JsonParsable responseOp) {
                if (PatchProxy.proxy(new Object[]{responseOp}, this, changeQuickRedirect, false, 42780, new Class[] {JsonParsable.class}, Void.TYPE).isSupported) {
                    return;
                }
                showRewardText((RewardResult) responseOp);
            }

            @Override
            public void onError(int code, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 42779, new Class[] {Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideRewardView();
            }

            public void showRewardText(RewardResult response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 42778, new Class[] {RewardResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                AnimConstraintLayout curRewardView = (AnimConstraintLayout) rootView.findViewById(R.id.acl_reward);

                TextView reward1 = rewardView.findViewById(R.id.tv_reward);
                reward1.setText("+ " + response.getTotal());

                curRewardView.startAnimations();
                Pair<Integer, Integer> reward = TaskManager.getInstance().getHotNewsReward();
                if (reward != null) {
                    showRewardView(reward);
                } else {
                    hideRewardView();
                }
            }
        });
    }

    private void showRewardView(Pair<Integer, Integer> reward) {
        if (PatchProxy.proxy(new Object[]{reward}, this, changeQuickRedirect, false, 42738, new Class[]{Pair.class}, Void.TYPE).isSupported) {
            return;
        }

        if (rewardView == null) {
            rewardView = getLayoutInflater().inflate(R.layout.view_news_task, (ViewGroup) rootView, false);

        } else {
            rewardView.setVisibility(View.VISIBLE);
            View curRewardView = rewardView.findViewById(R.id.iv_reward);
            curRewardView.setScaleY(1);
            curRewardView.setScaleX(1);
            rewardView.findViewById(R.id.tv_reward).setAlpha(0);

        }

        // The reward view is added to the root only once, above the tab bar at the right edge.
        if (rewardView.getParent() == null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.ll_tab);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.viewpager);
            layoutParams.setMargins(0, 0, DeviceUtils.dp2px(AppContext.getAppContext(), 20.0F), DeviceUtils.dp2px(AppContext.getAppContext(), 72.0F));
            ((ViewGroup) rootView).addView(rewardView, layoutParams);
        }

        if (rewardTimer == null) {
            // The timer is created once, with the first reward's duration in ms and a 16 ms tick.
            // Later rewards restart it with that same duration, while the bar max follows the new
            // value.
            rewardTimer = new RewardCountDownTimer(this, reward.first * 1000, 16);
        }
        rewardProgressBar = rewardView.findViewById(R.id.pb_reward);
        rewardProgressBar.setMax(reward.first * 1000);
        rewardProgressBar.setProgress(0);
        rewardTimer.start();
    }

    private void hideRewardView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42739, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        View curRewardView = rootView.findViewById(R.id.acl_reward);
        if (curRewardView != null && curRewardView.getParent() != null) {

            // Shrinks the reward view to zero over 300 ms, then removes it from the root.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(curRewardView, "scaleX", 1, 0),
                    ObjectAnimator.ofFloat(curRewardView, "scaleY", 1, 0));
            animatorSet.setDuration(300);
            animatorSet.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 42653, new Class[] {Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAnimationEnd(animator);
                    ((ViewGroup) rootView).removeView(curRewardView);
                }
            });
            animatorSet.start();
        }
    }


    public class ListenerLockerCeateReceiver extends BroadcastReceiver {

        public void register(Context context) {
            if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 42766, new Class[]{Context.class}, Void.TYPE).isSupported) {
                return;
            }
            ActionConstants.registerReceiver(context, this);
        }

        public void unregister(Context context) {
            if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 42767, new Class[]{Context.class}, Void.TYPE).isSupported) {
                return;
            }
            // Errors from unregistering are ignored, since onDestroy may run when the receiver is
            // not registered.
            try {
                context.unregisterReceiver(this);
            } catch (Exception e) {
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 42768, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            String action = intent.getAction();
            // Broadcasts without an action are ignored.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            ActionConstants.handleAction(MainActivity.this, action);
        }
    }
}
