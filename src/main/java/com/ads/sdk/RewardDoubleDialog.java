package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norvolix.ad.AresNativeAdView;
import com.norvolix.core.ui.R;
import com.norvolix.ui.AresLuckyActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;
import java.util.UUID;

/**
 * Full-screen reward dialog that can offer a doubled reward, a continue action and a close button
 * gated by a countdown, with a native ad below.
 */
public final class RewardDoubleDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Listeners are public fields and may stay null, so each click handler checks before calling.
     */
    public OnMultipleClickListener multipleListener;
    public OnContinueListener continueListener;
    public OnCloseListener closeListener;
    private TextView titleView;
    private TextView detailView;
    private TextView multipleView;
    private TextView continueView;
    private View multipleLayout;
    ImageView closeView;
    private ImageView multipleNumberView;
    TextView countDownView;
    private CountDownTimer countDownTimer;
    AresNativeAdView nativeAdView;
    View nativeAdContainer;
    RewardAdCallback adCallback;
    private TextView coinView;
    private View activeLayout;
    private final Context context;
    private CharSequence title;
    private CharSequence detail;
    private CharSequence multiple;
    private CharSequence continueText;
    private RewardDialogType rewardType;
    private String adSlotId;
    private String adSceneId;
    private final int imageResId;

    public interface OnContinueListener {
        void onContinueClick();
    }

    public interface OnMultipleClickListener {
        void onMultipleClick();
    }

    public interface OnCloseListener {
        void onCloseClick();
    }

    public interface RewardAdCallback {
    }

    /**
     * Package-private entry used by Builder.build. The byte argument only gives it a distinct
     * signature and is ignored.
     */
    RewardDoubleDialog(Builder builder, byte b) {
        this(builder);
    }

    private RewardDoubleDialog(Builder builder) {
        super(builder.context, R.style.AresFullScreenDialogStyle);
        this.context = builder.context;
        this.title = builder.title;
        this.detail = builder.detail;
        this.multiple = builder.multiple;
        this.continueText = builder.continueText;
        this.rewardType = builder.rewardType;
        this.adSlotId = builder.adSlotId;
        this.adSceneId = builder.adSceneId;
        this.imageResId = builder.imageResId;
        // Back presses and outside touches do not dismiss the dialog. It closes only through its
        // buttons, the ad's close callback or code calling dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 10065, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        if (window != null) {
            // Features must be requested before content is set, so this runs ahead of
            // setContentView.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), android.R.color.transparent));
            int displayHeight = 0;
            if (getWindow() != null) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                displayHeight = displayMetrics.heightPixels;
            }
            // The height is the display height minus the dimension, e.g. 1920 − 144 = 1776 px.
            int windowHeight = displayHeight - getContext().getResources().getDimensionPixelSize(R.dimen.ares_dimen_48dp);
            // A zero result would give a zero-height window, so it falls back to MATCH_PARENT.
            if (windowHeight == 0) {
                windowHeight = WindowManager.LayoutParams.MATCH_PARENT;
            }
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, windowHeight);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // A dim amount of zero keeps the content behind the transparent window undimmed.
            attributes.dimAmount = 0.0f;
            window.setAttributes(attributes);
        }
        super.onCreate(bundle);
        setContentView(R.layout.ares_common_reward_double_dialog);
        // Registered here so every dismissal, including one from the ad callback, cancels the
        // timer and clears the activity's mask.
        setOnDismissListener(this);
        this.titleView = (TextView) findViewById(R.id.tv_reward_title);
        this.detailView = (TextView) findViewById(R.id.tv_reward_detail_desc);
        this.multipleLayout = findViewById(R.id.ll_multiple);
        this.multipleLayout.setOnClickListener(this);
        this.multipleView = (TextView) findViewById(R.id.tv_reward_multiple);
        this.continueView = (TextView) findViewById(R.id.tv_continue_do_task);
        this.continueView.setOnClickListener(this);
        this.closeView = (ImageView) findViewById(R.id.iv_close);
        this.multipleNumberView = (ImageView) findViewById(R.id.iv_multiple_number_1);
        this.closeView.setOnClickListener(this);
        this.countDownView = (TextView) findViewById(R.id.tv_count_down);
        this.nativeAdView = (AresNativeAdView) findViewById(R.id.native_ad_view);
        this.nativeAdContainer = findViewById(R.id.fl_native_ad_view);
        this.coinView = (TextView) findViewById(R.id.tv_coin);
        this.activeLayout = findViewById(R.id.ll_active);
        this.titleView.setText(this.title);
        if (!TextUtils.isEmpty(this.detail)) {
            this.detailView.setText(this.detail);
            this.detailView.setVisibility(View.VISIBLE);
        } else {
            this.detailView.setVisibility(View.GONE);
        }
        // The doubling section and the active layout are shown or hidden together, both driven
        // only by whether multiple has text.
        if (hasText(this.multiple)) {
            this.multipleView.setText(this.multiple);
            this.multipleLayout.setVisibility(View.VISIBLE);
            this.activeLayout.setVisibility(View.VISIBLE);
        } else {
            this.multipleLayout.setVisibility(View.GONE);
            this.activeLayout.setVisibility(View.GONE);
        }
        // A zero or negative resource ID means no image, and 0 is the Builder default.
        if (this.imageResId <= 0) {
            this.multipleNumberView.setVisibility(View.GONE);
        } else {
            this.multipleNumberView.setImageResource(this.imageResId);
            this.multipleNumberView.setVisibility(View.VISIBLE);
        }
        // The popup event records whether doubling was offered, matching the visibility decision
        // above.
        AresEventTracker.trackRewardPopup(hasText(this.multiple) ? "candouble" : "nodouble");
        if (!TextUtils.isEmpty(this.continueText)) {
            this.continueView.setText(this.continueText);
            this.continueView.setVisibility(View.VISIBLE);
        } else {
            this.continueView.setVisibility(View.GONE);
        }
        // The coin count comes from prefs and is 0 when none was saved.
        this.coinView.setText(String.format(this.context.getString(R.string.ares_dialog_coin_to_money), Integer.valueOf(PrefsUtil.getCoin(this.context))));
        // Cancels any earlier timer before the reference is replaced. Otherwise it would keep
        // running with no handle left to stop it.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        // The close button stays hidden for three seconds while the countdown is shown.
        CountDownTimer closeButtonTimer = new CountDownTimer(3000L, 1000L) {

            @Override
            public final void onTick(long millisUntilFinished) {
                if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 10079, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                RewardDoubleDialog.this.countDownView.setVisibility(View.VISIBLE);
                RewardDoubleDialog.this.closeView.setVisibility(View.GONE);
                // Integer division truncates, so 2999 ms left shows "2".
                RewardDoubleDialog.this.countDownView.setText(String.format(Locale.getDefault(), "%d", Long.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public final void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10080, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                RewardDoubleDialog.this.closeView.setVisibility(View.VISIBLE);
                RewardDoubleDialog.this.countDownView.setVisibility(View.GONE);
                if (RewardDoubleDialog.this.adCallback != null) {
                    RewardAdCallback callback = RewardDoubleDialog.this.adCallback;
                }
            }
        };
        this.countDownTimer = closeButtonTimer;
        closeButtonTimer.start();
        org.lorvaria.mediation.openapi.NativeAdLoader nativeLoader;
        // An explicit type wins. Without one, the slot and scene pair is used only when both are
        // non-empty. Otherwise the default native type is used and stored back into rewardType.
        if (this.rewardType == null) {
            if (!TextUtils.isEmpty(this.adSlotId) && !TextUtils.isEmpty(this.adSceneId)) {
                nativeLoader = RewardDialogAdLoader.loadNative(getContext(), this.adSlotId, this.adSceneId);
            } else {
                this.rewardType = RewardDialogType.TASK_REWARD_DIALOG_NATIVE;
                nativeLoader = RewardDialogAdLoader.loadNativeByType(getContext(), this.rewardType);
            }
        } else {
            nativeLoader = RewardDialogAdLoader.loadNativeByType(getContext(), this.rewardType);
        }
        // With no loader, no request is made and no ad events are tracked.
        if (nativeLoader != null) {
            // One random ID ties together the request, failure, success and later callback events
            // of this load.
            final String uuid = UUID.randomUUID().toString();
            AresEventTracker.trackAdRequest(uuid);
            nativeLoader.setAdListener(new NativeAdListener() {

                @Override
                public final void succeed(AdSource adSource) {
                }

                @Override
                public final void fail(MediationAdError adError, AdSource adSource) {
                    if (PatchProxy.proxy(new Object[]{adError, adSource}, this, changeQuickRedirect, false, 10098, new Class[]{MediationAdError.class, AdSource.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AresEventTracker.trackAdRequestFailed(uuid, adError.code, adError.message);
                }

                public final void onNativeAdReady(final org.lorvaria.mediation.openapi.MediationNativeAd nativeAd, boolean z) {
                    if (PatchProxy.proxy(new Object[]{nativeAd, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10099, new Class[]{org.lorvaria.mediation.openapi.MediationNativeAd.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    AresEventTracker.trackAdRequestSuccess(uuid);
                    // The container is made visible before the ad is bound to the view.
                    RewardDoubleDialog.this.nativeAdContainer.setVisibility(View.VISIBLE);
                    RewardDoubleDialog.this.nativeAdView.setNativeAd(nativeAd);
                    nativeAd.setInteractionListener(new AdInteractionListener() {

                        @Override
                        public final void onAdClosed() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10128, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            RewardDoubleDialog.this.dismiss();
                            AresEventTracker.trackAdClick(uuid);
                        }

                        @Override
                        public final void onAdClicked() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10127, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            AresEventTracker.trackAdImpress(uuid);
                        }

                        @Override
                        public final void onAdImpressed() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10129, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                        }
                    });
                }

                @Override
                public final void notifyState(org.lorvaria.mediation.openapi.MediationNativeAd iAdResult, boolean z) {
                    if (PatchProxy.proxy(new Object[]{iAdResult, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10100, new Class[]{org.lorvaria.mediation.openapi.MediationNativeAd.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    onNativeAdReady(iAdResult, z);
                }
            });
            nativeLoader.load();
        }
    }

    /**
     * True only for text that is non-null and non-empty.
     */
    private static boolean hasText(CharSequence charSequence) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{charSequence}, null, changeQuickRedirect, true, 10066, new Class[]{CharSequence.class}, Boolean.TYPE);
        return proxy.isSupported ? (Boolean) proxy.result : !TextUtils.isEmpty(charSequence);
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10067, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each button calls dismiss before notifying its listener, so the listener runs with the
        // dialog already closing.
        if (view.getId() == R.id.ll_multiple) {
            dismiss();
            // The more-reward event is tracked only when a listener is set.
            if (this.multipleListener != null) {
                this.multipleListener.onMultipleClick();
                AresEventTracker.trackMoreReward();
                return;
            }
            return;
        }
        if (view.getId() == R.id.tv_continue_do_task) {
            dismiss();
            if (this.continueListener != null) {
                this.continueListener.onContinueClick();
            }
            // The continue event is sent whether or not a listener is set.
            Bundle bundle = new Bundle();
            bundle.putString("name_s", "ares_dialog_continue");
            AppContext.sendEvent("Ares", 67262581, bundle);
            return;
        }
        if (view.getId() == R.id.iv_close) {
            dismiss();
            if (this.closeListener != null) {
                this.closeListener.onCloseClick();
            }
            AresEventTracker.trackDialogClose();
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 10068, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clears the host activity's animation mask only when the dialog was built with that
        // activity as its context.
        if (this.context instanceof AresLuckyActivity) {
            ((AresLuckyActivity) this.context).setAnimationMask(false);
        }
        AresEventTracker.trackDialogDismiss();
        // Stops the countdown so onFinish cannot touch the views of a dismissed dialog.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }

    /**
     * Only context, title and type are set through the constructor. The other fields keep null or
     * 0 unless set within the package, which hides the detail, doubling, continue and image views.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        CharSequence detail;
        CharSequence multiple;
        CharSequence continueText;
        String adSlotId;
        String adSceneId;
        int imageResId;
        Context context;
        CharSequence title;
        RewardDialogType rewardType;

        public Builder(Context context, CharSequence charSequence, RewardDialogType rewardDialogType) {
            this.context = context;
            this.title = charSequence;
            this.rewardType = rewardDialogType;
        }

        /**
         * Each call creates a new dialog from the builder's current fields.
         */
        public final RewardDoubleDialog build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10086, new Class[0], RewardDoubleDialog.class);
            return proxy.isSupported ? (RewardDoubleDialog) proxy.result : new RewardDoubleDialog(this, (byte) 0);
        }
    }
}
