package com.miletix.filesgo.scene.internetbooster.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.view.AdOverlayManager;
import com.zenlenix.ui.activity.BaseActivity;
import com.ads.sdk.AppContext;
import com.ads.sdk.InterstitialManager;
import com.ads.sdk.NetworkTipProvider;
import com.ads.sdk.SpStore;
import com.ads.sdk.StatReporter;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.scene.internetbooster.PingTracker;
import com.miletix.filesgo.taskmanager.processclear.ProcessRunningInfo;
import com.miletix.filesgo.ui.boost.RocketFlingView;
import com.miletix.filesgo.ui.result.ResultCommonTransitionActivity;
import com.miletix.filesgo.ui.ui.ProcessClearController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Shows a three-step animated "network boost" screen while a process scan runs, then hands off to
 * the result page once the scan has finished and the third step is reached.
 */
public class NetWorkSpeedOptActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView backButton;
    private RelativeLayout rlNetwork1;
    private RelativeLayout rlNetwork2;
    private RelativeLayout rlNetwork3;
    private ImageView rightArrow1;
    private ImageView rightArrow2;
    private ImageView rightArrow3;
    private View networkLine1;
    private View networkLine2;
    private ImageView pbStart1;
    private ImageView pbStart2;
    private ImageView pbStart3;
    private RocketFlingView rocketView = null;
    private Handler handler;
    private float pingTime;
    private String sourceName;
    private String statisticsSource = "";
    private int processCount = 0;
    private boolean scanning = false;
    private static final Boolean DEBUG = false;
    private ObjectAnimator rotateAnimator;


    public static Intent createIntent(Context context, float ping) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(ping)}, null, changeQuickRedirect, true, 44632, new Class[]{Context.class, float.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, NetWorkSpeedOptActivity.class);
        intent.putExtra("key_ping_time", ping);
        return intent;
    }

    public static void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44633, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        start(context, 0.0f);
    }

    public static void start(Context context, float ping) {
        if (PatchProxy.proxy(new Object[]{context, new Float(ping)}, null, changeQuickRedirect, true, 44634, new Class[]{Context.class, float.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = createIntent(context, ping);
        // start() always tags the source as "AdvancedFeatures"; createIntent alone leaves the
        // source extra unset.
        intent.putExtra("key_statistic_constants_from_source", "AdvancedFeatures");
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 44635, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        setStatusBarColor2(getResources().getColor(R.color.color_rubbish_scan_bg));
        // Light status bar icons need API 23 (M) or later; older devices keep the default icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        setContentView(R.layout.activity_network_speed);
        initViews();
        initData();
        initListeners();

        StatReporter.reportClick("ProcessCreate", "Activity", "WifiBoost", statisticsSource);
        loadAds();
        // Records when this screen was last shown, in epoch milliseconds, under the "sp_network"
        // store.
        SpStore.putLongInFile(AppContext.getAppContext(), "net_work_acc_last_show", "sp_network", System.currentTimeMillis());

    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44636, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        findViewById(R.id.top).setBackgroundColor(getResources().getColor(R.color.color_rubbish_scan_bg));
        rocketView = (RocketFlingView) findViewById(R.id.network_circle);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.network_accelerate);
        backButton = (ImageView) findViewById(R.id.iv_back);

        rlNetwork1 = findViewById(R.id.rl_network_1);
        rlNetwork2 = findViewById(R.id.rl_network_2);
        rlNetwork3 = findViewById(R.id.rl_network_3);

        rightArrow1 = findViewById(R.id.iv_network_right_1);
        rightArrow2 = findViewById(R.id.iv_network_right_2);
        rightArrow3 = findViewById(R.id.iv_network_right_3);

        networkLine1 = findViewById(R.id.network_line_1);
        networkLine2 = findViewById(R.id.network_line_2);

        pbStart1 = findViewById(R.id.pb_start_1);
        pbStart2 = findViewById(R.id.pb_start_2);
        pbStart3 = findViewById(R.id.pb_start_3);

        startRotation(pbStart1);


    }

    private void initListeners() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44637, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        rocketView.setCleanCallback(this::onCleanDone);
        backButton.setOnClickListener(this::onBackClicked);
    }

    private void onCleanDone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44648, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The clean animation callback can arrive after the user has backed out; skipping it
        // avoids starting the result page from a finishing activity.
        if (isFinishing()) {
            return;
        }

        // openResultPage calls finish(), so the views below are hidden on an activity that is
        // already closing.
        openResultPage();

        rocketView.setVisibility(View.GONE);
        rlNetwork1.setVisibility(View.GONE);
        rlNetwork2.setVisibility(View.GONE);
        rlNetwork3.setVisibility(View.GONE);

    }

    private void onBackClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 44647, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44638, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        handler = new Handler();

        Intent intent = getIntent();
        if (intent != null) {
            pingTime = intent.getFloatExtra("key_ping_time", 0f);
            // May be null when the starter put no source; the stats calls and the
            // "wifi_acc_main(...)" string then receive or contain "null".
            statisticsSource = intent.getStringExtra("key_statistic_constants_from_source");
        }
        // A ping of 0 means none was passed in, so one is measured here; the result arrives
        // asynchronously and only replaces pingTime if it lands before openResultPage reads it. On
        // failure pingTime stays 0.
        if (pingTime == 0f) {
            sourceName = "advance_function";
            PingTracker.ping(new PingTracker.PingListener() {

                @Override
                public void onSuccess(int ping) {
                    if (PatchProxy.proxy(new Object[]{new Integer(ping)}, this, changeQuickRedirect, false, 44625, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    pingTime = ping;
                }

                @Override
                public void onFailure() {
                }
            });
        } else {
            sourceName = "wifi_speed";
        }


        StatsReporter.reportNameContainerFromSource("wifi_acc_main", null, statisticsSource);

        final ProcessClearController controller = new ProcessClearController(getApplicationContext(), "notification", new ProcessClearController.ProcessClearListener() {

            @Override
            public void onProcessesFound(List<ProcessRunningInfo> processesInfo) {
                if (PatchProxy.proxy(new Object[]{processesInfo}, this, changeQuickRedirect, false, 44628, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (DEBUG) {
                    StringBuilder sb = new StringBuilder();
                    for (ProcessRunningInfo processInfo : processesInfo) {
                        sb.append("app package=").append(processInfo.packageName).append("; ")
                                .append("useMemory=").append(processInfo.memory).append("; ")
                                .append("importance=").append(processInfo.importance).append("; ")
                                .append("contentType=").append(processInfo.oomScore).append("; ")
                                .append("isSystem=").append(processInfo.isSystem).append("; ")
                                .append("mBwType=").append(processInfo.processState).append("; ");
                    }

                    Log.e("NetWorkSpeedOptActivity", "onBeforeCalcuMemory. result info = " + sb.toString());
                }
            }

            @Override
            public void onPackageNamesReady(List<String> nonStoppedApps) {
                if (PatchProxy.proxy(new Object[]{nonStoppedApps}, this, changeQuickRedirect, false, 44631, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (DEBUG) {
                    StringBuilder sb = new StringBuilder();
                    for (String processInfo : nonStoppedApps) {
                        sb.append("appsInfo= ").append(processInfo).append("; ").append("\r\n");
                    }
                    Log.e("NetWorkSpeedOptActivity", "onNonStoppedAppsFound. nonStoppedApps = " + sb.toString());
                }
            }

            @Override
            public void onProcessCleared(long cacheFreedMemory, int canFreedProcessCount, List<ProcessRunningInfo> processInfo) {
                if (PatchProxy.proxy(new Object[]{new Long(cacheFreedMemory), new Integer(canFreedProcessCount), processInfo}, this, changeQuickRedirect, false, 44630, new Class[]{Long.TYPE, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (DEBUG) {
                    StringBuilder sb = new StringBuilder();
                    for (ProcessRunningInfo info : processInfo) {
                        sb.append("app package=").append(info.packageName).append("; ")
                                .append("useMemory=").append(info.memory).append("; ")
                                .append("importance=").append(info.importance).append("; ")
                                .append("contentType=").append(info.oomScore).append("; ")
                                .append("isSystem=").append(info.isSystem).append("; ")
                                .append("mBwType=").append(info.processState).append("; ");

                    }
                    Log.e("NetWorkSpeedOptActivity", "onScanFinished. canFreedmemory = " + cacheFreedMemory + ", canFreedProcessCount=" + canFreedProcessCount + ", processInfo: " + sb.toString());
                }

                // Count non-system processes whose state is 101 or 102
                processCount = 1;
                for (ProcessRunningInfo info : processInfo) {
                    if (!info.isSystem) {
                        if (info.processState == 101
                                || info.processState == 102) {
                            processCount++;
                        }
                    }

                }

                // Clearing this lets the next default tick in updateStep finish instead of
                // waiting; the scan callback and the ticker both write shared fields, so any new
                // fields between them need the same ordering.
                scanning = false;

            }

            @Override
            public void onMemoryFreed(long freedMemory) {
                if (PatchProxy.proxy(new Object[]{new Long(freedMemory)}, this, changeQuickRedirect, false, 44629, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (DEBUG) {
                    Log.e("NetWorkSpeedOptActivity", "onBoostFinish. canFreedmemory = " + freedMemory);
                }
                // The pass has ended; within the boost cool-down it ends here without a scan.
                scanning = false;
            }
        });

        controller.clearProcesses(false);
        // Set after clearProcesses returns; if the controller called onScanFinished synchronously,
        // this line would set the flag back to true and the ticker would wait forever, so keep any
        // scan start compatible with this order.
        scanning = true;
        startTicker();


    }

    private void startTicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44639, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each tick fires 5000 ms after the previous one and reschedules itself, so step 0 shows
        // about 5 s after start, step 1 about 10 s, and the final step no earlier than about 15 s.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44626, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The step is read through tickCount when the UI runnable runs, after the
                // increment below may already have happened; the switch only needs the count to
                // rise past 1.
                // Reposting this same runnable first keeps the ticker going until updateStep
                // clears every callback on the handler.
                handler.postDelayed(this, 5000);
                runOnUiThread(() -> refreshStep());
                tickCount += 1;
            }

            private void refreshStep() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44627, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                updateStep(tickCount);
            }
        }, 5000);
    }

    int tickCount = 0;

    private void updateStep(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 44640, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (count) {
            case 0:
                pbStart1.setVisibility(View.GONE);
                rightArrow1.setVisibility(View.VISIBLE);
                rightArrow1.setBackgroundResource(R.drawable.right_press);
                networkLine1.setBackgroundColor(getResources().getColor(R.color.color_00c56c));
                rightArrow2.setVisibility(View.INVISIBLE);
                pbStart2.setVisibility(View.VISIBLE);
                startRotation(pbStart2);
                break;
            case 1:
                pbStart2.setVisibility(View.GONE);
                rightArrow2.setVisibility(View.VISIBLE);
                rightArrow2.setBackgroundResource(R.drawable.right_press);
                networkLine2.setBackgroundColor(getResources().getColor(R.color.color_00c56c));
                rightArrow3.setVisibility(View.INVISIBLE);
                pbStart3.setVisibility(View.VISIBLE);
                startRotation(pbStart3);
                break;
            default:
                // Keep waiting while the process scan is still running
                if (scanning) {
                    // removeCallbacksAndMessages(null) removes every posted message on this
                    // handler, not just the ticker, so nothing else should be posted through it.
                    handler.removeCallbacksAndMessages(null);
                    startTicker();
                } else {
                    handler.removeCallbacksAndMessages(null);
                    pbStart3.setVisibility(View.GONE);
                    cancelRotation();
                    rightArrow3.setVisibility(View.VISIBLE);
                    rightArrow3.setBackgroundResource(R.drawable.right_press);
                    // Only reached after scanning is false, so processCount is final when
                    // onCleanDone later builds the result text from it.
                    rocketView.startCleanAnimation(0L, 0);
                    // Resets the count; the finishing tick still adds one after this returns.
                    tickCount = 0;
                }
                break;
        }
    }

    private void loadAds() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44641, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        AdOverlayManager.getInstance().loadNativeAd(328, getApplicationContext(), null, 32);
        AdOverlayManager.getInstance().loadInterstitialAd(711, getApplicationContext(), null);
        InterstitialManager.getInstance(getApplicationContext()).preloadAd(14);

    }

    private void openResultPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44642, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Intent intent = new Intent(this, ResultCommonTransitionActivity.class);
        Bundle extras = new Bundle();
        String bottomTitle = NetworkTipProvider.getInstance().getSpeedUpText(pingTime, processCount);
        extras.putString("commontransition_bottomtitle_text", bottomTitle);
        String bottomContent = NetworkTipProvider.getInstance().getNetworkTipText(pingTime);
        extras.putString("commontransition_bottomcontent_text", bottomContent);
        intent.putExtras(extras);
        intent.putExtra("commontransition_title_text", getString(R.string.network_accelerate));
        // Wraps the incoming source so the result page's statistics record both this screen and
        // its caller.
        intent.putExtra("key_statistic_constants_from_source", "wifi_acc_main(" + statisticsSource + ")");

        // 328 and 711 match the ad slots requested in loadAds, so the result page can show the ads
        // preloaded here.
        intent.putExtra("RESULT_TYPE", 328);
        intent.putExtra("AD_INTERACTION_TYPE", 711);
        intent.putExtra("key_from_source_network_speed", sourceName);
        startActivity(intent);
        finish();
    }

    /**
     * Only one spinner rotates at a time; the previous animator is cancelled before the next view
     * starts.
     */
    private void startRotation(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 44643, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        cancelRotation();

        rotateAnimator = ObjectAnimator.ofFloat(v, "rotation", 0.0f, 360.0f);
        rotateAnimator.setDuration(500L);
        rotateAnimator.start();
        // Set after start(); the repeat count is still honoured because it is read when each cycle
        // ends.
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    private void cancelRotation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44644, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44645, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        logEventStart("AnimationPage", "Animation", "WifiBoost", statisticsSource);
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44646, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        logEventEnd("AnimationPage", "WifiBoost");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        cancelRotation();
    }

}
