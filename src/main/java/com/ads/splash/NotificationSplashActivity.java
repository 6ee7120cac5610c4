package com.ads.splash;

import com.ads.sdk.AdSource;
import com.ads.sdk.PropertyUtils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.zenlenix.ui.activity.BaseActivity;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.AdSourceInfo;
import com.ads.sdk.MediationAdSize;
import com.ads.sdk.InterstitialAdCallback;
import com.ads.sdk.SplashEventListener;
import com.ads.sdk.SpStore;
import com.ads.sdk.WeakHandler;
import com.fennevel.master.R;

import org.lorvaria.mediation.core.base.AdResult;
import org.lorvaria.mediation.openapi.SplashAd;
import org.lorvaria.mediation.openapi.AdRequestConfig;

/**
 * Sits in front of the intent passed as "notification_intent_key". It either shows a splash ad
 * first or opens that intent directly.
 */
public class NotificationSplashActivity extends BaseActivity implements WeakHandler.MessageListener {
    @Override
    public boolean shouldShowSplashOnRestart() {
        return false;
    }

    private FrameLayout splashContainer;
    private SplashAd splashAd;
    private final boolean splashEnabled = false;
    private final WeakHandler timeoutHandler = new WeakHandler(this);
    private final int adType = 2;
    private final String defaultAdId = "YOUR_SPLASH_AD_ID";
    private Intent notificationIntent = null;
    private boolean adLoaded = false;
    private long displayTimeSpan = 0;
    public boolean pendingFinish = false;
    public boolean adShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_check_ads);

        // The span is read in minutes and defaults to 0, so 30 gives 1,800,000 ms.
        displayTimeSpan = PropertyUtils.getLong(
                "splash_ads_config.prop",
                "notification_splash_ad_display_time_span",
                displayTimeSpan
        ) * 60 * 1000L;
        int showAdSetting = PropertyUtils.getInt("splash_ads_config.prop", "show_notification_splash_ad", 1);
        adShown = false;
        if (getIntent() != null) {
            notificationIntent = getIntent().getParcelableExtra("notification_intent_key");
            // With no target intent there is nothing to open, so the activity closes.
            if (notificationIntent == null) {
                finish();
                return;
            }
            // The ad is shown only when enabled (default 1) and the last display is older than the
            // span. Otherwise the target opens at once.
            if (showAdSetting == 1 && (System.currentTimeMillis() - getLastDisplayTime()) > displayTimeSpan) {
                showSplashAd();
            } else {
                launchAndFinish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingFinish) {
            launchAndFinish();
        } else {
            pendingFinish = false;
        }
    }

    private void showSplashAd() {
        splashContainer = findViewById(R.id.splash_container);
        // The timeout is in seconds, and the default 2 gives 2000 ms. The same value drives both
        // the SDK request and message 257.
        long timeout = PropertyUtils.getInt("splash_ads_config.prop", "splash_ad_request_timeout", 2) * 1000;
        String posId = PropertyUtils.getStringOrDefault("splash_ads_config.prop", "splash_ad_id", "YOUR_SPLASH_AD_ID");
        String groupId = PropertyUtils.getStringOrDefault("splash_ads_config.prop", "key_splash_ad_category_notify",
                "pls:YOUR_AD_ID_1,pls:YOUR_AD_ID_2,txs:YOUR_AD_ID_3,txs:YOUR_AD_ID_4,txs:YOUR_AD_ID_5,bds:YOUR_AD_ID_6,pls:YOUR_AD_ID_7,txs:YOUR_AD_ID_8");
        // The timer is armed before loading, so a load that never answers still falls back to the
        // target.
        timeoutHandler.sendEmptyMessageDelayed(257, timeout);
        loadSplashAd(posId, groupId, timeout);
    }

    private void loadSplashAd(String posId, String groupId, long requestTimeout) {
        AdRequestConfig request = new AdRequestConfig.AdRequestConfigBuilder(MediationAdSize.TYPE_FULL_SCREEN)
                .setTimeout(requestTimeout)
                .build();
        splashAd = new SplashAd(
                getApplicationContext(),
                posId,
                groupId,
                request
        );
        splashAd.setLoadListener(new InterstitialAdCallback() {
            @Override
            public void succeed(AdSource adInfo) {
            }

            @Override
            public void fail(MediationAdError errorCode, AdSource adInfo) {
            }

            @Override
            public void notifyState(AdResult adResult, boolean jump) {
                // This is the only path that shows the ad, since succeed and fail are empty.
                showAd((SplashAd) adResult, jump);
            }

            public void showAd(SplashAd adResult, boolean jump) {
                adResult.show(splashContainer);
                // Setting adLoaded stops message 257 from forwarding while the ad is on screen.
                adLoaded = true;
                splashContainer.setVisibility(View.VISIBLE);
                adResult.setEventListener(new SplashEventListener() {
                    @Override
                    public void onAutoFinish() {
                        adLoaded = true;
                        if (!pendingFinish) {
                            launchAndFinish();
                        }
                    }

                    @Override
                    public void onClick() {
                    }

                    @Override
                    public void onShow() {
                        adShown = true;
                        SpStore.putLong(getApplicationContext(), "key_notification_splash_ads_last_display_time", System.currentTimeMillis());
                    }

                    @Override
                    public void onSkip() {
                        // Unless pendingFinish is set, a skip or the end of the countdown forwards to
                        // the target and finishes.
                        if (!pendingFinish) {
                            launchAndFinish();
                        }
                    }
                });
            }
        });
        splashAd.load();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Once onShow has set adShown, leaving the screen sets pendingFinish so the next
        // onResume forwards to the target.
        if (adShown) {
            pendingFinish = true;
        }
    }

    /**
     * Finishes in both cases, starting the target first when one exists.
     */
    private void launchAndFinish() {
        if (notificationIntent != null) {
            startActivity(notificationIntent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onMessage(Message msg) {
        // Forwards only if no ad reached the show step before the timeout.
        if (msg.what == 257 && !adLoaded) {
            launchAndFinish();
        }
    }

    /**
     * Returns 0 when nothing is stored, so the elapsed-time check passes for any span shorter than
     * the current epoch time.
     */
    private long getLastDisplayTime() {
        return SpStore.getLong(getApplicationContext(), "key_notification_splash_ads_last_display_time", 0L);
    }
}
