package com.miletix.filesgo.ui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;

import com.ads.sdk.DensityUtils;
import com.ads.sdk.NamedTimer;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.result.CommonResultNewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Result page for CPU cooling that shows a 60-second countdown. Its static fields outlive the
 * activity, so reopening the page resumes the countdown.
 */
public class CpuCoolResultNewActivity extends CommonResultNewActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String bottomTitle;
    /**
     * Starts at the full 60 s window, so a new cooling run counts down from 60.
     */
    private int remainingMillis = 60000;
    /**
     * Zero means no cooling run is active. The countdown end resets it to zero.
     */
    private static long coolStartMillis;
    /**
     * Set in onDestroy each time the page is left during a run.
     */
    private static long pausedAtMillis;
    private static int savedCountdownMillis;
    private static boolean destroyRecorded;
    private TimerTask countdownTask;
    private Timer countdownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a patch is installed, it handles the call and the normal body is skipped. The same
        // guard appears on every method below.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 39968, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        StatsReporter.reportNameContainerFromSource("ResultPage", "Cpu Cooler", null);
        StatsReporter.reportNameContainerFromSource("CPUresult", "page", null);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39969, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.titleText.setPadding(0, DensityUtils.dp2px(getApplicationContext(), 4.0f), 0, DensityUtils.dp2px(getApplicationContext(), 4.0f));
        this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32.0f);
        this.titleText.setText(this.bottomTitle);
        // Still inside the cooling window: resume the countdown saved when the page was left
        if (System.currentTimeMillis() - coolStartMillis < 60000) {
            // Example: 40000 ms were saved, and the page was left 15000 ms ago, so the countdown
            // resumes at 25000 ms and shows 25 s.
            long pauseDuration = System.currentTimeMillis() - pausedAtMillis;
            remainingMillis = (int) (savedCountdownMillis - pauseDuration);
            initResultMode();
        } else if (getString(R.string.string_optimized).equals(bottomTitle)) {
            remainingMillis = 0;
            coolStartMillis = 0;
            savedCountdownMillis = 0;
            contentText.setText(getString(R.string.cpu_temperature_dropped_summary));
        } else {
            // Starts a new 60 s window and clears the pause flag, so the next onDestroy records
            // the time the page was left.
            coolStartMillis = System.currentTimeMillis();
            destroyRecorded = false;
            initResultMode();
        }
    }

    public void initResultMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39970, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        contentText.setText(String.format(Locale.US, getString(R.string.string_cpu_result_drop),
                "",
                getString(R.string.string_cpu_temp_drop),
                remainingMillis / 1000));

        // Runs on the timer thread and posts each tick to the handler, so the views are only
        // touched on the main thread.
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39982, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                remainingMillis -= 1000;
                Message msg = new Message();
                msg.what = 101;
                msg.obj = remainingMillis;
                countdownHandler.sendMessage(msg);
            }
        };
        countdownTimer = new NamedTimer("\u200bcom.miletix.filesgo.ui.ui.CpuCoolResultNewActivity");
        // The first run happens right away, so the display drops one second as soon as the page
        // opens.
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    private final Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 40018, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            if (msg.what == 101) {
                // The remaining time is copied here so the next visit can resume from it.
                savedCountdownMillis = (int) msg.obj;

                // When the countdown reaches zero, all shared state is cleared, so the next visit
                // starts a new run.
                if (savedCountdownMillis <= 0) {
                    countdownTimer.cancel();
                    remainingMillis = 0;
                    savedCountdownMillis = 0;
                    coolStartMillis = 0;
                    pausedAtMillis = 0;
                    destroyRecorded = false;
                    contentText.setText(getString(R.string.cpu_temperature_dropped_summary));
                } else {
                    contentText.setText(String.format(Locale.US, getString(R.string.string_cpu_result_drop),
                            "",
                            getString(R.string.string_cpu_temp_drop),
                            remainingMillis / 1000));
                }
            }
        }
    };

    public void releaseRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39971, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39972, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Records the pause time on every exit of a run, matching the saved countdown, so the
        // time spent away is not counted twice.
        if (remainingMillis != 0) {
            destroyRecorded = true;
            pausedAtMillis = System.currentTimeMillis();
        }
        releaseRecyclerView();
        // Drops tick messages that are still queued, so none of them reach the views after
        // destroy.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void parseIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 39973, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (intent == null) {
            return;
        }
        this.bottomTitle = intent.getStringExtra("commontransition_bottomtitle_text");
    }

    @Override
    public int getResultType() {
        // This number identifies the cooling result type to the shared result page.
        return 302;
    }
}
