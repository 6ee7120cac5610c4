/*
 * Shows a full-screen popup whose layout, texts, image and button behaviour depend on the "key"
 * scene extra and other string extras of the launching intent. onCreate picks the layout,
 * registers with EventBus and calls initViews, which fills the views from the extras and wires
 * clicks to onClick. A clean click reports a statistic and starts either the activity named by the
 * "class_name" extra or a fixed scene activity, while cancel also raises a per-scene cancel
 * counter that can switch that scene's popup off. For every scene except the notification-clean
 * one, a config-gated native ad is loaded and rendered into an ad or banner container. The
 * EventBus registration is paired with onDestroy, and a power-dialog dismiss event closes the
 * power-saver popup.
 */
package com.miletix.filesgo.ui.ui;

import com.ads.sdk.AdSource;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.view.AdOverlayManager;
import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.utils.DeviceUtils;
import com.valdeza.activity.SavePowerActivity;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.AdEventReporter;
import com.ads.sdk.AdSourceInfo;
import com.ads.sdk.AdInteractionListener;
import com.ads.sdk.MediationAdSize;
import com.ads.sdk.ConfigProxy;
import com.ads.sdk.GridSpanConfig;
import com.ads.sdk.NativeAdListener;
import com.ads.sdk.PowerDialogDismissEvent;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.setting.DialogSettingActivity;
import com.notification.scene.NotificationSceneHelper;
import com.selritec.scanner.base.RubbishCleanScanActivity;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.lorvaria.mediation.openapi.AdRequestConfig;
import org.lorvaria.mediation.openapi.MediationNativeAd;
import org.lorvaria.mediation.openapi.NativeAdContainer;
import org.lorvaria.mediation.openapi.NativeAdLoader;
import org.lorvaria.mediation.openapi.NativeViewBinder;

/**
 * 通用弹窗activity
 */
public class CommonPopupDialogActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText;
    private View closeButton;
    private TextView detailText;
    private TextView subDetailText;
    private TextView cancelText;
    private TextView cleanText;
    private ImageView picImage, settingButton;
    private FrameLayout bannerContainer;
    private ImageView dislikeImage;
    /**
     * Activity to start from the clean button, read from the "class_name" extra in initViews; the
     * power-saver and regular-clean scenes never use it.
     */
    private String targetClassName;
    /**
     * Scene selector from the "key" extra; it chooses the layout, texts, image, statistics labels
     * and click routing throughout the class, and may be null.
     */
    private String sceneKey;
    /**
     * Forwarded as "junk_size" only when the residual scene's clean button is pressed.
     */
    private long junkSize;
    /**
     * Read only in the residual click path, which concatenates elements 0 and 1, so a non-null
     * array needs at least two entries.
     */
    private String[] sizeParts;

    private RelativeLayout adLayout;
    /**
     * Current ad loader; loadNativeAd destroys any previous instance before replacing it.
     */
    private NativeAdLoader nativeAd;
    private NativeAdContainer nativeAdContainer;

    /**
     * The scene key must be read before setContentView because it decides which layout is
     * inflated, and initViews depends on that layout's view ids.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (null != intent) {
            sceneKey = intent.getStringExtra("key");
        }
        // The notification-clean scene gets its own layout and a show event; every other scene,
        // including a missing key, uses the shared popup layout.
        if ("key_scene_nc".equals(sceneKey)) {
            setContentView(R.layout.activity_common_popup_dialog);
            AdEventReporter.logShowEvent("shear", "widget", "DesktopPopup");
        } else {
            setContentView(R.layout.activity_uninstall_out_popup);
        }
        // Registered here and unregistered in onDestroy so that dismissPowerDialog can receive
        // events while the popup exists.
        EventBus.getDefault().register(this);
        initViews();
        // Runs after initViews because loadNativeAd and renderNativeAd use the ad views that
        // initViews looks up.
        if (!"key_scene_nc".equals(sceneKey)) {
            loadNativeAd(this);
        }
    }

    /**
     * Close only reports and finishes, while cancel also raises the scene's cancel counter; the
     * picture click only reports and leaves the popup open.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.uninstall_close) {
            reportStatistic("Close");
            finish();
        } else if (viewId == R.id.uninstall_tv_cancel) {
            reportStatistic("Cancel");
            updateSceneCount();
            finish();
        } else if (viewId == R.id.uninstall_img) {
            reportStatistic("Pic");
        } else if (viewId == R.id.dialog_setting) {
            Intent intent = new Intent(this, DialogSettingActivity.class);
            startActivity(intent);
        } else if (viewId == R.id.uninstall_tv_clean) {
            // A null label makes reportStatistic use the scene's own action name, such as
            // "Booster" or "Clean".
            reportStatistic(null);
            Intent intent = new Intent();
            // An explicit component is built from the class-name extra; the scene switch below
            // adds source extras or takes over the navigation entirely.
            intent.setClassName(this,targetClassName);
            if (!TextUtils.isEmpty(sceneKey)) {
                switch (sceneKey) {
                    case "key_scene_mem_speed":
                        intent.putExtra("key_statistic_constants_from_source", "MemoryBoostNative");
                        intent.putExtra("key_statistic_constants_from_container", "Memory Boost");
                        break;
                    case "key_scene_residual":
                        // Builds a text such as "12" plus "MB" from the two size parts, then
                        // forwards the raw byte count as well.
                        if (sizeParts != null) {
                            intent.putExtra("rubbish_clean_text_size", sizeParts[0] + sizeParts[1]);
                        }
                        intent.putExtra("junk_size", junkSize);
                        intent.putExtra("key_statistic_constants_from_source", "ResidualTrashNative");
                        intent.putExtra("key_statistic_constants_from_container", "Junk Files");
                        break;
                    // The power-saver and regular-clean scenes start their own fixed activities
                    // and return early, so the generic intent is never started for them.
                    case "key_scene_savepower":
                        SavePowerActivity.start2(this, "DesktopPopup");
                        finish();
                        return;
                    case "key_scene_nc":
                        intent.putExtra("key_statistic_constants_from_source", "NotifyCleanNative");
                        AdEventReporter.logClickEvent("DesktopPopup", "shear", "widget");
                        break;
                    case "key_scene_regular_clean":
                        startActivity(new Intent(this, RubbishCleanScanActivity.class));
                        finish();
                        return;
                    default:
                        break;
                }
            }
            // Reached for the memory, residual, notification-clean and unknown scenes, all of
            // which go to targetClassName.
            startActivity(intent);
            finish();
        }
    }

    /**
     * Each scene keeps its own stored cancel count. Example: a stored count of 1 becomes 2, which
     * is above 1, so 0 is written to that scene's dialog-open setting. The notification-clean
     * scene and unknown keys change nothing.
     */
    private void updateSceneCount() {
        if (!TextUtils.isEmpty(sceneKey)) {
            switch (sceneKey) {
                case "key_scene_mem_speed":
                    int mCount = NotificationSceneHelper.getBoosterLastClickCancelTimes(this);
                    mCount += 1;
                    NotificationSceneHelper.setBoosterLastClickCancelTimes(this, mCount);
                    // The first cancel only records the count; from the second cancel on, the
                    // scene's open value is reset to 0 each time.
                    if (mCount > 1) {
                        NotificationSceneHelper.setBoosterDialogOpen(this, 0);
                    }
                    break;
                case "key_scene_residual":
                    int rCount = NotificationSceneHelper.getResidualLastClickCancelTimes(this);
                    rCount += 1;
                    NotificationSceneHelper.setResidualLastClickCancelTimes(this, rCount);
                    if (rCount > 1) {
                        NotificationSceneHelper.setFindResidualLastShowTimes(this, 0);
                    }
                    break;
                case "key_scene_savepower":
                    int pCount = NotificationSceneHelper.getBatteryLastClickCancelTimes(this);
                    pCount += 1;
                    NotificationSceneHelper.setBatteryLastClickCancelTimes(this, pCount);
                    if (pCount > 1) {
                        NotificationSceneHelper.setBatteryDialogOpen(this, 0);
                    }
                    break;
                case "key_scene_regular_clean":
                    int cCount = NotificationSceneHelper.getRegularCleanLastClickCancelTimes(this);
                    cCount += 1;
                    NotificationSceneHelper.setRegularCleanLastClickCancelTimes(this, cCount);
                    if (cCount > 1) {
                        NotificationSceneHelper.setRegularCleanDialogOpen(this, 0);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Passing null marks the main action button; any other string is reported unchanged as the
     * clicked element. Only the memory, residual and power-saver scenes are reported.
     */
    private void reportStatistic(String cli) {
        if (!TextUtils.isEmpty(sceneKey)) {
            switch (sceneKey) {
                case "key_scene_mem_speed":
                    // Only the memory scene adds the intent's "value" extra; the other scenes send
                    // an empty string in that slot.
                    AdEventReporter.reportFlaggedStyle("DesktopPopup", "MemoryBoostNative", "",
                            null == cli ? "Booster" : cli, getIntent().getStringExtra("value"));
                    break;
                case "key_scene_residual":
                    AdEventReporter.reportFlaggedStyle("DesktopPopup", "ResidualTrashNative", "",
                            null == cli ? "Clean" : cli, "");
                    break;
                case "key_scene_savepower":
                    AdEventReporter.reportFlaggedStyle("DesktopPopup", "PowerSaverNative", "",
                            null == cli ? "Freeze" : cli, "");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so the bus no longer holds this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so finish can be called directly; the event closes the popup
     * only in the power-saver scene.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissPowerDialog(PowerDialogDismissEvent event) {
        if (!TextUtils.isEmpty(sceneKey) && "key_scene_savepower".equals(sceneKey)) {
            finish();
        }
    }

    /**
     * Views are looked up with null tolerance because the two layouts do not share every id; later
     * code checks for null before using them.
     */
    private void initViews() {
        titleText = findViewById(R.id.uninstall_tv);
        closeButton = findViewById(R.id.uninstall_close);
        detailText = findViewById(R.id.uninstall_detail_tv);
        subDetailText = findViewById(R.id.uninstall_detail_sub_tv);
        cancelText = findViewById(R.id.uninstall_tv_cancel);
        cleanText = findViewById(R.id.uninstall_tv_clean);
        picImage = findViewById(R.id.uninstall_img);
        settingButton = findViewById(R.id.dialog_setting);
        bannerContainer = findViewById(com.syvidor.applock.R.id.banner_container);
        dislikeImage = findViewById(com.syvidor.applock.R.id.img_native_dislike);
        nativeAdContainer = findViewById(com.albeno.wifi.R.id.native_ad_container);
        adLayout = findViewById(R.id.ll_ad);
        if (dislikeImage != null) {
            dislikeImage.setVisibility(GridSpanConfig.getSpanCount());
        }
        Intent intent = getIntent();
        if (null != intent) {
            setTextFromExtra(intent, titleText, "appName");
            setTextFromExtra(intent, detailText, "bigTitle");
            // The sub title is filled only in the notification-clean scene, even if the extra is
            // present elsewhere.
            if ("key_scene_nc".equals(sceneKey)) {
                setTextFromExtra(intent, subDetailText, "subTitle");
            }
            setTextFromExtra(intent, cleanText, "buttonText");

            // Without the picture view the whole scene switch is skipped, so the cancel label and
            // show events are skipped too.
            if (null != picImage && !TextUtils.isEmpty(sceneKey)) {
                switch (sceneKey) {
                    case "key_scene_mem_speed":
                        setCancelButtonText(NotificationSceneHelper.getBoosterLastClickCancelTimes(this));
                        picImage.setImageResource(R.drawable.home_guide_memory_boost);
                        AdEventReporter.logShowEventWithValue("MemoryBoostNative", "", "DesktopPopup",
                                intent.getStringExtra("value"));
                        break;
                    case "key_scene_residual":
                        setCancelButtonText(NotificationSceneHelper.getResidualLastClickCancelTimes(this));
                        AdEventReporter.logShowEvent("ResidualTrashNative", "", "DesktopPopup");
                        break;
                    case "key_scene_savepower":
                        AdEventReporter.logShowEvent("ResidualTrashNative", "", "PowerSaverNative");
                        setCancelButtonText(NotificationSceneHelper.getBatteryLastClickCancelTimes(this));
                        picImage.setImageResource(R.drawable.out_battery_icon);
                        // For the power scene, "bigTitle" holds the battery figure. For example,
                        // "35" becomes "35%", is formatted into the battery-left string with US
                        // locale, and then replaces the detail text set earlier.
                        String capacityString = intent.getStringExtra("bigTitle");
                        if (!TextUtils.isEmpty(capacityString)) {
                            String content = String.format(Locale.US, getString(R.string.scene_battery_left), (capacityString + "%"));
                            detailText.setText(Html.fromHtml(content));
                        }
                        break;
                    case "key_scene_regular_clean":
                        setCancelButtonText(NotificationSceneHelper.getRegularCleanLastClickCancelTimes(this));
                        picImage.setImageResource(R.drawable.home_guide_rubbish_clean);
                        break;
                    default:
                        break;
                }
            }
            targetClassName = intent.getStringExtra("class_name");
        }

        // bindClickListener ignores views missing from the chosen layout, so all five can be bound
        // unconditionally.
        bindClickListener(cleanText);
        bindClickListener(cancelText);
        bindClickListener(closeButton);
        bindClickListener(picImage);
        bindClickListener(settingButton);
    }

    private void bindClickListener(View view) {
        if (null == view) return;
        view.setOnClickListener(this);
    }

    /**
     * The label depends on the stored cancel count: with exactly 1 it shows the do-not-remind
     * text, matching the next cancel raising the count to 2 and resetting the scene's open value.
     * Any other count, including 0, shows the later text.
     */
    public void setCancelButtonText(int popupCount) {
        if (null != cancelText) {
            if (popupCount == 1) {
                cancelText.setText(R.string.dialog_do_not_remind);
            } else {
                cancelText.setText(R.string.dialog_later);
            }
        }
    }

    /**
     * An empty or missing extra leaves the view's layout text and visibility untouched; otherwise
     * the view is made visible and the extra is rendered as HTML.
     */
    private void setTextFromExtra(Intent intent, TextView textView, String key) {
        String text = intent.getStringExtra(key);
        if (!TextUtils.isEmpty(text) && null != textView) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(Html.fromHtml(text));
        }
    }

    /**
     * Gated twice before any request: devices matched by DeviceUtils.isOppo are skipped, and the
     * config value must be exactly 1, with 0 as the default when the config is absent.
     */
    private void loadNativeAd(Context context) {
        if (DeviceUtils.isOppo()) {
            return;
        }
        int showAd = ConfigProxy.getInt("out_pop_dialog_native_ad.prop", "show_out_native_ad", 0);
        if (showAd != 1) {
            return;
        }
        // Destroys an earlier loader so that at most one load is active per activity.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }

        // The ad area stays hidden until renderNativeAd receives an ad, so a failed load leaves no
        // empty space.
        if (adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }
        // The placement and style ids come from config, using keys and defaults supplied by
        // AdOverlayManager for the same slot number.
        String placementId = ConfigProxy.getString("out_pop_dialog_native_ad.prop",
                AdOverlayManager.getInstance().getPositionIdKey(1101), AdOverlayManager.getInstance().getDisabledPrefix(1101));
        String styleId = ConfigProxy.getString("out_pop_dialog_native_ad.prop",
                AdOverlayManager.getInstance().getStrategyKey(1101), AdOverlayManager.getInstance().getDisabledSuffix(1101));
        AdRequestConfig requestConfig = new AdRequestConfig.AdRequestConfigBuilder(MediationAdSize.NATIVE_TYPE_156_100).setAdCount(1)
                .setMarginDp(16).build();
        nativeAd = new NativeAdLoader(getApplicationContext(), placementId, styleId, requestConfig);


        if (nativeAd != null) {
            // The callback parameter shadows the nativeAd field, so the null check and render
            // below use the delivered ad, not the loader.
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void notifyState(MediationNativeAd nativeAd, boolean fromCache) {
                    if (nativeAd != null) {
                        renderNativeAd(nativeAd);
                    }
                }

                @Override
                public void succeed(AdSource adInfo) {

                }

                @Override
                public void fail(MediationAdError adError, AdSource adInfo) {

                }
            });
            nativeAd.load();
        }

    }

    /**
     * Returns without showing anything unless the layout provides the ad area, the native
     * container and the banner container.
     */
    private void renderNativeAd(MediationNativeAd ad) {
        if (adLayout == null || nativeAdContainer == null || bannerContainer == null) {
            return;
        }

        adLayout.setVisibility(View.VISIBLE);
        NativeViewBinder viewBinder;
        // Native ads are bound into the native container's title, text, icon, image, button,
        // ad-choice and dislike views; any other ad replaces the cleared banner container's
        // content and uses that container as its ad-choice group.
        if (ad.isNative()) {
            nativeAdContainer.setVisibility(View.VISIBLE);
            bannerContainer.setVisibility(View.GONE);
            viewBinder = new NativeViewBinder.NativeViewBinderBuilder(nativeAdContainer)
                    .titleId(R.id.tv_native_ad_title)
                    .textId(R.id.tv_native_ad_desc)
                    .iconImageId(R.id.iv_native_icon)
                    .mainImageId(R.id.iv_native_image)
                    .callToActionId(R.id.btn_native_creative)
                    .adChoiceViewGroupId(R.id.ads_choice)
                    .dislikeId(com.syvidor.applock.R.id.img_native_dislike).build();
        } else {
            nativeAdContainer.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.VISIBLE);
            bannerContainer.removeAllViews();
            viewBinder = new NativeViewBinder.NativeViewBinderBuilder(bannerContainer)
                    .adChoiceViewGroupId(com.syvidor.applock.R.id.banner_container).build();
        }

        // The creative fields are read once before prepare, so the impression and click reports
        // carry the same values.
        final String adTitle = ad.getTitle();
        final String adDesc = ad.getText();
        final String adCta = ad.getCallToAction();
        final String adIcon = ad.getIconImageUrl();

        // Binding must happen before the interaction listener can receive impression and click
        // callbacks for these views.
        ad.prepare(viewBinder);
        ad.setInteractionListener(new AdInteractionListener() {

            @Override
            public void onAdImpressed() {
                reportAdEvent(0, ad, "ad_impression", adTitle, adDesc, adIcon, adCta);
            }


            @Override
            public void onAdClicked() {
                reportAdEvent(0, ad, "ad_click", adTitle, adDesc, adIcon, adCta);
            }

            // Closing hides the whole ad area and destroys the ad; the loader field is only
            // destroyed on a later reload.
            @Override
            public void onAdClosed() {
                if (adLayout != null) {
                    adLayout.setVisibility(View.GONE);
                }
                if (ad != null) {
                    ad.destroy();
                }
            }
        });
    }

    /**
     * Impressions and clicks are both reported under the fixed "RealTimeProtection" page labels
     * and the "native" type, with the title, text, icon URL and call-to-action captured at render
     * time.
     */
    public static void reportAdEvent(int position, MediationNativeAd ad, String event, String adTitle, String adDesc, String adIcon, String adCta) {
        AdEventReporter.reportFullAdEvent("RealTimeProtection", adTitle, event, "RealTimeProtectionPage", adIcon, "native",
                adCta, "", adDesc, "");
    }
}
