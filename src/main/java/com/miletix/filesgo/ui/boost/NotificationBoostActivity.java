package com.miletix.filesgo.ui.boost;

import org.greenrobot.eventbus.EventBus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlenix.ui.activity.BaseEventLoggerActivity;
import com.zenlenix.ui.views.CustomFontTextView;
import com.ads.sdk.CommonEvent;
import com.ads.sdk.InterstitialManager;
import com.ads.sdk.NotificationReporter;
import com.ads.sdk.NotificationCanceller;
import com.ads.sdk.AdData;
import com.ads.sdk.AppContext;
import com.ads.sdk.SpStore;
import com.ads.sdk.StatReporter;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.ActivityStackNavigator;
import com.ads.view.AdOverlayManager;
import com.miletix.filesgo.R;
import com.miletix.filesgo.taskmanager.MemoryInfo;
import com.miletix.filesgo.taskmanager.processclear.ProcessRunningInfo;
import com.miletix.filesgo.ui.main.dialog.HomeBackGuideManager;
import com.miletix.filesgo.ui.result.ResultCommonTransitionActivity;
import com.miletix.filesgo.ui.ui.BoostUtils;
import com.miletix.filesgo.ui.ui.ProcessClearController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.ui.Permissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.lorvaria.mediation.openapi.AdViewBinder;
import org.lorvaria.mediation.openapi.InterstitialAd;

/**
 * Memory boost screen opened from a notification: scans and clears background processes, plays the
 * rocket animation, then slides the result text into place and hands off to the common result
 * screen.
 */
public class NotificationBoostActivity extends BaseEventLoggerActivity implements View.OnClickListener, RocketFlingView.CleanCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String fromOutDialogExtra = "from_out_dialog";
    private RocketFlingView rocketView;
    private TextView scanStateView;
    private LinearLayout textLayout;
    private CustomFontTextView titleText;
    private TextView contentText;
    private View pivotView;
    private LinearLayout titleLayout;
    private ValueAnimator boostAnimator;
    private Context appContext;
    private long ramFreed;
    private int processCount;
    private ArrayList<ProcessRunningInfo> runningProcesses;
    private float animStartY, animEndY;
    private boolean useAccessibilityPath;
    private float usagePercentBefore;
    private float usagePercentDrop;
    private final Handler handler;
    private ProcessClearController processScanner;
    private String sourceFrom;
    /**
     * Static, so the last result headline stays readable after this activity is gone; it is
     * cleared at the start of each onCreate.
     */
    public static String boostResultText = "";
    private long totalMemory;
    private long availableMemoryBefore;
    private long memoryAfterClean;
    private ArrayList<String> nonStoppedProcesses;
    private boolean pendingAdOnDestroy;
    private boolean adShown = false;
    private TextView titleView;
    private String notificationSource;

    public NotificationBoostActivity() {
        rocketView = null;
        scanStateView = null;
        appContext = null;
        ramFreed = 0L;
        processCount = 0;
        runningProcesses = null;
        // -1 marks the animation positions as not yet measured; they are set in showBoostResult
        // once the views have been laid out.
        animStartY = -1f;
        animEndY = -1f;
        useAccessibilityPath = false;
        usagePercentBefore = 0f;
        usagePercentDrop = 0f;
        handler = new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40526, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setStatusBarColor2(getResources().getColor(R.color.color_rubbish_scan_bg));
        setContentView(R.layout.boost_from_notification);

        boostResultText = "";
        appContext = this.getApplicationContext();
        ((LinearLayout) findViewById(R.id.title_layout)).setBackgroundColor(getResources().getColor(R.color.color_rubbish_scan_bg));
        rocketView = (RocketFlingView) findViewById(R.id.rocket_circle);
        scanStateView = (TextView) findViewById(R.id.scan_state);
        rocketView.setProgressStateView(scanStateView);
        textLayout = (LinearLayout) findViewById(R.id.layout_boost_text_ll);
        titleText = (CustomFontTextView) findViewById(R.id.layout_boost_text_title);
        contentText = (TextView) findViewById(R.id.layout_boost_text_content);
        pivotView = findViewById(R.id.layout_boost_pivot);

        rocketView.setCleanCallback(this);
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(R.string.junk_memory);

        // Memory is sampled before any clearing so the percent drop can be computed later against
        // this baseline.
        totalMemory = MemoryInfo.getTotalMemory();
        availableMemoryBefore = MemoryInfo.getAvailableMemory();
        findViewById(R.id.iv_back).setOnClickListener(this);
        HomeBackGuideManager.getInstance().saveMemoryUsedTime(this);

        Intent intent = getIntent();
        if (intent != null) {
            // The flag is static on the result activity, so it is shared with that screen and
            // changes how back behaves here.
            ResultCommonTransitionActivity.outReportEnabled = intent.getBooleanExtra(fromOutDialogExtra, false);
            if (ResultCommonTransitionActivity.outReportEnabled) {
                StatsReporter.reportFullAdEvent("OutMemoryBoost", "1072910118", "pv_show", "NotificationBoostPage", "", "", "", "", "", "");
            }
        }

        processScanner = new ProcessClearController(this.getApplicationContext(), "notification", new ProcessClearController.ProcessClearListener() {

            @Override
            public void onMemoryFreed(long memoryFreed) {
            }

            @Override
            public void onProcessesFound(List<ProcessRunningInfo> processList) {
            }


            // Runs once clearing ends: it keeps the counts for the result screen and only then
            // starts the rocket animation, which later calls back into onCleanFinish.
            @Override
            public void onProcessCleared(long result, int processCount, List<ProcessRunningInfo> runningInfos) {
                if (PatchProxy.proxy(new Object[]{result, processCount, runningInfos}, this, changeQuickRedirect, false, 40491, new Class[]{Long.TYPE, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
                    return;
                }

                ramFreed = result;
                NotificationBoostActivity.this.processCount = processCount;
                if (runningInfos != null) {
                    // Copied into a new ArrayList because the result intent needs ArrayList for
                    // putParcelableArrayListExtra.
                    runningProcesses = new ArrayList<>();
                    runningProcesses.addAll(runningInfos);
                }
                rocketView.startCleanAnimation(result, processCount);
                BoostUtils.boost(NotificationBoostActivity.this.getApplicationContext());
            }

            @Override
            public void onPackageNamesReady(List<String> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 40492, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (list != null) {
                    nonStoppedProcesses = new ArrayList<>();
                    nonStoppedProcesses.addAll(list);
                }
            }
        });
        sourceFrom = this.getIntent().getStringExtra("key_statistic_constants_from_source");
        notificationSource = this.getIntent().getStringExtra("key_notification");
        boolean processClearSupported = ProcessClearController.isProcessClearSupported(appContext);
        StatReporter.reportClickWithType("ProcessCreate", "Activity", "MemoryBoost", sourceFrom, processClearSupported ? "Active" : "Cooling");
        // Ads are preloaded before the scan starts so they can be ready by the time the result
        // screen opens.
        initAds();
        if (processClearSupported) {
            processScanner.clearProcesses(false);
        } else {
            // When process clearing is unsupported, the animation still runs with zero results, so
            // the user reaches the "optimized" result path.
            rocketView.startCleanAnimation(0L, 0);
        }
        NotificationCanceller.cancelByKey(getApplicationContext(), "key_rt_mem_speed");
        String notificationName = getIntent().getStringExtra("key_notification");
        if (!TextUtils.isEmpty(notificationName)) {
            NotificationReporter.reportOpened(notificationName);
        }
        EventBus.getDefault().post(new CommonEvent(1));

        StatsReporter.reportNameContainerFromSource("RamCleanEnter", null, null);

    }

    private void showBoostResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40527, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // From API 26 onward with at least one process, the result is shown as a percentage
        // instead of freed RAM.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && (processCount > 0)) {
            useAccessibilityPath = true;
        }
        String[] textResults;
        if (useAccessibilityPath ) {
            // With the accessibility permission the percentage is forced to 0, so
            // buildPercentResultText falls through to the process-count text.
            if(Permissions.hasPermission(this.getApplicationContext(), "accessibility_service")){
                textResults = buildPercentResultText(this.getApplicationContext(), 0, processCount);
            }else {
                textResults = buildPercentResultText(this.getApplicationContext(), getUsagePercentDrop(), processCount);
            }
        } else {
            textResults = buildRamResultText(this.getApplicationContext(), ramFreed, processCount);
        }
        boostResultText = textResults[0];

        SpStore.putLong(appContext, "already_booster_time", System.currentTimeMillis());
        titleText.setText(textResults[0]);
        contentText.setText(textResults[1]);
        // Positions must be read here, after layout; earlier reads would give zero heights.
        animStartY = textLayout.getY();
        // Target Y centres the text block on the pivot view, shifted down by half the title bar
        // height.
        animEndY = pivotView.getY() - textLayout.getHeight() / 2 + titleLayout.getHeight() / 2;
        // The null check ensures the slide animation and the result hand-off run at most once.
        if (boostAnimator == null) {
            boostAnimator = ValueAnimator.ofFloat(animStartY, animEndY);
            boostAnimator.setDuration(1000);
            boostAnimator.setInterpolator(new DecelerateInterpolator());
            boostAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 40520, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    textLayout.setY((Float) animation.getAnimatedValue());
                }
            });
            // Both end and cancel start the result screen; onDestroy removes these listeners
            // before cancelling, so it does not navigate. Because startResultActivity calls finish,
            // the usual path is end.
            boostAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 40496, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    startResultActivity(ramFreed, processCount, runningProcesses, nonStoppedProcesses);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 40497, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    startResultActivity(ramFreed, processCount, runningProcesses, nonStoppedProcesses);
                }
            });
            boostAnimator.start();
        }
    }

    private void initAds() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40528, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Placement ids 307 and 704 must match RESULT_TYPE and AD_INTERACTION_TYPE sent with the
        // result intent.
        AdOverlayManager.getInstance().loadNativeAd(307, appContext, null, 32);
        AdOverlayManager.getInstance().loadInterstitialAd(704, appContext, null);

        InterstitialManager.getInstance(this.getApplicationContext()).preloadAd(2);
    }

    @Override
    public void onCleanFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40529, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Skips the result when the user has already left, so no animation or result screen starts
        // after finish.
        if (isFinishing()) {
            return;
        }

        this.rocketView.setVisibility(View.GONE);
        showBoostResult();
    }

    private void startResultActivity(long ramFreedParam, int processCountParam,
                                     ArrayList<ProcessRunningInfo> runningProcessesParam, ArrayList<String> nonStoppedParam) {
        if (PatchProxy.proxy(new Object[]{ramFreedParam, processCountParam, runningProcessesParam, nonStoppedParam}, this, changeQuickRedirect, false, 40530,
                new Class[]{Long.TYPE, Integer.TYPE, ArrayList.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }

        Intent intent = new Intent(this, ResultCommonTransitionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("commontransition_bottomtitle_text", titleText.getText().toString());
        bundle.putString("key_statistic_constants_from_container", "Memory Boost");
        bundle.putString("commontransition_bottomcontent_text", contentText.getText().toString());
        // With zero processes the result screen is marked as already optimized.
        bundle.putBoolean("key_extra_is_optimized", (processCountParam == 0) ? true : false);
        intent.putExtras(bundle);
        intent.putExtra("ramfree", ramFreedParam);
        intent.putExtra("count", processCountParam);
        if (runningProcessesParam != null) {
            intent.putParcelableArrayListExtra("extra_process_running_info", runningProcessesParam);
        }
        if (nonStoppedParam != null) {
            intent.putStringArrayListExtra("extra_non_stopped_running_info", nonStoppedParam);
        }
        intent.putExtra("commontransition_title_text", getString(R.string.junk_memory));
        intent.putExtra("key_statistic_constants_from_source", sourceFrom);
        intent.putExtra("RESULT_TYPE", 307);
        intent.putExtra("AD_INTERACTION_TYPE", 704);
        intent.putExtra("key_notification", notificationSource);
        this.startActivity(intent);

        // Finishing here keeps the boost screen out of the back stack behind the result.
        finish();
    }

    // Drop of the memory usage in percent; computed once and then cached
    private int getUsagePercentDrop() {
        if (usagePercentDrop > 0) {
            return (int) usagePercentDrop;
        }
        // Usage before = (total - available) / total * 100. Example: total 4000, available 1000
        // gives 75.
        usagePercentBefore = (float) (totalMemory - availableMemoryBefore) / totalMemory * 100;
        // memoryAfterClean is never assigned here and stays 0, so the "after" usage is 100% and
        // the drop comes out negative (75 - 100 = -25). The cache test then fails every call, and
        // the caller sees a value that is not positive.
        usagePercentDrop = usagePercentBefore - (float) (totalMemory - memoryAfterClean) / totalMemory * 100;
        return (int) usagePercentDrop;
    }

    /**
     * Returns {headline, subtitle}, or null when the context is null. Callers index the result
     * directly.
     */
    public String[] buildRamResultText(Context contextParam, long ramFreedParam, int processCountParam) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{contextParam, ramFreedParam, processCountParam}, this, changeQuickRedirect, false, 40531,
                new Class[]{Context.class, Long.TYPE, Integer.TYPE}, String[].class);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }

        if (contextParam == null) {
            return null;
        }
        String[] resultText = new String[2];
        if (ramFreedParam > 0) {
            // ramFreedParam is multiplied by 1024 before formatting, so the value is taken to be
            // in KB.
            resultText[0] = MemoryInfo.formatSize(ramFreedParam * 1024L);
            resultText[1] = String.format(Locale.US, contextParam.getString(R.string.boost_freed_ram), "").replace(":", "");
        } else if (processCountParam > 0) {
            resultText[0] = new StringBuilder().append(processCountParam).toString();
            String title = String.format(Locale.US,
                    contextParam.getResources().getQuantityString(R.plurals.x_apps_boosted, 0), Integer.valueOf(0));
            // The plural is formatted with 0 and every "0" is then stripped, leaving only the
            // label; the count sits separately in the headline. Any other zero digit in the text
            // would be stripped too.
            resultText[1] = title.replace("0", "");
        } else {
            resultText[0] = contextParam.getString(R.string.string_optimized);
            resultText[1] = contextParam.getString(R.string.clean_icon_toast_layout_clean_no_ram2clean_summary);
        }
        return resultText;
    }

    public String[] buildPercentResultText(Context contextParam, long percentageParam, int processCountParam) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{contextParam, percentageParam, processCountParam}, this, changeQuickRedirect, false, 40532,
                new Class[]{Context.class, Long.TYPE, Integer.TYPE}, String[].class);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }

        if (contextParam == null) {
            return null;
        }
        String[] resultText = new String[2];
        if (percentageParam > 0) {
            // For example, 25 gives the headline "25%".
            resultText[0] = new StringBuilder().append(percentageParam).append("%").toString();
            resultText[1] = String.format(Locale.US, contextParam.getString(R.string.boost_freed_ram), "").replace(":", "");
        } else if (processCountParam > 0) {
            resultText[0] = contextParam.getString(R.string.string_optimized);
            resultText[1] = String.format(Locale.US,
                    contextParam.getResources().getQuantityString(R.plurals.x_apps_boosted, 0), processCountParam);
        } else {
            resultText[0] = contextParam.getString(R.string.string_optimized);
            resultText[1] = contextParam.getString(R.string.clean_icon_toast_layout_clean_no_ram2clean_title);
        }
        return resultText;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 40533, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only the back icon is handled; other clicks are ignored.
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40534, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Opened from the outside dialog, back shows an interstitial before leaving. Otherwise the
        // ad is deferred to onDestroy and this activity is not finished here.
        if (ResultCommonTransitionActivity.outReportEnabled) {
            showInterstitialThenFinish();
        } else {
            // showWhenLocked comes from the base class. When set, the stack restart is skipped.
            if (!showWhenLocked) {
                ActivityStackNavigator.restartInStack(this, -1);
            }
            pendingAdOnDestroy = true;
        }
    }

    private void showInterstitialThenFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40535, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (isFinishing()) {
            return;
        }
        // A second back press while the ad flow is running just closes the screen.
        if (adShown) {
            finish();
            return;
        }
        adShown = true;
        final InterstitialAd interstitialAd = AdOverlayManager.getInstance().pollInterstitialAd(704);
        if (interstitialAd != null) {
            if (isFinishing()) {
                return;
            }
            final ViewGroup adContainer = (ViewGroup) View.inflate(getApplicationContext(), R.layout.layout_interaction_ad, null);
            final AdViewBinder adViewConfig =
                    new AdViewBinder.AdViewBinderBuilder(adContainer).titleId(R.id.big_ads_app_name).textId(R.id.big_ads_desc).iconImageId(R.id.big_ads_icon).mainImageId(R.id.big_ads_img)
                            .callToActionId(R.id.big_ads_btn).adSourceId(R.id.resule_ads_source).closeId(R.id.result_ads_close).build();
            interstitialAd.setBackgroundColor(R.color.color_main);
            interstitialAd.bindView(adViewConfig);
            // Cleared before showing, so a later back press does not take the interstitial path
            // again.
            ResultCommonTransitionActivity.outReportEnabled = false;
            final String adId = interstitialAd.getTitle();
            final String adDesc = interstitialAd.getText();
            interstitialAd.getAdSource();
            final String adTypeVal = interstitialAd.getIconUrl();
            StatsReporter.reportFullAdEvent("OutMemoryBoost", adId, "ad_show", "NotificationBoostPage", adTypeVal, "interstitial", adTypeVal, "", adDesc, "");
            interstitialAd.setAdData(new AdData() {

                @Override
                public void onAdClosed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40516, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    AdOverlayManager.getInstance().releaseInterstitialAd(interstitialAd);
                }

                @Override
                public void onAdShown() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40517, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    StatsReporter.reportFullAdEvent("OutMemoryBoost", adId, "ad_impression", "NotificationBoostPage", adTypeVal, "interstitial", adTypeVal, "", adDesc, "");
                }

                @Override
                public void onAdClicked() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40518, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    StatsReporter.reportFullAdEvent("OutMemoryBoost", adId, "ad_click", "NotificationBoostPage", adTypeVal, "interstitial", adTypeVal, "", adDesc, "");
                }
            });
            // A short 300 ms delay lets the ad appear before this activity finishes. The callback
            // is removed in onDestroy.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40490, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    finish();
                }
            }, 300);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40536, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroy();
        // Listeners are removed first so cancelling does not start the result activity.
        if (boostAnimator != null && boostAnimator.isRunning()) {
            boostAnimator.removeAllListeners();
            boostAnimator.cancel();
        }
        if (pendingAdOnDestroy) {
            InterstitialAd resultAd = AdOverlayManager.getInstance().pollInterstitialAd(704);
            // The deferred ad is shown only if the ad object's a() check returns false.
            if (resultAd != null && !resultAd.isExpired()) {
                final ViewGroup adContainer =
                        (ViewGroup) View.inflate(AppContext.getAppContext(), R.layout.layout_interaction_ad, null);
                final AdViewBinder adViewConfig = new AdViewBinder.AdViewBinderBuilder(adContainer).titleId(R.id.big_ads_app_name)
                        .textId(R.id.big_ads_desc).iconImageId(R.id.big_ads_icon).mainImageId(R.id.big_ads_img).callToActionId(R.id.big_ads_btn)
                        .adSourceId(R.id.resule_ads_source).closeId(R.id.result_ads_close).build();
                resultAd.setBackgroundColor(R.color.color_main);
                resultAd.bindView(adViewConfig);
            }
        }
        // Drops any pending delayed finish so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40537, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onStart();
        logEventStart("AnimationPage", "Animation", "MemoryBoost", sourceFrom);
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40538, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onStop();
        logEventEnd("AnimationPage", "MemoryBoost");
    }

    @Override
    public String getPageName() {
        return "Memory Boost";
    }
}
