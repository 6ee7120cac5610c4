package com.albeno.wifi.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.utils.LauncherAnimUtils;
import com.ads.sdk.StatsReporter;
import com.albeno.wifi.R;
import com.albeno.wifi.ui.wifilist.WifiListActivity;

/**
 * 未连接WiFi页面
 */
public class WifiUnConnectActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Adds NEW_TASK only when the context is not an Activity, because starting from such a context
     * needs its own task.
     */
    public static Intent createIntent(Context ctx) {
        Intent i = new Intent(ctx, WifiUnConnectActivity.class);
        if (!(ctx instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return i;
    }

    public static void start(Context ctx) {
        if (ctx == null) return;
        ctx.startActivity(createIntent(ctx));
    }

    private TextView titleView;

    private View light1View, light2View;
    private ObjectAnimator light1Animator, light2Animator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_unconnect);
        setStatusBarColor2(getResources().getColor(R.color.color_main));

        init();
    }

    private void init() {
        initViews();
    }

    private void initViews() {
        light1View = findViewById(R.id.id_wifi_connect_light1);
        light2View = findViewById(R.id.id_wifi_connect_light2);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.id_wifi_connect_connect_btn).setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(R.string.string_wifi_not_connected);
    }


    /**
     * Old messages are cleared first so repeated onStart calls do not queue duplicate starts.
     * Message 2 starts light 2 at once and message 1 starts light 1 500 ms later, so the two
     * lights pulse out of phase.
     */
    private void startAnimation() {
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(2);
        handler.sendEmptyMessageDelayed(1, 500);
    }

    private void stopAnimation() {
        // Pending start messages are removed before cancelling, otherwise a delayed message 1
        // could restart light 1 after onStop.
        handler.removeCallbacksAndMessages(null);

        if (light1Animator != null) light1Animator.cancel();
        if (light2Animator != null) light2Animator.cancel();
    }

    /**
     * Each animator is created on first use and kept, so later onStart calls reuse it. It fades
     * alpha 1 to 0.1 and back to 1 over 3000 ms and repeats without end.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (light1Animator == null) {
                        light1Animator = LauncherAnimUtils.createAnimatorByName(light1View, "alpha", 1f, 0.1f, 1f).setDuration(3000);
                        light1Animator.setRepeatMode(ValueAnimator.RESTART);
                        light1Animator.setRepeatCount(ValueAnimator.INFINITE);
                    }
                    light1Animator.start();
                    break;

                case 2:
                    if (light2Animator == null) {
                        light2Animator = LauncherAnimUtils.createAnimatorByName(light2View, "alpha", 1f, 0.1f, 1f).setDuration(3000);
                        light2Animator.setRepeatMode(ValueAnimator.RESTART);
                        light2Animator.setRepeatCount(ValueAnimator.INFINITE);
                    }
                    light2Animator.start();
                    break;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        startAnimation();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopAnimation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            // No click listener is set on iv_setting in initViews, so this case runs only if
            // another part of the code registers one.
            case R.id.iv_setting:
                StatsReporter.reportNameContainerSource("WifiNoConnectionPage", "Settings", null);
                WifiSettingActivity.start(this);
                break;

            case R.id.id_wifi_connect_connect_btn:
                StatsReporter.reportNameContainerSource("WifiNoConnectionPage", "Open", null);
                WifiListActivity.start(this);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        StatsReporter.reportNameContainerSource("WifiNoConnectionPage", "Back", null);
    }
}
