package com.miletix.filesgo.scene.internetbooster;

import com.ads.sdk.AdSource;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ads.sdk.MediationAdError;
import com.ads.sdk.AdSourceInfo;
import com.ads.sdk.AdInteractionListener;
import com.ads.sdk.MediationAdSize;
import com.ads.sdk.NativeAdListener;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.WifiUtils;
import com.miletix.filesgo.R;
import com.telbetec.newera.activity.BaseSceneActivity;
import com.albeno.wifi.ui.WifiScanActivity;
import com.albeno.wifi.ui.WifiUnConnectActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.lorvaria.mediation.core.base.AdResult;
import org.lorvaria.mediation.openapi.AdRequestConfig;
import org.lorvaria.mediation.openapi.MediationNativeAd;
import org.lorvaria.mediation.openapi.NativeAdContainer;
import org.lorvaria.mediation.openapi.NativeAdLoader;
import org.lorvaria.mediation.openapi.NativeViewBinder;

/**
 * Popup scene that tells the user how long it has been since a Wi-Fi security check and offers to
 * run one. It uses the same ad flow as NetWorkAccelerationActivity.
 */
public class WifiSecuritySceneActivity extends BaseSceneActivity implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private NativeAdContainer adContainer;
    private RelativeLayout adLayout;
    private View adLine;
    private NativeAdLoader nativeAdLoader;
    private MediationNativeAd nativeAd;
    private String wifiName;

    /**
     * intervalTime is given in milliseconds; 0 or less is shown as "never used".
     */
    public static Intent newIntent(Context context, String wifiName, long intervalTime) {
        Class[] clsArr = {Context.class, String.class, Long.TYPE};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, wifiName, new Long(intervalTime)}, null, patchRedirect, true,
                44670, clsArr, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, WifiSecuritySceneActivity.class);
        intent.putExtra("wifi_name", wifiName);
        intent.putExtra("interval_time", intervalTime);
        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Class[] clsArr = {Bundle.class};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false,
                44671, clsArr, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.ac_wifi_security);
        Intent intent = getIntent();
        // With no intent, the views keep their layout defaults and no listeners are set, so the
        // close button does nothing.
        if (intent == null) {
            return;
        }
        findViewById(R.id.iv_close).setOnClickListener(this);
        adLayout = findViewById(R.id.ll_ad_layout);
        adLine = findViewById(R.id.ad_line);
        TextView button = findViewById(R.id.tv_button);
        button.setText(getString(R.string.immediate_check));
        button.setOnClickListener(this);
        if (isPowerEnabled()) {
            findViewById(R.id.iv_setting).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_setting).setOnClickListener(this);
        }
        if (isRepeatEnabled()) {
            findViewById(R.id.iv_launcher).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_app_name).setVisibility(View.VISIBLE);
        }
        this.adContainer = findViewById(com.albeno.wifi.R.id.native_ad_container);
        this.wifiName = intent.getStringExtra("wifi_name");
        if (!TextUtils.isEmpty(this.wifiName)
                && !this.wifiName.toLowerCase(Locale.US).contains("unknown")) {
            TextView textView = findViewById(R.id.tv_wifi_name);
            textView.setText(wifiName);
        }
        TextView textView = findViewById(R.id.tv_network_speed);
        // A missing extra reads as -1, which goes to the "never" text.
        long intervalTime = intent.getLongExtra("interval_time", -1);
        textView.setText(buildIntervalText(intervalTime));
        loadNativeAd();
    }

    /**
     * Shows only the largest whole unit, truncated toward zero. For example, 90,000 ms is 1 minute
     * and 3,600,000 ms is 1 hour; anything under a second shows 0 seconds.
     */
    private CharSequence buildIntervalText(long millis) {
        long days;
        String intervalTime;
        String intervalText;
        Class[] clsArr = {Long.TYPE};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(millis)}, this, patchRedirect, false,
                44672, clsArr, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        if (millis <= 0) {
            intervalTime = getString(R.string.never);
            intervalText = getString(R.string.wifi_security_not_used, intervalTime);
        } else {
            long time = millis;
            // The checks run from largest to smallest unit, so the first threshold that is met
            // wins.
            if (time >= TimeUnit.DAYS.toMillis(1)) {
                days = TimeUnit.MILLISECONDS.toDays(time);
                intervalTime = days + "天";
            } else if (time >= TimeUnit.HOURS.toMillis(1)) {
                days = TimeUnit.MILLISECONDS.toHours(time);
                intervalTime = days + "小时";
            } else if (time >= TimeUnit.MINUTES.toMillis(1)) {
                days = TimeUnit.MILLISECONDS.toMinutes(time);
                intervalTime = days + "分钟";
            } else {
                days = TimeUnit.MILLISECONDS.toSeconds(time);
                intervalTime = days + "秒";
            }
            intervalText = getString(R.string.wifi_security_interval_time, intervalTime);
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(intervalText);
        // The highlight is placed with indexOf, so it assumes the formatted string contains
        // intervalTime once and colours its first occurrence. If the text is missing, indexOf
        // returns -1 and setSpan throws.
        stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_f63E3E)),
                intervalText.indexOf(intervalTime), intervalText.indexOf(intervalTime) + intervalTime.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        Class[] clsArr = {View.class};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false,
                44673, clsArr, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
                trackClose();
                finish();
                break;
            case R.id.iv_setting:
                openSetting();
                break;
            case R.id.tv_button:
                // A scan is recorded and started only when Wi-Fi has an IP; otherwise the no-Wi-Fi
                // event is reported and the user is sent to connect.
                if (WifiUtils.isWifiConnectedWithIp(this)) {
                    WifiSecurityCache.recordWifi(wifiName);
                    intent = WifiScanActivity.createIntent(this, "DesktopPopup");
                } else {
                    StatsReporter.reportNameContainerFromSource("Wifi Security No Wifi", "Activity", "outapp_popup");
                    intent = WifiUnConnectActivity.createIntent(this);
                }
                startWithIntent(intent);
                finish();
                break;
        }
    }

    @Override
    public String getSceneId() {
        return "network_security";
    }

    private void loadNativeAd() {
        Class[] clsArr = new Class[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                44674, clsArr, Void.TYPE).isSupported) {
            return;
        }
        if (shouldShowScene() && !isSceneDisabled()) {
            if (!isWithinInterval()) {
                // Here the dislike button is made INVISIBLE, so it keeps its layout space, unlike
                // GONE in the acceleration scene.
                findViewById(com.syvidor.applock.R.id.img_native_dislike).setVisibility(View.INVISIBLE);
            }
            final String nativeAd1PosId = getSceneIconUrl();
            final String nativeAd2PosId = getSceneDescription();
            if (nativeAdLoader != null) {
                nativeAdLoader.destroy();
                nativeAdLoader = null;
            }
            nativeAdLoader = new NativeAdLoader(getApplicationContext().getApplicationContext(), nativeAd1PosId, nativeAd2PosId, new AdRequestConfig.AdRequestConfigBuilder(MediationAdSize.NATIVE_TYPE_156_100).setAdCount(1).setMarginDp(32).build());
            nativeAdLoader.setAdListener(new NativeAdListener() {

                @Override
                public void succeed(AdSource adInfo) {
                }

                @Override
                public void fail(MediationAdError adError, AdSource adInfo) {
                }

                @Override
                public void notifyState(MediationNativeAd adResult, boolean isAd) {

                    ChangeQuickRedirect patchRedirect2 = changeQuickRedirect;
                    if (PatchProxy.proxy(new Object[]{adResult, new Byte(isAd ? (byte) 1 : (byte) 0)}, this, patchRedirect2, false,
                            44621, new Class[]{MediationNativeAd.class, boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleNativeAd(adResult, isAd);
                }

                public void handleNativeAd(final MediationNativeAd ad, boolean isAd) {

                    ChangeQuickRedirect patchRedirect2 = changeQuickRedirect;
                    if (PatchProxy.proxy(new Object[]{ad, new Byte(isAd ? (byte) 1 : (byte) 0)}, this, patchRedirect2, false,
                            44620, new Class[]{MediationNativeAd.class, boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The old ad's listener is cleared before destroy so a late dismiss from it
                    // cannot hide the divider of the new ad.
                    if (nativeAd != null) {
                        nativeAd.setInteractionListener((AdInteractionListener) null);
                        nativeAd.destroy();
                        nativeAd = null;
                    }
                    // The ad is kept even if it is never shown, so onDestroy can release it.
                    nativeAd = ad;
                    if (ad != null && !WifiSecuritySceneActivity.this.isFinishing()) {
                        if (adLine != null) {
                            adLine.setVisibility(View.VISIBLE);
                        }
                        if (adLayout != null) {
                            adLayout.setVisibility(View.VISIBLE);
                        }
                        adContainer.setVisibility(View.VISIBLE);
                        NativeViewBinder viewBinder = new NativeViewBinder.NativeViewBinderBuilder(adContainer).titleId(R.id.tv_native_ad_title).textId(R.id.tv_native_ad_desc).iconImageId(R.id.iv_native_icon).mainImageId(R.id.iv_native_image).callToActionId(R.id.btn_native_creative).adChoiceViewGroupId(R.id.ads_choice).dislikeId(com.syvidor.applock.R.id.img_native_dislike).build();
                        ad.setInteractionListener(new AdInteractionListener() {

                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onAdImpressed() {
                            }

                            @Override
                            public void onAdClosed() {


                                ChangeQuickRedirect patchRedirect3 = changeQuickRedirect;
                                if (PatchProxy.proxy(new Object[0], this, patchRedirect3, false,
                                        44668, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                if (adLine != null) {
                                    // On dismiss the divider becomes INVISIBLE and keeps its
                                    // space; the ad is destroyed but stays in nativeAd, so
                                    // onDestroy destroys it again.
                                    adLine.setVisibility(View.INVISIBLE);
                                }
                                if (ad != null) {
                                    ad.destroy();
                                }
                            }
                        });
                        ad.prepare(viewBinder);
                    }
                }
            });
            nativeAdLoader.load();
        } else {
            adLayout.setVisibility(View.GONE);
            adLine.setVisibility(View.GONE);
        }
    }

    @Override

    public void onDestroy() {
        Class[] clsArr = new Class[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                44675, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // The loader is destroyed before the ad so no new load callback can replace nativeAd while
        // it is being released.
        super.onDestroy();
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
            nativeAdLoader = null;
        }
        if (nativeAd != null) {
            nativeAd.setInteractionListener((AdInteractionListener) null);
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
