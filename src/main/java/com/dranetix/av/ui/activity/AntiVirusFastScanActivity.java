package com.dranetix.av.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.view.AdOverlayManager;
import com.zenlenix.ui.activity.BaseEventLoggerActivity;
import com.zenlenix.ui.views.AutoGrowthTextView;
import com.zenlenix.utils.KeepScreenOnUtils;
import com.zenlenix.utils.TypefaceLoader;
import com.ads.sdk.ScanCallbackHolder;
import com.ads.sdk.AntiVirusManager;
import com.ads.sdk.AvSyncListener;
import com.ads.sdk.EventMessage;
import com.ads.sdk.ScanStatusItem;
import com.ads.sdk.ScanCardFactory;
import com.ads.sdk.NotificationReporter;
import com.ads.sdk.NotificationCanceller;
import com.ads.sdk.CountProvider;
import com.ads.sdk.AppContext;
import com.ads.sdk.ResourceCache;
import com.ads.sdk.WindowHelper;
import com.ads.sdk.StatReporter;
import com.ads.sdk.AdEventReporter;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.ActivityStackNavigator;
import com.ads.sdk.MultiTypeAdapter;
import com.dranetix.av.R;
import com.dranetix.av.lib.bean.AvInfo;
import com.dranetix.av.lib.helper.AntivirusNotificationHelper;
import com.dranetix.av.lib.helper.RealTimeProtectionHelper;
import com.dranetix.av.ui.view.AnimScanView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.lorvaria.mediation.openapi.InterstitialAd;

public class AntiVirusFastScanActivity extends BaseEventLoggerActivity implements View.OnClickListener {
    private MultiTypeAdapter adapter;
    private RecyclerView progressList;
    private AnimScanView animView;
    private TextView pathText;
    private TextView titleText;
    private AutoGrowthTextView progressText;
    private int pathIndex;

    private int scanPhase;
    private boolean animationStopped;
    private boolean progressStarted;
    private boolean scanDone;

    private static final String[] SCAN_PATHS = {
            "/storage/emulated/0/Android/data",
            "/storage/emulated/0/DCIM/Camera",
            "/storage/emulated/0/Pictures/1535593500657.jpg",
            "/storage/emulated/0/Android/obb/com.crisisfire.android.mi/sdkinfo.txt",
            "/storage/emulated/0/Android/data/com.android.email/files/log"
    };

    private final List<CountProvider> scanItems = new ArrayList<>();
    private ScanStatusItem statusItem1;
    private ScanStatusItem statusItem2;
    private ScanStatusItem statusItem3;
    private ScanStatusItem statusItem4;
    private ScanStatusItem statusItem5;
    private ScanStatusItem statusItem6;
    private int revealedCount = -1;
    private String fromSource;
    String trackId = "";
    boolean started = false;
    private long scanStartTime = 0;

    private static final int MIN_DISPLAY_CARDS = 2;

    private boolean resumed;
    private boolean backPressed;
    private boolean doScan = true;
    private Bundle extras;
    private int foundCount;

    // Messages: 2 scan finished, 3 start scan, 105 -> 107 -> 106 delayed jump to the result, 108 rotate the path text
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 106:
                    goToResult();
                    break;

                case 105:
                    sendEmptyMessageDelayed(107, 1000);
                    break;

                case 107:
                    sendEmptyMessage(106);
                    break;

                // The scan screen stays up at least 5000 ms from startScan. If the scan ends at
                // 3200 ms, this message is sent again after 1800 ms, and only that later copy goes
                // on.
                case 2:
                    long elapsed = System.currentTimeMillis() - scanStartTime;
                    long waitTime = 5000 - elapsed;
                    if (waitTime > 0) {
                        sendEmptyMessageDelayed(2, waitTime);
                        return;
                    }
                    // If the scan ends before both opening cards show, they are forced on at once.
                    // revealedCount then jumps to 2, so the guarded runnables in revealFirstItems
                    // do nothing.
                    if (revealedCount < MIN_DISPLAY_CARDS) {
                        statusItem1.state = 1;
                        statusItem2.state = 1;
                        statusItem4.state = 1;
                        adapter.notifyDataSetChanged();
                        revealedCount = MIN_DISPLAY_CARDS;
                        if (progressList != null && revealedCount < 6) {
                            // The list order is 1, 2, 4, 3, 5, 6, so after three revealed cards
                            // this scrolls to position 4.
                            progressList.scrollToPosition(revealedCount + 2);
                        }
                    }
                    // onResume reads this flag. A return to the screen after the scan ends goes
                    // straight to the result instead of starting again.
                    scanDone = true;
                    progressText.finishGrowth();
                    finishRemainingItems();
                    break;

                // The shown path moves to the next entry every 200 ms and wraps to the first after
                // the last. finishRemainingItems stops it with removeMessages(108).
                case 108:
                    String path = SCAN_PATHS[pathIndex];
                    pathIndex++;
                    if (pathIndex >= SCAN_PATHS.length) {
                        pathIndex = 0;
                    }
                    pathText.setText(getString(R.string.string_scan_ing, path));
                    messageHandler.sendEmptyMessageDelayed(108, 200);
                    break;

                case 3:
                    startScan();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Scan callbacks from AntiVirusManager. Work that touches views is posted to messageHandler.
     */
    private final AvSyncListener scanListener = new AvSyncListener() {
        private int progress;
        private long startTime = 0;
        private boolean done = false;

        @Override
        public void onStart() {
            trackId = "track-" + System.currentTimeMillis();
            startTime = SystemClock.elapsedRealtime();
            done = false;
            if (messageHandler != null) {
                messageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (AntiVirusManager.hasNewClipboardText(AntiVirusFastScanActivity.this) && !done) {
                            updateScanPhase(2);
                            foundCount++;
                            updateFoundState();
                        }
                    }
                }, 1500);
            }
            logEventStart("ScanningPage", "Animation", "AntiVirus", fromSource);
        }

        @Override
        public void onProgress(int value) {
            if (value > progress) {
                progress = value;
            }
        }

        @Override
        public void onSuccess(List<AvInfo> list) {
            reportFinish("onSuccess", list);
        }

        @Override
        public void onUpdate(List<AvInfo> list) {
            reportFinish("onCancel", list);
        }

        @Override
        public void onFailure(List<AvInfo> list, Throwable t) {
            reportFinish("onError", list);
        }

        @Override
        public void onItemFound(AvInfo info) {
            if (info != null) {
                foundCount++;
                updateScanPhase(info.virusLevel);
                updateFoundState();
            }
        }

        // All three end callbacks come here. Only onSuccess counts as "complete"; cancel and error
        // both report "cancel".
        private void reportFinish(String result, List<AvInfo> list) {
            done = true;
            // Missing real-time protection counts as one level-2 find. It raises foundCount, so
            // the flow goes to AntivirusResultActivity.
            if (RealTimeProtectionHelper.needsRealTimeProtectionAdvice(AntiVirusFastScanActivity.this)) {
                updateScanPhase(2);
                foundCount++;
                updateFoundState();
            }
            Bundle args = new Bundle();
            args.putString("name_s", "Time");
            args.putString("container_s", "Activity");
            args.putString("from_source_s", "AntivirusSettingPage");
            org.zenlatec.analytics.AnalyticsTracker.getInstance().getEventLogger()
                    .withTrackId(trackId)
                    .logEvent(67240565, args);
            final boolean success = "onSuccess".equals(result);
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    String scanResult = success ? "complete" : "cancel";
                    String detail = ScanCallbackHolder.getListener().isScanning()
                            ? "safe" : "danger";
                    StatsReporter.reportTargetResult(getApplicationContext(),
                            "fast", scanResult,
                            SystemClock.elapsedRealtime() - startTime, true, detail);
                }
            });
            progress = 100;
            // Message 2 applies the 5-second minimum before the remaining cards are shown.
            messageHandler.sendEmptyMessage(2);
            scanDone = true;
        }

        @Override
        public void onError(String msg, String category) { }

        @Override
        public void onFinish() { }
    };

    /**
     * The last three cards appear at 200, 400 and 600 ms. The 600 ms step also starts the 105 ->
     * 107 -> 106 chain, which opens the result about one second later.
     */
    private void finishRemainingItems() {
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                statusItem3.state = 1;
                adapter.notifyDataSetChanged();
                revealedCount++;
            }
        }, 200);
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                statusItem5.state = 1;
                adapter.notifyDataSetChanged();
                revealedCount++;
            }
        }, 400);
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                statusItem6.state = 1;
                adapter.notifyDataSetChanged();
                revealedCount++;
                if (progressList != null && revealedCount < 6) {
                    progressList.scrollToPosition(revealedCount);
                }
                // State 2 of the scan view is set only when nothing was found. When something was
                // found, updateFoundState has already set state 3.
                if (foundCount == 0) {
                    animView.setState(2);
                }
                messageHandler.sendEmptyMessage(105);
                messageHandler.removeMessages(108);
                pathText.setVisibility(View.INVISIBLE);
            }
        }, 600);
    }

    // Level 1 outranks level 2
    private void updateScanPhase(int type) {
        switch (type) {
            case 1:
                if (scanPhase == 0 || scanPhase == 2) {
                    scanPhase = 1;
                }
                break;
            case 2:
                if (scanPhase == 0) {
                    scanPhase = 2;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posted to the handler, so card and view changes happen in order with the other queued steps.
     */
    private void updateFoundState() {
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                // On the first find before two cards are revealed, card 4 takes state 2 rather
                // than the normal 1. revealedCount then goes straight to 2.
                if (revealedCount < MIN_DISPLAY_CARDS) {
                    statusItem1.state = 1;
                    statusItem2.state = 1;
                    statusItem4.state = 2;
                    adapter.notifyDataSetChanged();
                    revealedCount = MIN_DISPLAY_CARDS;
                    if (progressList != null && revealedCount < 6) {
                        progressList.scrollToPosition(revealedCount + 2);
                    }
                    animView.setState(3);
                }

                // progressStarted makes this run only once, on the first find.
                if (!progressStarted) {
                    progressStarted = true;
                    waitForScanViewLayout();
                }
                animView.setVirusCount(foundCount);
            }
        });
    }

    /**
     * Returns at once if the view already has a width. Otherwise the listener removes itself on
     * the first pre-draw and lets that draw go ahead.
     */
    private void waitForScanViewLayout() {
        if (animView.getWidth() > 0) {
            return;
        }
        animView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                animView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    /**
     * onResume posts message 3 on every resume. The started flag keeps the observer from being
     * registered twice and the timers from restarting.
     */
    private void startScan() {
        if (started) {
            return;
        }
        started = true;
        scanStartTime = System.currentTimeMillis();
        // With extra_do_scan false, nothing is registered or shown moving. Only started and
        // scanStartTime are set.
        if (doScan) {
            AntiVirusManager.registerObserver(scanListener);
            progressText.startGrowth();
            messageHandler.sendEmptyMessage(108);
            revealFirstItems();
        }
    }

    /**
     * When the disclaimer has to be shown, that screen opens instead and the scan screen does not.
     * NEW_TASK lets a non-activity context start the screen.
     */
    public static void start(Context context, String fromSource, String fromSource2) {
        if (context == null) {
            return;
        }
        if (AntiVirusManager.shouldShowDisclaimer(context)) {
            AvDisclaimerActivity.start(context);
        } else {
            Intent intent = new Intent();
            intent.putExtra("key_statistic_constants_from_source", fromSource);
            intent.putExtra("AD_FROM_SOURCE", fromSource2);
            intent.setClass(context, AntiVirusFastScanActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * reqCode is passed only as an extra. onCreate checks it against 307 to report where the user
     * came from.
     */
    public static void startForResult(Context context, String fromSource, String fromSource2, int reqCode) {
        if (context == null) {
            return;
        }
        if (AntiVirusManager.shouldShowDisclaimer(context)) {
            AvDisclaimerActivity.start(context);
        } else {
            Intent intent = new Intent();
            intent.putExtra("key_statistic_constants_from_source", fromSource);
            intent.putExtra("AD_FROM_SOURCE", fromSource2);
            intent.putExtra("key_statistic_constants_from_source_result", reqCode);
            intent.setClass(context, AntiVirusFastScanActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseIntent has to run first because it sets doScan and extras, which startScan and
        // goToResult read later.
        parseIntent();
        initViews();
        ScanCallbackHolder.getListener().onDestroy();
        fromSource = getIntent().getStringExtra("key_statistic_constants_from_source");
        String fromSource2 = getIntent().getStringExtra("AD_FROM_SOURCE");
        if (getIntent().getIntExtra("key_statistic_constants_from_source_result", 0) == 307) {
            AdEventReporter.reportAction("virus_detection", null, "memory_results_page");
        }
        StatReporter.reportClick("ProcessCreate", "Activity", "AntiVirus", fromSource);
        reportAdSource(fromSource2);
        NotificationCanceller.cancelByKey(getApplicationContext(), "key_dangerous_anti_virus");
        NotificationCanceller.cancelNotification(getApplicationContext(), 2003);
        EventBus.getDefault().post(new EventMessage(11));
        AdEventReporter.reportAction("VirusScanEnter", null, null);
    }

    private void reportAdSource(String tip) {
        ScanCallbackHolder.getListener().onScanError(305, tip);
    }

    @Override
    public void onResume() {
        super.onResume();
        KeepScreenOnUtils.keepScreenOn(this.getWindow());
        // A scan that finished while the screen was paused goes to the result now. The 50 ms delay
        // comes before the start otherwise.
        if (scanDone) {
            goToResult();
        } else {
            messageHandler.sendEmptyMessageDelayed(3, 50);
        }
    }

    /**
     * Each step acts only if revealedCount is still at the value it expects, -1 or then 0. When a
     * find or an early finish has already forced the count to 2, both steps are skipped.
     */
    private void revealFirstItems() {
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (revealedCount == -1) {
                    statusItem1.state = 1;
                    revealedCount++;
                    adapter.notifyDataSetChanged();
                }
            }
        }, 500);
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (revealedCount == 0) {
                    statusItem2.state = 1;
                    revealedCount++;
                    adapter.notifyDataSetChanged();
                    if (progressList != null && revealedCount < 6) {
                        progressList.scrollToPosition(revealedCount);
                    }
                }
            }
        }, 1200);
    }

    /**
     * Guarded so that stopping the scan view again does nothing.
     */
    private void stopAnimation() {
        if (animationStopped) {
            return;
        }
        animationStopped = true;
        if (animView != null) {
            animView.stopScanAnimation();
        }
    }

    private void initViews() {
        setContentView(R.layout.activity_fast_scan_virus);
        setLightStatusBar(true);
        setStatusBarColor2(getResources().getColor(R.color.av_list_bg));
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.av_list_bg));
        // The scan status is asked for only when the phone state is 1, 2 or 5.
        int state = AntiVirusManager.getPhoneState(getApplicationContext());
        if (state == 1 || state == 2 || state == 5) {
            ScanCallbackHolder.getListener().getScanStatus();
        }
        progressList = (RecyclerView) findViewById(R.id.rv_progress);
        animView = (AnimScanView) findViewById(R.id.cv_anim_scan_view);
        progressText = (AutoGrowthTextView) findViewById(R.id.layout_av_scan_progress);
        Typeface typeface = TypefaceLoader.getTypefaceFromAsset(this, "Turbo_big_text.ttf");
        progressText.setTypeface(typeface);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText(R.string.av_app_name);
        pathText = (TextView) findViewById(R.id.tv_path);
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        animView.startScanAnimation();
        statusItem1 = new ScanStatusItem(1, 0);
        statusItem2 = new ScanStatusItem(2, 0);
        statusItem3 = new ScanStatusItem(3, 0);
        statusItem4 = new ScanStatusItem(4, 0);
        statusItem5 = new ScanStatusItem(5, 0);
        statusItem6 = new ScanStatusItem(6, 0);
        // statusItem4 is added before statusItem3. The list order, not the item numbers, decides
        // the positions used by scrollToPosition.
        scanItems.add(statusItem1);
        scanItems.add(statusItem2);
        scanItems.add(statusItem4);
        scanItems.add(statusItem3);
        scanItems.add(statusItem5);
        scanItems.add(statusItem6);
        adapter = new MultiTypeAdapter(this, scanItems, new ScanCardFactory());
        progressList.setLayoutManager(new LinearLayoutManager(this));
        progressList.setAdapter(adapter);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Runs only when the screen was opened from a notification that carries this flag set to
        // 1.
        if (intent.getIntExtra("INTENT_EXTRA_FROM_NOTIFICATION", -1) == 1) {
            ScanCallbackHolder.getListener().onStop();
            AntivirusNotificationHelper.setLastNotificationPressed(getApplicationContext(), true);
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            this.extras = extras;
            doScan = extras.getBoolean("extra_do_scan", true);
        }
        String notifyId = intent.getStringExtra("key_notification");
        if (!TextUtils.isEmpty(notifyId)) {
            NotificationReporter.report(notifyId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            AdEventReporter.reportNameContainerSource("AntivirusScanPage", "Back", null);
            onBackPressed();
        }
    }

    /**
     * Removing every queued message and runnable keeps the delayed reveals and the jump to the
     * result from touching views after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        AntiVirusManager.unregisterObserver(scanListener);
        stopAnimation();
        ResourceCache.getInstance(getApplicationContext()).clearCache();
        // The cached interaction ad is bound only when the user left with back and the ad's a()
        // returns false.
        if (backPressed) {
            InterstitialAd adLoader = AdOverlayManager.getInstance().pollInterstitialAd(701);
            if (adLoader != null && !adLoader.isExpired()) {
                ViewGroup adView = (ViewGroup) View.inflate(AppContext.getAppContext(), R.layout.layout_interaction_ad, null);
                org.lorvaria.mediation.openapi.AdViewBinder adViewBinder = new org.lorvaria.mediation.openapi.AdViewBinder.AdViewBinderBuilder(adView)
                        .titleId(R.id.big_ads_app_name)
                        .textId(R.id.big_ads_desc)
                        .iconImageId(R.id.big_ads_icon)
                        .mainImageId(R.id.big_ads_img)
                        .callToActionId(R.id.big_ads_btn)
                        .adSourceId(R.id.resule_ads_source)
                        .closeId(R.id.result_ads_close)
                        .build();
                adLoader.setBackgroundColor(R.color.color_main);
                adLoader.bindView(adViewBinder);
            }
        }
    }

    @Override
    public void onBackPressed() {
        backPressed = true;
        messageHandler.removeCallbacksAndMessages(null);
        AntiVirusManager.unregisterObserver(scanListener);
        AntiVirusManager.reset();
        getIntent();
        ActivityStackNavigator.restartInStack(this, -1);
        finish();
    }

    /**
     * Any find opens AntivirusResultActivity. With zero finds, the listener's onActivityAction
     * decides where to go next. Either way this screen stops observing and finishes.
     */
    private void goToResult() {
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putString("extra_from", "fast_scan");
        if (foundCount > 0) {
            Intent intent = new Intent(this, AntivirusResultActivity.class);
            intent.putExtras(extras);
            startActivity(intent);
        } else {
            ScanCallbackHolder.getListener().onActivityAction(this, foundCount,
                    "fast_scan", extras);
        }
        AntiVirusManager.unregisterObserver(scanListener);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        KeepScreenOnUtils.clearKeepScreenOn(this.getWindow());
        resumed = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        logEventEnd("ScanningPage", "AntiVirus");
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return !WindowHelper.isWindowOpaque();
    }

    @Override
    public String getPageName() {
        return "Anti Virus";
    }
}
