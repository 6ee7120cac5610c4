package com.miletix.filesgo.scene.boost;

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
import com.ads.sdk.OutPopSceneDataProvider;
import com.ads.sdk.AdInfo;
import com.ads.sdk.PopupStats;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.miletix.filesgo.R;
import com.miletix.filesgo.scene.util.AnimationEffectButton;
import com.miletix.filesgo.scene.util.DebounceClickListener;
import com.miletix.filesgo.scene.util.AnimationSupportUtil;
import com.dorvatra.newdoor.base.NewDoorBaseDialogActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BoostSceneActivity extends NewDoorBaseDialogActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Launcher launcher = new Launcher(null);

    public static final Intent createIntent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 45910, new Class[]{Context.class}, Intent.class);
        return proxy.isSupported ? (Intent) proxy.result : launcher.createIntent(context);
    }

    /**
     * Renders the HTML description. The flags overload needs API 24, and older devices use the
     * single-argument form.
     */
    private final CharSequence getDescriptionText() {
        Spanned spanned;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45907, new Class[0], CharSequence.class);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        String string = getString(R.string.string_scence_boost_desc);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.string_scence_boost_desc)");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY);
            Intrinsics.checkExpressionValueIsNotNull(spanned, "Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)");
        } else {
            spanned = Html.fromHtml(string);
            Intrinsics.checkExpressionValueIsNotNull(spanned, "Html.fromHtml(content)");
        }
        return spanned;
    }

    @Override // com.dorvatra.newdoor.base.NewDoorBaseDialogActivity
    public View setupScene() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45905, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View content = LayoutInflater.from(this).inflate(R.layout.layout_new_door_dialog_content, null);
        LottieAnimationView logoView = (LottieAnimationView) content.findViewById(R.id.new_door_iv_image);
        TextView descView = (TextView) content.findViewById(R.id.new_door_tv_scene_desc);
        AnimationEffectButton btnView = (AnimationEffectButton) content.findViewById(R.id.new_door_tv_scene_button);
        Intrinsics.checkExpressionValueIsNotNull(logoView, "logoView");
        AdInfo adInfo = getSceneConfig();
        int iconRenderMode = 1;
        // viewType 1 is a static icon and 2 is a looping Lottie animation. A missing ad info, or a
        // device without animation support, forces 1.
        int iconViewType = adInfo != null ? adInfo.viewType : 1;
        if (!AnimationSupportUtil.isAnimationIconEffectSupported(this)) {
            iconViewType = 1;
        }
        if (iconViewType != 1) {
            if (iconViewType == 2) {
                logoView.setImageDrawable(null);
                // Avoids restarting the animation while it is already running.
                if (!logoView.isAnimating()) {
                    logoView.setAnimation("lottie/memory_accelerate/memory_accelerate.json");
                    logoView.setImageAssetsFolder("lottie/memory_accelerate/");
                    logoView.setRepeatCount(LottieDrawable.INFINITE);
                    logoView.setRepeatMode(LottieDrawable.RESTART);
                    logoView.playAnimation();
                }
            }
        } else {
            // Stops any running animation before switching to the static image.
            if (logoView.isAnimating()) {
                logoView.cancelAnimation();
            }
            logoView.setImageResource(R.drawable.scence_boost_icon);
        }
        AdInfo sourceInfo = getSceneConfig();
        // sourceType 0 clears the icon click. Type 1 makes the icon open the boost scan and report
        // an icon-position stat.
        int iconSourceType = sourceInfo != null ? sourceInfo.sourceType : 0;
        if (iconSourceType != 0) {
            if (iconSourceType == 1) {
                logoView.setOnClickListener(new DebounceClickListener() {

                    @Override // com.miletix.filesgo.scene.util.DebounceClickListener
                    public void onSafeClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45904, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Intrinsics.checkParameterIsNotNull(view, "v");
                        Intent intent = OutPopSceneDataProvider.getNotificationBoostScanIntent(BoostSceneActivity.this);
                        Intrinsics.checkExpressionValueIsNotNull(intent, "OutPopSceneDataProvider.…(this@BoostSceneActivity)");
                        BoostSceneActivity.this.launchTarget(intent, new Runnable() {

                            @Override // java.lang.Runnable
                            public final void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45912, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                PopupStats.reportPositionShown(BoostSceneActivity.this.getSceneId(), "function_btn_icon");
                            }
                        });
                    }
                });
            }
        } else {
            logoView.setOnClickListener(null);
        }
        Intrinsics.checkExpressionValueIsNotNull(descView, "descView");
        descView.setText(getDescriptionText());
        Intrinsics.checkExpressionValueIsNotNull(btnView, "btnView");
        btnView.setText((CharSequence) getString(R.string.string_battery_locker_boost));
        // renderMode defaults to 1, which stops the button animation. Mode 2 starts it, and other
        // values leave the button as it is.
        AdInfo renderInfo = getSceneConfig();
        if (renderInfo != null) {
            iconRenderMode = renderInfo.renderMode;
        }
        if (iconRenderMode != 1) {
            if (iconRenderMode == 2) {
                btnView.startAnimation();
            }
        } else {
            btnView.stopAnimation();
        }
        // Unlike the icon, the button opens the function without reporting a position stat.
        btnView.setOnClickListener(new DebounceClickListener() {

            @Override // com.miletix.filesgo.scene.util.DebounceClickListener
            public void onSafeClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45911, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkParameterIsNotNull(view, "v");
                Intent intent = OutPopSceneDataProvider.getNotificationBoostScanIntent(BoostSceneActivity.this);
                Intrinsics.checkExpressionValueIsNotNull(intent, "OutPopSceneDataProvider.…(this@BoostSceneActivity)");
                BoostSceneActivity.this.startWithIntent(intent);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(content, "LayoutInflater.from(cont…      btnView.btn()\n    }");
        return content;
    }

    @Override // com.dorvatra.newdoor.base.NewDoorBaseDialogActivity
    public String getSceneId() {
        return "memory_boost";
    }

    @Override // com.dorvatra.newdoor.base.NewDoorBaseDialogActivity
    public void trackFunctionButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45906, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    public static final class Launcher {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 45903, new Class[]{Context.class}, Intent.class);
            if (proxy.isSupported) {
                return (Intent) proxy.result;
            }
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, BoostSceneActivity.class);
        }
    }
}
