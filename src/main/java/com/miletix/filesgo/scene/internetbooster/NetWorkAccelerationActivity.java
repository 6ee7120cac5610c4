package com.miletix.filesgo.scene.internetbooster;

import com.ads.sdk.AdSource;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ads.sdk.MediationAdError;
import com.ads.sdk.AdSourceInfo;
import com.ads.sdk.AdInteractionListener;
import com.ads.sdk.MediationAdSize;
import com.ads.sdk.AppContext;
import com.ads.sdk.NativeAdListener;
import com.miletix.filesgo.R;
import com.miletix.filesgo.scene.internetbooster.ui.NetWorkSpeedOptActivity;
import com.telbetec.newera.activity.BaseSceneActivity;
import com.albeno.wifi.ui.WifiUnConnectActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

import org.lorvaria.mediation.core.base.AdResult;
import org.lorvaria.mediation.openapi.AdRequestConfig;
import org.lorvaria.mediation.openapi.MediationNativeAd;
import org.lorvaria.mediation.openapi.NativeAdContainer;
import org.lorvaria.mediation.openapi.NativeAdLoader;
import org.lorvaria.mediation.openapi.NativeViewBinder;

/**
 * Popup scene that shows the ping time passed in as "ping_time" and the current Wi-Fi name, and
 * offers either speed optimisation or Wi-Fi selection, with an optional native ad underneath.
 */
public class NetWorkAccelerationActivity extends BaseSceneActivity implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private NativeAdContainer adContainer;
    private RelativeLayout adLayout;
    private View adLine;
    private NativeAdLoader nativeAdLoader;
    private MediationNativeAd nativeAd;

    private TextView actionButton;
    private ImageView stateImage;
    private TextView speedText;
    private int pingTime;

    public static Intent newIntent(int pingTime) {
        Class[] clsArr = {Integer.TYPE};
        // Every method starts with a Robust patch check: when a patch claims this method id, its
        // result is returned and the body below never runs.
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pingTime)}, null, patchRedirect, true,
                44660, clsArr, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // The application context is used because the caller may have no Activity; no explicit
        // task flag is added here.
        Intent intent = new Intent(AppContext.getAppContext(), NetWorkAccelerationActivity.class);
        intent.putExtra("ping_time", pingTime);
        return intent;
    }

    @Override

    public void onCreate(Bundle bundle) {
        Class[] clsArr = {Bundle.class};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false,
                44661, clsArr, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.ac_wifi_security);
        findViewById(R.id.iv_close).setOnClickListener(this);
        adLayout = findViewById(R.id.ll_ad_layout);
        adLine = findViewById(R.id.ad_line);
        actionButton = findViewById(R.id.tv_button);
        actionButton.setOnClickListener(this);
        stateImage = findViewById(R.id.iv_state);
        stateImage.setImageResource(R.drawable.net_work_acc_dialog);
        speedText = findViewById(R.id.tv_network_speed);
        adContainer = findViewById(com.albeno.wifi.R.id.native_ad_container);
        if (isPowerEnabled()) {
            findViewById(R.id.iv_setting).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_setting).setOnClickListener(this);
        }
        if (isRepeatEnabled()) {
            findViewById(R.id.iv_launcher).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_app_name).setVisibility(View.VISIBLE);
        }
        // Wi-Fi info must be read before the ad loads, because updateSpeedState needs actionButton
        // and stateImage, which are bound above.
        loadWifiInfo();
        loadAd();
    }

    private void loadAd() {
        Class[] clsArr = new Class[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                44662, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // When ads are off or blocked, the ad row and its divider are hidden so the popup
        // collapses to the speed content only.
        if (shouldShowScene() && !isSceneDisabled()) {
            if (!isWithinInterval()) {
                findViewById(com.syvidor.applock.R.id.img_native_dislike).setVisibility(View.GONE);
            }
            final String nativeAd1PosId = getSceneIconUrl();
            final String nativeAd2PosId = getSceneDescription();
            // A second call must not leave an earlier loader alive with its listener still
            // attached, so it is destroyed first.
            if (nativeAdLoader != null) {
                nativeAdLoader.destroy();
                nativeAdLoader = null;
            }
            // One 156x100 native ad is requested with a margin of 32; the two ids are passed
            // through exactly as the base scene returns them.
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
                            44680, new Class[]{MediationNativeAd.class, boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleNativeAd(adResult, isAd);
                }

                public void handleNativeAd(final MediationNativeAd ad, boolean isAd) {
                    ChangeQuickRedirect patchRedirect2 = changeQuickRedirect;
                    if (PatchProxy.proxy(new Object[]{ad, new Byte(isAd ? (byte) 1 : (byte) 0)}, this, patchRedirect2, false,
                            44679, new Class[]{MediationNativeAd.class, boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A newer ad replaces the old one; the old listener is cleared before destroy
                    // so no late dismiss callback reaches this screen.
                    if (nativeAd != null) {
                        nativeAd.setInteractionListener((AdInteractionListener) null);
                        nativeAd.destroy();
                        nativeAd = null;
                    }
                    // The field is assigned even when ad is null or the activity is finishing, so
                    // onDestroy still releases whatever was delivered.
                    nativeAd = ad;
                    // Views are not touched once the activity is finishing, because a late load
                    // may arrive after close.
                    if (ad != null && !NetWorkAccelerationActivity.this.isFinishing()) {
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
                                        44655, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                // Only the divider is hidden on dismiss; the ad object is
                                // destroyed but the nativeAd field still holds it, so onDestroy
                                // calls destroy on it again.
                                if (adLine != null) {
                                    adLine.setVisibility(View.GONE);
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

    private void loadWifiInfo() {
        Class[] clsArr = new Class[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                44663, clsArr, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing extra reads as 0, which updateSpeedState treats as no connectivity.
        pingTime = intent.getIntExtra("ping_time", 0);
        updateSpeedState();

        WifiManager mWifiManager = (WifiManager) AppContext.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = mWifiManager.getConnectionInfo();
        if (info != null) {
            // The SSID is shown as the platform reports it, quotes included; unknown or empty
            // names leave the layout's default text in place.
            String name = info.getSSID(); // skip SSIDs reported as unknown
            if (!TextUtils.isEmpty(name) && !name.toLowerCase(Locale.US).contains("unknown")) {
                TextView textView = findViewById(R.id.tv_wifi_name);
                textView.setText(name);
            }
        }
    }

    @Override
    public void onClick(View view) {
        Class[] clsArr = {View.class};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false,
                44664, clsArr, Void.TYPE).isSupported) {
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
                // A ping of 0 or less means no usable connection, so the button sends the user to
                // Wi-Fi selection instead of speed optimisation.
                if (pingTime <= 0) {
                    Intent intent = new Intent(this, WifiUnConnectActivity.class);
                    startWithIntent(intent);
                } else {
                    Intent intent = NetWorkSpeedOptActivity.createIntent(this, pingTime);
                    startWithIntent(intent);
                }
                finish();
                break;
        }
    }

    /**
     * Maps pingTime to four bands: 0 or less means no connection, below 10 is excellent, 10 to 49
     * is good, and 50 or above is poor. For example, 30 gives the good band with image level 2.
     */
    public void updateSpeedState() {
        Class[] clsArr = new Class[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                44665, clsArr, Void.TYPE).isSupported) {
            return;
        }
        String speedText;
        String speedLevel;
        // Red is the default and is kept for both the no-connection band and the poor band.
        int color = R.color.color_F42020;
        if (pingTime <= 0) {
            speedLevel = getString(R.string.net_work_speed, "无法上网");
            speedText = getString(R.string.net_work_speed_tips_error, speedLevel);
            // The button label changes only for the no-connection case; otherwise it keeps the
            // label set in the layout.
            actionButton.setText(R.string.select_wifi);
            stateImage.setImageLevel(0);
        } else if (pingTime < 10) {
            speedLevel = getString(R.string.net_work_speed, "优");
            speedText = getString(R.string.net_work_speed_tips_excellent, speedLevel);
            color = R.color.color_00A472;
            stateImage.setImageLevel(1);
        } else if (pingTime < 50) {
            speedLevel = getString(R.string.net_work_speed, "良");
            speedText = getString(R.string.net_work_speed_tips_good, speedLevel);
            color = R.color.color_FF6900;
            stateImage.setImageLevel(2);
        } else {
            speedLevel = getString(R.string.net_work_speed, "差");
            speedText = getString(R.string.net_work_speed_tips_poor, speedLevel);
            stateImage.setImageLevel(3);
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(speedText);
        // The colour covers characters 0 through speedLevel.length(), so this assumes the tip
        // string begins with the formatted level text.
        stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, color)), 0, speedLevel.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        this.speedText.setText(stringBuilder);
    }

    @Override
    public void onDestroy() {
        Class[] clsArr = new Class[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                44666, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // Ad objects are released after super.onDestroy, and the null checks let a screen that
        // never loaded an ad close without error.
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

    @Override
    public String getSceneId() {
        return "network_accelerator";
    }
}
