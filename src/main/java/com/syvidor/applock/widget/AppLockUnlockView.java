package com.syvidor.applock.widget;

import com.zenlenix.glidemodel.AppIconModel;
import com.bumptech.glide.Glide;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.view.AdOverlayManager;
import com.ads.view.InterActionADView;
import com.zenlenix.glidemodel.ContextValidator;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.LauncherAnimUtils;
import com.ads.sdk.AdData;
import com.miletix.filesgo.AdSwitch;
import com.ads.sdk.EventTracker;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ads.sdk.InterstitialLoadCallback;
import com.ads.sdk.LockoutState;
import com.galmera.cnlibs.ads.AdDisplay;
import com.syvidor.applock.R;
import com.syvidor.applock.ads.AdsController;
import com.syvidor.applock.ads.AdsView;
import com.syvidor.applock.ads.AdsViewContainer;
import com.syvidor.applock.utils.LockManager;
import com.syvidor.applock.utils.LockSettings;
import com.syvidor.applock.utils.RelockToastHelper;
import com.syvidor.applock.utils.ShakeAnimator;
import com.syvidor.applock.utils.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Locale;

import org.telbetec.utility.ui.AnimationEffectButton;
import org.lorvaria.mediation.openapi.AdViewBinder;
import org.lorvaria.mediation.openapi.InterstitialAd;

public class AppLockUnlockView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView appNameText;
    private final String emptyTextThree;
    private final String emptyTextTwo;
    private int errorCount;
    private TextView errorText;
    private final String emptyText = "";
    private int passwordType = 0;
    private int mode = 1;
    private boolean isAdMode;
    private final BroadcastReceiver modeReceiver;
    private InterActionADView interActionAdView;
    private UnlockViewCallback unlockViewCallback;
    private AppLockClickCallback appLockCallback;
    private AdCallback adCallback;
    private AdsController adsManager;
    private ObjectAnimator shakeAnimator;
    private float appIconX;
    private float appIconY;
    private float appIconScaleX;
    private float iconScaleY;
    private float iconTargetX;
    private float iconTargetY;
    private float nameTargetX;
    private float nameTargetY;
    private float titleBarTranslationY;
    private float titleBarAlpha;
    private float appNameX;
    private float appNameY;
    private int viewWidth;
    private boolean receiverRegistered;

    private View bgView;
    private AppLockCountDownView countDownView;
    private FrameLayout nativeAdContainer;
    private MaterialLockView patternView;
    private PasswordRelative passwordView;
    private View rootView;
    private RelativeLayout adLayout;
    private RelativeLayout titleLayout;
    private View appIconAndNameLayout;
    private ImageView moreButton;

    private TextView summary;
    private TextView title;
    private View parentLayout;
    private View titleBar;
    private ImageView titleBarAppIcon;
    private TextView titleBarAppText;
    private AdsViewContainer movingAdsContainer;
    private View upperLayout;
    private ImageView appIconImage;
    private ImageView adsCloseButton;
    private Context context;

    /**
     * Every user-input and ad-cleanup step is routed through this handler by message code, so
     * delayed steps can be cancelled with removeMessages.
     */
    private final Handler handler = new Handler() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            // If a patch handles this method, the body below is skipped. The same guard opens the
            // other methods.
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 34479, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    AppLockUnlockView.this.resetInput();
                    return;
                case 2:
                    AppLockUnlockView.this.setPointsVisibility(true);
                    return;
                case 3:
                    AppLockUnlockView.this.clearPassword();
                    return;
                case 4:
                    AppLockUnlockView.this.clearPattern();
                    return;
                case 5:
                    Object visibleFlag = msg.obj;
                    // Message 5 carries its visibility as a Boolean in obj. A message without obj
                    // is ignored, so it is never unboxed from null.
                    if (visibleFlag != null) {
                        boolean visibility = ((Boolean) visibleFlag).booleanValue();
                        AppLockUnlockView.this.setPointsVisibility(visibility);
                        return;
                    }
                    return;
                case 6:
                    // The ads view is removed from the container before the controller is
                    // released, and then all remaining children are cleared.
                    AppLockUnlockView.this.removeAdsView();
                    AppLockUnlockView.this.releaseAds();
                    return;
                default:
                    return;
            }
        }
    };
    private String packageName = null;

    /**
     * Callback for ad click.
     */
    public interface AppLockClickCallback {
        void onAdClicked(View view);
    }

    /**
     * Callback for unlock view events.
     */
    public interface UnlockViewCallback {
        void onModeChanged(int mode);
        void onMoreClicked();
        void onUnlockSuccess();
        boolean onBackPressed();
        boolean onMenuPressed();
    }

    /**
     * Ad callback set through {@link #setAdCallBack(AdCallback)}.
     */
    public interface AdCallback {
    }

    public AppLockUnlockView(Context context, int mode) {
        super(context);
        this.emptyTextTwo = "";
        this.emptyTextThree = "";
        this.modeReceiver = new BroadcastReceiver() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 34034, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null intent is ignored so getAction() is never called on it.
                if (intent == null) {
                    return;
                }
                if ("action_change_applock".equals(intent.getAction()) && unlockViewCallback != null) {
                    int newMode = intent.getIntExtra("mode", -1);
                    // The broadcast this scene sends from syncMode carries its own mode, so the
                    // equality test stops a scene from reacting to its own broadcast. A missing
                    // extra arrives as -1, which never equals a valid mode, so it is passed on to
                    // onModeChanged.
                    if (newMode != AppLockUnlockView.this.mode) {
                        unlockViewCallback.onModeChanged(newMode);
                    }
                }
            }
        };

        this.receiverRegistered = false;
        this.mode = mode;
        initViews(context);
    }

    private void resetInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33927, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // passwordType 0 is the pattern and 1 is the numeric password. Any other value leaves the
        // input untouched.
        int lockMode = this.passwordType;
        if (lockMode != 0) {
            if (lockMode != 1) {
                return;
            }
            clearPassword();
            return;
        }
        clearPattern();
    }

    private void clearPattern() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33928, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MaterialLockView materialLockView = this.patternView;
        if (materialLockView != null) {
            materialLockView.clearPattern();
        }
    }

    private void clearPassword() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33929, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PasswordRelative passwordRelative = this.passwordView;
        if (passwordRelative != null) {
            passwordRelative.clearInput();
        }
    }

    private void setPointsVisibility(boolean visibility) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(visibility ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33930, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PasswordRelative passwordRelative = this.passwordView;
        if (passwordRelative != null) {
            passwordRelative.setPointsVisible(visibility);
        }
    }

    private void shakePatternView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33931, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The shake animator is built once and reused. A shake that is still running is not
        // restarted, so repeated failures do not make it jump.
        if (this.shakeAnimator == null) {
            this.shakeAnimator = LauncherAnimUtils.createAnimator(this.patternView, View.TRANSLATION_X, -30.0f, 30.0f, -30.0f, 0.0f);
        }
        if (!this.shakeAnimator.isRunning()) {
            this.shakeAnimator.start();
        }
    }

    private void initViews(Context viewContext) {
        if (PatchProxy.proxy(new Object[]{viewContext}, this, changeQuickRedirect, false, 33932, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = viewContext;
        // The layout is inflated into this view. Every lookup below depends on its ids, and most
        // views are used later without null checks.
        inflate(viewContext, R.layout.layout_applock_unlock_password, this);
        this.bgView = findViewById(R.id.layout_applock_unlock_password_bg);
        this.parentLayout = findViewById(R.id.layout_applock_unlock_password_parent);
        this.titleLayout = (RelativeLayout) findViewById(R.id.layout_applock_unlock_password_title);
        this.moreButton = (ImageView) findViewById(R.id.btn_more);
        this.titleBar = findViewById(R.id.layout_applock_unlock_title_bar);
        this.patternView = (MaterialLockView) findViewById(R.id.m_pattern_view);
        this.passwordView = (PasswordRelative) findViewById(R.id.m_password_relative);
        this.countDownView = (AppLockCountDownView) findViewById(R.id.unlock_count_down_view);
        this.appIconAndNameLayout = findViewById(R.id.app_icon_and_name_layout_without_ads);
        this.appIconImage = (ImageView) findViewById(R.id.m_image_app_icon);
        this.appNameText = (TextView) findViewById(R.id.m_text_app_name);
        this.errorText = (TextView) findViewById(R.id.unlock_view_password_error_text);
        this.upperLayout = findViewById(R.id.layout_applock_unlock_upper_layout);
        this.adLayout = (RelativeLayout) findViewById(R.id.rl_ad_layout);
        this.nativeAdContainer = (FrameLayout) findViewById(R.id.native_ad_container);
        this.movingAdsContainer = (AdsViewContainer) findViewById(R.id.moving_ads_view_container);
        this.titleBarAppIcon = (ImageView) findViewById(R.id.layout_applock_unlock_title_bar_app_icon);
        this.titleBarAppText = (TextView) findViewById(R.id.layout_applock_unlock_title_bar_app_text);
        this.adsCloseButton = (ImageView) findViewById(R.id.unlock_view_ads_close_btn);
        findViewById(R.id.img_juhe_native_dislike).setOnClickListener(this);
        // The value passed to setInStealthMode is the negation of the saved stealth setting.
        // setStealthMode below does the same, so both paths must stay in agreement.
        this.patternView.setInStealthMode(!LockSettings.isStealthMode(viewContext));
        this.patternView.setTactileFeedbackEnabled(LockSettings.isVibrateEnabled(viewContext));
        this.moreButton.setOnClickListener(this);
        this.patternView.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.syvidor.applock.widget.MaterialLockView.OnPatternListener
            public void onPatternStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34332, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A new pattern cancels the pending delayed reset. Without this, a reset queued by
                // the last failure could wipe the pattern while it is being drawn.
                AppLockUnlockView.this.handler.removeMessages(1);
            }

            @Override // com.syvidor.applock.widget.MaterialLockView.OnPatternListener
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String pwd) {
                if (PatchProxy.proxy(new Object[]{pattern, pwd}, this, changeQuickRedirect, false, 34333, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                syncMode();
                // A correct pattern reports success, tracks the event and notifies
                // RelockToastHelper with the package set by setPkgName, which may be null. A wrong
                // one shows the error state, counts the failure and shakes the view.
                if (LockSettings.checkLockPattern(AppLockUnlockView.this.context, pwd)) {
                    if (AppLockUnlockView.this.unlockViewCallback != null) {
                        AppLockUnlockView.this.unlockViewCallback.onUnlockSuccess();
                    }
                    EventTracker.log(1037);
                    RelockToastHelper.onScreenOff(AppLockUnlockView.this.context, AppLockUnlockView.this.packageName);
                    return;
                }
                AppLockUnlockView.this.patternView.showWrongPattern();
                AppLockUnlockView.this.onPasswordWrong();
                AppLockUnlockView.this.shakePatternView();
                EventTracker.log(1038);
            }
        });
        this.rootView = findViewById(R.id.root);
        this.title = (TextView) findViewById(R.id.title);
        this.summary = (TextView) findViewById(R.id.summary);
        this.passwordView.setOnPassInputLinstener(new PasswordRelative.OnPassInputListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.syvidor.applock.widget.PasswordRelative.OnPassInputListener
            public void onInputStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34353, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onInputStart();
                // Starting to type cancels the pending reset and the delayed show-points message.
                // The points are then shown at once, both through message 2 and through message 5
                // carrying true.
                AppLockUnlockView.this.handler.removeMessages(1);
                AppLockUnlockView.this.handler.removeMessages(2);
                AppLockUnlockView.this.handler.sendEmptyMessage(2);
                AppLockUnlockView.this.handler.removeMessages(5);
                AppLockUnlockView.this.handler.obtainMessage(5, true).sendToTarget();
            }

            @Override // com.syvidor.applock.widget.PasswordRelative.OnPassInputListener
            public void onInputComplete(String pwd) {
                if (PatchProxy.proxy(new Object[]{pwd}, this, changeQuickRedirect, false, 34354, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onInputComplete(pwd);
                syncMode();
                if (LockSettings.checkLockPassword(AppLockUnlockView.this.context, pwd)) {
                    if (AppLockUnlockView.this.unlockViewCallback != null) {
                        AppLockUnlockView.this.unlockViewCallback.onUnlockSuccess();
                    }
                    EventTracker.log(1037);
                    RelockToastHelper.onScreenOff(AppLockUnlockView.this.context, AppLockUnlockView.this.packageName);
                    return;
                }
                AppLockUnlockView.this.onPasswordWrong();
                EventTracker.log(1038);
            }
        });
        this.countDownView.setCallback(new AppLockCountDownView.CountDownCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.syvidor.applock.widget.AppLockCountDownView.CountDownCallback
            public void onCountdownFinished() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33823, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (AppLockUnlockView.this.countDownView != null) {
                    AppLockUnlockView.this.countDownView.setVisibility(View.GONE);
                }
                // When the count-down ends the error count and error text are cleared, so the next
                // failure is counted as the first again.
                AppLockUnlockView.this.errorCount = 0;
                if (AppLockUnlockView.this.errorText != null) {
                    AppLockUnlockView.this.errorText.setText("");
                    AppLockUnlockView.this.errorText.setTextColor(Color.WHITE);
                }
            }
        });
    }

    public void setAppLockCallbackClick(AppLockClickCallback callback) {
        this.appLockCallback = callback;
    }

    public void showInteractionAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33933, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Interaction ads are skipped on Oppo devices, and native ads are skipped there too.
        if (DeviceUtils.isOppo()) {
            return;
        }
        AdOverlayManager.getInstance().loadInterstitialAd(370, this.context, new InterstitialLoadCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.ads.sdk.InterstitialLoadCallback
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34031, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (AppLockUnlockView.this.appLockCallback != null) {
                    AppLockUnlockView.this.appLockCallback.onAdClicked(AppLockUnlockView.this.interActionAdView);
                }
            }

            @Override // com.ads.sdk.InterstitialLoadCallback
            public void onAdReady(final InterstitialAd adObject) {
                if (PatchProxy.proxy(new Object[]{adObject}, this, changeQuickRedirect, false, 34030, new Class[]{InterstitialAd.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (AppLockUnlockView.this.appLockCallback != null) {
                    AppLockUnlockView.this.appLockCallback.onAdClicked(AppLockUnlockView.this.interActionAdView);
                }
                // The content view is inflated with the application context, so it does not hold a
                // reference to the hosting context.
                ViewGroup contentView = (ViewGroup) View.inflate(AppLockUnlockView.this.context.getApplicationContext(), R.layout.layout_interaction_ad, null);
                AdViewBinder adRenderConfig = new org.lorvaria.mediation.openapi.AdViewBinder.AdViewBinderBuilder(contentView).titleId(R.id.big_ads_app_name).textId(R.id.big_ads_desc).iconImageId(R.id.big_ads_icon).mainImageId(R.id.big_ads_img).callToActionId(R.id.big_ads_btn).adSourceId(R.id.resule_ads_source).closeId(R.id.result_ads_close).build();
                adObject.setBackgroundColor(R.color.color_main);
                adObject.bindView(adRenderConfig);
                adObject.setAdData(new AdData() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.ads.sdk.AdData
                    public void onAdClosed() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34231, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (AppLockUnlockView.this.appLockCallback != null) {
                            AppLockUnlockView.this.appLockCallback.onAdClicked(AppLockUnlockView.this.interActionAdView);
                        }
                        // Once the ad is closed it is handed back to AdOverlayManager for release.
                        AdOverlayManager.getInstance().releaseInterstitialAd(adObject);
                    }

                    @Override // com.ads.sdk.AdData
                    public void onAdShown() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34232, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (AppLockUnlockView.this.appLockCallback != null) {
                            AppLockUnlockView.this.appLockCallback.onAdClicked(AppLockUnlockView.this.interActionAdView);
                        }
                    }

                    @Override // com.ads.sdk.AdData
                    public void onAdClicked() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34233, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (AppLockUnlockView.this.appLockCallback != null) {
                            AppLockUnlockView.this.appLockCallback.onAdClicked(AppLockUnlockView.this.interActionAdView);
                        }
                    }
                });
            }
        });
    }

    public void setAdCallBack(AdCallback callback) {
        this.adCallback = callback;
    }

    public void onAdStateChanged(int state) {
    }

    public void showNativeAd(AdDisplay info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 33934, new Class[]{AdDisplay.class}, Void.TYPE).isSupported) {
            return;
        }
        if (DeviceUtils.isOppo()) {
            return;
        }
        if (!AdSwitch.isTotalControlOn()) {
            return;
        }
        // The ad layout is shown and the title layout hidden, because both occupy the same slot.
        // Choosing "dislike" in onClick reverses this.
        this.adLayout.setVisibility(View.VISIBLE);
        RelativeLayout relativeLayout = this.adLayout;
        if (relativeLayout != null) {
            AnimationEffectButton callButton = (AnimationEffectButton) this.nativeAdContainer.findViewById(R.id.call_to_action);
            if (callButton != null) {
                callButton.loadAd(info.getAdSource());
            }
        }
        this.titleLayout.setVisibility(View.GONE);
        info.getViewBinder().setContainer(this.nativeAdContainer).setTitleId(R.id.ads_titile).setDescriptionId(R.id.ads_summary).setIconId(R.id.ads_icon).setMainImageId(R.id.ads_image).setCallToActionId(R.id.call_to_action).setAdChoicesId(R.id.ads_choice).render();
    }

    private float getAppNameTargetX() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33935, new Class[0], Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        // The name target is centred on the view width and shifted left by 48 dp. For example,
        // with viewWidth 1080, a text width 200 and 48 dp at 144 px, the result is 540 - 100 - 144
        // = 296. Unlike the other targets, this one is recomputed on every call.
        this.nameTargetX = (this.viewWidth / 2) - (this.titleBarAppText.getWidth() / 2) - DeviceUtils.dp2px(this.context, 48.0f);
        return this.nameTargetX;
    }

    private float getAppNameTargetY() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33936, new Class[0], Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        // A value of 0 means the target has not been computed yet, so the result is cached after
        // the first call. A target that really is 0 is recomputed on every call.
        if (this.nameTargetY == 0.0f) {
            this.nameTargetY = getAppIconTargetY() + this.titleBarAppIcon.getHeight() + DeviceUtils.dp2px(this.context, 10.0f);
        }
        return this.nameTargetY;
    }

    private float getAppIconTargetX() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33937, new Class[0], Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        // This returns -1 while viewWidth is still 0 or the icon is missing. In this class
        // viewWidth is never assigned, so the cached value is computed only once the width is set.
        // For example, with width 1080 and icon width 120 the result is 540 - 60 = 480.
        if (this.iconTargetX == 0.0f) {
            int width = this.viewWidth;
            if (width == 0 || this.titleBarAppIcon == null) {
                return -1.0f;
            }
            this.iconTargetX = (width / 2) - (this.titleBarAppIcon.getWidth() / 2);
        }
        return this.iconTargetX;
    }

    private float getAppIconTargetY() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33938, new Class[0], Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        if (this.iconTargetY == 0.0f) {
            FrameLayout frameLayout = this.nativeAdContainer;
            if (frameLayout == null || this.titleBarAppIcon == null) {
                return -1.0f;
            }
            // The icon is centred vertically in the native ad container. For example, a container
            // height of 600 and an icon height of 120 give 300 - 60 = 240. The value is cached
            // after the first call.
            this.iconTargetY = (frameLayout.getHeight() / 2) - (this.titleBarAppIcon.getHeight() / 2);
        }
        return this.iconTargetY;
    }

    private float getAdsViewAlpha() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33941, new Class[0], Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        AdsViewContainer adsViewContainer = this.movingAdsContainer;
        if (adsViewContainer == null) {
            // All three ad view getters return -1 when the container is missing, so callers can
            // tell that case apart from a real alpha or scale.
            return -1.0f;
        }
        return adsViewContainer.getAlpha();
    }

    private float getAdsViewScaleX() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33942, new Class[0], Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        AdsViewContainer adsViewContainer = this.movingAdsContainer;
        if (adsViewContainer == null) {
            return -1.0f;
        }
        return adsViewContainer.getScaleX();
    }

    private float getAdsViewScaleY() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33943, new Class[0], Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        AdsViewContainer adsViewContainer = this.movingAdsContainer;
        if (adsViewContainer == null) {
            return -1.0f;
        }
        return adsViewContainer.getScaleY();
    }

    /**
     * This has no effect unless isAdMode is set. When it runs, it enables touch on the moving
     * container, either expands the ads or moves the icon into the title bar, and tracks which one
     * happened.
     */
    public void setAdPosition(boolean isExpanded) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isExpanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33947, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!this.isAdMode) {
            return;
        }
        AdsViewContainer adsViewContainer = this.movingAdsContainer;
        if (adsViewContainer != null) {
            adsViewContainer.setTouchEnabled(true);
        }
        if (isExpanded) {
            expandAds();
        } else {
            moveIconToTarget();
        }
        EventTracker.log(isExpanded ? 1073 : 1074);
    }

    private void expandAds() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33948, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resetAnimationState();
        this.movingAdsContainer.resetPosition();
        this.movingAdsContainer.setAdsTeasing(false);
    }

    /**
     * Puts the title bar back to its hidden resting state. The icon and name lose their
     * translation and scale, and the bar is shifted up by its own height with alpha 0, so
     * expanding the ads leaves no part of the bar on screen.
     */
    private void resetAnimationState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.appIconX = 0.0f;
        this.appIconY = 0.0f;
        this.appIconScaleX = 1.0f;
        this.iconScaleY = 1.0f;
        this.titleBarAppIcon.setTranslationX(0.0f);
        this.titleBarAppIcon.setTranslationY(this.appIconY);
        this.titleBarAppIcon.setScaleX(this.appIconScaleX);
        this.titleBarAppIcon.setScaleY(this.iconScaleY);
        this.appNameX = 0.0f;
        this.appNameY = 0.0f;
        this.titleBarAppText.setTranslationX(0.0f);
        this.titleBarAppText.setTranslationY(this.appNameY);
        this.titleBarAlpha = 0.0f;
        this.titleBarTranslationY = (-this.titleBar.getHeight()) - 0.0f;
        this.titleBar.setTranslationY(this.titleBarTranslationY);
        this.titleBar.setAlpha(this.titleBarAlpha);
    }

    /**
     * The title-bar icon is moved to its target and scaled 2.5 times, and the name is placed below
     * it. The bar is then made fully visible and the ad container switches to its teasing state.
     * Targets that return -1 are applied as they are.
     */
    private void moveIconToTarget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33950, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.appIconX = getAppIconTargetX();
        this.appIconY = getAppIconTargetY();
        this.appIconScaleX = 1.0f;
        this.iconScaleY = 1.0f;
        this.appIconScaleX *= 2.5f;
        this.iconScaleY *= 2.5f;
        this.titleBarAppIcon.setTranslationX(this.appIconX);
        this.titleBarAppIcon.setTranslationY(this.appIconY);
        this.titleBarAppIcon.setScaleX(this.appIconScaleX);
        this.titleBarAppIcon.setScaleY(this.iconScaleY);
        this.appNameX = getAppNameTargetX();
        this.appNameY = getAppNameTargetY();
        this.titleBarAppText.setTranslationX(this.appNameX);
        this.titleBarAppText.setTranslationY(this.appNameY);
        this.titleBarTranslationY = 0.0f;
        this.titleBarAlpha = 1.0f;
        this.titleBar.setTranslationY(this.titleBarTranslationY);
        this.titleBar.setAlpha(this.titleBarAlpha);
        this.titleBar.setVisibility(View.VISIBLE);
        this.movingAdsContainer.showTeaseState();
        this.movingAdsContainer.setAdsTeasing(true);
    }

    public void applyStatusBarMargin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33951, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RelativeLayout.LayoutParams praHol = (RelativeLayout.LayoutParams) this.titleLayout.getLayoutParams();
        if (praHol != null) {
            praHol.topMargin = getStatusBarHeight();
            this.titleLayout.setLayoutParams(praHol);
        }
    }

    private int getStatusBarHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33952, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return UiUtils.getStatusBarHeight(getContext());
    }

    /**
     * Counts a failed unlock and schedules recovery. Message 1 resets the input after 500 ms, and
     * message 2 shows the points again after 2000 ms. Each message is removed before it is sent,
     * so quick repeated failures leave one pending copy, not a queue.
     */
    private void onPasswordWrong() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33953, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.errorCount++;
        this.passwordView.shakePoints();
        this.handler.removeMessages(1);
        this.handler.sendEmptyMessageDelayed(1, 500);
        this.handler.removeMessages(2);
        this.handler.sendEmptyMessageDelayed(2, 2000);
        if (this.errorText != null) {
            String errorMessage = "";
            int color = Color.parseColor("#ff5151");
            int errors = this.errorCount;
            // Only the first and second failures get text. With errorCount 1 the format argument
            // is 3 - 1 = 2 and with errorCount 2 it is 1. On the third failure the format string
            // is empty, so showErrorMessage drops it and the count-down takes over.
            if (errors == 1 || errors == 2) {
                errorMessage = this.context.getString(R.string.applock_text_error_more);
            }
            showErrorMessage(String.format(Locale.US, errorMessage, Integer.valueOf(3 - this.errorCount)), color);
            ShakeAnimator.shake(this.errorText);
            this.passwordView.setPointsVisible(false);
        }
        updateCountDown();
    }

    private void showErrorMessage(CharSequence msg, int color) {
        if (PatchProxy.proxy(new Object[]{msg, Integer.valueOf(color)}, this, changeQuickRedirect, false, 33954, new Class[]{CharSequence.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or null message is ignored, which leaves the previous error text as it is.
        if (this.errorText != null && !TextUtils.isEmpty(msg)) {
            this.errorText.setText(msg);
            this.errorText.setTextColor(color);
            setViewVisibility(this.errorText, 0);
        }
    }

    private void setViewVisibility(View view, int visibility) {
        if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(visibility)}, this, changeQuickRedirect, false, 33955, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null) {
            return;
        }
        view.setVisibility(visibility);
    }

    public View getBgLayout() {
        return this.parentLayout;
    }

    public void resetLockState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33956, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Queues an input reset and an ad cleanup through the handler instead of running them at
        // once. Any earlier copies are removed first so each runs only once.
        this.handler.removeMessages(1);
        this.handler.sendEmptyMessage(1);
        this.handler.removeMessages(6);
        this.handler.sendEmptyMessage(6);
    }

    public void setAppNameText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 33957, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // In ad mode the name goes into the title bar, and otherwise into the plain app name view.
        // Only one of the two is written.
        if (this.isAdMode) {
            TextView textView = this.titleBarAppText;
            if (textView != null) {
                textView.setText(text);
                return;
            }
            return;
        }
        TextView nameText = this.appNameText;
        if (nameText != null) {
            nameText.setText(text);
        }
    }

    public void setIconImg(String iconUrl) {
        if (PatchProxy.proxy(new Object[]{iconUrl}, this, changeQuickRedirect, false, 33958, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty URL returns before any load. In that case the count-down icon is not updated
        // either.
        if (TextUtils.isEmpty(iconUrl)) {
            return;
        }
        if (this.isAdMode) {
            // Glide is started only when the context check passes, so no load begins for a context
            // that fails ContextValidator.
            if (this.titleBarAppIcon != null && this.context != null && ContextValidator.isContextValid(this.context)) {
                Glide.with(this.context).load(new AppIconModel(iconUrl)).diskCacheStrategy(DiskCacheStrategy.NONE).into(this.titleBarAppIcon);
            }
        } else if (this.appIconImage != null && this.context != null && ContextValidator.isContextValid(this.context)) {
            Glide.with(this.context).load(new AppIconModel(iconUrl)).diskCacheStrategy(DiskCacheStrategy.NONE).into(this.appIconImage);
        }
        setErrorViewIcon(iconUrl);
    }

    public void updateCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33959, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Three failures in this scene, or a lockout state already saved for the context, show and
        // start the count-down. In every other case it stays hidden.
        if (LockoutState.isLockedOut(this.context) || this.errorCount >= 3) {
            this.countDownView.setVisibility(View.VISIBLE);
            this.countDownView.start();
            return;
        }
        this.countDownView.setVisibility(View.GONE);
    }

    public void clearError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33960, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.errorCount = 0;
        TextView textView = this.errorText;
        if (textView != null) {
            textView.setText("");
            this.errorText.setTextColor(Color.WHITE);
        }
    }

    public void setErrorViewIcon(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 33961, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppLockCountDownView appLockCountDownView = this.countDownView;
        if (appLockCountDownView != null) {
            appLockCountDownView.setIcon(url);
        }
    }

    public void setPkgName(String pkgName) {
        this.packageName = pkgName;
    }

    /**
     * The error count is reset only when the count-down view exists.
     */
    public void resetCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33962, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppLockCountDownView appLockCountDownView = this.countDownView;
        if (appLockCountDownView != null) {
            appLockCountDownView.stop();
            this.errorCount = 0;
        }
    }

    /**
     * Only types 0 and 1 switch the visible input. Other values are stored, but both views keep
     * their current visibility.
     */
    public void setPasswordType(int type) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, false, 33963, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.passwordType = type;
        if (type != 0) {
            if (type == 1) {
                this.passwordView.setVisibility(View.VISIBLE);
                this.passwordView.setPointsVisible(true);
                this.patternView.setVisibility(View.GONE);
                return;
            }
            return;
        }
        this.patternView.setVisibility(View.VISIBLE);
        this.passwordView.setVisibility(View.GONE);
    }

    public View getMoreBtnView() {
        return this.moreButton;
    }

    public View getAdsCloseBtn() {
        return this.adsCloseButton;
    }

    public void setUnlockViewCallback(UnlockViewCallback callback) {
        this.unlockViewCallback = callback;
    }

    public void setStealthMode(boolean isStealth) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isStealth ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33964, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.patternView.setInStealthMode(!isStealth);
    }

    public void setVibrateMode(boolean isVibrate) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isVibrate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33965, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.patternView.setTactileFeedbackEnabled(isVibrate);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33966, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        syncMode();
        int id = v.getId();
        if (id == R.id.btn_more) {
            UnlockViewCallback unlockViewCallback = this.unlockViewCallback;
            if (unlockViewCallback != null) {
                unlockViewCallback.onMoreClicked();
            }
        } else if (id == R.id.img_juhe_native_dislike) {
            this.adLayout.setVisibility(View.GONE);
            this.titleLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override // android.view.ViewGroup, android.view.KeyEvent.Callback, android.view.View
    public boolean dispatchKeyEvent(KeyEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 33967, new Class[]{KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        syncMode();
        // Only key-up events for back and menu are handled. The callback's result consumes the
        // event. Without a callback, or for any other key, the
        // event goes to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            int code = event.getKeyCode();
            if (code != KeyEvent.KEYCODE_BACK) {
                if (code == KeyEvent.KEYCODE_MENU) {
                    UnlockViewCallback unlockViewCallback = this.unlockViewCallback;
                    if (unlockViewCallback != null) {
                        return unlockViewCallback.onMenuPressed();
                    }
                }
            } else {
                UnlockViewCallback backCallback = this.unlockViewCallback;
                if (backCallback != null) {
                    return backCallback.onBackPressed();
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33968, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // The receiverRegistered flag keeps registration single across repeated attach events, and
        // onDetachedFromWindow clears it so the next attach registers again. Unregistering a
        // receiver that is not registered would throw, so the flag guards both sides.
        if (!this.receiverRegistered) {
            IntentFilter changeFilter = new IntentFilter();
            changeFilter.addAction("action_change_applock");
            // From API 33 on, a receiver registered at runtime must declare whether it is
            // exported. It is registered as not exported, so only broadcasts from this app, like
            // the one syncMode sends with setPackage, reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.context.registerReceiver(this.modeReceiver, changeFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.context.registerReceiver(this.modeReceiver, changeFilter);
            }
            this.receiverRegistered = true;
        }
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33969, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        if (this.receiverRegistered) {
            this.context.unregisterReceiver(this.modeReceiver);
            this.receiverRegistered = false;
        }
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 33970, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Only a touch down syncs the mode. Move and up events do not.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            syncMode();
        }
        return super.onTouchEvent(event);
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 33971, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            syncMode();
        }
        // Returns false so the touched view still gets the event.
        return false;
    }

    /**
     * Keeps the stored lock mode in step with this scene's mode. Mode 1 is stored as 2 and mode 2
     * as 1; any other mode is stored as 0. When the stored value differs, it is rewritten and a
     * package-scoped "action_change_applock" broadcast carries this.mode, so other scenes can
     * react. Input handlers call this first, so the stored mode is current before a check runs.
     */
    private void syncMode() {
        int targetMode = 0;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33972, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int savedMode = LockManager.getLockMode(this.context);
        int currentMode = this.mode;
        if (currentMode == 1) {
            targetMode = 2;
        } else if (currentMode == 2) {
            targetMode = 1;
        }
        if (savedMode != targetMode) {
            LockManager.setLockMode(this.context, targetMode);
            Intent changeIntent = new Intent("action_change_applock");
            changeIntent.setPackage(this.context.getPackageName());
            changeIntent.putExtra("mode", this.mode);
            this.context.sendBroadcast(changeIntent);
        }
    }

    private void removeAdsView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33974, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AdsViewContainer adsViewContainer = this.movingAdsContainer;
        if (adsViewContainer == null) {
            return;
        }
        // With one child or fewer, nothing is removed. Otherwise the first AdsView child is
        // removed and the loop stops. A failure during removal ends the call quietly.
        if (adsViewContainer.getChildCount() <= 1) {
            return;
        }
        for (int i = 0; i < this.movingAdsContainer.getChildCount(); i++) {
            if (this.movingAdsContainer.getChildAt(i) instanceof AdsView) {
                try {
                    this.movingAdsContainer.removeView(this.movingAdsContainer.getChildAt(i));
                    return;
                } catch (Throwable th) {
                    return;
                }
            }
        }
    }

    private void releaseAds() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33975, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AdsController adsController = this.adsManager;
        if (adsController != null) {
            adsController.release();
        }
        AdsViewContainer adsViewContainer = this.movingAdsContainer;
        if (adsViewContainer != null) {
            adsViewContainer.clearChildView();
        }
    }
}
