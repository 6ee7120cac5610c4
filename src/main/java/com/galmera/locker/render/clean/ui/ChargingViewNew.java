package com.galmera.locker.render.clean.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ads.sdk.AppContext;
import com.galmera.cnlibs.ads.AdActionListener;
import com.galmera.cnlibs.ads.AdDisplay;
import com.galmera.locker.sdk.AbstractChargingView;
import com.galmera.locker.sdk.ChargingAnimator;
import com.galmera.locker.sdk.CardItem;
import com.galmera.locker.sdk.DataManager;
import com.galmera.locker.sdk.DataSource;
import com.galmera.locker.sdk.DateAndWeatherViewNew;
import com.galmera.locker.sdk.DeviceChecker;
import com.galmera.locker.sdk.EmptyListener;
import com.galmera.locker.sdk.IntHolder;
import com.galmera.locker.sdk.LockerSettings;
import com.galmera.locker.sdk.LockerControl;
import com.galmera.locker.sdk.R;
import com.galmera.locker.sdk.RubbishStatusBean;
import com.galmera.locker.sdk.SLPowerActivity;
import com.galmera.locker.sdk.SettingsNavigator;
import com.galmera.locker.sdk.ValueHolder;
import com.galmera.locker.sdk.WeatherView;
import org.zenbeno.alexcommonproxy.AlexReporter;

import java.util.concurrent.TimeUnit;

/**
 * Lock-screen charging view. The robot banner shows one status at a time, robotState records which
 * one, and clicks on the banner dispatch on that value.
 */
public class ChargingViewNew extends AbstractChargingView implements View.OnClickListener,
        AdActionListener, DataManager.StatusListener {


    /**
     * Five minutes, i.e. 300,000 ms.
     */
    public static final long REFRESH_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(5);

    public ChargingAnimator chargingController;
    public LinearLayout antiScanLayout;
    public LinearLayout rubbishScanLayout;
    public LinearLayout memoryBoosterLayout;
    public LinearLayout robotLayout;
    public LinearLayout cpuScanLayout;
    public TextView antiSizeView;
    public WeatherView weatherView;

    public AdDisplay adListener = null;

    public DateAndWeatherViewNew dateWeatherView;

    public ViewGroup appLogoLayout;
    public TextView appNameView;
    public ImageView appIconView;
    public RelativeLayout robotView;
    public TextView robotTitleView;
    public TextView robotActionView;
    public CardItem currentStatus;
    /**
     * onStatusReady sets 100 for virus, 101 for memory, 102 for temperature and 103 for rubbish.
     * 104 marks the banner hidden, and onClick does nothing in that state.
     */
    public int robotState;
    /**
     * Set by getDataAgain so the next onResume skips its own updateRobot and only the delayed one
     * runs.
     */
    public boolean refreshPending;
    public LottieAnimationView antiLottieView;
    public LottieAnimationView rubbishLottieView;
    public LottieAnimationView memoryLottieView;
    public LottieAnimationView cpuLottieView;

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public ChargingViewNew(Context context) {
        super(context);
        initialize(context);
    }


    public ChargingViewNew(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize(context);
    }

    public ChargingViewNew(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initialize(context);
    }

    /**
     * Inflation must come first because bindViews looks up children of the inflated layout.
     * resumeContent needs dateWeatherView already bound.
     */
    private void initialize(Context context) {
        inflate(context, R.layout.layout_charging_view_new, this);
        bindViews();
        createChargingController(context);
        dateWeatherView.resumeContent();
    }


    @Override
    public void release() {
        chargingController.release();
        dateWeatherView.pauseContent();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (weatherView != null) {
            weatherView.release();
        }

    }

    @Override
    public void onTotalCount(int size) {
        if (antiSizeView != null) {
            if (antiSizeView != null) {
                antiSizeView.setVisibility(View.VISIBLE);
                antiSizeView.setText(size + "");
            }
        }
    }

    @Override
    public void onStatusReady(CardItem status) {
        if (robotView != null) {
            robotView.setVisibility(View.VISIBLE);
        }
        if (status instanceof IntHolder) {
            robotState = 100;
            String size = ((IntHolder) status).value + "";
            String tt = "您的手机存在" + size + "个病毒威胁";
            // The prefix before the count is six characters long. The span covers the digits plus
            // the one character after them. For a count of 12 it colors indices 6 to 8, with end
            // index 9 exclusive.
            int offset = 6;
            SpannableStringBuilder spb = new SpannableStringBuilder(tt);
            spb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD800")), offset, offset + size.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            robotTitleView.setText(spb);
            robotActionView.setText("点击查杀");
        }
        if (status instanceof EmptyListener) {
            robotState = 101;
            robotTitleView.setText("内存已满,请加速手机运行吧");
            robotActionView.setText("立即加速");
        }

        if (status instanceof ValueHolder) {
            robotState = 102;
            int type = ((ValueHolder) status).value;
            // Only types 2 and 3 set a title. Any other value leaves the previous title text in
            // place.
            if (type == 2) {
                robotTitleView.setText("手机温度偏高");
            } else if (type == 3) {
                robotTitleView.setText("手机温度过高");
            }
            robotActionView.setText("点击降温");
        }
        if (status instanceof RubbishStatusBean) {
            robotState = 103;
            robotTitleView.setText("太多手机垃圾");
            robotActionView.setText("立即清理");
        }
        // Leaves only the animation that matches this status untouched.
        stopStatusAnimations(status);

    }


    @Override
    public void onResume() {
        dateWeatherView.resumeContent();
        DataManager.getInstance().setListener(this);
        if (LockerSettings.isReady()) {
            chargingController.show(true);
        } else {
            chargingController.hide(true);
        }
        if (weatherView != null) {
            weatherView.refresh();
        }
        // The flag is cleared here so that a single resume consumes it.
        if (refreshPending) {
            refreshPending = false;
        } else {
            updateRobot();
        }
    }

    @Override
    public void onPause() {
        chargingController.hide(false);
        DataManager.getInstance().releaseListener();
        if (adListener != null) {
            adListener.prepareView();
        }
    }

    @Override
    public void onAdReady() {

    }

    @Override
    public void onAdImpressed(AdDisplay adDisplay) {

    }

    @Override
    public void onAdClicked(AdDisplay adDisplay) {

    }

    @Override
    public void onAdGone(AdDisplay adDisplay) {

    }

    @Override
    public void onAdShown(AdDisplay adDisplay) {
        SLPowerActivity power = SLPowerActivity.activeInstance;
        if (power != null) {
            power.isDismissed = true;
        }
    }

    @Override
    public void onAdRefresh() {

    }

    @Override
    public void startBatteryAnimation() {
        chargingController.show(true);
    }

    @Override
    public void stopBatteryAnimation() {
        chargingController.show(false);
    }

    @Override
    public void getDataAgain() {
        refreshPending = true;
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateRobot();
            }
        }, 1200L);
    }

    @Override
    public void onStatusChanged() {
        if (robotView != null) {
            robotState = 104;
            robotView.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onNoItems() {
        if (antiSizeView != null) {
            antiSizeView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        int id = view.getId();
        if (id == R.id.cl_menu) {
            SettingsNavigator.getInstance().openSettings(context, 2);
        } else if (id == R.id.ll_robot) {
            switch (robotState) {
                case 100:
                    launchVirusScan(context);
                    AlexReporter.reportLegacyEvent("smart_locker", "virus_lock_screen_robot");
                    break;
                case 101:
                    launchMemoryBoost(context);
                    AlexReporter.reportLegacyEvent("smart_locker", "speed_lock_screen_robot");
                    break;
                case 102:
                    launchCpuCool(context);
                    AlexReporter.reportLegacyEvent("smart_locker", "cool_lock_screen_robot");
                    break;
                case 103:
                    launchGarbageClean(context);
                    AlexReporter.reportLegacyEvent("smart_locker", "garbage_lock_screen_robot");
                    break;
            }
        } else if (id == R.id.scan_anti) {
            launchVirusScan(context);
            AlexReporter.reportLegacyEvent("smart_locker", "virus_lock_screen");
        } else if (id == R.id.scan_rubbish) {
            launchGarbageClean(context);
            AlexReporter.reportLegacyEvent("smart_locker", "garbage_lock_screen");

        } else if (id == R.id.booster_memo) {
            launchMemoryBoost(context);
            AlexReporter.reportLegacyEvent("smart_locker", "speed_lock_screen");
        } else if (id == R.id.scan_cpu) {
            launchCpuCool(context);
            AlexReporter.reportLegacyEvent("smart_locker", "cool_lock_screen");
        }
    }

    private void updateRobot() {

        currentStatus = DataManager.getInstance().nextStatus(getContext().getApplicationContext());
        if (currentStatus != null) {
            stopStatusAnimations(currentStatus);
        }

        if (currentStatus instanceof IntHolder) {
            int count = ((IntHolder) currentStatus).value;
            if (antiSizeView != null) {
                antiSizeView.setVisibility(View.VISIBLE);
                antiSizeView.setText(count + "");
            }
            if (antiLottieView != null) {
                // In Lottie, a repeat count of -1 means repeat indefinitely.
                antiLottieView.setRepeatCount(-1);
                antiLottieView.playAnimation();
            }
        }
        if (currentStatus instanceof EmptyListener) {
            if (memoryLottieView != null) {
                memoryLottieView.setRepeatCount(-1);
                memoryLottieView.playAnimation();
            }
        }
        if (currentStatus instanceof ValueHolder) {
            if (cpuLottieView != null) {
                cpuLottieView.setRepeatCount(-1);
                cpuLottieView.playAnimation();
            }
        }
        if (currentStatus instanceof RubbishStatusBean) {
            if (rubbishLottieView != null) {
                rubbishLottieView.setRepeatCount(-1);
                rubbishLottieView.playAnimation();
            }
        }

    }


    private void bindViews() {
        dateWeatherView = findViewById(R.id.date_weather_content);

        // When ads are off, the menu button is hidden rather than just left without a listener.
        if (!DeviceChecker.shouldShowAd()) {
            findViewById(R.id.cl_menu).setVisibility(GONE);
        } else {
            findViewById(R.id.cl_menu).setOnClickListener(this);
        }
        robotView = findViewById(R.id.robot_view);
        robotTitleView = findViewById(R.id.robot_tv1);
        robotActionView = findViewById(R.id.robot_tv2);

        weatherView = findViewById(R.id.weatherview);

        antiSizeView = findViewById(R.id.anti_size_tv);//病毒个数Text
        antiScanLayout = findViewById(R.id.scan_anti);
        rubbishScanLayout = findViewById(R.id.scan_rubbish);
        memoryBoosterLayout = findViewById(R.id.booster_memo);
        cpuScanLayout = findViewById(R.id.scan_cpu);
        antiLottieView = findViewById(R.id.lottie_anti);

        robotLayout = findViewById(R.id.ll_robot);

        memoryLottieView = findViewById(R.id.lottie_memory);
        cpuLottieView = findViewById(R.id.lottie_cpu);
        rubbishLottieView = findViewById(R.id.lottie_rubbish);
        antiScanLayout.setOnClickListener(this);
        rubbishScanLayout.setOnClickListener(this);
        memoryBoosterLayout.setOnClickListener(this);
        robotLayout.setOnClickListener(this);
        cpuScanLayout.setOnClickListener(this);

        if (LockerControl.isAppLogoShown()) {
            String appName = AppContext.getDeviceModel();
            int appIcon = AppContext.getScreenWidth();
            // A resource id of 0 is never valid. The logo is therefore shown only with a positive
            // id and a non-empty name.
            if (!TextUtils.isEmpty(appName) && appIcon > 0) {
                appLogoLayout = findViewById(R.id.rl_app_logo);
                appLogoLayout.setVisibility(View.VISIBLE);
                appNameView = findViewById(R.id.tx_app_name);
                appNameView.setText(appName);
                appIconView = findViewById(R.id.iv_app_icon);
                appIconView.setImageDrawable(getResources().getDrawable(appIcon));
                // Posting defers the read until after layout, when getHeight returns the measured
                // height instead of 0.
                appLogoLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) appLogoLayout.getLayoutParams();
                        dateWeatherView.setTopOffset(appLogoLayout.getHeight(), lp.topMargin);
                    }
                });
            }

        }

    }

    /**
     * For each status type, calls f() on the three animations that do not match it and leaves the
     * matching one alone.
     */
    private void stopStatusAnimations(CardItem target) {
        if (target instanceof IntHolder) {
            if (memoryLottieView != null) {
                memoryLottieView.cancelAnimation();
            }
            if (cpuLottieView != null) {
                cpuLottieView.cancelAnimation();
            }
            if (rubbishLottieView != null) {
                rubbishLottieView.cancelAnimation();
            }
        }
        if (target instanceof EmptyListener) {
            if (antiLottieView != null) {
                antiLottieView.cancelAnimation();
            }
            if (cpuLottieView != null) {
                cpuLottieView.cancelAnimation();
            }
            if (rubbishLottieView != null) {
                rubbishLottieView.cancelAnimation();
            }
        }
        if (target instanceof ValueHolder) {
            if (antiLottieView != null) {
                antiLottieView.cancelAnimation();
            }
            if (memoryLottieView != null) {
                memoryLottieView.cancelAnimation();
            }
            if (rubbishLottieView != null) {
                rubbishLottieView.cancelAnimation();
            }
        }
        if (target instanceof RubbishStatusBean) {
            if (antiLottieView != null) {
                antiLottieView.cancelAnimation();
            }
            if (memoryLottieView != null) {
                memoryLottieView.cancelAnimation();
            }
            if (cpuLottieView != null) {
                cpuLottieView.cancelAnimation();
            }
        }

    }

    private void launchVirusScan(Context context) {
        // Each launch first calls f() on its own tile's animation. It reaches DataManager and the
        // provider only when a data provider is configured; with none, only the animation is
        // affected.
        if (antiLottieView != null) {
            antiLottieView.cancelAnimation();
        }
        DataSource provider = LockerSettings.getDataProvider();
        if (provider != null) {
            DataManager.getInstance().clickAnti(getContext().getApplicationContext());
            provider.clearCpu(context);
        }
    }

    private void launchMemoryBoost(Context context) {
        if (memoryLottieView != null) {
            memoryLottieView.cancelAnimation();
        }

        DataSource provider = LockerSettings.getDataProvider();
        if (provider != null) {
            DataManager.getInstance().clickMemory(getContext().getApplicationContext());
            provider.clearAnti(context);
        }
    }

    private void launchCpuCool(Context context) {
        if (cpuLottieView != null) {
            cpuLottieView.cancelAnimation();
        }

        DataSource provider = LockerSettings.getDataProvider();
        if (provider != null) {
            DataManager.getInstance().clickCpu(getContext().getApplicationContext());
            provider.clearCache(context);
        }
    }

    private void launchGarbageClean(Context context) {
        if (rubbishLottieView != null) {
            rubbishLottieView.cancelAnimation();
        }

        DataSource provider = LockerSettings.getDataProvider();
        if (provider != null) {
            DataManager.getInstance().clickRubbish(getContext().getApplicationContext());
            provider.clearMemory(context);
        }
    }

    private void createChargingController(Context context) {
        chargingController = new ChargingAnimator(context, this);
    }
}
