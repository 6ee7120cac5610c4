/*
 * Shows a news feed screen that hosts an ad SDK content view under a header with clock, date,
 * time-of-day label, close buttons and a setting button. onCreate inflates the layout and
 * initViews binds the views, puts the placeholder in its loading state, picks which close button
 * to show, then loadAd builds the CpuAdView and requests data. The view's load error switches the
 * placeholder to its retry state through setPlaceHolderVisible and its content impression hides
 * it, while the retry button requests data again. Pause, resume and destroy are forwarded to the
 * ad view, and back presses go first to the detail fragment when one is set.
 */
package com.telbetec.newera.feed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.ads.sdk.AppContext;
import com.telbetec.newera.R;
import com.telbetec.newera.activity.BaseSceneActivity;
import com.telbetec.newera.activity.SceneSettingActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HawkeyeActivity extends BaseSceneActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout topBackLayout;
    public LinearLayout placeHolderLayout;
    public ImageView placeHolderImage;
    public TextView placeHolderSumText;
    public TextView placeHolderRetryButton;
    public FrameLayout detailFragmentContainer;

    public TextClock clock;
    public ImageView closeTopButton;
    public TextView closeBottomButton;
    public TextView appNameText;
    public ImageView appIcon;
    public TextView infoText;
    public ImageView settingButton;
    public TextView dateText;
    public FrameLayout contentContainer;
    public CpuAdView adView;
    public HawkeyeFeedDetailFragment detailFragment;
    /**
     * Application context taken in onCreate; used for network checks, resource text and the place
     * holder state.
     */
    public Context appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4362, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Must be set before initViews, whose place holder and network checks read it.
        appContext = getApplicationContext();

        setContentView(R.layout.era_activity_haw_keye_layout);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4357, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        contentContainer = findViewById(R.id.ll_content_container);
        clock = findViewById(R.id.era_feed_clock);
        closeTopButton = findViewById(R.id.feed_close_top);
        closeBottomButton = findViewById(R.id.feed_close_bottom);
        infoText = findViewById(R.id.era_feed_information);
        topBackLayout = findViewById(R.id.era_feed_top_back);
        placeHolderLayout = findViewById(R.id.era_feed_place_holder);
        placeHolderImage = findViewById(R.id.era_feed_place_holder_image);
        placeHolderSumText = findViewById(R.id.era_feed_place_holder_sum);
        placeHolderRetryButton = findViewById(R.id.era_feed_place_holder_retry_button);
        appNameText = findViewById(R.id.feed_app_name);
        appIcon = findViewById(R.id.feed_app_icon);
        settingButton = findViewById(R.id.feed_setting);
        dateText = findViewById(R.id.era_feed_date);
        detailFragmentContainer = findViewById(R.id.feed_url_detail_fragment);

        settingButton.setOnClickListener(this);
        closeTopButton.setOnClickListener(this);
        closeBottomButton.setOnClickListener(this);
        placeHolderRetryButton.setOnClickListener(this);

        // Starts in the loading state; with no network, updatePlaceHolder(false) still shows the
        // no-network image, text and retry button.
        updatePlaceHolder(false);
        refreshLabel();

        // Exactly one close button is visible: CLOSE_TOP shows the top one, any other mode the
        // bottom one.
        int closeMode = FeedConfig.getCloseMode();
        if (closeMode == FeedConfig.CLOSE_TOP) {
            closeTopButton.setVisibility(View.VISIBLE);
            closeBottomButton.setVisibility(View.GONE);
        } else {
            closeTopButton.setVisibility(View.GONE);
            closeBottomButton.setVisibility(View.VISIBLE);
        }
        // With power enabled, name and icon are shown only when the model string is non-empty and
        // the width is positive; otherwise they keep the visibility from the layout.
        if (isPowerEnabled()) {
            String deviceModel = AppContext.getDeviceModel();
            int screenWidth = AppContext.getScreenWidth();
            if (!TextUtils.isEmpty(deviceModel) && screenWidth > 0) {
                appNameText.setVisibility(View.VISIBLE);
                appIcon.setVisibility(View.VISIBLE);
                appNameText.setText(deviceModel);
                appIcon.setImageDrawable(getResources().getDrawable(screenWidth));
            }
        } else {
            appNameText.setVisibility(View.GONE);
            appIcon.setVisibility(View.GONE);
        }

        if (isRepeatEnabled()) {
            settingButton.setVisibility(View.VISIBLE);
        } else {
            settingButton.setVisibility(View.GONE);
        }

        // Each clock tick rewrites the date line as month/day followed by the full weekday name in
        // the Chinese locale.
        clock.setOnTimeChangeListener(new TextClock.OnTimeChangeListener() {

            @Override
            public void onTimeTick(Date date) {
                if (PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 4326, new Class[]{Date.class}, Void.TYPE).isSupported) {
                    return;
                }
                SimpleDateFormat format = new SimpleDateFormat("MM/dd EEEE", Locale.CHINA);
                // The listener reaches the date view through the static accessor on the enclosing
                // activity.
                getDateText(HawkeyeActivity.this).setText(format.format(date));
            }

            @Override
            public void onTimeZoneChanged(String s) {

            }

            @Override
            public void onLocaleChanged(Locale locale) {

            }
        });

        // loadAd runs last, after the header, buttons and place holder are set up.
        loadAd();
    }

    private void loadAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4358, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String customerUserId;
        String appId = AppContext.getAppId();
        // The custom user id is characters 8 to 23 of the app id, sixteen characters, so the app
        // id must be at least 24 characters long or substring throws.
        customerUserId = appId.substring(8, 24);
        CPUWebAdRequestParam adRequestParam = new CPUWebAdRequestParam.Builder().setCustomUserId(customerUserId).build();
        // The listener's load error shows the retry place holder and a content impression hides
        // it; ad impressions and clicks are not handled.
        adView = new CpuAdView(this, FeedConfig.getFeedAppId(this), FeedConfig.getChannelId(), adRequestParam, new CpuAdView.CpuAdViewInternalStatusListener() {

            @Override
            public void loadDataError(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 4273, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                setPlaceHolderVisible(HawkeyeActivity.this, true);
            }

            @Override
            public void onContentImpression(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 4274, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                getPlaceHolder(HawkeyeActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void onAdImpression(String s) {
            }

            @Override
            public void onContentClick() {
            }

            @Override
            public void onAdClick() {
            }
        });

        // Without a network no request is made here; the place holder already shows the no-network
        // state and the retry button can request later.
        if (com.ads.sdk.NetworkUtils.isNetworkAvailable(appContext)) {
            adView.requestData();
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The container is cleared so the ad view is its only child, filling its width and height.
        contentContainer.removeAllViews();
        contentContainer.addView(adView, params);
    }


    private void refreshLabel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4360, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The label text is the period's defaultValue; morning and afternoon get their own
        // backgrounds and every other period keeps the noon one.
        TimeOfDay timeInDay = TimeOfDayResolver.getCurrentPeriod();
        infoText.setText(timeInDay.defaultValue);
        int background = R.drawable.era_noon_bag;
        switch (timeInDay) {
            case TYPE_MORNING:
                background = R.drawable.era_morning_bag;
                break;
            case TYPE_AFTER_NOON:
                background = R.drawable.era_after_noon_bag;
                break;
            default:
                break;
        }
        topBackLayout.setBackgroundResource(background);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4365, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // Either close button finishes the activity, then trackClose is called.
        if (id == R.id.feed_close_top || id == R.id.feed_close_bottom) {
            finish();
            trackClose();
        } else if (id == R.id.feed_setting) {
            String title = appContext.getResources().getString(R.string.era_feed_setting);
            // Opens settings for this scene with the same id getSceneId returns.
            SceneSettingActivity.start(AppContext.getAppContext(), title, "bd_news_feed");
        } else if (id == R.id.era_feed_place_holder_retry_button) {
            // Retry does nothing without network or before loadAd created the view; otherwise the
            // place holder goes back to loading before the new request.
            if (adView != null && com.ads.sdk.NetworkUtils.isNetworkAvailable(appContext)) {
                updatePlaceHolder(false);
                adView.requestData();
            }
        }
    }

    @Override
    public String getSceneId() {
        // Fixed scene id, also passed to the setting screen in onClick.
        return "bd_news_feed";
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4364, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The fragment gets the first chance to consume back; the activity handles it only when no
        // fragment is set or handleBack returns false.
        if (detailFragment != null && detailFragment.handleBack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4368, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The ad view is destroyed after the activity's own teardown; pause and resume below
        // forward in the same order.
        super.onDestroy();
        if (adView != null) {
            adView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4367, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (adView != null) {
            adView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4366, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (adView != null) {
            adView.onResume();
        }
    }

    /**
     * Always makes the place holder visible; an error or no network picks the no-Wi-Fi image, text
     * and a visible retry button, otherwise the progress image and text with retry hidden. Hiding
     * is done by callers through getPlaceHolder.
     */
    private void updatePlaceHolder(boolean error) {
        // The boolean is passed to the patch redirect as a boxed byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf((byte) (error ? 1 : 0))}, this, changeQuickRedirect, false, 4359, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        placeHolderLayout.setVisibility(View.VISIBLE);
        if (!com.ads.sdk.NetworkUtils.isNetworkAvailable(appContext) || error) {
            placeHolderImage.setImageResource(R.drawable.era_feed_no_wifi);
            placeHolderSumText.setText(appContext.getResources().getText(R.string.era_feed_no_wifi_place_holder));
            placeHolderRetryButton.setVisibility(View.VISIBLE);
        } else {
            placeHolderRetryButton.setVisibility(View.GONE);
            placeHolderImage.setImageResource(R.drawable.era_feed_progress_ing);
            placeHolderSumText.setText(appContext.getResources().getText(R.string.era_feed_progress_place_holder));
        }
    }

    /**
     * Static bridge the ad listener uses to reach the private updatePlaceHolder; it always shows
     * the place holder, and error only selects the retry state.
     */
    public static void setPlaceHolderVisible(HawkeyeActivity activity, boolean error) {
        if (PatchProxy.proxy(new Object[]{activity, Byte.valueOf((byte) (error ? 1 : 0))}, null, changeQuickRedirect, true, 4361, new Class[]{HawkeyeActivity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        activity.updatePlaceHolder(error);
    }

    /**
     * Lets the ad listener hide the place holder when content is shown.
     */
    public static LinearLayout getPlaceHolder(HawkeyeActivity activity) {
        return activity.placeHolderLayout;
    }

    /**
     * Lets the clock listener write the formatted date.
     */
    public static TextView getDateText(HawkeyeActivity activity) {
        return activity.dateText;
    }
}
