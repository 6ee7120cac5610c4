package com.galmera.locker.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.sdk.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Lock-screen charging panel. The host drives it through onResume, onPause, onScreenOn/Off,
 * onUserPresent, onRefresh, onRelease and onDestroy; every handler assumes initView ran to
 * completion, since the controllers and dateWeatherView are dereferenced without null checks.
 */
public class ChargingView extends AbstractChargingView implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DateAndWeatherView dateWeatherView;

    public ViewGroup appLogoLayout;
    public TextView appNameView;
    public ImageView appIconView;

    public ChargingAnimator animationController;
    public CardAdView tipsController;
    public PerformanceAdCard lssCallback;

    public volatile float lastTemperature = Float.NaN;

    public volatile boolean temperatureAvailable = false;

    public volatile float lastVoltage = Float.NaN;
    public volatile boolean voltageAvailable = false;

    public volatile float lastLevel = Float.NaN;
    public volatile boolean chargingFlag = false;

    public volatile String weatherText = null;

    public ChargingView(Context context) {
        super(context);
        initView(context);
    }

    public ChargingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChargingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10568, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflation must come before bindViews, because every findViewById below looks up children
        // of this layout.
        inflate(context, R.layout.layout_charging_view, this);

        bindViews();
        initControllers(context);

        // Content is resumed once at construction so the date and weather show before the first
        // onResume.
        dateWeatherView.resumeContent();

    }

    private void initControllers(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10570, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        animationController = new ChargingAnimator(context, this);
        tipsController = new CardAdView(context, this);
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10569, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dateWeatherView = findViewById(R.id.date_weather_content);

        // When the menu is hidden it gets no click listener, so onClick can only see cl_menu while
        // it is enabled.
        boolean cl_menu_visible = DeviceChecker.shouldShowAd();
        if (!cl_menu_visible) {
            findViewById(R.id.cl_menu).setVisibility(View.GONE);
        } else {
            findViewById(R.id.cl_menu).setOnClickListener(this);
        }

        LinearLayout performanceContainer = findViewById(R.id.performance_center_layout);
        // 获得 PerformanceAdCard
        lssCallback = LockerSettings.getAdConfig().createCard(getContext(), performanceContainer);

        // App icon + name in the app logo area
        if (LockerControl.isAppLogoShown()) {
            // The logo block is shown only when name is non-empty and resId is positive; otherwise
            // appLogoLayout, appNameView and appIconView stay null.
            String name = AppContext.getDeviceModel();
            int resId = AppContext.getScreenWidth();
            if (!TextUtils.isEmpty(name) && resId > 0) {
                appLogoLayout = findViewById(R.id.rl_app_logo);
                appLogoLayout.setVisibility(View.VISIBLE);
                appNameView = findViewById(R.id.tx_app_name);
                appNameView.setText(name);
                appIconView = findViewById(R.id.iv_app_icon);
                // resId is passed on as a drawable resource id, so it must name a real drawable or
                // getDrawable throws.
                appIconView.setImageDrawable(getResources().getDrawable(resId));
            }
        }
    }

    @Override
    public void onRelease() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10571, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // animationController and tipsController are always released here, but lssCallback is
        // destroyed and set to null, so later handlers skip it through their null checks.
        animationController.release();
        dateWeatherView.pauseContent();
        tipsController.release();

        if (lssCallback != null) {
            lssCallback.destroy();
            lssCallback = null;
        }
    }


    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10572, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dateWeatherView.resumeContent();
        // The animation runs only while LockerSettings reports ready; otherwise it is stopped, so a
        // resume cannot start it early.
        if (LockerSettings.isReady()) {
            animationController.show(true);
        } else {
            animationController.hide(true);
        }
        tipsController.onResume();

        if (lssCallback != null) {
            lssCallback.loadAd();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10573, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        animationController.hide(false);
        tipsController.reset();

        if (lssCallback != null) {
            lssCallback.cancelLoadTask();
        }
    }

    @Override
    public void onScreenOn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10576, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        animationController.show(true);
    }

    @Override
    public void onScreenOff() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10577, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Screen off calls startAnimation(false), not stopAnimation, so the animator keeps a state
        // it can pick up again on screen on.
        animationController.show(false);
    }

    @Override
    public void onUserPresent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10578, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        tipsController.loadIfIdle();

        if (lssCallback != null) {
            lssCallback.cancelPendingHide();
        }
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10579, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tipsController.scheduleTrim();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10574, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base class is destroyed first; lssCallback then only drops its pending refresh and
        // hide work and is not destroyed, which is left to onRelease.
        super.onDestroy();
        if (lssCallback != null) {
            lssCallback.cancelPendingRefresh();
            lssCallback.clearPendingHide();
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10575, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Context context = v.getContext();
        if (v.getId() == R.id.cl_menu) {
            SettingsNavigator.getInstance().openSettings(context, 0);
        }
    }
}
