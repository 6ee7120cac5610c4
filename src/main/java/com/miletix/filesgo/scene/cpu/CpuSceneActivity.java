package com.miletix.filesgo.scene.cpu;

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
import com.ads.sdk.AdInfo;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.ads.sdk.OutPopSceneDataProvider;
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
 * Dialog-style scene for the "cpu_cool" popup, laid out the same way as the clean scene but with
 * the CPU animation, icon, text and target.
 */
public final class CpuSceneActivity extends NewDoorBaseDialogActivity {
    public static final Companion companion = new Companion(null);
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public View setupScene() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45894, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        LayoutInflater from = LayoutInflater.from(this);
        int layoutId = R.layout.layout_new_door_dialog_content;
        View inflate = from.inflate(layoutId, null);
        LottieAnimationView lottieAnimationView = inflate.findViewById(R.id.new_door_iv_image);
        TextView descView = inflate.findViewById(R.id.new_door_tv_scene_desc);
        AnimationEffectButton animationEffectButton = inflate.findViewById(R.id.new_door_tv_scene_button);
        Intrinsics.checkNotNullExpressionValue((Object) lottieAnimationView, "logoView");
        AdInfo logoConfig = getSceneConfig();
        // With no scene config the logo defaults to style 1, the static icon.
        int animationType = logoConfig != null ? logoConfig.viewType : 1;
        // Fall back to the static icon when animations are not supported
        if (!AnimationSupportUtil.isAnimationIconEffectSupported(this)) {
            // This override runs after the config read, so a device without animation support
            // always gets the static icon.
            animationType = 1;
        }
        // Style 1 shows the static icon, style 2 shows the looping animation, and any other value
        // leaves the view as inflated.
        if (animationType != 1) {
            if (animationType == 2) {
                // The static drawable is cleared first so it does not show under the animation.
                lottieAnimationView.setImageDrawable(null);
                // The animation is only configured and started when it is not already running, so
                // a rebuild does not restart it.
                if (!lottieAnimationView.isAnimating()) {
                    lottieAnimationView.setAnimation("lottie/cpu_cool/cpu_cool.json");
                    lottieAnimationView.setImageAssetsFolder("lottie/cpu_cool/");
                    lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
                    lottieAnimationView.setRepeatMode(LottieDrawable.RESTART);
                    lottieAnimationView.playAnimation();
                }
            }
        } else {
            // A running animation is stopped before the static icon is set, otherwise it would
            // keep drawing over the icon.
            if (lottieAnimationView.isAnimating()) {
                lottieAnimationView.cancelAnimation();
            }
            lottieAnimationView.setImageResource(R.drawable.scence_cpu_icon);
        }
        AdInfo clickConfig = getSceneConfig();
        // With no config the click action defaults to 0, which leaves the logo with no click
        // listener.
        int clickType = clickConfig != null ? clickConfig.sourceType : 0;
        if (clickType != 0) {
            if (clickType == 1) {
                // The logo is only clickable for action 1; values other than 0 and 1 leave any
                // existing listener as it is.
                lottieAnimationView.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSafeClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45901, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Intrinsics.checkNotNullParameter(view, "v");
                        Intent intent = OutPopSceneDataProvider.getCpuScanIntent(CpuSceneActivity.this);
                        // A null CPU scan intent fails this check before anything is launched.
                        Intrinsics.checkNotNullExpressionValue((Object) intent, "OutPopSceneDataProvider.\u2026nt(this@CpuSceneActivity)");
                        // After launching, the "function_btn_icon" position is reported as shown,
                        // which the main button does not do.
                        CpuSceneActivity.this.launchTarget(intent, new Runnable() {

                            @Override
                            public final void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45893, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                PopupStats.reportPositionShown(CpuSceneActivity.this.getSceneId(), "function_btn_icon");
                            }
                        });
                    }
                });
            }
        } else {
            lottieAnimationView.setOnClickListener(null);
        }
        Intrinsics.checkNotNullExpressionValue((Object) descView, "descView");
        descView.setText(buildDescription());
        Intrinsics.checkNotNullExpressionValue((Object) animationEffectButton, "btnView");
        animationEffectButton.setText(getString(R.string.cool_down));
        AdInfo buttonConfig = getSceneConfig();
        // With no config the button defaults to style 1, which stops its effect animation; style 2
        // starts it.
        int buttonType = buttonConfig != null ? buttonConfig.renderMode : 1;
        if (buttonType != 1) {
            if (buttonType == 2) {
                animationEffectButton.startAnimation();
            }
        } else {
            animationEffectButton.stopAnimation();
        }
        // The main button always launches the CPU scan target, whatever the logo click setting is.
        animationEffectButton.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45900, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(view, "v");
                Intent intent = OutPopSceneDataProvider.getCpuScanIntent(CpuSceneActivity.this);
                Intrinsics.checkNotNullExpressionValue((Object) intent, "OutPopSceneDataProvider.\u2026nt(this@CpuSceneActivity)");
                CpuSceneActivity.this.startWithIntent(intent);
            }
        });
        Intrinsics.checkNotNullExpressionValue((Object) inflate, "LayoutInflater.from(cont\u2026      btnView.btn()\n    }");
        return inflate;
    }

    @Override
    public void trackFunctionButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45895, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    private final CharSequence buildDescription() {
        CharSequence description;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45896, new Class[0], CharSequence.class);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        // Unlike the clean scene, this description takes no format argument and is fixed text.
        String string = getString(R.string.string_scence_cpu_desc);
        Intrinsics.checkNotNullExpressionValue((Object) string, "getString(R.string.string_scence_cpu_desc)");
        // API 24 added the flags overload; with FROM_HTML_MODE_LEGACY both branches give the
        // same legacy parsing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Spanned legacySpanned = Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY);
            Intrinsics.checkNotNullExpressionValue((Object) legacySpanned, "Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)");
            description = legacySpanned;
        } else {
            Spanned spanned = Html.fromHtml(string);
            Intrinsics.checkNotNullExpressionValue((Object) spanned, "Html.fromHtml(content)");
            description = spanned;
        }
        return description;
    }

    @Override
    public String getSceneId() {
        // Must match CpuSceneProvider.getTitle so that stats and config resolve to the same
        // scene.
        return "cpu_cool";
    }

    /**
     * Static entry point that delegates to the companion; it is patched as a static method, so the
     * proxy gets a null receiver and the static flag set to true.
     */
    public static final Intent createIntent(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 45899, new Class[]{Context.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        return companion.createIntent(context);
    }

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultMarker) {
            this();
        }

        public final Intent createIntent(Context context) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 45902, new Class[]{Context.class}, Intent.class);
            if (proxyResult.isSupported) {
                return (Intent) proxyResult.result;
            }
            Intrinsics.checkNotNullParameter(context, "context");
            // Returns an explicit intent for this activity; a null context fails the parameter
            // check.
            return new Intent(context, CpuSceneActivity.class);
        }
    }
}
