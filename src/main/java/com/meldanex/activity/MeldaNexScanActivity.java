package com.meldanex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.ads.sdk.AppContext;
import com.ads.sdk.ScanResultNode;
import com.ads.sdk.NotificationCanceller;
import com.ads.sdk.NotificationSceneReporter;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.ShortVideoScanner;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.WindowHelper;
import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.ui.views.RotationView;
import com.zenlenix.utils.BackgroundHandler;
import com.zenlenix.utils.StorageUtils;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.result.ResultCommonTransitionActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.selritec.scanner.base.RubbishCleaningScanActivity;
import com.selritec.scanner.base.widget.IncreaseLinearlayout;
import com.talleren.lib.permission.ui.Permissions;

import org.greenrobot.eventbus.EventBus;

/**
 * Scan screen for short videos. Flow: the background handler starts the scan (101), progress
 * updates the path label (108), the finished size feeds the counter, onValueReached fades the
 * circle out (105, then 106), and then either the result page opens or the found files are deleted
 * (109) before the rubbish scan page opens (103).
 */
public class MeldaNexScanActivity extends BaseActivity implements View.OnClickListener, IncreaseLinearlayout.SizeChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int[] scanStepWhats = new int[]{102, 109};
    private static final int[] refreshWhats = new int[]{108};
    private static final int[] uiMessageWhats = new int[]{101, 103, 104, 105, 107, 110};
    String currentPath;
    private Handler scanHandler;
    long startTime;
    private Context appContext;
    private final long pendingSize;
    private final Object lock;
    private final CacheCleaner.ScanCallback listener;
    private long junkSize;
    private ScanResultNode scanResult;
    private RotationView scanCircleView;
    private ImageView backButton;
    private final String junkTitle;
    private final SparseIntArray messageCounts;
    private TextView titleView;
    private ImageView turboCleanIcon;
    private IncreaseLinearlayout increaseLayout;
    private boolean backPressed;
    private TextView scanPathView;
    /**
     * Volatile because it is set on the background looper and reset from the scanner callback,
     * which may run on another thread.
     */
    private volatile boolean scanning;
    private boolean stopped;
    public static long totalSize = 0L;
    private final Handler uiHandler;

    public MeldaNexScanActivity() {
        currentPath = "";
        startTime = System.currentTimeMillis();
        junkSize = 0L;
        pendingSize = 0L;
        lock = new Object();
        listener = null;
        scanHandler = null;
        junkTitle = "Junk Files";
        messageCounts = new SparseIntArray();
        scanning = false;
        stopped = false;
        // The no-argument Handler binds to the looper of the constructing thread, which is the
        // main thread for an activity.
        uiHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // When a hot patch supports this method, the patch's result replaces the body
                // below. The same guard opens every method here.
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 45239, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }

                int what = msg.what;
                switch (what) {
                    case 101: { // V0
                        scanCircleView.startRotation();
                        return;
                    }
                    case 103: { // V1
                        openRubbishScan();
                        return;
                    }
                    // 104 is ignored, and 107 and 110 fall through to the default no-op.
                    case 104: // V2
                        return;
                    case 105: { // V3
                        // Delayed 105 messages can arrive after finish() or before the views are
                        // bound.
                        if (isFinishing() || scanCircleView == null) {
                            return;
                        }
                        // A 300 ms fade to alpha 0 with a 1.1 scale. Only its end action sends
                        // 106, so the next step waits for the animation.
                        ViewCompat.animate(scanCircleView).setDuration(300L).alpha(0.0F).scaleX(1.1F).scaleY(1.1F).withLayer().withEndAction(new Runnable() {

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45240, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                sendEmptyMessage(106);
                            }
                        }).start();
                        return;
                    }
                    case 106: { // V4
                        stopRotation();
                        // Nothing found: show the result page, otherwise clean the found files first
                        if (junkSize <= 0L) {
                            goToResult();
                        } else {
                            // Deletion runs on the background looper, not the UI thread.
                            scanHandler.obtainMessage(109).sendToTarget();
                        }
                        return;
                    }
                    case 108: {
                        // 108 always carries the scanned path as a String in obj.
                        String path = (String) msg.obj;
                        StringBuilder temp = new StringBuilder("Scanning:");
                        temp.append(path);
                        scanPathView.setText(temp);
                        return;
                    }
                    case 107:
                    case 110:
                    default:
                        break;
                }

            }

        };
    }

    @Override
    public void onValueReached(long paramLong) {
        if (PatchProxy.proxy(new Object[]{new Long(paramLong)}, this, changeQuickRedirect, false, 45241, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The fade starts 500 ms after the counter reports its value. It is skipped once the
        // activity is finishing.
        if (!isFinishing()) {
            uiHandler.sendEmptyMessageDelayed(105, 500L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 45242, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_scan);
        // Returning here skips view setup and the scan when the storage permission is missing.
        if (finishIfNoPermission()) {
            finish();
            return;
        }
        this.appContext = getApplicationContext();
        initViews();
        this.initScanHandler();
        com.ads.view.AdOverlayManager.getInstance().loadNativeAd(511, this, null, 32);
        com.ads.view.AdOverlayManager.getInstance().loadInterstitialAd(512, this, null);
        this.increaseLayout.setSizeChangeListener(this);
        // Removing 101 first keeps at most one start request queued.
        scanHandler.removeMessages(101);
        scanHandler.obtainMessage(101).sendToTarget();
        StatsReporter.reportNameContainerFromSource("Short Video", "",
                getIntent().getStringExtra("key_statistic_constants_from_source"));
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45243, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        setStatusBarColor2(getResources().getColor(com.dranetix.av.R.color.color_rubbish_scan_bg));
        setLightStatusBar(true);
        backButton = (ImageView) findViewById(com.fennevel.master.R.id.iv_back);
        LinearLayout titleLayout = (LinearLayout) findViewById(com.syvidor.applock.R.id.title_layout);
        titleLayout.setBackgroundColor(getResources().getColor(com.dranetix.av.R.color.color_rubbish_scan_bg));
        this.scanCircleView = (RotationView) findViewById(R.id.rubbish_scan_circle_area);
        this.titleView = (TextView) findViewById(com.fennevel.master.R.id.tv_title);
        this.titleView.setText(R.string.string_short_video_name);
        this.titleView.setTextColor(getResources().getColor(R.color.color_rubbish_list_item_size));
        this.turboCleanIcon = (ImageView) findViewById(R.id.rubbish_turboclean_icon);
        ViewCompat.setTransitionName(this.scanCircleView, "SLOGON");
        this.increaseLayout = (IncreaseLinearlayout) findViewById(R.id.layout_rubbish_scan_increaselayout);
        scanPathView = (TextView) findViewById(R.id.scan_path);
        this.increaseLayout.setTitleColor(getResources().getColor(com.dranetix.av.R.color.color_stoke_blue));
        this.increaseLayout.setUnitColor(getResources().getColor(com.dranetix.av.R.color.color_stoke_blue));
        this.backButton.setOnClickListener(this);
        String notificationType = this.getIntent().getStringExtra("key_notification");
        // The notification scene is reported only when the extra is non-empty. The cancel below
        // runs on every open.
        if (!TextUtils.isEmpty(notificationType)) {
            NotificationSceneReporter.reportScene(notificationType);
        }

        NotificationCanceller.cancelByKey(this.getApplicationContext(), "key_not_rubbish");
    }

    private boolean finishIfNoPermission() {
        boolean finished = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45244, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // The write-storage check runs only where runtime permissions apply. Otherwise this
        // returns false and the scan proceeds.
        if (AppContext.supportsRuntimePermissions()) {
            if (!Permissions.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                finish();
                finished = true;
            }
        }

        return finished;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45245, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.backButton == view) {
            this.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45246, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onBackPressed();
        this.backPressed = true;
    }

    private void initScanHandler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45249, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The handler is created only once and lives on the shared background looper.
        if (scanHandler == null) {
            scanHandler = new Handler(BackgroundHandler.getLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 45261, new Class[]{Message.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    switch (msg.what) {
                        case 101: {
                            // A second 101 while a scan is running returns here, so only one
                            // scanner listener is added per scan.
                            if (scanning) {
                                return;
                            }
                            scanning = true;
                            uiHandler.removeMessages(101);
                            uiHandler.obtainMessage(101).sendToTarget();
                            ShortVideoScanner.addListener(new ShortVideoScanner.ScanListener() {

                                @Override
                                public void onScanFinished(ScanResultNode result) {
                                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 45259, new Class[]{ScanResultNode.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    scanResult = result;
                                    // The result must be non-null. Its size decides the branch
                                    // taken in 106.
                                    junkSize = result.size;
                                    if (increaseLayout != null) {
                                        increaseLayout.setResize(junkSize);
                                        // When something was found, the counter finishes 2000 ms
                                        // later. When the size is zero or negative, it finishes at
                                        // once.
                                        if (junkSize > 0) {
                                            uiHandler.postDelayed(new Runnable() {

                                                @Override
                                                public void run() {
                                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45238, new Class[0], Void.TYPE).isSupported) {
                                                        return;
                                                    }
                                                    increaseLayout.finishAnimation();
                                                }
                                            }, 2000L);
                                        } else {
                                            increaseLayout.finishAnimation();
                                        }
                                    }
                                    // Cleared only after a result arrives, so a later 101 can
                                    // start a fresh scan.
                                    scanning = false;
                                }

                                @Override
                                public void onScanProgress(String path, long size, int type, String id, int pct) {
                                    if (PatchProxy.proxy(new Object[]{path, new Long(size), new Integer(type), id, new Integer(pct)}, this, changeQuickRedirect, false, 45260, new Class[]{String.class, Long.TYPE, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    if (increaseLayout != null) {
                                        increaseLayout.setTargetSize(size);
                                    }

                                    // Empty paths are not shown, so the label keeps the last real
                                    // path.
                                    if (!TextUtils.isEmpty(path)) {
                                        Message msg = uiHandler.obtainMessage();
                                        msg.what = 108;
                                        msg.obj = path;
                                        uiHandler.sendMessage(msg);
                                    }
                                }
                            });
                        }
                        break;
                        case 109: {
                            if (scanResult != null) {
                                // A null result skips deletion, but the done event and 103 are
                                // still sent, so the rubbish scan page always opens.
                                ShortVideoScanner.deleteResults(scanResult.children);
                            }
                            EventBus.getDefault().post(new ScanDoneEvent());
                            uiHandler.obtainMessage(103).sendToTarget();
                        }
                        break;
                    }
                }
            };
        }
    }

    private void goToResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45250, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Bundle resultExtras = new Bundle();
        // Only reached when nothing was found, so the size reported is 0.
        resultExtras.putLong("junk_size", 0);
        resultExtras.putBoolean("BUNDLE_CAN_CLEAR_SYS_CACHE", false);
        resultExtras.putBoolean("use_anim", true);
        resultExtras.putInt("from", 1);
        startResultActivity(this, getString(R.string.string_optimized), getString(R.string.string_short_video_cleaning), resultExtras, false, 0);
        finish();
    }

    /**
     * A null bundle sends no extras, including the source. bottomContent must be non-null because
     * equals is called on it. A flags value of 0 adds no flags.
     */
    public void startResultActivity(Activity activity, String bottomTitle, String bottomContent, Bundle paramBundle, boolean deepClean, int flags) {
        Intent intent;
        if (PatchProxy.proxy(new Object[]{activity, bottomTitle, bottomContent, paramBundle, new Byte(deepClean ? (byte) 1 : (byte) 0), new Integer(flags)}, this, changeQuickRedirect, false, 45251, new Class[]{Activity.class, String.class, String.class, Bundle.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        Class<?> resultActivityClass = ResultCommonTransitionActivity.class;

        intent = new Intent(activity, resultActivityClass);
        if (paramBundle != null) {
            paramBundle.putBoolean("key_extra_is_deep_clean", deepClean);
            paramBundle.putString("commontransition_bottomtitle_text", bottomTitle);
            paramBundle.putString("commontransition_bottomcontent_text", bottomContent);
            paramBundle.putString("key_statistic_constants_from_source", this.getIntent().getStringExtra(
                    "key_statistic_constants_from_source"));
            intent.putExtras(paramBundle);
        }

        if (flags != 0) {
            intent.addFlags(flags);
        }

        // The branch compares against the localized text, so a caller must pass exactly
        // string_short_video_cleaning to get the short-video result type and title. goToResult
        // always does.
        if (bottomContent.equals(activity.getString(R.string.string_short_video_cleaning))) {
            intent.putExtra("RESULT_TYPE", 333);
            intent.putExtra("AD_INTERACTION_TYPE", 512);
            intent.putExtra("commontransition_title_text", activity.getString(R.string.string_short_video_name));
        } else {
            intent.putExtra("RESULT_TYPE", 303);
            intent.putExtra("AD_INTERACTION_TYPE", 700);
        }
        activity.startActivity(intent);
    }

    private void stopRotation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Makes the stop idempotent. It is reached from both 106 and onDestroy.
        if (stopped) {
            return;
        }
        stopped = true;
        if (scanCircleView != null) {
            scanCircleView.stopRotation();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45253, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Dropping queued messages stops delayed 105, 106, 108 or 109 from acting on a destroyed
        // activity. The background looper is shared, so only messages sent through this handler
        // are removed.
        super.onDestroy();
        stopRotation();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (scanHandler != null) {
            scanHandler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public boolean isSwipeBackEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45254, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Swipe-back is enabled only when the window is not opaque.
        return !WindowHelper.isWindowOpaque();
    }

    private void openRubbishScan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45255, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Intent v1 = new Intent(this, RubbishCleaningScanActivity.class);
        // Both the formatted text and the raw byte count are passed; for example, a raw value of
        // 1048576 goes in junk_size.
        v1.putExtra("rubbish_clean_text_size", StorageUtils.formatBytes(this.junkSize));
        v1.putExtra("junk_size", this.junkSize);
        v1.putExtra("from", 1);
        v1.putExtra("key_statistic_constants_from_source", "MeldaNex");
        this.startActivity(v1);
        // Finishing means back from the rubbish scan page does not return to this screen.
        this.finish();
    }

    public static class ScanDoneEvent {
    }
}
