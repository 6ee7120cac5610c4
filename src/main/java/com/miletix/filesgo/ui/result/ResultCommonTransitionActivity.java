package com.miletix.filesgo.ui.result;

import com.ads.sdk.PropertyUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.ads.view.AdOverlayManager;
import com.ads.view.InterActionADView;
import com.airbnb.lottie.LottieAnimationView;
import com.zenlenix.ui.activity.BaseEventLoggerActivity;
import com.zenlenix.utils.HomeWatcher;
import com.valdeza.activity.SavePowerResultActivity;
import com.ads.sdk.AdData;
import com.ads.sdk.AdViewHelper;
import com.ads.sdk.SpStore;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.scene.internetbooster.ui.NetWorkSpeedResultActivity;
import com.miletix.filesgo.ui.boost.NotificationBoostResultActivity;
import com.miletix.filesgo.ui.ui.CpuCoolResultNewActivity;
import com.miletix.filesgo.wifi.WifiScanAbnormalResultNewActivity;
import com.miletix.filesgo.wifi.WifiScanNormalResultNewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.fennevel.master.wxapi.VipChecker;
import com.selritec.scanner.base.PowerSaveWindowState;

/**
 * Transition page shown between a finished clean-up task and its result page. It plays a check
 * animation, may show an interstitial ad, and then opens the result activity chosen by
 * RESULT_TYPE, passing on every extra it was started with.
 */
public class ResultCommonTransitionActivity extends BaseEventLoggerActivity
        implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LottieAnimationView checkAnimView = null;
    private boolean optimized = false;
    private int appCleanType;

    @Override
    public String getResultStatus() {
        // Reports "Optimized" only when the caller passed key_extra_is_optimized as true; a
        // missing extra gives "Completed".
        return optimized ? "Optimized" : "Completed";
    }

    private boolean fromAppClean;
    private final int resultCode = 312;
    private int resultType = -1;
    private int adInteractionType = -1;
    private ImageView backButton;
    private TextView textTitleView;

    private InterActionADView interAdView;
    private LinearLayout topLayout;
    private LinearLayout textLayout;
    private String titleText;
    public static int currentResultType;
    private TextView titleView;
    private String bottomTitleText;
    private String bottomContentText;
    private TextView textContentView;
    private View pivotView;
    private float textEndY;
    private boolean backClicked;
    private HomeWatcher homeWatcher;
    private boolean adShown;
    private int fromSource;
    public static boolean outReportEnabled;
    private boolean useAnim = false;
    private Intent pendingIntent = null;
    private boolean resultReady;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a hot-fix patch reports that it handles this call, the patch runs instead and
        // nothing below is executed. The same early return opens every method in this file.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40198, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        resultType = getIntent().getIntExtra("RESULT_TYPE", -1);
        adInteractionType = getIntent().getIntExtra("AD_INTERACTION_TYPE", -1);
        fromAppClean = getIntent().getBooleanExtra("FORM_APP_CLEAN_PAGE", false);
        // Pages launched from app cleaning override AD_INTERACTION_TYPE: 1016, 1017 and any
        // unknown type map to fixed values. 1014 keeps the caller's value, which again falls back
        // to -1 when the extra is absent.
        if (fromAppClean) {
            appCleanType = getIntent().getIntExtra("APP_CLEAN_TYPE", 1016);
            if (appCleanType == 1016) {
                adInteractionType = 508;
            } else if (appCleanType == 1017) {
                adInteractionType = 510;
            } else if (appCleanType == 1014) {
                adInteractionType = getIntent().getIntExtra("AD_INTERACTION_TYPE", -1);
            } else {
                adInteractionType = 508;
            }
        }

        // The page view is reported before the "from" override below, so a page with from == 1
        // still logs under its original interaction type rather than 512.
        reportPageShow(adInteractionType);

        fromSource = getIntent().getIntExtra("from", 0);
        if (fromSource == 1) {
            adInteractionType = 512;
        }
        // Static, so other classes can read the type of the most recent transition. A later
        // instance overwrites it.
        currentResultType = resultType;
        useAnim = getIntent().getBooleanExtra("use_anim", false);
        optimized = getIntent().getBooleanExtra("key_extra_is_optimized", false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_transition_new);
        setStatusBarColor2(getResources().getColor(R.color.rub_cleaning_bg));

        // Reading extras through getExtras() expects the intent to carry a bundle; these five
        // values are optional inside it.
        bottomTitleText = getIntent().getExtras().getString("commontransition_bottomtitle_text");
        bottomContentText = getIntent().getExtras().getString("commontransition_bottomcontent_text");
        // A size of 0 means the layout's own text size is kept (see initViews).
        bottomTextSize = getIntent().getExtras().getInt("commontransition_bottomcontent_textsize");
        // A value of 0 means no target position was given; the text is then centred on the pivot
        // view after layout.
        textEndY = getIntent().getExtras().getFloat("commontransition_textend_y");
        titleText = getIntent().getExtras().getString("commontransition_title_text");
        // The receiver is registered before the skip check, so a window-removed broadcast sent
        // just after the check is not missed.
        registerWindowReceiver();
        boolean skip = shouldSkipTransition();
        initViews();
        // While a power-save or boost window is on screen, the animation is held back until the
        // window goes away or the timeout below fires.
        if (!skip) {
            playCheckAnimation();
        } else {
            // play the animation after a timeout if no window-removed broadcast arrives
            delayHandler.sendEmptyMessageDelayed(MSG_TIMEOUT5, TIME_OUT);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40199, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (adShown) {
            jumpToResultPage(true);
        }
    }

    /**
     * Logs a page view for the given interaction type. 700 and 704 also log an extra event when
     * outReportEnabled is set; 508 logs only in that case. Types not listed log nothing.
     */
    private void reportPageShow(int adInteractionType) {
        if (PatchProxy.proxy(new Object[]{new Integer(adInteractionType)}, this, changeQuickRedirect, false, 40200, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (adInteractionType) {
            case 700:
                if (outReportEnabled) {
                    StatsReporter.reportFullAdEvent("OutJunkFiles", "1072910118", "pv_show", "JunkFilesTransitionPage", "", "", "", "", "", "");
                }
                StatsReporter.reportFullAdEvent("JunkFiles", "3020008", "pv_show", "JunkFilesTransitionPage", "", "", "", "", "", "");
                break;
            case 701:
                StatsReporter.reportFullAdEvent("AntiVirus", "3020009", "pv_show", "AntiVirusTransitionPage", "", "", "", "", "", "");
                break;
            case 508:
                if (outReportEnabled) {
                    StatsReporter.reportFullAdEvent("OutWeChat", "1072911878", "pv_show", "MemoryBoostTransitionPage", "", "", "", "", "", "");
                }
                break;
            case 703:
                StatsReporter.reportFullAdEvent("FullScan", "3020010", "pv_show", "FullScanTransitionPage", "", "", "", "", "", "");
                break;
            case 702:
                StatsReporter.reportFullAdEvent("NotifyCleaner", "3020011", "pv_show", "NotifCleanerTransitionPage", "", "", "", "", "", "");
                break;
            case 704:
                if (outReportEnabled) {
                    StatsReporter.reportFullAdEvent("OutMemoryBoost", "1072910116", "pv_show", "MemoryBoostTransitionPage", "", "", "", "", "", "");
                }
                StatsReporter.reportFullAdEvent("MemoryBoost", "3020013", "pv_show", "MemoryBoostTransitionPage", "", "", "", "", "", "");
                if (getIntent() != null) {
                    String notifyFrom = getIntent().getStringExtra("key_notification");
                    // Only the entry points "shortcut_speed_boost" and "widget_speed_boost" get
                    // their own label; any other non-empty value counts as the home page, and an
                    // empty or missing value logs nothing.
                    if (!TextUtils.isEmpty(notifyFrom)) {
                        if (notifyFrom.equals("shortcut_speed_boost")) {
                            StatsReporter.reportNameContainerFromSource("TransitionPage", "Memory Boost", "CreateBoost");
                        } else if (notifyFrom.equals("widget_speed_boost")) {
                            StatsReporter.reportNameContainerFromSource("TransitionPage", "Memory Boost", "CreateBoostWidget");
                        } else {
                            StatsReporter.reportNameContainerFromSource("TransitionPage", "Memory Boost", "HomePage");
                        }
                    }
                }
                break;
            case 705:
                StatsReporter.reportFullAdEvent("CpuCooler", "3020012", "pv_show", "CpuTransitionPage", "", "", "", "", "", "");
                break;
            default:
                break;
        }
    }

    /**
     * True while either a power-save or boost window reports itself as showing. Checked again on
     * timeout, so a window still open after 10 s keeps the animation waiting.
     */
    private boolean shouldSkipTransition() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40201, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return PowerSaveWindowState.isShown() || PowerSaveWindowState.isBoostWindowShowing();
    }

    private int bottomTextSize = 0;

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40202, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setStatusBarColor2(getResources().getColor(R.color.rub_cleaning_bg));

        topLayout = findViewById(R.id.top);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        textLayout = findViewById(R.id.layout_commontransition_text_ll);
        textTitleView = findViewById(R.id.layout_commontransition_text_title);
        interAdView = findViewById(R.id.inter_ad_view);
        ViewCompat.setTransitionName(textLayout, "RESULT");
        // setTextSize without a unit treats the value as sp. The white colour applies only when a
        // custom size was passed.
        if (bottomTextSize != 0) {
            textTitleView.setTextSize(bottomTextSize);
            textTitleView.setTextColor(getResources().getColor(R.color.white));
        }
        textContentView = findViewById(R.id.layout_commontransition_text_content);
        backButton.setOnClickListener(this);
        refreshTextViews();
        if (TextUtils.isEmpty(titleText)) {
            titleView.setText(R.string.junk_files);
        } else {
            titleView.setText(titleText);
        }
        titleView.setTextColor(getResources().getColor(R.color.white));


        pivotView = findViewById(R.id.layout_rubbish_pivot);

        backButton.setImageResource(R.drawable.icon_title_white_back);

        checkAnimView = findViewById(R.id.complete_check_anim);
        topLayout.setBackgroundColor(getResources().getColor(R.color.rub_cleaning_bg));

        // Positions the text and check animation once real heights are known; before the first
        // layout pass getHeight() is 0.
        textLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40100, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Removed on its first call so later layout passes do not move the views
                    // again.
                    textLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // Centres the text block on the pivot's top edge. Example: pivot y = 800 and text
                // height 120 give 800 - 60 = 740.
                int textYPosition = (int) (pivotView.getY() - textLayout.getHeight() / 2);
                Log.i("mLinearText", textLayout.getHeight() / 2 + "");
                Log.i("mPivotView", pivotView.getY() + "");
                Log.i("textYPosition", textYPosition + "");
                if (textEndY != 0) {
                    // The check animation sits above the text: its bottom edge is qb_px_23 above
                    // the text's top, so its height is subtracted from that point.
                    checkAnimView.setY(textEndY - getResources().getDimension(R.dimen.qb_px_23) - checkAnimView.getHeight());
                    textLayout.setY(textEndY);
                } else {
                    checkAnimView.setY(textYPosition - getResources().getDimension(R.dimen.qb_px_23) - checkAnimView.getHeight());
                    textLayout.setY(textYPosition);
                }
            }
        });


        // Ending and cancelling both continue the flow, so the page cannot stall when the
        // animation is stopped early.
        checkAnimView.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 40191, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationCancel(animation);
                showInterstitialOrFinish();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 40192, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                showInterstitialOrFinish();
            }

        });
    }

    /**
     * Shared exit path for animation end, animation cancel, the back button and ad close. Either
     * an interstitial is shown with the result page started underneath it, or the page jumps
     * straight to the result and finishes.
     */
    private void showInterstitialOrFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40203, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A page that is already finishing must not start another result activity.
        if (isFinishing()) {
            return;
        }
        long enterVipPayLastShowTime = SpStore.getLong(this, "sp_key_enter_vip_pay_last_time", 0L);
        boolean enterVipPayJudge = System.currentTimeMillis() - enterVipPayLastShowTime > (1000 * 60 * 60 * 24);
        if (!VipChecker.getInstance().isVip() && enterVipPayJudge) {
            PropertyUtils.getInt("wx_pay_icon_show.prop", "main_top_crown", 0);
        }
        // The default of 1 enables the interstitial unless the config sets this key to something
        // else.
        boolean isUseMainADPlanConfig = PropertyUtils.getInt("juhe_inter_ads_on.prop", "show_inter_ads_before_result", 1) == 1;

        // With interstitials off, the result page opens and this page finishes right away.
        if (!isUseMainADPlanConfig) {
            jumpToResultPage(true);
            return;
        }
        // Once set, adLoading is never cleared here, so every later back press or callback returns
        // at this point without acting.
        if (adLoading) {
            return;
        }
        adLoading = true;
        PropertyUtils.getInt("result_fullscreen_interstitial_ads_config.prop", "interstitial_feed_ad_first_display", 0);
        // Null when no interstitial is ready for this interaction type; the page then jumps
        // straight to the result.
        final org.lorvaria.mediation.openapi.InterstitialAd ad = AdOverlayManager.getInstance().pollInterstitialAd(adInteractionType);
        if (ad != null) {
            // The result activity is started without finishing, so it is already below the ad when
            // the ad is closed.
            jumpToResultPage(false);
            if (isFinishing()) {
                return;
            }
            final ViewGroup viewGroup = AdViewHelper.createAdView(this.adInteractionType, ad.getNativeAd(), getApplicationContext());
            org.lorvaria.mediation.openapi.AdViewBinder bdata = new org.lorvaria.mediation.openapi.AdViewBinder.AdViewBinderBuilder(viewGroup)
                    .titleId(R.id.big_ads_app_name)
                    .textId(R.id.big_ads_desc)
                    .iconImageId(R.id.big_ads_icon)
                    .mainImageId(R.id.big_ads_img)
                    .callToActionId(R.id.big_ads_btn)
                    .adSourceId(R.id.resule_ads_source)
                    .closeId(R.id.result_ads_close)
                    .build();

            ad.setBackgroundColor(R.color.rub_cleaning_bg);

            ad.bindView(bdata);

            // With adShown set, returning to this page (onResume) opens the result page again and
            // finishes.
            adShown = true;
            final String id = ad.getAdPid();
            final String name = ad.getAdName();
            final String platform = ad.getAdExtraAlias();
            final String channel = ad.getAdSource();
            // The "Out" events are extra reports for pages opened while outReportEnabled is set;
            // the regular per-type report follows below.
            if (outReportEnabled) {
                if (adInteractionType == 700) {
                    StatsReporter.reportFullAdEvent("OutJunkFiles", id, "ad_show", "JunkFilesTransitionPage", channel, "interstitial", channel, "", name, "");
                } else if (adInteractionType == 704) {
                    StatsReporter.reportFullAdEvent("OutMemoryBoost", id, "ad_show", "JunkFilesTransitionPage", channel, "interstitial", channel, "", name, "");
                } else if (adInteractionType == 508) {
                    StatsReporter.reportFullAdEvent("OutWeChat", id, "ad_show", "JunkFilesTransitionPage", channel, "interstitial", channel, "", name, "");
                }
            }
            reportAdEvent(adInteractionType, ad, "ad_show", id, name, channel, platform);

            ad.setAdData(new AdData() {

                @Override
                public void onAdClosed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40159, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Closing the ad is routed through onBackPressed, which goes back into
                    // showInterstitialOrFinish.
                    onBackPressed();
                    AdOverlayManager.getInstance().releaseInterstitialAd(ad);
                }

                @Override
                public void onAdShown() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40160, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (outReportEnabled) {
                        if (adInteractionType == 700) {
                            StatsReporter.reportFullAdEvent("OutJunkFiles", id, "ad_impression", "JunkFilesTransitionPage", channel, "interstitial", channel, "", name, "");
                        } else if (adInteractionType == 704) {
                            StatsReporter.reportFullAdEvent("OutMemoryBoost", id, "ad_impression", "MemoryBoostTransitionPage", channel, "interstitial", channel, "", name, "");
                        } else if (adInteractionType == 508) {
                            StatsReporter.reportFullAdEvent("OutWeChat", id, "ad_impression", "WeChatTransitionPage", channel, "interstitial", channel, "", name, "");
                        }
                    }

                    reportAdEvent(adInteractionType, ad, "ad_impression", id, name, channel, platform);
                }

                @Override
                public void onAdClicked() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40161, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (outReportEnabled) {
                        if (adInteractionType == 700) {
                            StatsReporter.reportFullAdEvent("OutJunkFiles", id, "ad_click", "JunkFilesTransitionPage", channel, "interstitial", channel, "", name, "");
                        } else if (adInteractionType == 704) {
                            StatsReporter.reportFullAdEvent("OutMemoryBoost", id, "ad_click", "MemoryBoostTransitionPage", channel, "interstitial", channel, "", name, "");
                        } else if (adInteractionType == 508) {
                            StatsReporter.reportFullAdEvent("OutWeChat", id, "ad_click", "WeChatTransitionPage", channel, "interstitial", channel, "", name, "");
                        }
                    }

                    reportAdEvent(adInteractionType, ad, "ad_click", id, name, channel, platform);
                }
            });

            // close this page shortly after the ad has been handed over
            delayHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40196, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    ResultCommonTransitionActivity.this.finish();
                }
            }, 300);
        } else {
            jumpToResultPage(true);
        }
    }

    /**
     * Starts the result activity for resultType, copying all incoming extras. An unknown type
     * starts nothing, but the page still finishes when finish is true.
     */
    private void jumpToResultPage(boolean finish) {
        if (PatchProxy.proxy(new Object[]{new Byte(finish ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40204, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (resultType) {
            case 308:
                Intent resultIntent = new Intent(ResultCommonTransitionActivity.this,
                        NotificationCleanResultActivity.class);
                if (getIntent() != null && getIntent().getExtras() != null) {
                    resultIntent.putExtras(getIntent().getExtras());
                }
                resultIntent.putExtra("key_statistic_constants_from_source", "TransitionPage");
                resultIntent.putExtra("AD_FROM_SOURCE", "NotifyCleanerResultPage");
                startActivity(resultIntent);
                break;
            case 307:

                Intent memoryIntent = new Intent(ResultCommonTransitionActivity.this, NotificationBoostResultActivity.class);
                if (getIntent() != null && getIntent().getExtras() != null) {
                    memoryIntent.putExtras(getIntent().getExtras());
                }
                startActivity(memoryIntent);
                break;

            case 302:
                Intent cpuIntent = new Intent(ResultCommonTransitionActivity.this, CpuCoolResultNewActivity.class);
                if (getIntent() != null && getIntent().getExtras() != null) {
                    cpuIntent.putExtras(getIntent().getExtras());
                }
                startActivity(cpuIntent);
                break;
            case 303:
            // 303 and 333 share the junk-files result page.
            case 333:
                Intent junkIntent = new Intent(ResultCommonTransitionActivity.this, RubbishCleanedResultActivity.class);
                if (getIntent() != null && getIntent().getExtras() != null) {
                    junkIntent.putExtras(getIntent().getExtras());
                }
                junkIntent.putExtra("AD_FROM_SOURCE", "JunkFilesResultPage");
                startActivity(junkIntent);
                break;
            case 304:
                Intent powerIntent = new Intent(ResultCommonTransitionActivity.this, SavePowerResultActivity.class);
                if (getIntent() != null && getIntent().getExtras() != null) {
                    powerIntent.putExtras(getIntent().getExtras());
                }
                startActivity(powerIntent);
                break;
            case 305:
                Intent virusIntent = new Intent(ResultCommonTransitionActivity.this, AntivirusCleanedResultActivity.class);
                if (getIntent() != null && getIntent().getExtras() != null) {
                    virusIntent.putExtras(getIntent().getExtras());
                }
                startActivity(virusIntent);
                break;
            // Same target as 305, but also tags the source as the transition page.
            case 315:
                Intent antivirusIntent = new Intent(ResultCommonTransitionActivity.this, AntivirusCleanedResultActivity.class);
                if (getIntent() != null && getIntent().getExtras() != null) {
                    antivirusIntent.putExtras(getIntent().getExtras());
                }
                antivirusIntent.putExtra("key_statistic_constants_from_source", "TransitionPage");
                startActivity(antivirusIntent);
                break;
            case 328:
                Intent wifiIntent = new Intent(ResultCommonTransitionActivity.this, NetWorkSpeedResultActivity.class);
                if (getIntent() != null && getIntent().getExtras() != null) {
                    wifiIntent.putExtras(getIntent().getExtras());
                }
                // Passes the possibly remapped interaction type, replacing the caller's value
                // copied in with the extras.
                wifiIntent.putExtra("AD_INTERACTION_TYPE", adInteractionType);
                startActivity(wifiIntent);
                break;
            case 310:
                pendingIntent = new Intent(ResultCommonTransitionActivity.this, WifiScanNormalResultNewActivity.class);
                if (getIntent() != null && getIntent().getExtras() != null) {
                    pendingIntent.putExtras(getIntent().getExtras());
                }
                startActivity(pendingIntent);
                break;

            case 311:
                pendingIntent = new Intent(ResultCommonTransitionActivity.this, WifiScanAbnormalResultNewActivity.class);
                if (getIntent() != null && getIntent().getExtras() != null) {
                    pendingIntent.putExtras(getIntent().getExtras());
                }
                startActivity(pendingIntent);
                break;
            default:
                break;
        }
        if (finish) finish();
    }

    private boolean adLoading = false;

    @Override
    public boolean isUseAnim() {
        return useAnim;
    }

    private static final int MSG_JUMP_RESULT_TRY_PLAY_ANIM = 100;
    private static final int MSG_TRANSITION = 102;
    private static final int MSG_TIMEOUT5 = 103;
    private static final long TIME_OUT = 10000L;
    /**
     * MSG_TRANSITION forwards to MSG_JUMP_RESULT_TRY_PLAY_ANIM, which clears pending timers and
     * plays the animation once. MSG_TIMEOUT5 plays it only if no window is showing and nothing has
     * played yet; while a window is still showing it checks again after another timeout.
     */
    private final Handler delayHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 40167, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_JUMP_RESULT_TRY_PLAY_ANIM:
                    removeMessages(MSG_TRANSITION);
                    removeMessages(MSG_TIMEOUT5);
                    // resultReady is set as the animation starts, so a second trigger from the
                    // timeout or the broadcast does nothing.
                    if (resultReady) {
                        return;
                    }
                    playCheckAnimation();
                    break;

                case MSG_TRANSITION:
                    sendEmptyMessage(MSG_JUMP_RESULT_TRY_PLAY_ANIM);
                    break;
                case MSG_TIMEOUT5:
                    if (hasMessages(MSG_JUMP_RESULT_TRY_PLAY_ANIM) || resultReady || isFinishing()) {
                        break;
                    }
                    if (shouldSkipTransition()) {
                        removeMessages(MSG_TIMEOUT5);
                        sendEmptyMessageDelayed(MSG_TIMEOUT5, TIME_OUT);
                    } else {
                        delayHandler.sendEmptyMessage(MSG_JUMP_RESULT_TRY_PLAY_ANIM);
                    }
                    break;
            }
        }
    };
    /**
     * The power-save removal for resultType 304 triggers the animation here; other removals run
     * the timeout check at once, which plays the animation when no window is left showing.
     */
    private final BroadcastReceiver windowRemovedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 40162, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            if (intent == null) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            String action = intent.getAction();
            if ("action_powersave_window_removed".equals(action)) {
                if (resultType == 304) {
                    delayHandler.removeMessages(MSG_TRANSITION);
                    if (!resultReady) {
                        playCheckAnimation();
                    }
                }
            }
            if ("action_boost_window_removed".equals(action)
                    || ("action_powersave_window_removed".equals(action) && resultType != 304)) {
                delayHandler.removeMessages(MSG_TIMEOUT5);
                delayHandler.sendEmptyMessage(MSG_TIMEOUT5);
            }
        }
    };
    private boolean receiverRegistered;

    private void refreshTextViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40206, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(bottomTitleText)) {
            textTitleView.setText(bottomTitleText);
        } else {
            textTitleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bottomContentText)) {
            // Content text is shown only for types 310, 311 and 307. INVISIBLE rather than GONE
            // keeps its space, so the centring in onGlobalLayout stays the same.
            if (resultType == 310 || resultType == 311 || resultType == 307) {
                textContentView.setVisibility(View.VISIBLE);
                textContentView.setText(bottomContentText);
            } else {
                textContentView.setVisibility(View.INVISIBLE);

            }
        } else {
            textContentView.setVisibility(View.INVISIBLE);
        }
    }

    private void playCheckAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40207, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set before starting so that the handler and receiver checks see the animation as already
        // played.
        resultReady = true;
        checkAnimView.playAnimation();
    }

    private void registerWindowReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40208, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag keeps registration to once. A failed registration leaves it false, so
        // unregister is then skipped.
        if (receiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_powersave_window_removed");
        filter.addAction("action_boost_window_removed");
        try {
            registerReceiver(windowRemovedReceiver, filter);
            receiverRegistered = true;
        } catch (Exception ignored) {
        }
    }

    private void unregisterWindowReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40209, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!receiverRegistered) {
            return;
        }
        // Cleared before the call, so a throwing unregister is not retried.
        receiverRegistered = false;
        try {
            unregisterReceiver(windowRemovedReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40210, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Static flag; resetting it here stops the "Out" reports from carrying over to the next
        // page opened without it.
        outReportEnabled = false;
        unregisterWindowReceiver();
        // Drops the pending timeout and the delayed finish so they never run against a destroyed
        // activity.
        delayHandler.removeCallbacksAndMessages(null);
        checkAnimView.cancelAnimation();
        if (homeWatcher != null) {
            homeWatcher.unregister();
            homeWatcher.setListener(null);
            homeWatcher = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40211, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == backButton) {
            backClicked = true;
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40212, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showInterstitialOrFinish();
    }


    /**
     * Static per-type ad event report used for show, impression and click. Types not listed, such
     * as 508 or 512, report nothing here.
     */
    public static void reportAdEvent(final int adInteractionType, org.lorvaria.mediation.openapi.InterstitialAd ad, final String adEventType, final String adId, final String adName, final String channel, final String platform) {
        if (PatchProxy.proxy(new Object[]{new Integer(adInteractionType), ad, adEventType, adId, adName, channel, platform}, null, changeQuickRedirect, true, 40213, new Class[]{Integer.TYPE, org.lorvaria.mediation.openapi.InterstitialAd.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (adInteractionType) {
            case 700:
                StatsReporter.reportFullAdEvent("JunkFiles", adId, adEventType, "JunkFilesTransitionPage", channel, "interstitial", platform, "", adName, "");
                break;
            case 701:
                StatsReporter.reportFullAdEvent("AntiVirus", adId, adEventType, "AntiVirusTransitionPage", channel, "interstitial", platform, "", adName, "");
                break;
            case 703:
                StatsReporter.reportFullAdEvent("FullScan", adId, adEventType, "FullScanTransitionPage", channel, "interstitial", platform, "", adName, "");
                break;
            case 702:
                StatsReporter.reportFullAdEvent("NotifyCleaner", adId, adEventType, "NotifCleanerTransitionPage", channel, "interstitial", platform, "", adName, "");
                break;
            case 704:
                StatsReporter.reportFullAdEvent("MemoryBoost", adId, adEventType, "MemoryBoostTransitionPage", channel, "interstitial", platform, "", adName, "");
                break;
            case 705:
                StatsReporter.reportFullAdEvent("CpuCooler", adId, adEventType, "CpuTransitionPage", channel, "interstitial", platform, "", adName, "");
                break;
            case 706:
                StatsReporter.reportFullAdEvent("ChargingAssistant", adId, adEventType, "ChargingAssistant", channel, "interstitial", platform, "", adName, "");
                break;
            default:
                break;
        }
    }
}
