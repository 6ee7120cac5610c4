package com.dranetix.av.ui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.ads.view.AdOverlayManager;
import com.zenlenix.ui.activity.BaseEventLoggerActivity;
import com.zenlenix.utils.BackgroundHandler;
import com.zenlenix.utils.DialogUtils;
import com.zenlenix.utils.KeepScreenOnUtils;
import com.ads.sdk.AntiVirusManager;
import com.ads.sdk.AppContext;
import com.ads.sdk.AvSyncListener;
import com.ads.sdk.ScanCallbackHolder;
import com.ads.sdk.StopScanAlertDialog;
import com.ads.sdk.SpStore;
import com.ads.sdk.StatReporter;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.TextPlaceholder;
import com.dranetix.av.R;
import com.dranetix.av.lib.bean.AvInfo;
import com.dranetix.av.lib.helper.RealTimeProtectionHelper;
import com.dranetix.av.ui.view.AntivirusFullScanView;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import org.lorvaria.mediation.openapi.AdViewBinder;
import org.lorvaria.mediation.openapi.InterstitialAd;

/**
 * 全盘扫描Activity
 * 
 * 提供全盘病毒扫描功能，支持实时扫描进度显示和取消操作
 * 继承自BaseEventLoggerActivity以支持事件日志记录
 */

public class AntivirusFullScanActivity extends BaseEventLoggerActivity

{
    /** 扫描视图 */

    private AntivirusFullScanView scanView;

    /** 是否已恢复 */

    private boolean resumed;

    /** 是否扫描完成 */

    private boolean scanDone;

    /** 发现威胁的文件路径 */

    final Set<String> scannedPaths = new HashSet<>();


    /** 当前扫描状态 */

    private int state;

    /** 当前扫描文件路径 */

    String currentFile;

    /** 统计来源 */

    private String statisticSource;

    /** 广告来源 */

    private String adFromSource;

    /** 进度动画 */

    private ValueAnimator progressAnimator;

    /** 退出对话框 */

    private StopScanAlertDialog exitDialog;

    /**
     * 启动全盘扫描Activity
     * 
     * @param context 上下文
     * @param statisticSource 统计来源
     * @param adFromSource 广告来源
     */

    public static void launch(Context context, String statisticSource, String adFromSource) {

        if (context == null) {

            return;

        }

        // When the disclaimer must be shown, the scan screen is not opened and the extras are not
        // passed on.
        if (AntiVirusManager.shouldShowDisclaimer(context)) {

            AvDisclaimerActivity.start(context);

        } else {

            Intent intent = new Intent(context, AntivirusFullScanActivity.class);

            intent.putExtra("key_statistic_constants_from_source", statisticSource);

            intent.putExtra("AD_FROM_SOURCE", adFromSource);

            // NEW_TASK is needed because context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);

        }

    }

    /**
     * 启动全盘扫描Activity（带结果回调）
     * 
     * @param activity Activity
     * @param requestCode 请求码
     * @param statisticSource 统计来源
     * @param adFromSource 广告来源
     */

    public static void launchForResult(Activity activity, int requestCode, String statisticSource, String adFromSource) {

        if (activity == null) {

            return;

        }

        Intent intent = new Intent(activity, AntivirusFullScanActivity.class);

        intent.putExtra("key_statistic_constants_from_source", statisticSource);

        intent.putExtra("AD_FROM_SOURCE", adFromSource);

        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * 创建Activity
     * 
     * @param savedInstanceState 保存的实例状态
     */

    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ScanCallbackHolder.getListener().onDestroy();

        scanView = new AntivirusFullScanView(this);

        setContentView(scanView);

        LinearLayout titleLayout = findViewById(R.id.title_layout);

        titleLayout.setBackgroundColor(getResources().getColor(R.color.bg_color));

        setLightStatusBar(true);

        setStatusBarColor2(getResources().getColor(R.color.bg_color));

        // canStartFullScan may allow starting at once (true), or call onReady later. initScanView
        // must run in exactly one of those paths.
        if (ScanCallbackHolder.getListener().canStartFullScan(this, new Callback() {

            @Override

            public void onReady() {

                initScanView();

            }

        })) {

            initScanView();

        }

        SpStore.putBoolean(this, "sp_key_full_scan_is_used", true);

        SpStore.putLong(this, "is_key_full_scan_used_time", System.currentTimeMillis());

        // These extras are read after initScanView may already have run, so anything in
        // initScanView sees null sources.
        statisticSource = getIntent().getStringExtra("key_statistic_constants_from_source");

        adFromSource = getIntent().getStringExtra("AD_FROM_SOURCE");

        ScanCallbackHolder.getListener().onScanError(315, adFromSource);

        // A missing source falls back to "ResultPage" for all later stats calls. adFromSource is
        // used as given, possibly null.
        if (TextUtils.isEmpty(statisticSource)) {

            statisticSource = "ResultPage";

        }

        StatReporter.reportClick("ProcessCreate", "Activity", "FullScanVirus", statisticSource);

    }

    private void initScanView() {

        if (scanView != null) {

            scanView.setCallback(new AntivirusFullScanView.FullScanCallback() {

                @Override

                public void onBack() {

                    showExitDialog();

                }

                @Override

                public void onIconHide() {

                }

                @Override

                public void onSetting() {

                    Intent intent = new Intent(AntivirusFullScanActivity.this, AntiVirusSettingsActivity.class);

                    startActivity(intent);

                }

                @Override

                public void onCancel() {

                    showExitDialog();

                }

                @Override

                public void onScanComplete() {

                    scanDone = true;

                    tryShowResult();

                }

            });

            scanView.setPoweredBy(TextPlaceholder.getEmptyText(getApplicationContext()));

        }

        AntiVirusManager.registerFullScanObserver(scanListener);

        startProgressAnimation();

    }

    /**
     * 启动进度动画
     */

    private void startProgressAnimation() {

        // The animator is built once. Later calls restart the same instance.
        if (progressAnimator == null) {

            // The bar runs from 0 to 100 over 120 000 ms (two minutes), decelerating, independent
            // of real scan progress. At the end, notifyScanResult jumps it to 100.
            progressAnimator = ValueAnimator.ofInt(0, 100);

            progressAnimator.setDuration(120 * 1000);

            progressAnimator.setInterpolator(new DecelerateInterpolator());

            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override

                public void onAnimationUpdate(ValueAnimator animation) {

                    int value = (int) animation.getAnimatedValue();

                    // Progress only moves forward. The animation never lowers a value already set
                    // elsewhere, such as the forced 100 at the end of the scan.
                    if (value > progress) {

                        progress = value;

                        postProgress(progress);

                    }

                }

            });

        }

        progressAnimator.start();

    }

    /**
     * 取消进度动画
     */

    void cancelProgressAnimation() {

        if (progressAnimator != null) {

            progressAnimator.cancel();

        }

    }

    @Override

    public void onResume() {

        super.onResume();

        KeepScreenOnUtils.keepScreenOn(getWindow());

        resumed = true;

        // If the result was not shown, the view starts scanning once laid out, with a 1000 ms
        // argument. This runs on every resume, not only the first.
        if (!tryShowResult()) {

            if (scanView != null) {

                scanView.startWhenLaidOut(1000);

            }

        }

    }

    /**
     * The result page opens only when the scan has finished and the activity is resumed. A scan
     * that completes in the background waits for onResume to call this again.
     */
    private boolean tryShowResult() {

        if (resumed && scanDone) {

            openResultPage();

            return true;

        }

        return false;

    }

    @Override

    public void onPause() {

        super.onPause();

        KeepScreenOnUtils.clearKeepScreenOn(getWindow());

        // Cleared so that a completion arriving while paused does not open the result page until
        // the next resume.
        resumed = false;

        if (exitDialog != null && exitDialog.isShowing()) {

            DialogUtils.dismissDialogSafely(exitDialog);

        }

        if (scanView != null) {

            scanView.resetBar();

        }

    }

    /**
     * 通知扫描完成
     */

    void notifyScanDone() {

        // Completion is delivered on the UI thread, where the view is marked complete. The view's
        // onScanComplete then sets scanDone.
        uiHandler.sendEmptyMessage(AntivirusFullScanActivity.MSG_TYPE_SCAN_COMPLETE);

    }

    /**
     * 发送进度更新
     * 
     * @param progress 进度值
     */

    void postProgress(int progress) {

        Message message = Message.obtain();

        message.what = MSG_TYPE_POST_PROGRESS;

        message.obj = progress;

        uiHandler.sendMessage(message);

    }

    /**
     * 设置扫描状态
     * 
     * @param eventState 事件状态
     */

    void setState(int eventState) {

        // Transitions allowed: event 1 applies only from state 0 or 2, and event 2 applies only
        // from state 0. Any other event value, or any other current state, leaves state unchanged.
        switch (eventState) {

            case 1:

                if (state != 0 && state != 2) {

                    break;

                }

                state = 1;

                break;

            case 2:

                if (state != 0) {

                    break;

                }

                state = 2;

                break;

        }

    }

    @Override

    public void onBackPressed() {

        StatsReporter.reportNameContainerFromSource("VirusResultPage", "Back", null);

        showExitDialog();

    }

    private void showExitDialog() {

        // Before completion, a dialog showing the count of threat paths lets the user stay or
        // exit. After completion, leaving goes straight to finishScan.
        if (!scanDone) {

            // The dialog and its callback are created once and reused on later back presses.
            if (exitDialog == null) {

                exitDialog = new StopScanAlertDialog(AntivirusFullScanActivity.this);

                exitDialog.setListener(new StopScanAlertDialog.StopScanAlertListener() {

                    @Override

                    public void onContinue(StopScanAlertDialog dialog) {

                        DialogUtils.dismissDialogSafely(dialog);

                    }

                    @Override

                    public void onStop(StopScanAlertDialog dialog) {

                        DialogUtils.dismissDialogSafely(dialog);

                        finishScan();

                    }

                });

            }

            exitDialog.setThreatCount(getScanCount());

        } else {

            finishScan();

        }

    }

    private int getScanCount() {

        // This is the number of distinct threat file paths (a set). It can differ from
        // threatCount, which also counts synthetic threats and duplicate reports.
        return scannedPaths.size();

    }

    private void finishScan() {

        AntiVirusManager.reset();

        AntiVirusManager.unregisterObserver(scanListener);

        // With at least one threat path, leaving opens the result page. Otherwise the activity
        // finishes and may show ad slot 703.
        if (getScanCount() > 0) {

            openResultPage();

        } else {

            AntiVirusManager.unregisterObserver(scanListener);

            finish();

            InterstitialAd hulkAd = AdOverlayManager.getInstance().pollInterstitialAd(703);

            // The ad is bound only when one is available and its a() check is false.
            if (hulkAd != null && !hulkAd.isExpired()) {

                View adView = View.inflate(AppContext.getAppContext(), R.layout.layout_interaction_ad, null);

                AdViewBinder viewBinder = new org.lorvaria.mediation.openapi.AdViewBinder.AdViewBinderBuilder((ViewGroup) adView)

                                .titleId(R.id.big_ads_app_name)

                                .textId(R.id.big_ads_desc)

                                .iconImageId(R.id.big_ads_icon)

                                .mainImageId(R.id.big_ads_img)

                                .callToActionId(R.id.big_ads_btn)

                                .adSourceId(R.id.resule_ads_source)

                                .closeId(R.id.result_ads_close)

                                .build();

                hulkAd.setBackgroundColor(R.color.color_main);

                hulkAd.bindView(viewBinder);

            }

        }

    }

    private void openResultPage() {

        Bundle bundle = new Bundle();

        bundle.putString("extra_from", "full_scan");

        bundle.putString("AD_FROM_SOURCE", adFromSource);

        bundle.putString("key_statistic_constants_from_source", statisticSource);

        // The branch depends on threatCount, not on the path set, so the synthetic threats above
        // also choose the first branch.
        if (threatCount > 0) {

            ScanCallbackHolder.getListener().onContextReadyWithArgs(this, bundle);

        } else {

            ScanCallbackHolder.getListener().onActivityAction(this, threatCount, "full_scan", bundle);

        }

        AntiVirusManager.unregisterObserver(scanListener);

        // Finishes after handing off to the result page, so back does not return to the scan
        // screen.
        finish();

    }

    @Override

    public void onDestroy() {

        super.onDestroy();

        AntiVirusManager.unregisterObserver(scanListener);

        cancelProgressAnimation();

        // Removes every pending message and runnable on both handlers, so no queued work touches
        // the view after destroy.
        if (workHandler != null)

            workHandler.removeCallbacksAndMessages(null);

        if (uiHandler != null)

            uiHandler.removeCallbacksAndMessages(null);

    }

    @Override

    public void onStart() {

        super.onStart();

        logEventStart("ScanningPage", "Animation", "FullScanVirus", statisticSource);

    }

    @Override

    public void onStop() {

        super.onStop();

        logEventEnd("ScanningPage", "FullScanVirus");

    }

    @Override

    public String getPageName() {

        return "Full Scan";

    }

    /**
     * UI处理Handler
     */

    final Handler uiHandler = new Handler() {

        @Override

        public void handleMessage(Message msg) {

            switch (msg.what) {

                case MSG_TYPE_THREAT_FOUND:

                    if (scanView != null) {

                        scanView.requestStop();

                    }

                    break;

                case MSG_TYPE_UPDATE_FILE:

                    // A path may be null if the engine gave none. That update is ignored.
                    if (scanView != null && msg.obj != null) {

                        scanView.setScanPath((String) msg.obj);

                        scanView.setFileSize(fileCount);

                    }

                    break;

                case MSG_TYPE_SCAN_COMPLETE:

                    if (scanView != null) {

                        scanView.markScanComplete();

                    }

                    break;

                case MSG_TYPE_POST_PROGRESS:

                    // obj is the boxed int from postProgress.
                    int progress = (int) msg.obj;

                    if (scanView != null) {

                        scanView.setScanProgress(progress);

                    }

                    break;

            }

        }

    };

    /** 工作线程Handler */

    final Handler workHandler = new Handler(BackgroundHandler.getLooper()) {

        @Override

        public void handleMessage(Message message) {

            switch (message.what) {

                case MSG_TYPE_MOCK_START:

                    // 每100ms从队列取出一个路径交给界面显示，直到进度到100

                    if (progress >= 100) {

                        return;

                    }

                    workHandler.sendEmptyMessageDelayed(MSG_TYPE_MOCK_START, 100);

                    if (pendingFiles != null && !pendingFiles.isEmpty()) {

                        String path = pendingFiles.poll();

                        // Skips this path if an update is still waiting on the UI thread. The path
                        // is already polled, so it is dropped rather than shown later. This keeps
                        // the UI queue to at most one file update.
                        if (!uiHandler.hasMessages(MSG_TYPE_UPDATE_FILE)) {

                            Message uiMessage = Message.obtain();

                            uiMessage.obj = path;

                            uiMessage.what = MSG_TYPE_UPDATE_FILE;

                            uiHandler.sendMessage(uiMessage);

                        }

                    }

                    break;

                case MSG_TYPE_MOCK_PATH:

                    if (message.obj == null) {

                        return;

                    }

                    String path = (String) message.obj;

                    // Caps the backlog at 300 paths. Further paths are discarded until ticks drain
                    // the queue.
                    if (pendingFiles != null && pendingFiles.size() < 300) {

                        pendingFiles.add(path);

                    }

                    break;

            }

        }

    };

    /** 常量 */

    static final int MSG_TYPE_SCAN_COMPLETE = 0x5;

    static final int MSG_TYPE_POST_PROGRESS = 0x4;

    /** 扫描结束通知，UI Handler不处理该消息 */

    static final int MSG_TYPE_SCAN_END = 0x3;

    static final int MSG_TYPE_UPDATE_FILE = 0x2;

    static final int MSG_TYPE_THREAT_FOUND = 0x1;

    private static final int MSG_TYPE_MOCK_START = 0x1235;

    private static final int MSG_TYPE_MOCK_PATH = 0x1234;

    int progress = 0;

    int threatCount = 0;

    int fileCount = 0;

    private final Queue<String> pendingFiles = new LinkedList();

    private final AvSyncListener scanListener = new AvSyncListener() {

        long startTime = 0L;

        @Override

        public void onStart() {

            startTime = SystemClock.elapsedRealtime();

            fileCount = 0;

            if (uiHandler != null)

                uiHandler.postDelayed(new Runnable() {

                    @Override

                    public void run() {

                        // Two seconds after the scan starts, a new clipboard text is counted the
                        // same way: state moves to 2, and fileCount and threatCount each grow by
                        // one.
                        if (AntiVirusManager.hasNewClipboardText(AntivirusFullScanActivity.this)) {

                            setState(2);

                            fileCount += 1;

                            threatCount += 1;

                            uiHandler.sendEmptyMessage(MSG_TYPE_THREAT_FOUND);

                        }

                    }

                }, 2000);

            if (workHandler != null)

                workHandler.sendEmptyMessageDelayed(MSG_TYPE_MOCK_START, 100);

        }

        @Override

        public void onProgress(int size) {

        }

        @Override

        public void onError(String name, String path) {

            // fileCount is also read by the UI thread when an update is shown, so the displayed
            // count can lag the real one.
            fileCount += 1;

            currentFile = TextUtils.isEmpty(name) ? path : name;

            if (workHandler != null) {

                Message msg = Message.obtain();

                msg.what = MSG_TYPE_MOCK_PATH;

                msg.obj = path;

                workHandler.sendMessage(msg);

            }

        }

        @Override

        public void onItemFound(AvInfo avBean) {

            if (avBean != null) {

                threatCount += 1;

                scannedPaths.add(avBean.filePath);

                setState(avBean.status);

                uiHandler.sendEmptyMessage(MSG_TYPE_THREAT_FOUND);

            }

        }

        @Override

        public void onFinish() {

            // The UI handler has no case for this message, so it has no effect there.
            uiHandler.sendEmptyMessage(MSG_TYPE_SCAN_END);

        }

        @Override

        public void onSuccess(List<AvInfo> results) {

            notifyScanResult("onSuccess", results);

        }

        @Override

        public void onUpdate(List<AvInfo> results) {

            notifyScanResult("onCancel", results);

        }

        @Override

        public void onFailure(List<AvInfo> results, Throwable throwable) {

            notifyScanResult("onError", results);

        }

        private void notifyScanResult(String reason, final List<AvInfo> results) {

            // Only onSuccess counts as "complete". onCancel and onError are both reported as
            // "cancel".
            final boolean completed = "onSuccess".equals(reason);

            uiHandler.post(new Runnable() {

                @Override

                public void run() {

                    // The duration is measured from onScanStart. If onScanStart never ran,
                    // startTime is 0 and the value is the whole elapsedRealtime since boot.
                    StatsReporter.reportTypeSourceEvent("Time", "Activity", "FullScanResultPage",

                                    (SystemClock.elapsedRealtime() - startTime) + "");

                    StatsReporter.reportTargetResult(getApplicationContext(),

                                    "full", completed ? "complete" : "cancel",

                                    SystemClock.elapsedRealtime() - startTime,

                                    true,

                                    ScanCallbackHolder.getListener().isScanning() ? "safe" : "danger");

                }

            });

            // When the real-time protection advice applies, it is counted as one extra threat and
            // one extra file, so threatCount becomes at least 1 and the result page takes the
            // threat branch even if the engine reported nothing.
            if (RealTimeProtectionHelper.needsRealTimeProtectionAdvice(AntivirusFullScanActivity.this)) {

                setState(2);

                fileCount += 1;

                threatCount += 1;

                uiHandler.sendEmptyMessage(MSG_TYPE_THREAT_FOUND);

            }

            // Drops the pending mock ticks and queued paths, so no more paths reach the view after
            // a result arrives.
            if (workHandler != null) {

                workHandler.removeCallbacksAndMessages(null);

            }

            // Runs on the UI thread after the stats runnable posted above. It stops the timed
            // animation and forces progress to 100, which also stops the mock loop on the worker
            // thread. Then it queues MSG_TYPE_SCAN_COMPLETE.
            uiHandler.post(new Runnable() {

                @Override

                public void run() {

                    cancelProgressAnimation();

                    progress = 100;

                    postProgress(progress);

                    notifyScanDone();

                }

            });

        }

    };

    /** 回调接口 */

    public interface Callback {

        void onReady();

    }

}
