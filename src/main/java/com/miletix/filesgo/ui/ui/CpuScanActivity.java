package com.miletix.filesgo.ui.ui;

import org.lorvaria.mediation.openapi.AdViewBinder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.view.AdOverlayManager;
import com.zenlenix.ui.activity.BaseEventLoggerActivity;
import com.zenlenix.ui.views.AlphaImageAnimView;
import com.zenlenix.ui.views.RotationView;
import com.zenlenix.utils.LauncherAnimUtils;
import com.zenlenix.utils.MainThreadExecutors;
import com.ads.sdk.ActivityStackNavigator;
import com.ads.sdk.AdEventReporter;
import com.ads.sdk.AppContext;
import com.ads.sdk.FunctionEnterEvent;
import com.ads.sdk.InterstitialManager;
import com.ads.sdk.NotificationCanceller;
import com.ads.sdk.NotificationReporter;
import com.ads.sdk.StatReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.taskmanager.OptimizerConfigUtil;
import com.miletix.filesgo.taskmanager.processclear.ProcessRunningInfo;
import com.miletix.filesgo.ui.main.dialog.HomeBackGuideManager;
import com.miletix.filesgo.ui.result.ResultCommonTransitionActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.talleren.lib.cpu.CpuCooler;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CpuScanActivity extends BaseEventLoggerActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 以下为UI相关
     */
    private TextView titleView;
    private ImageView backButton;
    private String source;
    private ImageView textImage;
    private ImageView fanImage;
    private SnowView snowView;
    private View pivotView;
    private AlphaImageAnimView scanAnimView;
    private FrameLayout circleArea;
    private RotationView rotationView;
    private TextView scanningText;
    private FrameLayout belowLayout;
    private TextView temperatureText;
    private LinearLayout statusLayout;
    private TextView temperatureSummaryText;
    private ValueAnimator scaleAnimator;
    private ValueAnimator.AnimatorUpdateListener scaleUpdateListener;
    private ValueAnimator alphaAnimator;
    private ValueAnimator.AnimatorUpdateListener alphaUpdateListener;
    private ObjectAnimator fadeOutAnimator;
    private ObjectAnimator rotationAnimator;
    private ObjectAnimator fadeInAnimator;
    private ValueAnimator temperatureAnimator;
    private ValueAnimator.AnimatorUpdateListener temperatureUpdateListener;
    private ValueAnimator circleMoveAnimator;
    /**
     * 以下为逻辑相关
     */
    private float temperature = -1;
    private int fromType = 1;
    private ProcessClearController coolDownScanner;
    final ArrayList<ProcessRunningInfo> processList = new ArrayList<>();

    private boolean optimizationDone;
    private boolean snowAnimationDone;
    private boolean exitRequested;
    private static final Long DURATION_SHORT_MS = 500L;
    private static final Long DURATION_LONG_MS = 2000L;
    private CpuCooler cpuManager = null;

    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 39999, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // Message 101 starts cooling. Message 102 skips it, shows the optimized text and plays
            // the closing animation with snowAnimationDone reset to false.
            switch (msg.what) {
                case 101:
                    startCooling();
                    break;
                case 102:
                    scanningText.setVisibility(View.GONE);
                    statusLayout.setVisibility(View.VISIBLE);
                    temperatureText.setText(getString(R.string.string_optimized));
                    snowAnimationDone = false;
                    playCircleShrinkAnimation();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 39818, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_scan);
        parseIntent(getIntent());
        StatReporter.reportClick("ProcessCreate", "Activity", "CpuCooler", source);
        loadAds();
        HomeBackGuideManager.getInstance().saveCpuUsedTime(this);
        initViews();
        startCpuDetector();
        // Both notification entries are cancelled on entry, and a click is reported only when a
        // notification id came with the intent.
        NotificationCanceller.cancelNotification(getApplicationContext(), 1001);
        NotificationCanceller.cancelByKey(getApplicationContext(), "key_rt_cpu_cooler");
        String notificationId = getIntent().getStringExtra("key_notification");
        if (!TextUtils.isEmpty(notificationId)) {
            NotificationReporter.report(notificationId);
        }
        AdEventReporter.reportAction("CPUanimation", "page", null);
        EventBus.getDefault().post(new FunctionEnterEvent(2));
    }

    /**
     * 解析Intent参数
     *
     * @param intent 启动Intent
     */
    private void parseIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 39819, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (intent == null) {
            return;
        }
        // The defaults apply when extras are missing: -1 for temp means read the sensor later, and
        // any from value other than 1 or 2 reports "menu".
        temperature = intent.getFloatExtra("temp", -1);
        fromType = intent.getIntExtra("from", -1);
        source = intent.getStringExtra("key_statistic_constants_from_source");
        String source = "menu";
        if (fromType == 1) {
            source = "boost";
        } else if (fromType == 2) {
            source = "notification";
        }
        AnalyticsReporter.setSource(getApplicationContext(), source);
    }

    /**
     * 初始化UI组件
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39820, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setStatusBarColor2(getResources().getColor(R.color.color_rubbish_scan_bg));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        findViewById(R.id.top).setBackgroundColor(getResources().getColor(R.color.color_rubbish_scan_bg));
        titleView = findViewById(R.id.tv_title);
        titleView.setText(R.string.cpu_cooler);
        backButton = findViewById(R.id.iv_back);
        this.textImage = findViewById(R.id.layout_cpu_text);
        this.fanImage = findViewById(R.id.layout_cpu_fan);
        this.snowView = findViewById(R.id.layout_cpu_scan_snowview);
        this.pivotView = findViewById(R.id.layout_cpucooler_pivot);
        this.scanAnimView = findViewById(R.id.layout_cpu_scan_aliv);
        this.circleArea = findViewById(R.id.cpu_scan_circle_area);
        this.rotationView = findViewById(R.id.layout_cpu_scan_smiv);
        this.scanningText = findViewById(R.id.layout_cpu_text_scan);
        this.belowLayout = findViewById(R.id.layout_cpu_below_fl);
        this.temperatureText = findViewById(R.id.layout_cpu_text_temp);
        this.statusLayout = findViewById(R.id.layout_cpu_text_templl);
        this.temperatureSummaryText = findViewById(R.id.layout_cpu_text_temp_content);
        backButton.setOnClickListener(this);
        this.scanAnimView.setImages(R.drawable.ic_cpu_shield, R.drawable.ic_cpu_light);
        this.scanAnimView.startAnimation();
        this.rotationView.startRotation();
    }

    /**
     * 启动CPU检测任务
     */
    private void startCpuDetector() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39821, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ProcessClearController.ProcessClearListener listener = new ProcessClearController.ProcessClearListener() {
            public void onProcessesFound(List<ProcessRunningInfo> processes) {
            }

            public void onProcessCleared(long memoryFreed, int processesKilled, List<ProcessRunningInfo> processList) {
                if (PatchProxy.proxy(new Object[]{new Long(memoryFreed), new Integer(processesKilled), processList}, this, changeQuickRedirect, false, 39942, new Class[]{Long.TYPE, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
                    return;
                }
                loadProcesses(memoryFreed, processesKilled, processList);
            }

            public void onMemoryFreed(long freedBytes) {
                if (PatchProxy.proxy(new Object[]{new Long(freedBytes)}, this, changeQuickRedirect, false, 39941, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                loadProcesses(freedBytes, 0, null);
            }

            public void onPackageNamesReady(List<String> packageNames) {
            }
        };
        ProcessClearController processClearController = new ProcessClearController(getApplicationContext(), "cpu_detector", listener);
        // The listener's two result callbacks both flow into loadProcesses, which continues the
        // scan flow.
        processClearController.startClearing(false, true, false);
        cpuManager = CpuCooler.getInstance(getApplicationContext());
        // The check is scheduled only when no temperature came with the intent. Its failures are
        // ignored, and loadProcesses reads the temperature again later.
        if (temperature <= 0) {
            try {
                cpuManager.scheduleCheck();
            } catch (Exception ignored) {
            }
        }
        String pkg = getIntent().getStringExtra("key_statistic_constants_name");
        if (!TextUtils.isEmpty(pkg)) {
            getIntent().getStringExtra("key_statistic_constants_type");
        }
    }

    /**
     * 加载进程列表并启动冷却流程
     *
     * @param scanned        扫描总大小
     * @param processesCount 进程数量
     * @param runningInfo    运行中的进程列表
     */
    private void loadProcesses(long scanned, int processesCount, List<ProcessRunningInfo> runningInfo) {
        if (PatchProxy.proxy(new Object[]{new Long(scanned), new Integer(processesCount), runningInfo}, this, changeQuickRedirect, false, 39822, new Class[]{long.class, int.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        try {
            // A temperature from the intent (a value above 0) is kept. Only a missing one (-1
            // default) or a non-positive one is replaced by the sensor reading.
            if (temperature <= 0) {
                temperature = cpuManager.getTemp();
            }
        } catch (Exception ignored) {
        }
        MainThreadExecutors.execute(new Runnable() {
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40002, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                List<String> whiteLists = OptimizerConfigUtil.getOptimizerPackages(getApplicationContext());
                // A null or empty list adds nothing, so the onMemoryFreed path, which passes null,
                // leads to finishScan with an empty list.
                if (runningInfo != null && runningInfo.size() > 0) {
                    for (ProcessRunningInfo info : runningInfo) {
                        // Whitelisted packages are skipped. A null whitelist filters nothing.
                        if (whiteLists != null && whiteLists.contains(info.packageName)) {
                            continue;
                        }
                        processList.add(info);
                    }
                }
                // The scan can end after the user has left, so the next step runs only while the
                // activity is alive.
                if (!isFinishing()) {
                    finishScan();
                }
            }
        });
    }

    /**
     * 决定是否执行降温流程或直接显示结果
     */
    private void finishScan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39823, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Whichever branch is taken, optimizationDone is set on the skip path before the message
        // is posted. The cooling path sets it only after the cool-down task finishes.
        boolean needScan = true;
        try {
            needScan = cpuManager.isCooling();
        } catch (Exception ignored) {
        }
        // From Oreo on, only isCooling decides whether to cool. Before Oreo, an empty filtered
        // process list also skips cooling. If isCooling throws, needScan stays true, so cooling is
        // attempted.
        if (AppContext.isOreoOrLater()) {
            if (!needScan) {
                optimizationDone = true;
                handler.sendEmptyMessage(102);
            } else {
                handler.sendEmptyMessage(101);
            }
        } else {
            if (!needScan || processList.isEmpty()) {
                optimizationDone = true;
                handler.sendEmptyMessage(102);
            } else {
                handler.sendEmptyMessage(101);
            }
        }
    }

    /**
     * 开始降温流程：动画与降温任务同步执行
     */
    private void startCooling() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39824, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The snow animation, the icon swap and the cool-down task start together. The snow view's
        // end callback, not the task, drives the closing animation.
        snowView.startAnimation();
        fadeOutScanIcon();
        startCoolDownTask();
        snowView.setiListener(new SnowView.AnimationEndListener() {
            public void onAnimationEnd2() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39979, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                snowAnimationDone = true;
                playCircleShrinkAnimation();
            }
        });
    }

    /**
     * 将扫描图标淡出并显示风扇旋转动画
     */
    private void fadeOutScanIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39825, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The fade-out animator is built once and reused. Its end listener swaps the text image
        // for the fan and starts an endless 1-second rotation of 0 to -360 degrees.
        if (fadeOutAnimator == null) {
            fadeOutAnimator = LauncherAnimUtils.createAnimatorByName(textImage, "alpha", 1.0f, 0.0f);
            fadeOutAnimator.setDuration(300L);
            fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 40013, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    fanImage.setVisibility(View.VISIBLE);
                    textImage.setVisibility(View.GONE);
                    fadeInAnimator = LauncherAnimUtils.createAnimatorByName(fanImage, "alpha", 0.0f, 1.0f);
                    fadeInAnimator.setDuration(300L);
                    fadeInAnimator.start();
                    rotationAnimator = LauncherAnimUtils.createAnimatorByName(fanImage, "rotation", 0.0f, -360.0f);
                    rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    rotationAnimator.setInterpolator(new LinearInterpolator());
                    rotationAnimator.setDuration(1000);
                    rotationAnimator.start();
                }
            });
        }
        fadeOutAnimator.start();
    }

    /**
     * 启动温度数字动画
     */
    public void startTemperatureAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39826, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (temperatureAnimator == null) {
            temperatureUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39983, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (temperatureText != null) {
                        // Truncating after scaling by 10 keeps one decimal place. For example,
                        // 36.78 becomes 367, then 36.7.
                        float f = (int) (((float) animation.getAnimatedValue()) * 10) / 10f;
                        temperatureText.setText(f + "\u2103");
                    }
                }
            };
            // The count starts at 0.1 and runs to the current temperature over DURATION_LONG_MS.
            // It is built once, so a later change of temperature does not alter its end value.
            temperatureAnimator = ValueAnimator.ofFloat(0.1f, temperature);
            temperatureAnimator.addUpdateListener(temperatureUpdateListener);
            // Cancel and end both set the same summary, so the text is final even if the page is
            // torn down mid-count.
            temperatureAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 40011, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    temperatureSummaryText.setText(getString(R.string.cpu_temperature_dropped_summary));
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 40012, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    temperatureSummaryText.setText(getString(R.string.cpu_temperature_dropped_summary));
                }
            });
            temperatureAnimator.setDuration(DURATION_LONG_MS);
        }
        temperatureAnimator.start();
    }

    /**
     * 将下方文字区域移动到中心位置，并在完成后打开结果页。
     */
    private void moveCircleDown(boolean succses) {
        if (PatchProxy.proxy(new Object[]{new Byte(succses ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39827, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The animator is built and started only on the first call. Later calls do nothing, so the
        // result page is opened at most once from this path.
        if (circleMoveAnimator == null) {
            // The target Y places the vertical centre of statusLayout on pivotView's Y, assuming
            // statusLayout sits centred inside belowLayout. For example, with pivot Y 800,
            // statusLayout height 100 and belowLayout height 300, the end Y is 800 - 50 - 100 =
            // 650. The heights are ints, so each halving truncates.
            circleMoveAnimator = ValueAnimator.ofFloat(belowLayout.getY(), pivotView.getY() - statusLayout.getHeight() / 2 - (belowLayout.getHeight() - statusLayout.getHeight()) / 2);
            circleMoveAnimator.setDuration(1000L);
            circleMoveAnimator.setInterpolator(new DecelerateInterpolator());
            circleMoveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39939, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    belowLayout.setY((float) animation.getAnimatedValue());
                }
            });
            // Cancel and end both open the result page, so it still opens when cancelAnimations
            // runs. The isFinishing check keeps a second activity from starting once finish has
            // begun.
            circleMoveAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39853, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (!isFinishing()) {
                        openResultPage(succses);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39854, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (!isFinishing()) {
                        openResultPage(succses);
                    }
                }
            });
            circleMoveAnimator.start();
        }
    }

    /**
     * 打开结果页
     *
     * @param succses 是否为优化完成
     */
    private void openResultPage(boolean succses) {
        if (PatchProxy.proxy(new Object[]{new Byte(succses ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39828, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, ResultCommonTransitionActivity.class);
        Bundle bundle = new Bundle();
        // A finished cooling run passes the summary text on. The skip path marks the result as
        // already optimized and leaves the content empty.
        if (succses) {
            bundle.putString("commontransition_bottomtitle_text", getString(R.string.string_cpu_temperature_optimized));
            bundle.putString("commontransition_bottomcontent_text", temperatureSummaryText.getText().toString());
        } else {
            bundle.putBoolean("key_extra_is_optimized", true);
            bundle.putString("commontransition_bottomtitle_text", getString(R.string.string_optimized));
            bundle.putString("commontransition_bottomcontent_text", "");
        }
        bundle.putString("key_statistic_constants_from_source", source);
        bundle.putString("key_statistic_constants_from_container", "Cpu Cooler");
        bundle.putString("commontransition_title_text", getString(R.string.cpu_cooler));
        intent.putExtras(bundle);
        intent.putExtra("RESULT_TYPE", 302);
        intent.putExtra("AD_INTERACTION_TYPE", 705);
        startActivity(intent);
        // The scan page closes once the result page is started, so going back does not return to
        // it.
        finish();
    }

    /**
     * 播放圆形区域放大并淡出的动画
     */
    private void playCircleShrinkAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39829, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The summary is set before any animation so that openResultPage and onBackPressed can
        // read it from the view at any later point.
        temperatureSummaryText.setText(getString(R.string.cpu_temperature_dropped_summary));
        if (scaleAnimator == null) {
            scaleUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 40010, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    circleArea.setScaleX((float) animation.getAnimatedValue());
                    circleArea.setScaleY((float) animation.getAnimatedValue());
                }
            };
            scaleAnimator = ValueAnimator.ofFloat(1.0f, 1.3f);
            scaleAnimator.addUpdateListener(scaleUpdateListener);
            scaleAnimator.setDuration(DURATION_SHORT_MS);
            scaleAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39981, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // snowAnimationDone decides which result text the next page shows. It is true
                    // only when the snow animation finished, and false when the 102 message
                    // skipped cooling.
                    moveCircleDown(snowAnimationDone);
                }
            });
        }
        if (alphaAnimator == null) {
            alphaUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 40017, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    circleArea.setAlpha((float) animation.getAnimatedValue());
                }
            };
            alphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
            alphaAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39980, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAnimationEnd(animation);
                    // The summary line is shown only after a real cooling run. The skip path
                    // leaves it hidden because it displays the plain optimized text.
                    if (snowAnimationDone) {
                        temperatureSummaryText.setVisibility(View.VISIBLE);
                    }
                }
            });
            alphaAnimator.addUpdateListener(alphaUpdateListener);
            alphaAnimator.setDuration(DURATION_SHORT_MS);
        }
        // The alpha and scale animators share DURATION_SHORT_MS, so the fade and the 1.0 to 1.3
        // growth finish together. Only the scale animator's end moves on to moveCircleDown.
        alphaAnimator.start();
        scaleAnimator.start();
    }

    /**
     * 启动降温任务并在完成后更新UI
     */
    private void startCoolDownTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39830, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        coolDownScanner = new ProcessClearController(getApplicationContext(), "cpu_cool_down", null);
        MainThreadExecutors.execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40009, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The processes kept after whitelist filtering are passed on with a delay of 0.
                coolDownScanner.clearProcessesAsync(processList, 0L);
                // origin holds the temperature read at scan time, before any clamping below. It is
                // reported along with the end temperature.
                float origin = CpuScanActivity.this.temperature;
                try {
                    float endTemp = cpuManager.getCoolTemp();
                    try {
                        endTemp = cpuManager.getCoolTemp();
                    } catch (Exception e) {
                        endTemp = CpuScanActivity.this.temperature;
                    }
                    // A non-positive or failed reading falls back to the current temperature, so
                    // endTemp never goes below zero from a bad sensor value.
                    if (endTemp <= 0) {
                        endTemp = CpuScanActivity.this.temperature;
                    }
                    // endTemp is capped at the current temperature, so the reported end value is
                    // never higher than the start value.
                    if (endTemp > CpuScanActivity.this.temperature) {
                        endTemp = CpuScanActivity.this.temperature;
                    }
                    AnalyticsReporter.reportCoordinates(getApplicationContext(), origin, endTemp, CpuScanActivity.this.temperature);
                    cpuManager.cool(CpuScanActivity.this.temperature);
                } catch (Exception ignored) {
                }
                // The result is posted back through the handler because the UI must be changed on
                // the main thread. The isFinishing check stops work on a closing page.
                if (!isFinishing()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39992, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            optimizationDone = true;
                            showScanResultText();
                            startTemperatureAnimation();
                        }
                    });
                }
            }
        });
    }

    /**
     * 显示扫描完成并切换到状态视图
     */
    private void showScanResultText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39831, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        scanningText.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39832, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    private void loadAds() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39833, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Ad types 302 and 705 are preloaded here, and the same ids are used later for the result
        // page and the interaction ad.
        AdOverlayManager.getInstance().loadNativeAd(302, this, null, 32);
        AdOverlayManager.getInstance().loadInterstitialAd(705, this, null);
        InterstitialManager.getInstance(getApplicationContext()).preloadAd(4);
    }

    /**
     * 停止并取消所有正在进行的动画
     */
    private void cancelAnimations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39834, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rotationView.stopRotation();
        snowView.stopAnimation();
        scanAnimView.stopAnimation();
        if (alphaAnimator != null && alphaAnimator.isRunning()) {
            alphaAnimator.cancel();
        }
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
        }
        if (fadeOutAnimator != null && fadeOutAnimator.isRunning()) {
            fadeOutAnimator.cancel();
        }
        if (fadeInAnimator != null && fadeInAnimator.isRunning()) {
            fadeInAnimator.cancel();
        }
        // isStarted is used for these two so that animators still in their start delay are also
        // cancelled. Their cancel callbacks still set the summary text.
        if (scaleAnimator != null && scaleAnimator.isStarted()) {
            scaleAnimator.cancel();
        }
        if (temperatureAnimator != null && temperatureAnimator.isStarted()) {
            temperatureAnimator.cancel();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39835, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Animations are cancelled and pending handler messages removed after super.onDestroy, so
        // no queued 101 or 102 message runs on a destroyed page.
        cancelAnimations();
        handler.removeCallbacksAndMessages(null);
        // The interaction ad is shown only when the user left by back before optimization was
        // done.
        if (optimizationDone || !exitRequested) {
            return;
        }
        org.lorvaria.mediation.openapi.InterstitialAd adView = AdOverlayManager.getInstance().pollInterstitialAd(705);
        // Nothing is shown when no ad is loaded or when the ad's a() returns true.
        if (adView == null || adView.isExpired()) {
            return;
        }
        ViewGroup adLayout = (ViewGroup) View.inflate(AppContext.getAppContext(), R.layout.layout_interaction_ad, null);
        AdViewBinder adBuilder = new AdViewBinder.AdViewBinderBuilder(adLayout).titleId(R.id.big_ads_app_name).textId(R.id.big_ads_desc).iconImageId(R.id.big_ads_icon).mainImageId(R.id.big_ads_img).callToActionId(R.id.big_ads_btn).adSourceId(R.id.resule_ads_source).closeId(R.id.result_ads_close).build();
        adView.setBackgroundColor(R.color.color_main);
        adView.bindView(adBuilder);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39836, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // exitRequested is set before finish so that onDestroy can tell a back exit from a normal
        // close.
        exitRequested = true;
        // After optimization, back opens the result page with the same text rules as
        // openResultPage. Before it, the page just closes, and when the activity was not launched
        // from within the app, it is first put back into a task stack.
        if (optimizationDone) {
            Intent intent = new Intent(this, CpuCoolResultNewActivity.class);
            Bundle bundle = new Bundle();
            if (snowAnimationDone) {
                bundle.putString("commontransition_bottomtitle_text", getString(R.string.string_cpu_temperature_optimized));
                bundle.putString("commontransition_bottomcontent_text", temperatureSummaryText.getText().toString());
            } else {
                bundle.putString("commontransition_bottomtitle_text", getString(R.string.string_optimized));
                bundle.putString("commontransition_bottomcontent_text", "");
            }
            bundle.putString("key_statistic_constants_from_source", source);
            intent.putExtras(bundle);
            intent.putExtra("RESULT_TYPE", 302);
            startActivity(intent);
        } else if (!showWhenLocked) {
            ActivityStackNavigator.restartInStack(this, -1);
        }
        finish();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39837, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        logPageStart("AnimationPage", "Animation", "CpuCooler", source);
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39838, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        logPageEnd("AnimationPage", "CpuCooler");
    }

    @Override
    public String getPageName() {
        return "Cpu Cooler";
    }

    @Override
    public boolean isSystemUiVisible() {
        return true;
    }
}
