package com.miletix.filesgo.scene.uninstall;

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
 * Dialog activity for the "uninstall_app" scene. It shows an icon, an HTML hint and a "clean now"
 * button, and both the icon and the button lead to the rubbish-clean screen.
 */
public final class UninstallResidueActivity extends NewDoorBaseDialogActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Factory for the Intent that opens this activity. UninstallScene reaches it through this
     * field.
     */
    public static final IntentHelper companion = new IntentHelper(null);

    @Override
    public View setupScene() {
        int sourceType;
        int viewType;
        int renderMode;
        // When a Robust patch handles this method, the patch result is returned and the code below
        // is skipped. Every method in these files starts with the same guard.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45952, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_new_door_dialog_content, null);
        final LottieAnimationView lottieAnimationView = (LottieAnimationView) inflate.findViewById(R.id.new_door_iv_image);
        TextView textView = (TextView) inflate.findViewById(R.id.new_door_tv_scene_desc);
        AnimationEffectButton animationEffectButton = (AnimationEffectButton) inflate.findViewById(R.id.new_door_tv_scene_button);
        Intrinsics.checkExpressionValueIsNotNull(lottieAnimationView, "logoView");
        AdInfo adInfo = getSceneConfig();
        if (adInfo != null) {
            viewType = adInfo.viewType;
        } else {
            viewType = 1;
        }
        // AnimationSupportUtil only accepts "memory_boost", "cpu_cool" and "app_install". This
        // scene is "uninstall_app", so viewType is always forced to 1 and the static icon is used.
        if (!AnimationSupportUtil.isAnimationIconEffectSupported(this)) {
            viewType = 1;
        }
        // viewType 1 shows a static drawable and 2 shows a looping Lottie animation. Any other
        // value leaves the view as inflated.
        if (viewType != 1) {
            if (viewType == 2) {
                // Clear the drawable so it does not show under the animation.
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
            // Stop any running animation before swapping in the static image, or the two would
            // overlap.
            if (lottieAnimationView.isAnimating()) {
                lottieAnimationView.cancelAnimation();
            }
            lottieAnimationView.setImageResource(R.drawable.scence_uninstall_residue_icon);
        }
        AdInfo adInfo2 = getSceneConfig();
        if (adInfo2 != null) {
            sourceType = adInfo2.sourceType;
        } else {
            sourceType = 0;
        }
        // sourceType 0 makes the icon unclickable and 1 makes it open the clean screen. Any other
        // value leaves the listener as inflated.
        if (sourceType != 0) {
            if (sourceType == 1) {
                lottieAnimationView.setOnClickListener(new DebounceClickListener() {

                    @Override
                    public void onSafeClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45949, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Intrinsics.checkParameterIsNotNull(view, "v");
                        Intent rubbishCleanIntent = BoostIntentHelper.getRubbishCleanIntent((Context) UninstallResidueActivity.this);
                        // The icon click is logged as "function_btn_icon" only through the
                        // callback given to launchTargetWithCallback.
                        UninstallResidueActivity.this.launchTarget(rubbishCleanIntent, new Runnable() {

                            @Override
                            public final void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45951, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                PopupStats.reportPositionShown(UninstallResidueActivity.this.getSceneId(), "function_btn_icon");
                            }
                        });
                    }
                });
            }
        } else {
            lottieAnimationView.setOnClickListener(null);
        }
        Intrinsics.checkExpressionValueIsNotNull(textView, "descView");
        textView.setText(getDescriptionText());
        Intrinsics.checkExpressionValueIsNotNull(animationEffectButton, "btnView");
        animationEffectButton.setText(getString(R.string.string_clean_now));
        AdInfo adInfo3 = getSceneConfig();
        if (adInfo3 != null) {
            renderMode = adInfo3.renderMode;
        } else {
            renderMode = 1;
        }
        // renderMode 1 stops the button ripple and 2 starts it. Other values leave the button's
        // own XML setting in effect.
        if (renderMode != 1) {
            if (renderMode == 2) {
                animationEffectButton.startAnimation();
            }
        } else {
            animationEffectButton.stopAnimation();
        }
        // Unlike the icon, the button launches the clean screen without logging a click here.
        animationEffectButton.setOnClickListener(new DebounceClickListener() {

            @Override
            public void onSafeClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45950, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkParameterIsNotNull(view, "v");
                Intent rubbishCleanIntent = BoostIntentHelper.getRubbishCleanIntent((Context) UninstallResidueActivity.this);
                UninstallResidueActivity.this.startWithIntent(rubbishCleanIntent);
            }
        });
        // The string is only a label for the null-check message and has no effect on the view.
        Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(cont…      btnView.btn()\n    }");
        return inflate;
    }

    @Override
    public void trackFunctionButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45953, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    @Override // com.dorvatra.newdoor.base.NewDoorBaseDialogActivity
    public String getSceneId() {
        return "uninstall_app";
    }

    /**
     * The hint resource holds HTML markup, so it is parsed into a Spanned before being shown.
     */
    private final CharSequence getDescriptionText() {
        Spanned fromHtml;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45954, new Class[0], CharSequence.class);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        String string = getString(R.string.uninstall_app_hint);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.uninstall_app_hint)");
        // The two-argument Html.fromHtml exists from API 24 on. FROM_HTML_MODE_LEGACY keeps
        // the old one-argument behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fromHtml = Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY);
            Intrinsics.checkExpressionValueIsNotNull(fromHtml, "Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)");
        } else {
            fromHtml = Html.fromHtml(string);
            Intrinsics.checkExpressionValueIsNotNull(fromHtml, "Html.fromHtml(content)");
        }
        return fromHtml;
    }

    public static final class IntentHelper {
        public static ChangeQuickRedirect changeQuickRedirect;

        private IntentHelper() {
        }

        public /* synthetic */ IntentHelper(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds an explicit Intent for this activity. A null context fails the null check.
         */
        public final Intent createIntent(Context context) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 45957, new Class[]{Context.class}, Intent.class);
            if (proxy.isSupported) {
                return (Intent) proxy.result;
            }
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, UninstallResidueActivity.class);
        }
    }
}
