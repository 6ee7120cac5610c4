package com.miletix.filesgo.scene.stuck;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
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
 * Dialog activity for the slow-network scene; its scene id must match NetworkStuckScene.
 */
public final class NetworkStuckActivity extends NewDoorBaseDialogActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion();

    @Override
    public String getSceneId() {
        return "network";
    }

    @Override
    public View setupScene() {
        // Robust hot-patch hook; a supported patch returns the view instead of the code below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45915, new Class[0], View.class);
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
        // Devices without animated-icon support always get the static icon.
        if (!AnimationSupportUtil.isAnimationIconEffectSupported(this)) {
            iconViewType = 1;
        }
        // 1: static icon, 2: lottie animation
        if (iconViewType != 1) {
            if (iconViewType == 2) {
                logoView.setImageDrawable(null);
                // Skips restarting when the animation is already running.
                if (!logoView.isAnimating()) {
                    logoView.setAnimation("lottie/memory_accelerate/memory_accelerate.json");
                    logoView.setImageAssetsFolder("lottie/memory_accelerate/");
                    // A repeat count of -1 loops forever.
                    logoView.setRepeatCount(-1);
                    logoView.setRepeatMode(1);
                    logoView.playAnimation();
                }
            }
        } else {
            // The animation is stopped first so it does not draw over the static icon.
            if (logoView.isAnimating()) {
                logoView.cancelAnimation();
            }
            logoView.setImageResource(R.drawable.scence_network_stuck_icon);
        }
        AdInfo sourceInfo = getSceneConfig();
        if (sourceInfo != null) {
            iconSourceType = sourceInfo.sourceType;
        }
        // 0: icon is not clickable, 1: icon opens the optimization as well
        if (iconSourceType != 0) {
            if (iconSourceType == 1) {
                ((View) logoView).setOnClickListener(new DebounceClickListener() {

                    @Override
                    public void onSafeClick(View view) {
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45921, new Class[]{View.class}, Void.TYPE).isSupported) {
                            // Same target as the button, but the icon position is reported as
                            // shown only after this launch completes.
                            final Intent networkSpeedOptIntent = BoostIntentHelper.getNetworkSpeedOptIntent(NetworkStuckActivity.this);
                            NetworkStuckActivity.this.launchTarget(networkSpeedOptIntent, new Runnable() {

                                @Override
                                public final void run() {
                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45913, new Class[0], Void.TYPE).isSupported) {
                                        PopupStats.reportPositionShown(NetworkStuckActivity.this.getSceneId(), "function_btn_icon");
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
        btnView.setText(getString(R.string.string_optimize_now));
        AdInfo renderInfo = getSceneConfig();
        // Mode 1, also the default, keeps the button still; 2 animates it; other values change
        // nothing.
        int iconRenderMode = renderInfo != null ? renderInfo.renderMode : 1;
        if (iconRenderMode == 1) {
            btnView.stopAnimation();
        } else if (iconRenderMode == 2) {
            btnView.startAnimation();
        }
        btnView.setOnClickListener(new DebounceClickListener() {

            @Override
            public void onSafeClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45914, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NetworkStuckActivity.this.startWithIntent(BoostIntentHelper.getNetworkSpeedOptIntent(NetworkStuckActivity.this));
                }
            }
        });
        return inflate;
    }

    @Override
    public void trackFunctionButton() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45916, new Class[0], Void.TYPE).isSupported) {
            finish();
        }
    }

    private final CharSequence buildHintText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45917, new Class[0], CharSequence.class);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        // Plain string with no HTML, unlike the virus-scan hint.
        String string = getString(R.string.network_speed_slow_hint);
        return string;
    }

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

    private Companion() {
    }
    /**
     * Builds an explicit intent for this activity from the given context.
     */
    public final Intent createIntent(Context context) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 45920, new Class[]{Context.class}, Intent.class);
            if (proxy.isSupported) {
                return (Intent) proxy.result;
        }
        return new Intent(context, NetworkStuckActivity.class);
    }
}
}
