package com.miletix.filesgo.scene.scan;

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
 * Dialog activity for the virus-scan scene; its scene id must match VirusScanScene so stats and
 * config refer to the same scene.
 */
public final class VirusScanActivity extends NewDoorBaseDialogActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion();

    @Override
    public String getSceneId() {
        return "virus_scene";
    }

    @Override
    public View setupScene() {
        // Robust hot-patch hook; a supported patch returns the view instead of the code below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45922, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_new_door_dialog_content, null);
        LottieAnimationView logoView = inflate.findViewById(R.id.new_door_iv_image);
        TextView descView = inflate.findViewById(R.id.new_door_tv_scene_desc);
        AnimationEffectButton btnView = inflate.findViewById(R.id.new_door_tv_scene_button);
        int iconSourceType = 0;
        AdInfo adInfo = getSceneConfig();
        // Without ad info the static icon is used, the same as viewType 1.
        int iconViewType = adInfo != null ? adInfo.viewType : 1;
        // Devices that cannot run the animated icon always fall back to the static one, whatever
        // the config asks.
        if (!AnimationSupportUtil.isAnimationIconEffectSupported(this)) {
            iconViewType = 1;
        }
        // 1: static icon, 2: lottie animation
        if (iconViewType != 1) {
            if (iconViewType == 2) {
                // Clears any static image so it does not show beneath the animation.
                logoView.setImageDrawable(null);
                // Skips restarting when the animation is already running, so a rebuild does not
                // reset it.
                if (!logoView.isAnimating()) {
                    logoView.setAnimation("lottie/memory_accelerate/memory_accelerate.json");
                    logoView.setImageAssetsFolder("lottie/memory_accelerate/");
                    logoView.setRepeatCount(LottieDrawable.INFINITE);
                    logoView.setRepeatMode(LottieDrawable.RESTART);
                    logoView.playAnimation();
                }
            }
        } else {
            // The animation is stopped before the static image is set so it does not keep drawing
            // over it.
            if (logoView.isAnimating()) {
                logoView.cancelAnimation();
            }
            logoView.setImageResource(R.drawable.home_guide_av);
        }
        AdInfo sourceInfo = getSceneConfig();
        if (sourceInfo != null) {
            // Stays 0, meaning a non-clickable icon, when there is no ad info.
            iconSourceType = sourceInfo.sourceType;
        }
        // 0: icon is not clickable, 1: icon opens the scan as well
        if (iconSourceType != 0) {
            if (iconSourceType == 1) {
                ((View) logoView).setOnClickListener(new DebounceClickListener() {

                    @Override
                    public void onSafeClick(View view) {
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45928, new Class[]{View.class}, Void.TYPE).isSupported) {
                            // The icon opens the same scan as the button, but only this path
                            // reports the icon position as shown once the launch finishes.
                            final Intent antiVirusScanIntent = BoostIntentHelper.getAntiVirusScanIntent(VirusScanActivity.this);
                            VirusScanActivity.this.launchTarget(antiVirusScanIntent, new Runnable() {

                                @Override
                                public final void run() {
                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45930, new Class[0], Void.TYPE).isSupported) {
                                        PopupStats.reportPositionShown(VirusScanActivity.this.getSceneId(), "function_btn_icon");
                                    }
                                }
                            });
                        }
                    }
                });
            }
        } else {
            ((View) logoView).setOnClickListener(null);
        }
        descView.setText(buildHintText());
        btnView.setText(getString(R.string.right_now_scan));
        AdInfo renderInfo = getSceneConfig();
        // Render mode 1, also the default without ad info, keeps the button still; 2 animates it;
        // other values leave it as it is.
        int iconRenderMode = renderInfo != null ? renderInfo.renderMode : 1;
        if (iconRenderMode == 1) {
            btnView.stopAnimation();
        } else if (iconRenderMode == 2) {
            btnView.startAnimation();
        }
        btnView.setOnClickListener(new DebounceClickListener() {

            @Override
            public void onSafeClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45929, new Class[]{View.class}, Void.TYPE).isSupported) {
                    VirusScanActivity.this.startWithIntent(BoostIntentHelper.getAntiVirusScanIntent(VirusScanActivity.this));
                }
            }
        });
        return inflate;
    }

    @Override
    public void trackFunctionButton() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45923, new Class[0], Void.TYPE).isSupported) {
            finish();
        }
    }

    private final CharSequence buildHintText() {
        Spanned spanned;
        // Robust hot-patch hook for the hint text.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45924, new Class[0], CharSequence.class);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        String string;
        int days = BoostIntentHelper.getDaysSinceLastScan();
        // a negative value means no scan has been done yet
        if (((float) days) < 0.0f) {
            string = getString(R.string.virus_scan_hint_never);
        } else {
            string = getString(R.string.virus_scan_hint, new Object[]{Integer.valueOf(days)});
        }
        // The flags overload of Html.fromHtml exists only from API 24; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(string);
        }
        return spanned;
    }

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

    private Companion() {
    }
    /**
     * Builds an explicit intent for this activity from the given context.
     */
    public final Intent createIntent(Context context) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 45927, new Class[]{Context.class}, Intent.class);
            if (proxy.isSupported) {
                return (Intent) proxy.result;
        }
        return new Intent(context, VirusScanActivity.class);
    }
}
}
