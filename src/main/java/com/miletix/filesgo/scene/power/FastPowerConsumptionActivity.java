package com.miletix.filesgo.scene.power;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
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
 * Dialog-style activity for the fast battery drain scene; its content and animation choices come
 * from the ad info, with defaults when that info is absent.
 */
public final class FastPowerConsumptionActivity extends NewDoorBaseDialogActivity {

    public static final Companion Companion = new Companion(null);
    public static ChangeQuickRedirect changeQuickRedirect;

    private final CharSequence getHintText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45853, new Class[0], CharSequence.class);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        String string = getString(R.string.battery_consume_hint);
        Intrinsics.checkNotNullExpressionValue((Object) string, "getString(R.string.battery_consume_hint)");
        return string;
    }

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Intent factory used by FastPowerConsumptionScene; a null context fails the parameter
         * check.
         */
        public final Intent createIntent(Context context) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 45846, new Class[]{Context.class}, Intent.class);
            if (proxy.isSupported) {
                return (Intent) proxy.result;
            }
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, FastPowerConsumptionActivity.class);
        }
    }

    @Override
    public String getSceneId() {
        return "battery_consume";
    }

    @Override
    public void trackFunctionButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45852, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    @Override
    public View setupScene() {
        // Source type defaults to 0, meaning no icon click handler, when there is no ad info.
        int i = 0;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45851, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View contentView = LayoutInflater.from((Context) this).inflate(R.layout.layout_new_door_dialog_content, (ViewGroup) null);
        LottieAnimationView logoView2 = (LottieAnimationView) contentView.findViewById(R.id.new_door_iv_image);
        TextView descView = (TextView) contentView.findViewById(R.id.new_door_tv_scene_desc);
        AnimationEffectButton btnView = (AnimationEffectButton) contentView.findViewById(R.id.new_door_tv_scene_button);
        Intrinsics.checkNotNullExpressionValue((Object) logoView2, "logoView");
        AdInfo adInfo = getSceneConfig();
        // Without ad info the view type defaults to 1, the static icon.
        int viewType = adInfo != null ? adInfo.viewType : 1;
        // Devices without animated icon support always show the static icon
        if (!AnimationSupportUtil.isAnimationIconEffectSupported(this)) {
            viewType = 1;
        }
        if (viewType == 1) {
            // A running animation is stopped before the static image replaces it.
            if (logoView2.isAnimating()) {
                logoView2.cancelAnimation();
            }
            logoView2.setImageResource(R.drawable.scence_fast_power_consumption_icon);
        } else if (viewType == 2) {
            // The static drawable is cleared first; the animation is only configured and started
            // if it is not already running, so recreating the content does not restart it.
            logoView2.setImageDrawable(null);
            if (!logoView2.isAnimating()) {
                logoView2.setAnimation("lottie/memory_accelerate/memory_accelerate.json");
                logoView2.setImageAssetsFolder("lottie/memory_accelerate/");
                // A repeat count of -1 loops the animation forever; mode 1 restarts each loop from
                // the beginning.
                logoView2.setRepeatCount(-1);
                logoView2.setRepeatMode(1);
                logoView2.playAnimation();
            }
        }
        AdInfo adInfo2 = getSceneConfig();
        if (adInfo2 != null) {
            i = adInfo2.sourceType;
        }
        // Only source types 0 and 1 are handled; any other value leaves the icon listener as set
        // by the layout.
        if (i == 0) {
            logoView2.setOnClickListener(null);
        } else if (i == 1) {
            ((View) logoView2).setOnClickListener(new DebounceClickListener() {

                @Override
                public void onSafeClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 45850, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Intrinsics.checkNotNullParameter(v, "v");
                    Intent intent = BoostIntentHelper.getSavePowerIntent((Context) FastPowerConsumptionActivity.this);
                    // The position-shown report runs as a callback of the launch rather than
                    // immediately on click.
                    FastPowerConsumptionActivity.this.launchTarget(intent, new Runnable() {

                        @Override
                        public final void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45849, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            PopupStats.reportPositionShown(FastPowerConsumptionActivity.this.getSceneId(), "function_btn_icon");
                        }
                    });
                }
            });
        }
        Intrinsics.checkNotNullExpressionValue((Object) descView, "descView");
        descView.setText(getHintText());
        Intrinsics.checkNotNullExpressionValue((Object) btnView, "btnView");
        btnView.setText((CharSequence) getString(R.string.string_optimize_now));
        AdInfo adInfo3 = getSceneConfig();
        // Render mode defaults to 1, the static button; mode 2 starts the button effect, and other
        // values leave it unchanged.
        int renderMode = adInfo3 != null ? adInfo3.renderMode : 1;
        if (renderMode == 1) {
            btnView.stopAnimation();
        } else if (renderMode == 2) {
            btnView.startAnimation();
        }
        ((View) btnView).setOnClickListener(new DebounceClickListener() {

            @Override
            public void onSafeClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 45862, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(v, "v");
                FastPowerConsumptionActivity.this.startWithIntent(BoostIntentHelper.getSavePowerIntent((Context) FastPowerConsumptionActivity.this));
            }
        });
        Intrinsics.checkNotNullExpressionValue((Object) contentView, "LayoutInflater.from(cont…      btnView.btn()\n    }");
        return contentView;
    }
}
