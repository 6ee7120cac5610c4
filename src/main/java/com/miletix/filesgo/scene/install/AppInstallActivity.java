package com.miletix.filesgo.scene.install;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.telbetec.newera.scene.receiver.PackageChangeWatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Dialog popup for the "app_install" scene. It names the most recently installed app and offers a
 * button that opens the antivirus scan screen.
 */
public final class AppInstallActivity extends NewDoorBaseDialogActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion companion = new Companion(null);
    /**
     * Set on each buildDescription call and never null afterwards. When the watcher has no name,
     * it falls back to a fixed literal.
     */
    private String installedAppName;

    @Override
    public View setupScene() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45879, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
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
        // A style other than 1 or 2 leaves the icon exactly as the layout inflated it.
        if (iconStyle != 1) {
            if (iconStyle == 2) {
                lottieAnimationView.setImageDrawable(null);
                // The animation is configured only when one is not already running, so calling
                // this again does not restart playback.
                if (!lottieAnimationView.isAnimating()) {
                    lottieAnimationView.setAnimation("lottie/app_install/app_install.json");
                    lottieAnimationView.setImageAssetsFolder("lottie/app_install/");
                    lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
                    lottieAnimationView.setRepeatMode(LottieDrawable.RESTART);
                    lottieAnimationView.playAnimation();
                }
            }
        } else {
            // A running animation is stopped before the static install icon replaces it.
            if (lottieAnimationView.isAnimating()) {
                lottieAnimationView.cancelAnimation();
            }
            lottieAnimationView.setImageResource(R.drawable.scence_app_install_icon);
        }
        // 0: icon is not clickable, 1: icon opens the target as well
        int clickMode = 0;
        AdInfo clickAdInfo = getSceneConfig();
        if (clickAdInfo != null) {
            clickMode = clickAdInfo.sourceType;
        }
        // Mode 0 clears the listener. A mode other than 0 or 1 keeps any listener already set.
        if (clickMode != 0) {
            if (clickMode == 1) {
                lottieAnimationView.setOnClickListener(new DebounceClickListener() {

                    @Override // com.miletix.filesgo.scene.util.DebounceClickListener
                    public void onSafeClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45884, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Intrinsics.checkNotNullParameter(view, "v");
                        AppInstallActivity appInstallActivity = AppInstallActivity.this;
                        Context context = appInstallActivity;
                        // The icon opens the same scan intent as the button, and also reports
                        // "function_btn_icon" once the target starts.
                        Intent intent = BoostIntentHelper.getAntiVirusScanIntent(context);
                        AppInstallActivity.this.launchTarget(intent, new Runnable() {

                            @Override // java.lang.Runnable
                            public final void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45886, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                PopupStats.reportPositionShown(AppInstallActivity.this.getSceneId(), "function_btn_icon");
                            }
                        });
                    }
                });
            }
        } else {
            lottieAnimationView.setOnClickListener(null);
        }
        Intrinsics.checkNotNullExpressionValue(textView, "descView");
        textView.setText(buildDescription());
        Intrinsics.checkNotNullExpressionValue(animationEffectButton, "btnView");
        // The button label comes from a local string resource, not from the scene's button text.
        animationEffectButton.setText(getString(R.string.right_now_scan));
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
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45878, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(view, "v");
                Intent intent = BoostIntentHelper.getAntiVirusScanIntent(AppInstallActivity.this);
                // Starts the target without the callback, so the button reports no icon position
                // event.
                AppInstallActivity.this.startWithIntent(intent);
            }
        });
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(cont…      btnView.btn()\n    }");
        return inflate;
    }

    @Override // com.dorvatra.newdoor.base.NewDoorBaseDialogActivity
    public void trackFunctionButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45880, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    @Override // com.dorvatra.newdoor.base.NewDoorBaseDialogActivity
    public String getSceneId() {
        return "app_install";
    }

    private final CharSequence buildDescription() {
        CharSequence fromHtml;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45881, new Class[0], CharSequence.class);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        // An empty or null name falls back to the fixed literal, so the format argument is never
        // empty.
        this.installedAppName = PackageChangeWatcher.getLastChangedAppName();
        if (TextUtils.isEmpty(this.installedAppName)) {
            this.installedAppName = "一个";
        }
        // the app name comes from another package, so it is escaped before being parsed as HTML
        String content = getString(R.string.install_app_hint, new Object[]{TextUtils.htmlEncode(this.installedAppName)});
        Intrinsics.checkNotNullExpressionValue(content, "getString(R.string.insta…p_hint, installedAppName)");
        // From API 24 onward, FROM_HTML_MODE_LEGACY matches the pre-24
        // single-argument fromHtml output.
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

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {
        }

        /**
         * The DefaultConstructorMarker is unused. It only lets the static field reach the private
         * constructor with null.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final Intent createIntent(Context context) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 45885, new Class[]{Context.class}, Intent.class);
            if (proxy.isSupported) {
                return (Intent) proxy.result;
            }
            Intrinsics.checkNotNullParameter(context, "context");
            // No flags are added, so the caller's context decides whether a new task is required.
            return new Intent(context, AppInstallActivity.class);
        }
    }
}
