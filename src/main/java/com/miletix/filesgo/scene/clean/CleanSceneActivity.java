package com.miletix.filesgo.scene.clean;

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
 * Dialog-style scene shown for the "rubbish_clean" popup; the content view is rebuilt from the
 * scene config each time createContentView runs.
 */
public final class CleanSceneActivity extends NewDoorBaseDialogActivity {
    public static final Companion companion = new Companion(null);
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public View setupScene() {
        // Every method starts with a Robust patch hook: when a loaded patch reports isSupported,
        // its result replaces the whole body below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45944, new Class[0], View.class);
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
            // always gets the static icon whatever the config says.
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
                    lottieAnimationView.setAnimation("lottie/memory_accelerate/memory_accelerate.json");
                    lottieAnimationView.setImageAssetsFolder("lottie/memory_accelerate/");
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
            lottieAnimationView.setImageResource(R.drawable.scence_rubbish_clean_icon);
        }
        AdInfo clickConfig = getSceneConfig();
        // With no config the logo click action defaults to 0, which leaves the logo with no click
        // listener.
        int clickType = clickConfig != null ? clickConfig.sourceType : 0;
        if (clickType != 0) {
            if (clickType == 1) {
                // The logo is only clickable for action 1; values other than 0 and 1 leave any
                // existing listener as it is.
                lottieAnimationView.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSafeClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45942, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Intrinsics.checkNotNullParameter(view, "v");
                        Intent intent = OutPopSceneDataProvider.getRubbishCleanIntent(CleanSceneActivity.this);
                        // Unlike the main button, a logo click also reports the
                        // "function_btn_icon" position through a callback once the target is
                        // launched.
                        CleanSceneActivity.this.launchTarget(intent, new Runnable() {

                            @Override
                            public final void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45940, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                PopupStats.reportPositionShown(CleanSceneActivity.this.getSceneId(), "function_btn_icon");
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
        animationEffectButton.setText(getString(R.string.string_clean_now));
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
        // The main button always launches the clean target, whatever the logo click setting is.
        animationEffectButton.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45941, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(view, "v");
                Intent intent = OutPopSceneDataProvider.getRubbishCleanIntent(CleanSceneActivity.this);
                CleanSceneActivity.this.startWithIntent(intent);
            }
        });
        Intrinsics.checkNotNullExpressionValue((Object) inflate, "LayoutInflater.from(cont\u2026      btnView.btn()\n    }");
        return inflate;
    }

    @Override
    public void trackFunctionButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45945, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    /**
     * Builds the hint text from the current memory usage and parses the string resource as HTML.
     */
    private final CharSequence buildDescription() {
        CharSequence description;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45946, new Class[0], CharSequence.class);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        // The memory usage is passed to the string resource as its format argument.
        String string = getString(R.string.clean_scene_hint, Long.valueOf(OutPopSceneDataProvider.getMemoryUsage()));
        Intrinsics.checkNotNullExpressionValue((Object) string, "getString(R.string.clean\u2026rovider.getMemoryUsage())");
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
        // Must match CleanSceneProvider.getTitle so that stats and config resolve to the same
        // scene.
        return "rubbish_clean";
    }

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultMarker) {
            this();
        }

        /**
         * Returns an explicit intent for this activity; a null context fails the parameter check.
         */
        public final Intent createIntent(Context context) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 45943, new Class[]{Context.class}, Intent.class);
            if (proxyResult.isSupported) {
                return (Intent) proxyResult.result;
            }
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, CleanSceneActivity.class);
        }
    }
}
