package com.galmera.locker.sdk;

import com.telbetec.newera.feed.TextClock;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.ads.sdk.ClientIdProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 信息流锁屏
 */
public class BaiduCpuView extends AbstractChargingView {

    private PerformanceAdCard performanceCenter;
    private CpuAdView adView;
    private TextView timeDateView;

    private final String showEvent = "show";
    private final String clickEvent = "click";

    private boolean refreshOnResume = false;
    private long refreshIntervalMs = 0L;
    private long lastRefreshMs = 0L;

    public BaiduCpuView(Context context) {
        super(context);
        setUp(context);
    }

    public BaiduCpuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    public BaiduCpuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUp(context);
    }

    /**
     * The layout must be inflated before loadFeed and the findViewById calls, because they look up
     * views inside it.
     */
    private void setUp(Context context){

        refreshOnResume = LockerControl.isLockerWebviewScreenOnFlashEnabled();
        refreshIntervalMs = LockerControl.getLockerWebviewReflashMillis();

        AppActivity.canLpShowWhenLocked(true);
        inflate(getContext(), R.layout.layout_feed_native_baidu_view, this);
        loadFeed();
        TextClock tc = findViewById(R.id.feed_top_clock);
        LinearLayout ll = findViewById(R.id.performance_center_layout);
        performanceCenter = LockerSettings.getAdConfig().createFeedCard(getContext(),ll);

        // The settings icon appears only when both checks pass. Otherwise it keeps its visibility
        // from the layout.
        if(LockerControl.isFeedSettingUiEnabled() && DeviceChecker.shouldShowAd()) {
            ImageView settingIcon = findViewById(R.id.iv_setting);
            settingIcon.setVisibility(VISIBLE);
            settingIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingsNavigator.getInstance().openSettings(context, 1);
                }
            });
        }

        timeDateView = findViewById(R.id.time_date);
        tc.setOnTimeChangeListener(new TextClock.OnTimeChangeListener() {
            @Override
            public void onTimeTick(Date date) {
                // The pattern gives a two-digit month and day followed by the full weekday name,
                // all in Chinese.
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA);
                getTimeDateView().setText(sdf.format(date));
            }

            @Override
            public void onLocaleChanged(Locale locale) {

            }

            @Override
            public void onTimeZoneChanged(String time) {

            }
        });
        // The bottom ad container follows the current config each time the view is set up.
        if (LockerConfig.isShowBottomEnabled()) {
            performanceCenter.showAdContainer();
        } else {
            performanceCenter.hideAdContainer();
        }
    }

    /**
     * Builds a new CpuAdView, swaps it into the feed container and records the load time.
     * substring(8, 24) throws if the value is shorter than 24 characters.
     */
    private void loadFeed(){
        // the Baidu custom user id is a 16-char slice of the SDK's value
        String customUserId = ClientIdProvider.getClientId().substring(8, 24);
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder().setCustomUserId(customUserId).build();
        final String feedId = LockerConfig.getFeedId(getContext());
        final int channelId = LockerConfig.getCgLimit(getContext());
        final String adPosId = LockerConfig.getFeedAdPosId();
        final String placementId = LockerConfig.getFeedPlacementId();

        if (adView != null) {
            adView.onDestroy();
        }
        adView = new CpuAdView(getContext(),
                feedId,
                channelId,
                requestParam,
                new CpuAdView.CpuAdViewInternalStatusListener() {
                    @Override
                    public void onContentImpression(String channeld) {
                    }

                    @Override
                    public void onAdImpression(String adInfo) {
                        // The provider is fetched on every event, so one set after this view was
                        // built still receives reports. Nothing is reported while card rendering
                        // is off or no provider exists.
                        ReportCallback secondReportCallback = LockerSettings.getSecondaryProvider();
                        boolean isCardRenderEnabled = LockerConfig.isCardRenderEnabled();
                        if (isCardRenderEnabled && secondReportCallback != null)
                            secondReportCallback.report(showEvent, adPosId, placementId);
                    }

                    @Override
                    public void onContentClick() {
                    }

                    @Override
                    public void onAdClick() {
                        ReportCallback secondReportCallback = LockerSettings.getSecondaryProvider();
                        boolean isCardRenderEnabled = LockerConfig.isCardRenderEnabled();
                        if (isCardRenderEnabled && secondReportCallback != null)
                            secondReportCallback.report(clickEvent, adPosId, placementId);
                    }

                    @Override
                    public void loadDataError(String message) {

                    }
                }
        );

        adView.requestData();
        FrameLayout fl = findViewById(R.id.feed_container);
        FrameLayout.LayoutParams lparams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Clearing first means repeated loadFeed calls leave only the newest CpuAdView in the
        // container.
        fl.removeAllViews();
        fl.addView(adView, lparams1);
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so the
        // refresh interval still holds after the screen was off or the clock was set.
        lastRefreshMs = SystemClock.elapsedRealtime();
    }

    @Override
    public void onResume() {
        if (performanceCenter != null) {
            performanceCenter.loadAd();
        }

        if (adView != null) {
            adView.onResume();
        }

        // The feed reloads only when more than refreshIntervalMs has passed since the last
        // loadFeed. With an interval of 0, almost every resume reloads.
        if (refreshOnResume) {
            long now = SystemClock.elapsedRealtime();
            if (now - lastRefreshMs > refreshIntervalMs) {
                loadFeed();
            }
        }
    }

    @Override
    public void onPause() {
        if (performanceCenter != null) {
            performanceCenter.cancelLoadTask();
        }
        if (adView != null) {
            adView.onPause();
        }
    }

    @Override
    public void onScreenOff() {
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onScreenOn() {
       if (performanceCenter != null) {
            performanceCenter.cancelPendingHide();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (performanceCenter != null) {
            performanceCenter.cancelPendingRefresh();
            performanceCenter.clearPendingHide();
        }
    }

    @Override
    public void onDestroy() {
        if (performanceCenter != null) {
            performanceCenter.destroy();
            // Nulling it makes later lifecycle calls skip the destroyed card.
            performanceCenter = null;
        }
        if (adView != null) {
            adView.onDestroy();
        }
    }

    private TextView getTimeDateView() {
        return timeDateView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The feed gets the first chance to consume the key, for example back navigation inside
        // its content. Otherwise default handling applies.
        if (adView.onKeyBackDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
