package com.miletix.filesgo.ui.splash;

import com.ads.sdk.PropertyUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.ads.view.AdOverlayManager;
import com.zenlenix.permissionguide.SecurityPermissionGuideActivity;
import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.utils.CleanStatsUtils;
import com.zenlenix.utils.HomeKeyListener;
import com.ads.sdk.ActionConstants;
import com.ads.sdk.AdCallback;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.AdSourceInfo;
import com.ads.sdk.AdSource;
import com.ads.sdk.MediationAdSize;
import com.ads.sdk.AppContext;
import com.ads.sdk.SpStore;
import com.ads.sdk.SplashEventListener;
import com.ads.sdk.StatReporter;
import com.ads.sdk.SwitchGate;
import com.ads.sdk.WeakHandler;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.appclean.AppCleanActivity;
import com.miletix.filesgo.ui.cleaner.appmanager.AppManagerActivity;
import com.miletix.filesgo.ui.cleaner.docclean.DocCleanerActivity;
import com.miletix.filesgo.ui.cleaner.downloadclean.DownLoadCleanerActivity;
import com.miletix.filesgo.ui.cleaner.image.ImageCleanerActivity;
import com.miletix.filesgo.ui.cleaner.largefiles.LargeFileActivity;
import com.miletix.filesgo.ui.main.MainActivity;
import com.miletix.filesgo.ui.main.dialog.PermissionDialog;
import com.miletix.filesgo.ui.main.dialog.PrivacyPolicyDialog;
import com.miletix.filesgo.ui.main.dialog.StayTipsDialog;
import com.miletix.filesgo.ui.result.CommonResultNewActivity;
import com.miletix.filesgo.utils.DialogUtils;
import com.miletix.filesgo.vip.pay.UserPayHostActivity;
import com.galmera.cnlibs.ads.AdEvent;
import com.syvidor.applock.activity.AppLockMainActivity2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.notification.nc.NotificationCleanActivity;
import com.talleren.lib.launchbox.LaunchBox;
import com.talleren.lib.permission.ui.Permissions;
import com.talleren.lib.startuplogger.StartupLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.lorvaria.mediation.openapi.NativeAdRecycler;
import org.lorvaria.mediation.core.base.AdStateCallback;
import org.lorvaria.mediation.openapi.SplashAd;
import org.lorvaria.mediation.openapi.AdRequestConfig;

/**
 * Launch screen that accepts the privacy policy on first start, then races a main and a substitute
 * splash ad before handing off to MainActivity. Every method first asks PatchProxy; when it
 * reports isSupported, its result replaces the method body.
 */
public class SplashActivity extends BaseActivity implements WeakHandler.MessageListener, SplashCallbackRegistry.SplashCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Messages: 257 fires when the main ad request time runs out; 259 fires when the wait for the
     * substitute ad runs out. Both are handled in onMessage.
     */
    private WeakHandler handler = new WeakHandler(this);
    private AdEvent.AdEventBuilder splashEvent;
    private AdEvent.AdEventBuilder subSplashEvent;
    private HomeKeyListener homeKeyListener;

    // 默认请求超时为5 秒
    private int requestTimeout = 5;
    
    // 默认间隔为0秒,每次都显示
    private long displayInterval = 0L;

    private SplashAd splashAd;
    private SplashAd subSplashAd;
    /**
     * Set by whichever ad is ready first. It is never reset, so at most one of the two ads is ever
     * attached to a container.
     */
    private boolean adDisplayed = false;
    /**
     * Set only by an ad's onShow. onResume reads it together with timeoutReached to tell an ad
     * that was attached but never rendered.
     */
    private boolean adImpressed;
    private boolean timeoutReached;
    private final int retryCount = 4;
    /**
     * Stays true once the main ad has failed. Either failure path leaves to main only when the
     * other slot has also failed or was never requested.
     */
    private boolean mainFailed = false; // 主sp加载成功失败回调（标记）
    private boolean subFailed = false;  // 次sp加载成功失败回调（标记）
    /**
     * Set only after the substitute request has been issued. While it is false, a main failure
     * does not wait for the substitute ad.
     */
    private boolean subRequested = false;

    private ViewGroup subContainer;
    private FrameLayout adContainer;
    /**
     * When true, skip and auto-finish callbacks do not navigate. onResume navigates instead once
     * the user returns.
     */
    public boolean interrupted = false;
    public boolean adClicked = false;
    /**
     * Ads that reached onAdLoaded and were attached. onDestroy detaches and releases each one.
     */
    private List<SplashAd> loadedAds = new ArrayList<>();

    private boolean agreed = false;
    private PrivacyPolicyDialog privacyDialog;
    public static boolean splashEnabled = true;

    String fromSource = "other";
    private PrivacyPolicyDialog.PolicyActionListener privacyListener = null;

    private StayTipsDialog stayTipsDialog = null;
    private StayTipsCallback stayTipsCallback = null;

    /**
     * Timestamp in ms, written when this screen hands off to main and in onStop.
     */
    public static long lastLeaveTime = 0L;

    // 权限动画延迟
    private static final int PERMISSION_ANIMATION_DELAY = 4 * 1000;

    // 插屏展示间隔 毫秒
    private long interstitialInterval = 0;
    // 是否允许插屏逻辑进行
    private boolean interstitialEnabled = false;

    /**
     * Stores when a cold splash handed off, unless the interval property is negative or the
     * activity is not one of the app's own feature pages.
     */
    public static void recordSplashShown(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 40024, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        int splashNextTimeInterval = PropertyUtils.getInt("juhe_ads_config.prop", "splash_next_time_interval", 10);
        if (splashNextTimeInterval < 0) {
            return;
        }
        if (isOtherActivity(activity)) {
            return;
        }
        SpStore.putLong(activity, "LAST_SHOW_SPLASH_TIME", System.currentTimeMillis());
    }

    /**
     * Stores the warm splash time only while the warm splash switch equals 1, so the interval
     * check starts from this hand-off.
     */
    public static void recordWarmSplashShown(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 40025, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (PropertyUtils.getInt("warm_splash_ads_config.prop", "warm_splash_ad", 0) != 1)
            return;
        SpStore.putLong(activity, "warm_splash_ad_last_show_time", System.currentTimeMillis());
    }

    /**
     * If nothing is stored, the default is the current time. A first check then counts as the same
     * day and inside the interval.
     */
    private static long getWarmSplashLastShowTime(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 40027, new Class[]{Context.class}, Long.TYPE);
        return patchProxyResult.isSupported ? ((Long) patchProxyResult.result).longValue() : SpStore.getLong(context, "warm_splash_ad_last_show_time", System.currentTimeMillis());
    }

    private static void setWarmSplashShowCount(Context context, long count) {
        if (PatchProxy.proxy(new Object[]{context, new Long(count)}, null, changeQuickRedirect, true, 40028, new Class[]{Context.class, Long.TYPE}, Void.TYPE).isSupported)
            return;
        SpStore.putLong(context, "warm_splash_ad_show_num_today", count);
    }

    private static long getWarmSplashShowCount(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 40029, new Class[]{Context.class}, Long.TYPE);
        return patchProxyResult.isSupported ? ((Long) patchProxyResult.result).longValue() : SpStore.getLong(context, "warm_splash_ad_show_num_today", 0L);
    }

    /**
     * Decides whether a warm splash may open over the given activity. Payment, permission guide,
     * this screen and one excluded class never get one.
     */
    private static boolean shouldShowWarmSplash(Activity activity) {
        boolean allowed = true;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 40030, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxy.isSupported)
            return ((Boolean) proxy.result).booleanValue();
        if (activity instanceof UserPayHostActivity || activity instanceof SecurityPermissionGuideActivity || activity instanceof SplashActivity || activity.getClass().getName().equals(ActionConstants.getExcludedClassName()))
            return false;
        if (PropertyUtils.getInt("warm_splash_ads_config.prop", "warm_splash_ad", 0) != 1)
            return false;
        // On a new calendar day the per-day counter starts again from 0.
        if (!isSameDay(System.currentTimeMillis(), getWarmSplashLastShowTime(activity), TimeZone.getDefault())) {
            setWarmSplashShowCount(activity, 0L);
        }
        int warmSplashShowLimit = PropertyUtils.getInt("warm_splash_ads_config.prop", "warm_splash_ad_limit", 10);
        long warmSplashShowNum = getWarmSplashShowCount(activity);
        // Daily cap, 10 by default. For example, with a count of 10 and a limit of 10, the splash
        // is refused.
        if (warmSplashShowNum >= warmSplashShowLimit)
            return false;
        // The count is raised before the interval check, so a call refused by the interval still
        // uses up one of the day's shows.
        setWarmSplashShowCount(activity, 1 + warmSplashShowNum);
        // The property is in seconds. The default 300 gives 300000 ms, and a gap of exactly that
        // length still refuses the splash.
        int warmSplashInterval = PropertyUtils.getInt("warm_splash_ads_config.prop", "warm_splash_ad_interval", 300) * 1000;
        if (System.currentTimeMillis() - getWarmSplashLastShowTime(activity) <= warmSplashInterval)
            allowed = false;
        return allowed;
    }

    /**
     * Starts this screen over the given activity when shouldShowWarmSplash allows it. That check
     * also updates the daily counter.
     */
    public static void startWarmSplashIfNeeded(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 40031, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!shouldShowWarmSplash(activity)) {
            return;
        }
        Intent intent = new Intent(activity, SplashActivity.class);
        activity.startActivity(intent);
    }

    // 返回 false 表示是应用自身的功能页面
    public static boolean isOtherActivity(Activity activity) {
        // These are the app's own feature pages. Any other activity counts as "other".
        if (activity instanceof MainActivity || activity instanceof CommonResultNewActivity ||
                activity instanceof AppLockMainActivity2 || activity instanceof AppManagerActivity ||
                activity instanceof NotificationCleanActivity || activity instanceof AppCleanActivity ||
                activity instanceof ImageCleanerActivity || activity instanceof DownLoadCleanerActivity ||
                activity instanceof DocCleanerActivity || activity instanceof LargeFileActivity) {
            return false;
        }

        return true;
    }

    /**
     * Helper method to check if two timestamps fall within the same day in a specific time zone.
     *
     * @param timeMillis1 Timestamp 1
     * @param timeMillis2 Timestamp 2
     * @param timeZone    The time zone for day-based comparison
     * @return true if the two timestamps fall within the same day in the specified time zone; false otherwise.
     */
    public static boolean isSameDay(long timeMillis1, long timeMillis2, TimeZone timeZone) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{timeMillis1, timeMillis2, timeZone}, null, changeQuickRedirect, true, 40032, new Class[]{long.class, long.class, TimeZone.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Quick reject: stamps a full day (86400000 ms) or more apart can never share a day. Only
        // closer pairs compare day indexes.
        long delta = timeMillis1 - timeMillis2;
        return delta < 86400000 && delta > -86400000 && (getDayIndex(timeMillis1, timeZone) == getDayIndex(timeMillis2, timeZone));
    }

    private static long getDayIndex(long timeMillis, TimeZone timeZone) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(timeMillis), timeZone}, null, changeQuickRedirect, true, 40033, new Class[]{long.class, TimeZone.class}, Long.TYPE);
        // Shifts the UTC time into local time, then counts whole days. For example, with a +8h
        // offset, 0 ms gives (0 + 28800000) / 86400000 = day 0.
        return proxy.isSupported ? ((Long) proxy.result).longValue() : (timeZone.getOffset(timeMillis) + timeMillis) / 86400000L;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40034, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setLightStatusBar(true);
        CleanStatsUtils.saveFirstDayIfAbsent(getApplicationContext());
        // Must run before any ad request: it turns requestTimeout into milliseconds and loads
        // displayInterval.
        loadConfigValues();
        SplashCallbackRegistry.register(this);
        recordFromSource();


        // Until the user has agreed, no ad path runs. Only the privacy dialog is shown on a white
        // layout.
        agreed = SwitchGate.isAgreed();

        if (!agreed) {
            showPrivacyDialog();
            getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
            setContentView(R.layout.activity_splash1);
        } else {
            // With the default displayInterval of 0, this never skips. A positive value skips the
            // ads when the last display was within that many ms.
            if (System.currentTimeMillis() - getLastSplashDisplayTime() < displayInterval) {
                this.proceedToMain();
                return;
            }
            this.setContentView(R.layout.activity_layout_splash_ads);
            // 如果没有权限则不展示广告
            if (Permissions.hasPermission(this, MainActivity.storageAndPhonePermissions)) {
                // 如果开关 不展示开屏广告
                if (PropertyUtils.getInt("juhe_ads_config.prop", "show_splash_ad", 0) != 1) {
                    navigateToMain(false);
                } else {
                    this.loadAds();
                }
            } else {
                navigateToMain(false);
            }
        }
    }


    /**
     * Reached from the privacy dialog's exit button. The dialog and its callback are created once
     * and then reused.
     */
    private void showStayTipsDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40035, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (stayTipsDialog == null) {
            stayTipsDialog = new StayTipsDialog(this);
        }
        if (stayTipsCallback == null) {
            stayTipsCallback = new StayTipsCallback(this);
        }
        stayTipsDialog.setListener(stayTipsCallback);
        DialogUtils.showDialogSafely(stayTipsDialog);
        StatReporter.reportExposure("PrivicayAlertConfirm", "Animation", "Privacy", null);
    }

    /**
     * Starts the 259 wait timer, requests the main ad at once, and may schedule the substitute ad.
     * Both report builders must exist before any callback that reads them.
     */
    private void loadAds() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40036, new Class[0], Void.TYPE).isSupported)
            return;
        splashEvent = AdEvent.newBuilder("splash", null);
        // 取开屏广告兜底配置
        subSplashEvent = AdEvent.newBuilder("splash_standby", null);

        // 配置自定义超时时间，用于延时跳到主界面，与主sp的请求超时时间无关
        long subSplashAdLoadWaitTime = PropertyUtils.getLong("juhe_ads_config.prop", "sub_sp_ad_lo_a_s_t_t_m", 2L);
        // The property is in seconds and is separate from the main request timeout. For example,
        // the default 2 gives a 2000 ms wait before 259 is checked.
        handler.sendEmptyMessageDelayed(259, subSplashAdLoadWaitTime * 1000L);

        splashEvent.pvShow().report();
        subSplashEvent.pvShow().report();

        // 同时，请求主开屏广告
        startSplashAd();
        // 开始插屏蒙层逻辑
        checkInterstitial();

        // The substitute ad is requested only when this switch equals 1. Otherwise the substitute
        // failure flags stay false and subRequested stays false.
        int isShowSplashAd = PropertyUtils.getInt("juhe_ads_config.prop", "substitute_show_splash_e", 0);
        if (isShowSplashAd != 1) {
            return;
        }
        int delayTimeMillis = PropertyUtils.getInt("juhe_ads_config.prop", "substitute_delay_request_m_s", 1000);
        // 延迟不大于0时立即请求兜底广告
        if (delayTimeMillis <= 0) {
            requestSubstituteAd();
            return;
        }
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40079, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // 未展示广告且当前是前台状态，才能进行发起请求
                if (!adDisplayed && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    requestSubstituteAd();
                }
            }
        }, delayTimeMillis);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40037, new Class[0], Void.TYPE).isSupported)
            return;
        super.onResume();

        // The main timeout passed while an attached ad had not yet rendered. Returning to the
        // screen then counts as an interruption.
        if (timeoutReached && !interrupted && adDisplayed && !adImpressed) {
            interrupted = true;
        }

        // An interruption, from a click or from the case above, goes to main on return. Any other
        // resume clears the flag.
        if (interrupted && agreed) {
            proceedToMain();
        } else {
            interrupted = false;
        }
    }


    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40038, new Class[0], Void.TYPE).isSupported)
            return;
        super.onPause();
        // A click that takes the user away marks the splash as interrupted, so onResume goes to
        // main rather than waiting for the ad's own callbacks.
        if (adClicked) {
            interrupted = true;
        }
    }

    private String getDeepLinkFrom() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40039, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        Uri uri;
        // Returns the "from" query parameter of the launch URI, or null when there is no intent or
        // no data.
        return (getIntent() == null || (uri = getIntent().getData()) == null) ? null : uri.getQueryParameter("from");
    }

    /**
     * Chooses where to go after the splash and finishes this screen. The order of checks is:
     * target URI first, then speed boost shortcut, then shortcut source, then the url extra, then
     * plain main.
     */
    private void navigateToMain(boolean isInterstitialAdShown) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isInterstitialAdShown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40040, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getIntent() != null) {
            // A valid target URI takes priority. When it is used, none of the checks below run,
            // and the splash times are not recorded.
            if (handleTargetIntentUri()) {
                return;
            }

            String sourceLocation = getIntent().getStringExtra("extras_source_location");
            if ("shortcut_speed_boost".equals(sourceLocation)) {
                Intent intent = new Intent(this, MainActivity.class);
                if (isInterstitialAdShown) {
                    intent.putExtra("extra_has_splash_interstitial", 513);
                }

                intent.putExtra("extras_source_location", "shortcut_speed_boost");
                startActivity(intent);
                finish();
                return;
            }
            if ("Shortcut".equals(getIntent().getStringExtra("key_statistic_constants_from_source"))) {
                Intent intent = new Intent(this, MainActivity.class);
                if (isInterstitialAdShown) {
                    intent.putExtra("extra_has_splash_interstitial", 513);
                }
                // Shortcut launches pass every original extra through to MainActivity. A null
                // bundle is replaced with an empty one before copying.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle extras = getIntent().getExtras();
                if (extras == null) {
                    extras = new Bundle();
                }
                intent.putExtras(extras);
                startActivity(intent);
                finish();
                return;
            }
            // A non-empty url extra is passed on as NEW_URL. An empty or missing url falls through
            // to the plain hand-off.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String url = bundle.getString("url");
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("NEW_URL", url);
                    if (isInterstitialAdShown) {
                        intent.putExtra("extra_has_splash_interstitial", 513);
                    }
                    intent.putExtra("extra_type_enter_anim", 2);
                    intent.putExtra("extra_from_activity_stack_navigator", getIntent().getIntExtra("extra_from_activity_stack_navigator", -1));
                    intent.putExtra("extra_action_type", getIntent().getIntExtra("extra_action_type", -1));
                    intent.putExtra("deep_link_from", getDeepLinkFrom());
                    startActivity(intent);
                    finish();
                    return;
                }
            }
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("extra_type_enter_anim", 2);
        if (isInterstitialAdShown) {
            intent.putExtra("extra_has_splash_interstitial", 513);
        }
        intent.putExtra("extra_from_activity_stack_navigator", getIntent().getIntExtra("extra_from_activity_stack_navigator", -1));
        intent.putExtra("extra_action_type", getIntent().getIntExtra("extra_action_type", -1));
        intent.putExtra("deep_link_from", getDeepLinkFrom());
        startActivity(intent);
        // Only the plain hand-off records the cold and warm splash times and lastLeaveTime. The
        // early returns above skip all three.
        recordSplashShown(this);
        recordWarmSplashShown(this);
        finish();
        lastLeaveTime = System.currentTimeMillis();
    }

    /**
     * Opens an activity described by the target_intent_uri extra. Returns false on an empty extra,
     * a parse error, or a target that is not an exported activity.
     */
    private boolean handleTargetIntentUri() {
        Intent targetIntent;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40041, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        String intentUri = getIntent().getStringExtra("target_intent_uri");
        if (TextUtils.isEmpty(intentUri)) {
            return false;
        }
        try {
            targetIntent = Intent.parseUri(intentUri, 0);
            // The selector is cleared and every URI grant flag is removed, so the parsed intent
            // cannot pick another component or pass URI permissions on.
            targetIntent.setSelector(null);
            targetIntent.setFlags(targetIntent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            targetIntent = null;
        }
        if (targetIntent == null || !isExportedActivity(targetIntent)) {
            return false;
        }
        // With goto_main_activity set, MainActivity is placed under the target, so Back from the
        // target lands on main.
        boolean bAddMainActivity = getIntent().getBooleanExtra("goto_main_activity", false);
        if (bAddMainActivity) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            startActivities(new Intent[]{mainIntent, targetIntent});
        } else {
            startActivity(targetIntent);
        }
        finish();
        return true;
    }

    /**
     * True only when the intent resolves to an activity declared as exported. An intent that does
     * not resolve gives false.
     */
    private boolean isExportedActivity(Intent intent) {
        ActivityInfo info = intent.resolveActivityInfo(getPackageManager(), 0);
        return info != null && info.exported;
    }

    // 开始请求开屏广告
    private void startSplashAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40042, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        adContainer = this.findViewById(R.id.splash_container);
        // requestTimeout is already in ms here (5 becomes 5000 by default). Message 257 fires
        // after that time even if the SDK never calls back.
        handler.sendEmptyMessageDelayed(257, requestTimeout);
        // Falls back to built-in placeholder ids when the property is missing.
        String posId = PropertyUtils.getStringOrDefault("juhe_ads_config.prop", "splash_ad_position_id", "YOUR_SPLASH_POSITION_ID");
        String strategyNo = PropertyUtils.getStringOrDefault("juhe_ads_config.prop", "splash_ad_strategy", "pls:YOUR_PLS_PLACEMENT_ID,txs:YOUR_TXS_PLACEMENT_ID");
        reportAdEvent("AD_PV", posId);
        requestSplashAd(posId, strategyNo, requestTimeout);
    }

    // 请求开屏广告
    private void requestSplashAd(String posId, String strategyNo, long timeout) {
        if (PatchProxy.proxy(new Object[]{posId, strategyNo, new Long(timeout)}, this, changeQuickRedirect, false, 40043, new Class[]{String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AdRequestConfig adConfig = new AdRequestConfig.AdRequestConfigBuilder(MediationAdSize.TYPE_FULL_SCREEN).setTimeout(timeout).build();
        splashAd = new SplashAd(getApplicationContext(), posId, strategyNo, adConfig);
        splashAd.setLoadListener(new AdStateCallback<SplashAd>() {

            @Override
            public void notifyState(SplashAd ad, boolean fromCache) {
                if (PatchProxy.proxy(new Object[]{ad, new Byte(fromCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40073, new Class[]{SplashAd.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                onSplashAdReady(ad, fromCache);
            }

            @Override
            public void fail(MediationAdError error, AdSource source) {
                if (PatchProxy.proxy(new Object[]{error, source}, this, changeQuickRedirect, false, 40071, new Class[]{MediationAdError.class, AdSource.class}, Void.TYPE).isSupported) {
                    return;
                }
                mainFailed = true;
                // The main failure does not navigate while 259 is still pending, or while a
                // requested substitute ad has not failed. Those paths decide instead.
                if (SplashActivity.this.handler == null || SplashActivity.this.handler.hasMessages(259) || (subRequested && !subFailed)) {
                    return;
                }
                splashEvent.pvLeave(false, "load_all_failed").report();
                proceedToMain();
            }

            public void onSplashAdReady(final SplashAd ad, boolean cached) {
                if (PatchProxy.proxy(new Object[]{ad, new Byte(cached ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40072, new Class[]{SplashAd.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // A finishing screen hands the ad to NativeAdRecycler.recycle. The adDisplayed check below still
                // decides whether the ad is attached.
                if (SplashActivity.this.isFinishing()) {
                    NativeAdRecycler.recycle(ad);
                }
                if (adDisplayed) {
                    return;
                }
                loadedAds.add(ad);
                adDisplayed = true;
                // Winning the race stops the substitute request, if one exists, and hides its
                // container.
                if (subSplashAd != null) {
                    subSplashAd.cancel();
                }

                adContainer.setVisibility(View.VISIBLE);
                if (subContainer != null) {
                    subContainer.setVisibility(View.GONE);
                }
                ad.show(adContainer);
                splashEvent.adShowEvent(ad.getAdSource(), ad.getAdType(), ad.getPlacementId()).report();
                adContainer.setVisibility(View.VISIBLE);
                adContainer.setBackgroundColor(getResources().getColor(R.color.black));
                ad.setEventListener(new SplashEventListener() {

                    @Override // com.ads.sdk.SplashEventListener
                    public void onSkip() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40086, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        splashEvent.adGoneEvent(ad.getAdSource(), ad.getAdType(), ad.getPlacementId()).report();
                        if (!interrupted) {
                            proceedToMain();
                        }
                        reportSplashAction("SplashContinue", "Skip");
                    }

                    @Override // com.ads.sdk.SplashEventListener
                    public void onAutoFinish() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40087, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        splashEvent.adGoneEvent(ad.getAdSource(), ad.getAdType(), ad.getPlacementId()).report();
                        if (!interrupted) {
                            proceedToMain();
                        }
                        reportSplashAction("SplashContinue", "Auto");
                    }

                    @Override // com.ads.sdk.SplashEventListener
                    public void onShow() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40088, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        StartupLogger.cancel();
                        adImpressed = true;
                        splashEvent.adImpressionEvent(ad.getAdSource(), ad.getAdType(), ad.getPlacementId()).report();
                        reportAdEvent("AD_Show", ad.getUnitId());
                    }

                    @Override // com.ads.sdk.SplashEventListener
                    public void onClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40089, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        adClicked = true;
                        splashEvent.adClickEvent(ad.getAdSource(), ad.getAdType(), ad.getPlacementId()).report();
                        reportSplashAction("SplashClickAD", "ClickAD");
                    }
                });
            }

            public void onAdFailedWithInfo(MediationAdError error, AdSourceInfo info) {
            }

            @Override
            public void succeed(AdSource source) {
            }
        });
        splashAd.load();
    }

    // 请求开屏兜底广告
    private void requestSubstituteAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40044, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        subContainer = this.findViewById(R.id.sub_splash_container);
        // 取开屏广告位兜底配置
        String subPosId = PropertyUtils.getStringOrDefault("juhe_ads_config.prop", "substitute_splash_ad_posid", "");
        String subStrategyNo = PropertyUtils.getStringOrDefault("juhe_ads_config.prop", "substitute_splash_ad_strategy", "");
        reportAdEvent("AD_PV", subPosId);

        AdRequestConfig subAdConfig = new AdRequestConfig.AdRequestConfigBuilder(MediationAdSize.TYPE_FULL_SCREEN).setTimeout(requestTimeout).build();
        subSplashAd = new SplashAd(getApplicationContext(), subPosId, subStrategyNo, subAdConfig);
        subSplashAd.setLoadListener(new AdStateCallback<SplashAd>() {

            @Override
            public void notifyState(SplashAd ad, boolean fromCache) {
                if (PatchProxy.proxy(new Object[]{ad, new Byte(fromCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40084, new Class[]{SplashAd.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                this.onSubAdReady(ad, fromCache);
            }

            @Override
            public void fail(MediationAdError error, AdSource source) {
                if (PatchProxy.proxy(new Object[]{error, source}, this, changeQuickRedirect, false, 40082, new Class[]{MediationAdError.class, AdSource.class}, Void.TYPE).isSupported) {
                    return;
                }
                subFailed = true;
                // The substitute failure navigates only when the main ad has already failed and
                // 259 is no longer pending.
                if (SplashActivity.this.handler == null || SplashActivity.this.handler.hasMessages(259) || !mainFailed) {
                    return;
                }
                subSplashEvent.pvLeave(false, "load_all_failed").report();
                proceedToMain();
            }

            public void onSubAdReady(final SplashAd ad, boolean cached) {
                if (PatchProxy.proxy(new Object[]{ad, new Byte(cached ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40083, new Class[]{SplashAd.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (SplashActivity.this.isFinishing()) {
                    NativeAdRecycler.recycle(ad);
                }
                if (adDisplayed) {
                    return;
                }
                adDisplayed = true;
                loadedAds.add(ad);

                if (splashAd != null) {
                    splashAd.cancel();
                }

                subContainer.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.GONE);
                ad.show(subContainer);
                subSplashEvent.adShowEvent(ad.getAdSource(), ad.getAdType(), ad.getPlacementId()).report();
                ad.setEventListener(new SplashEventListener() {

                    @Override // com.ads.sdk.SplashEventListener
                    public void onSkip() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40019, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        subSplashEvent.adGoneEvent(ad.getAdSource(), ad.getAdType(), ad.getPlacementId()).report();
                        if (!interrupted) {
                            proceedToMain();
                        }
                        reportSplashAction("SplashContinue", "Skip");
                    }

                    @Override // com.ads.sdk.SplashEventListener
                    public void onAutoFinish() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40020, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        subSplashEvent.adGoneEvent(ad.getAdSource(), ad.getAdType(), ad.getPlacementId()).report();
                        if (!interrupted) {
                            proceedToMain();
                        }
                        reportSplashAction("SplashContinue", "Auto");
                    }

                    @Override // com.ads.sdk.SplashEventListener
                    public void onShow() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40021, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        StartupLogger.cancel();
                        adImpressed = true;
                        subSplashEvent.adImpressionEvent(ad.getAdSource(), ad.getAdType(), ad.getPlacementId()).report();
                        reportAdEvent("AD_Show", ad.getUnitId());
                    }

                    @Override // com.ads.sdk.SplashEventListener
                    public void onClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40022, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        adClicked = true;
                        subSplashEvent.adClickEvent(ad.getAdSource(), ad.getAdType(), ad.getPlacementId()).report();
                        reportSplashAction("SplashClickAD", "ClickAD");
                    }
                });
            }

            public void onAdFailedWithInfo(MediationAdError error, AdSourceInfo info) {
            }

            @Override
            public void succeed(AdSource source) {
            }
        });
        subSplashAd.load();
        // Set after f() returns. A failure reported during f() itself still sees subRequested as
        // false on the main side.
        subRequested = true;
    }

    // 检测插屏蒙层
    private void checkInterstitial() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40045, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int isShowSplashAd = PropertyUtils.getInt("juhe_ads_config.prop", "splash_interstitial_ad", 0);
        this.interstitialEnabled = isShowSplashAd == 1;
        if (!interstitialEnabled) {
            return;
        }
        AdOverlayManager.getInstance().loadInterstitialAd(513, this, null);
    }

    /**
     * The common exit for timeouts, failures and ad end. Does nothing if already finishing, so the
     * first caller wins.
     */
    private void proceedToMain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40046, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (interstitialEnabled) {
            // The interstitial extra is sent only when interstitialInterval (60000 ms by default)
            // has passed since the stored interstitial time. A stored time of 0 always passes.
            if (System.currentTimeMillis() - SplashActivity.this.getLastInterstitialTime() < interstitialInterval) {
                navigateToMain(false);
            } else {
                navigateToMain(true);
            }
            return;
        }

        this.navigateToMain(false);
    }

    private void loadConfigValues() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Converts seconds to ms. For example, 5 becomes 5000, which is used both as the SDK
        // timeout and as the delay for message 257.
        requestTimeout = PropertyUtils.getInt("juhe_ads_config.prop", "splash_ad_request_timeout", 5) * 1000;
        interstitialInterval = PropertyUtils.getLong("juhe_ads_config.prop", "new_splash_interstitial_ad_display_time_span", 60L) * 1000L;
        // Read as ms and never scaled, unlike the two values above.
        displayInterval = PropertyUtils.getLong("juhe_ads_config.prop", "new_splash_ad_display_time_span", displayInterval);
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40048, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40049, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // The listeners and release calls must run before the fields are set to null. After this,
        // onAdFailed sees a null handler and returns.
        SplashCallbackRegistry.releaseAll(getApplicationContext());
        if (splashAd != null) {
            splashAd.setLoadListener(null);
            splashAd.cancel();
            splashAd.destroy();
            splashAd = null;
        }
        if (subSplashAd != null) {
            subSplashAd.setLoadListener(null);
            subSplashAd.cancel();
            subSplashAd.destroy();
            subSplashAd = null;
        }
        if (handler != null) {
            // Clears 257, 259 and the delayed substitute request. Setting the field to null is
            // what the failure callbacks check.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (homeKeyListener != null) {
            homeKeyListener.stop();
        }

        if (loadedAds.size() > 0) {
            for (SplashAd ad : loadedAds) {
                if (ad != null) {
                    try {
                        // A throw from removing the listener is ignored so the release calls still
                        // run.
                        ad.setEventListener((SplashEventListener) null);
                    } catch (Throwable e) {
                    }
                    ad.cancel();
                    ad.destroy();
                }


            }
            loadedAds.clear();
        }
    }


    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40050, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();

        // Reports exposure for whichever dialog is on top. Only a plain splash counts as a splash
        // exposure.
        if (stayTipsDialog != null && stayTipsDialog.isShowing()) {
            StatReporter.reportExposure("PrivicayAlertConfirm", "Animation", "Privacy", null);
        } else if (privacyDialog != null && privacyDialog.isShowing()) {
            StatReporter.reportExposure("PrivacyAlert", "Animation", "Privacy", null);
        } else {
            reportSplashExposure();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40051, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Kept up to date on every stop, not only on hand-off.
        lastLeaveTime = System.currentTimeMillis();
    }

    private long getLastSplashDisplayTime() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40052, new Class[0], Long.TYPE);
        return patchProxyResult.isSupported ? ((Long) patchProxyResult.result).longValue() : SpStore.getLong(this, "key_splash_ads_last_display_time", 0L);
    }

    private long getLastInterstitialTime() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40053, new Class[0], Long.TYPE);
        return patchProxyResult.isSupported ? ((Long) patchProxyResult.result).longValue() : SpStore.getLong(this, "key_last_splash_interstitial_ad_time", 0L);
    }

    @Override
    public void onMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 40054, new Class[]{Message.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (msg.what) {
            case 257:
                // On timeout, go to main if nothing is attached. If an ad is showing, only mark
                // the timeout and let its callbacks or onResume finish the flow.
                if (!adDisplayed) {
                    proceedToMain();
                } else {
                    timeoutReached = true;
                }
                return;
            case 259:
                // 2条广告位都不成功，直接进入主页
                if (mainFailed && (!subRequested || subFailed)) {
                    splashEvent.pvLeave(false, "load_all_failed").report();
                    subSplashEvent.pvLeave(false, "load_all_failed").report();
                    proceedToMain();
                }
                return;

            default:
        }
    }


    /**
     * Saves the agreement, starts LaunchBox, and records the time before any permission step. Then
     * it shows the permission dialog where runtime permissions exist, or moves on directly.
     */
    private void onPrivacyAgreed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40055, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SwitchGate.markAgreed();
        SpStore.putBoolean(AppContext.getAppContext(), "key_first_agreement_apply", true);
        LaunchBox.launchAuto(AppContext.getAppContext());
        SpStore.putLong(getApplicationContext(), "key_main_permission_range", System.currentTimeMillis());

        if (AppContext.supportsRuntimePermissions()) {
            PermissionDialog dialog = new PermissionDialog(this);
            dialog.setListener(permissionListener);
            DialogUtils.showDialogSafely(dialog);
        } else {
            enterAfterProgress();
        }
    }

    private final PermissionDialog.OnGrantedListener permissionListener = new PermissionDialog.OnGrantedListener() {

        @Override // com.miletix.filesgo.ui.main.dialog.PermissionDialog.OnGrantedListener
        public void onGranted() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40023, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            enterAfterProgress();
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 40056, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 111 continues to main. Other results are ignored here.
        if (111 == requestCode) {
            enterAfterProgress();
        }
    }

    /**
     * Starts the dialog's progress animation and goes to main after 4000 ms. This plain Handler is
     * not cancelled in onDestroy.
     */
    private void enterAfterProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40057, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (privacyDialog != null) {
            privacyDialog.startProgressAnimation();
        }

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override  // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40076, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                SplashActivity.this.navigateToMain(false);
            }
        }, PERMISSION_ANIMATION_DELAY);
    }


    private void showPrivacyDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40058, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (privacyDialog == null) {
            privacyDialog = new PrivacyPolicyDialog(this);
        }
        if (privacyListener == null) {
            privacyListener = new PolicyCallback(this);
        }
        privacyDialog.setListener(privacyListener);

        DialogUtils.showDialogSafely(privacyDialog);
        StatReporter.reportClick("PrivacyAlert", "Animation", "Privacy", null);

        // Registered only on the privacy path. onDestroy stops it.
        homeKeyListener = new HomeKeyListener(this);
        homeKeyListener.setListener(new HomeKeyListener.Callback() {

            @Override // com.zenlenix.utils.HomeKeyListener.Callback
            public void onHomePressed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40085, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (stayTipsDialog != null && stayTipsDialog.isShowing()) {
                    StatReporter.reportText("PrivicayAlertConfirmHome", "Privacy", null);
                } else if (privacyDialog != null && privacyDialog.isShowing()) {
                    StatReporter.reportText("PrivacyAlertHome", "Privacy", null);
                } else {
                    reportSplashAction("SplashExit", "HomeKey");
                }
            }

            @Override // com.zenlenix.utils.HomeKeyListener.Callback
            public void onHomeLongPressed() {
            }

            @Override // com.zenlenix.utils.HomeKeyListener.Callback
            public void onRecentAppsPressed() {
            }
        });
        homeKeyListener.start();
    }

    private void recordFromSource() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40059, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        String fromSource = null;
        if (intent != null) {
            fromSource = intent.getStringExtra("key_statistic_constants_from_source");
            // A launcher start with no source extra counts as "icon". A missing or empty value
            // becomes "other".
            if (TextUtils.isEmpty(fromSource) && "android.intent.action.MAIN".equals(intent.getAction())) {
                fromSource = "icon";
            }
        }
        if (TextUtils.isEmpty(fromSource)) {
            fromSource = "other";
        }
        this.fromSource = fromSource;
        StatReporter.reportClick("Splash", "Activity", "Splash", fromSource);
    }

    private void reportSplashExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40060, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatReporter.reportExposure("Splash", "Activity", "Splash", fromSource);
    }

    private void reportSplashAction(String action, String detail) {
        if (PatchProxy.proxy(new Object[]{action, detail}, this, changeQuickRedirect, false, 40061, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        StatReporter.reportText(action, "Splash", detail);
    }

    private void reportAdEvent(String action, String info) {
        if (PatchProxy.proxy(new Object[]{action, info}, this, changeQuickRedirect, false, 40062, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        StatReporter.reportAdAction("Splash", "Splash", action, "Splash", info);
    }

    @Override
    public boolean isSlideAnimationEnabled() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean shouldShowSplashOnRestart() {
        return false;
    }

    /**
     * Holds the activity weakly. A click after the activity is collected does nothing beyond the
     * report.
     */
    public static class PolicyCallback implements PrivacyPolicyDialog.PolicyActionListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final WeakReference<SplashActivity> activityRef;

        public PolicyCallback(SplashActivity splashActivity) {
            this.activityRef = new WeakReference<>(splashActivity);
        }

        @Override // com.miletix.filesgo.ui.main.dialog.PrivacyPolicyDialog.PolicyActionListener
        public void onAgreeClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40080, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            StatReporter.reportText("PrivacyAlertAgree", "Privacy", null);
            SplashActivity splashActivity = this.activityRef.get();
            if (splashActivity != null) {
                splashActivity.onPrivacyAgreed();
            }
        }

        @Override // com.miletix.filesgo.ui.main.dialog.PrivacyPolicyDialog.PolicyActionListener
        public void onExitClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40081, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            StatReporter.reportText("PrivacyAlertExit", "Privacy", null);
            SplashActivity splashActivity = this.activityRef.get();
            if (splashActivity != null) {
                splashActivity.showStayTipsDialog();
            }
        }
    }

    /**
     * Agree takes the same path as the privacy dialog. Exit finishes the screen.
     */
    public static class StayTipsCallback implements StayTipsDialog.StayTipsActionListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<SplashActivity> activityRef = null;

        public StayTipsCallback(SplashActivity splashActivity) {
            this.activityRef = new WeakReference<>(splashActivity);
        }

        @Override // com.miletix.filesgo.ui.main.dialog.StayTipsDialog.StayTipsActionListener
        public void onAgreeClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40092, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            SplashActivity splashActivity = this.activityRef.get();
            if (splashActivity != null) {
                splashActivity.onPrivacyAgreed();
            }
        }

        @Override // com.miletix.filesgo.ui.main.dialog.StayTipsDialog.StayTipsActionListener
        public void onExitClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40093, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            SplashActivity splashActivity = this.activityRef.get();
            if (splashActivity != null) {
                splashActivity.release();
            }
        }
    }
}
