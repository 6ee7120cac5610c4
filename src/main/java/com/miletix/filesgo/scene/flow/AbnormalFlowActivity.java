package com.miletix.filesgo.scene.flow;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.ads.sdk.BoostIntentHelper;
import com.ads.sdk.AdInfo;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.ads.sdk.PopupStats;
import com.miletix.filesgo.R;
import com.miletix.filesgo.scene.util.AnimationEffectButton;
import com.miletix.filesgo.scene.util.AnimationSupportUtil;
import com.miletix.filesgo.scene.util.DebounceClickListener;
import com.dorvatra.newdoor.base.NewDoorBaseDialogActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Dialog popup for the "mobile_data" scene. It shows an icon, a description of clearable
 * background processes, and a button that opens the notification boost screen.
 */
public final class AbnormalFlowActivity extends NewDoorBaseDialogActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion companion = new Companion(null);

    @Override
    public View setupScene() {
        // Every PatchProxy.proxy call here lets a Robust hot patch replace the method body. When
        // isSupported is true, the patched result is returned and nothing below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46008, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Inflated with a null parent because the returned view is handed back as the dialog
        // content.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_new_door_dialog_content, null);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) inflate.findViewById(R.id.new_door_iv_image);
        TextView textView = (TextView) inflate.findViewById(R.id.new_door_tv_scene_desc);
        AnimationEffectButton animationEffectButton = (AnimationEffectButton) inflate.findViewById(R.id.new_door_tv_scene_button);
        Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "logoView");
        AdInfo adInfo = getSceneConfig();
        // 1: static icon, 2: looping Lottie animation
        int iconStyle = adInfo != null ? adInfo.viewType : 1;
        // Devices that don't support animated icons always fall back to style 1, whatever the ad
        // info asks for.
        if (!AnimationSupportUtil.isAnimationIconEffectSupported(this)) {
            iconStyle = 1;
        }
        // A style other than 1 or 2 leaves the icon exactly as the layout inflated it, with
        // neither drawable nor animation set.
        if (iconStyle != 1) {
            if (iconStyle == 2) {
                // Clears any static drawable first so it does not show under the animation.
                lottieAnimationView.setImageDrawable(null);
                // The animation is configured only when one is not already running, so this method
                // can be called again without restarting the playback.
                if (!lottieAnimationView.isAnimating()) {
                    lottieAnimationView.setAnimation("lottie/memory_accelerate/memory_accelerate.json");
                    lottieAnimationView.setImageAssetsFolder("lottie/memory_accelerate/");
                    lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
                    lottieAnimationView.setRepeatMode(LottieDrawable.RESTART);
                    lottieAnimationView.playAnimation();
                }
            }
        } else {
            // An animation still running is stopped before the static image replaces it.
            if (lottieAnimationView.isAnimating()) {
                lottieAnimationView.cancelAnimation();
            }
            lottieAnimationView.setImageResource(R.drawable.scence_abnormal_flow_icon);
        }
        // 0: icon is not clickable, 1: icon opens the target as well
        int clickMode = 0;
        // The ad info is read separately for each setting, so a null result at any point falls
        // back to that setting's default.
        AdInfo clickAdInfo = getSceneConfig();
        if (clickAdInfo != null) {
            clickMode = clickAdInfo.sourceType;
        }
        // A mode other than 0 or 1 keeps whatever click listener the view already had.
        if (clickMode != 0) {
            if (clickMode == 1) {
                lottieAnimationView.setOnClickListener(new DebounceClickListener() {

                    @Override // com.miletix.filesgo.scene.util.DebounceClickListener
                    public void onSafeClick(View view) {
                        // This listener is the debounced one, so rapid repeated taps do not launch
                        // the target more than once.
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 46006, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Intrinsics.checkNotNullParameter(view, "v");
                        AbnormalFlowActivity abnormalFlowActivity = AbnormalFlowActivity.this;
                        Context context = abnormalFlowActivity;
                        // The icon opens the same intent as the button. The difference is that a
                        // shown event is reported under "function_btn_icon" once the target
                        // starts.
                        Intent intent = BoostIntentHelper.getNotificationBoostIntent(context);
                        AbnormalFlowActivity.this.launchTarget(intent, new Runnable() {

                            @Override // java.lang.Runnable
                            public final void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46013, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                PopupStats.reportPositionShown(AbnormalFlowActivity.this.getSceneId(), "function_btn_icon");
                            }
                        });
                    }
                });
            }
        } else {
            // The listener is cleared explicitly so a listener set earlier on this view cannot
            // stay active.
            lottieAnimationView.setOnClickListener(null);
        }
        Intrinsics.checkNotNullExpressionValue(textView, "descView");
        textView.setText(buildDescription());
        Intrinsics.checkNotNullExpressionValue(animationEffectButton, "btnView");
        animationEffectButton.setText(getString(R.string.string_optimize_now));
        AdInfo buttonAdInfo = getSceneConfig();
        // 1: static button, 2: animated button
        int buttonMode = buttonAdInfo != null ? buttonAdInfo.renderMode : 1;
        if (buttonMode != 1) {
            if (buttonMode == 2) {
                animationEffectButton.startAnimation();
            }
        } else {
            animationEffectButton.stopAnimation();
        }
        animationEffectButton.setOnClickListener(new DebounceClickListener() {

            @Override // com.miletix.filesgo.scene.util.DebounceClickListener
            public void onSafeClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 46005, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(view, "v");
                Intent intent = BoostIntentHelper.getNotificationBoostIntent(AbnormalFlowActivity.this);
                // The button starts the target without the callback, so it reports no
                // "function_btn_icon" event.
                AbnormalFlowActivity.this.startWithIntent(intent);
            }
        });
        // The message text is only a label used by the check. It has no effect on the return
        // value.
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(cont…      btnView.btn()\n    }");
        return inflate;
    }

    @Override // com.dorvatra.newdoor.base.NewDoorBaseDialogActivity
    public void trackFunctionButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46009, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    @Override // com.dorvatra.newdoor.base.NewDoorBaseDialogActivity
    public String getSceneId() {
        return "mobile_data";
    }

    /**
     * Builds the styled description text. When no process is clearable, it switches to a separate
     * string rather than showing a count of 0.
     */
    private final CharSequence buildDescription() {
        CharSequence fromHtml;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46010, new Class[0], CharSequence.class);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        String content;
        if (BoostIntentHelper.getClearableProcessCount(getApplicationContext()) > 0) {
            // The count is queried a second time here, so it can differ from the value tested just
            // above. The string resource receives it as an Integer format argument.
            content = getString(R.string.background_app_consume_mobile_data_hint, new Object[]{Integer.valueOf(BoostIntentHelper.getClearableProcessCount(getApplicationContext()))});
            Intrinsics.checkNotNullExpressionValue(content, "getString(R.string.backg…pNum(applicationContext))");
        } else {
            content = getString(R.string.background_app_consume_mobile_z_data_hint);
            Intrinsics.checkNotNullExpressionValue(content, "getString(R.string.backg…nsume_mobile_z_data_hint)");
        }
        // From API 24 onward, FROM_HTML_MODE_LEGACY matches the older
        // single-argument fromHtml. Both branches therefore render the text the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Spanned legacySpanned = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
            Intrinsics.checkNotNullExpressionValue(legacySpanned, "Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)");
            fromHtml = legacySpanned;
        } else {
            Spanned spanned = Html.fromHtml(content);
            Intrinsics.checkNotNullExpressionValue(spanned, "Html.fromHtml(content)");
            fromHtml = spanned;
        }
        return fromHtml;
    }

    /**
     * Holds the static factory for intents that launch this activity.
     */
    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {
        }

        /**
         * Takes a DefaultConstructorMarker that is unused. It only lets the static field call the private
         * constructor with null.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final Intent createIntent(Context context) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 46007, new Class[]{Context.class}, Intent.class);
            if (proxy.isSupported) {
                return (Intent) proxy.result;
            }
            Intrinsics.checkNotNullParameter(context, "context");
            // No flags are added here, so the caller's context decides whether
            // FLAG_ACTIVITY_NEW_TASK is needed.
            return new Intent(context, AbnormalFlowActivity.class);
        }
    }
}
