package com.miletix.filesgo.scene.background;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.ads.sdk.AdInfo;
import com.ads.sdk.BoostIntentHelper;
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
 * Dialog scene for background apps: an icon, a hint built from the clearable process count, and an
 * optimise button, each shaped by the scene config.
 */
public final class BackgroundProgramActivity extends NewDoorBaseDialogActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion(null);

    @Override
    public String getSceneId() {
        // Same string as BackgroundScene.getTitle(). It is also the scene name sent with the
        // icon-click report.
        return "background_app";
    }

    @Override
    public View setupScene() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45832, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.layout_new_door_dialog_content, (ViewGroup) null);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.new_door_iv_image);
        TextView textView = (TextView) view.findViewById(R.id.new_door_tv_scene_desc);
        AnimationEffectButton animationEffectButton = (AnimationEffectButton) view.findViewById(R.id.new_door_tv_scene_button);
        Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "logoView");
        AdInfo sceneConfig = getSceneConfig();
        // With no config the static icon (type 1) is used. Devices without animated-icon support
        // are forced to type 1 whatever the config says.
        int viewType = sceneConfig != null ? sceneConfig.viewType : 1;
        if (!AnimationSupportUtil.isAnimationIconEffectSupported(this)) {
            viewType = 1;
        }
        // Type 1 shows the drawable, type 2 clears it and uses the looping Lottie asset, and any
        // other type leaves the view as inflated.
        if (viewType != 1) {
            if (viewType == 2) {
                lottieAnimationView.setImageDrawable(null);
                if (!lottieAnimationView.isAnimating()) {
                    lottieAnimationView.setAnimation("lottie/memory_accelerate/memory_accelerate.json");
                    lottieAnimationView.setImageAssetsFolder("lottie/memory_accelerate/");
                    lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
                    lottieAnimationView.setRepeatMode(LottieDrawable.RESTART);
                    lottieAnimationView.playAnimation();
                }
            }
        } else {
            if (lottieAnimationView.isAnimating()) {
                lottieAnimationView.cancelAnimation();
            }
            lottieAnimationView.setImageResource(R.drawable.scence_background_program_icon);
        }
        AdInfo sourceInfo = getSceneConfig();
        int sourceType = sourceInfo != null ? sourceInfo.sourceType : 0;
        // sourceType 0, also the default with no config, removes the icon's click listener. 1
        // makes the icon open the boost screen. Other values set no listener.
        if (sourceType != 0) {
            if (sourceType == 1) {
                lottieAnimationView.setOnClickListener(new DebounceClickListener() {

                    @Override
                    public void onSafeClick(View clickedView) {
                        if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 45829, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Intrinsics.checkNotNullParameter(clickedView, "v");
                        Intent notificationBoostIntent = BoostIntentHelper.getNotificationBoostIntent(BackgroundProgramActivity.this);
                        // The runnable passed here reports the tap as "function_btn_icon";
                        // launchTarget decides when it runs.
                        BackgroundProgramActivity.this.launchTarget(notificationBoostIntent, new Runnable() {

                            @Override
                            public final void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45830, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                PopupStats.reportPositionShown(BackgroundProgramActivity.this.getSceneId(), "function_btn_icon");
                            }
                        });
                    }
                });
            }
        } else {
            lottieAnimationView.setOnClickListener(null);
        }
        Intrinsics.checkNotNullExpressionValue(textView, "descView");
        textView.setText(initViews());
        Intrinsics.checkNotNullExpressionValue(animationEffectButton, "btnView");
        animationEffectButton.setText((CharSequence) getString(R.string.string_optimize_now));
        AdInfo renderInfo = getSceneConfig();
        // Without config the button animation is stopped and mode 2 starts it. Other modes leave
        // it in whatever state it had.
        int renderMode = renderInfo != null ? renderInfo.renderMode : 1;
        if (renderMode == 1) {
            animationEffectButton.stopAnimation();
        } else if (renderMode == 2) {
            animationEffectButton.startAnimation();
        }
        animationEffectButton.setOnClickListener(new DebounceClickListener() {

            @Override
            public void onSafeClick(View clickedView) {
                if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 45831, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(clickedView, "v");
                // Unlike the icon tap, the button goes through startWithIntent and sends no
                // position report here.
                Intent notificationBoostIntent = BoostIntentHelper.getNotificationBoostIntent(BackgroundProgramActivity.this);
                BackgroundProgramActivity.this.startWithIntent(notificationBoostIntent);
            }
        });
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont\u2026      btnView.btn()\n    }");
        return view;
    }

    @Override
    public void trackFunctionButton() {
        // The function button only closes this dialog.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45833, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    /**
     * Builds the HTML description. A count above 0 picks the hint that embeds the count, and 0 or
     * less picks the separate zero hint. The count is read a second time for formatting, so the
     * number shown comes from that second read.
     */
    private final CharSequence initViews() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45834, new Class[0], CharSequence.class);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        String hintHtml;
        if (BoostIntentHelper.getClearableProcessCount(getApplicationContext()) > 0) {
            hintHtml = getString(R.string.background_app_scene_hint, Integer.valueOf(BoostIntentHelper.getClearableProcessCount(getApplicationContext())));
            Intrinsics.checkNotNullExpressionValue(hintHtml, "getString(R.string.backg\u2026pNum(applicationContext))");
        } else {
            hintHtml = getString(R.string.background_app_scene_z_hint);
            Intrinsics.checkNotNullExpressionValue(hintHtml, "getString(R.string.background_app_scene_z_hint)");
        }
        CharSequence sequence;
        // From API 24 the flag overload is used in legacy mode. Older versions only
        // have the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Spanned spanned = Html.fromHtml(hintHtml, Html.FROM_HTML_MODE_LEGACY);
            Intrinsics.checkNotNullExpressionValue(spanned, "Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)");
            sequence = spanned;
        } else {
            Spanned spanned = Html.fromHtml(hintHtml);
            Intrinsics.checkNotNullExpressionValue(spanned, "Html.fromHtml(content)");
            sequence = spanned;
        }
        return sequence;
    }

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(Context context) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 45837, new Class[]{Context.class}, Intent.class);
            if (proxy.isSupported) {
                return (Intent) proxy.result;
            }
            Intrinsics.checkNotNullParameter(context, "context");
            // Explicit intent with no extras or flags; how it is started is left to the caller.
            return new Intent(context, BackgroundProgramActivity.class);
        }
    }
}
