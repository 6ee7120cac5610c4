package com.miletix.filesgo.scene.video;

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
import kotlin.jvm.internal.Intrinsics;
import com.ads.sdk.PopupStats;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.miletix.filesgo.R;
import com.miletix.filesgo.scene.util.AnimationEffectButton;
import com.miletix.filesgo.scene.util.AnimationSupportUtil;
import com.miletix.filesgo.scene.util.DebounceClickListener;
import com.dorvatra.newdoor.base.NewDoorBaseDialogActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * "短视频垃圾"场景弹窗
 *
 */
public final class ShortVideoActivity extends NewDoorBaseDialogActivity {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; when a patch is installed and
     * reports isSupported, the method returns the patch's result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Single shared factory for the Intent that opens this dialog;
     * ShortVideoSceneItem.createIntent goes through it.
     */
    public static final ShortVideoActivity.Companion companion = new ShortVideoActivity.Companion((DefaultConstructorMarker)null);

    /**
     * This key is also passed to PopupStats when the icon target is shown, so changing it changes
     * what the statistics report.
     */
    @Override
    public String getSceneId() {
        return "short_video";
    }

    /**
     * Builds the dialog body. Each of the three AdInfo fields falls back on its own default when
     * getSceneConfig() is null: viewType 1 (static icon), sourceType 0 (icon not clickable) and
     * renderMode 1 (button not animated).
     */
    @Override
    public View setupScene() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45869, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = LayoutInflater.from((Context)this).inflate(R.layout.layout_new_door_dialog_content, null);
        LottieAnimationView logoView = (LottieAnimationView)view.findViewById(R.id.new_door_iv_image);
        TextView descView = (TextView)view.findViewById(R.id.new_door_tv_scene_desc);
        AnimationEffectButton actionButton = (AnimationEffectButton)view.findViewById(R.id.new_door_tv_scene_button);
        AdInfo adInfo;
        Intrinsics.checkNotNullExpressionValue(logoView, "logoView");
        adInfo = getSceneConfig();
        int viewType = adInfo != null ? adInfo.viewType : 1;
        // Devices without animated-icon support are always forced to the static icon, whatever
        // viewType the AdInfo asks for.
        if (!AnimationSupportUtil.isAnimationIconEffectSupported(this)) {
            viewType = 1;
        }
        switch(viewType) {
            case 1:
                // Stops a running animation first, so the static drawable is not replaced by the
                // next Lottie frame.
                if (logoView.isAnimating()) {
                    logoView.cancelAnimation();
                }

                logoView.setImageResource(R.drawable.scence_fast_short_video_icon);
                break;
            case 2:
                // Clears any previous drawable before the Lottie animation is loaded into the same
                // view.
                logoView.setImageDrawable(null);
                if (!logoView.isAnimating()) {
                    logoView.setAnimation("lottie/memory_accelerate/memory_accelerate.json");
                    logoView.setImageAssetsFolder("lottie/memory_accelerate/");
                    // The animation loops until it is stopped by the branch for case 1.
                    logoView.setRepeatCount(LottieDrawable.INFINITE);
                    logoView.setRepeatMode(LottieDrawable.RESTART);
                    logoView.playAnimation();
                }
            // Case 2 falls through here with no effect; any other viewType leaves the view exactly
            // as it was inflated.
            default:
        }

        int clickType;
        adInfo = getSceneConfig();
        clickType = adInfo != null ? adInfo.sourceType : 0;
        switch(clickType) {
            case 0:
                // With sourceType 0 or a missing AdInfo, the icon stays passive and only the
                // action button starts the clean.
                logoView.setOnClickListener(null);
                break;
            case 1:
                ((View)logoView).setOnClickListener((View.OnClickListener)(new DebounceClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 45877, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        Intrinsics.checkNotNullParameter(v, "v");
                        final Intent intent = BoostIntentHelper.getMeldaNexIntent((Context)ShortVideoActivity.this);
                        // Unlike the button, the icon reports "function_btn_icon" through the
                        // callback after launching the target, so icon clicks are counted
                        // separately.
                        ShortVideoActivity.this.launchTarget(intent, (Runnable)(new Runnable() {

                            @Override
                            public final void run() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45874, new Class[0], Void.TYPE).isSupported) {
                                    PopupStats.reportPositionShown(ShortVideoActivity.this.getSceneId(), "function_btn_icon");
                                }
                            }
                        }));
                    }

                }));
                break;
            default:
        }

        Intrinsics.checkNotNullExpressionValue(descView, "descView");
        descView.setText(this.buildDescription());
        Intrinsics.checkNotNullExpressionValue(actionButton, "btnView");
        actionButton.setText((CharSequence)this.getString(R.string.string_clean_now));
        adInfo = getSceneConfig();
        // Reuses clickType to hold renderMode; 1 stops the button animation, 2 starts it, and any
        // other value leaves it in its current state.
        clickType = adInfo != null ? adInfo.renderMode : 1;
        switch(clickType) {
            case 1:
                actionButton.stopAnimation();
                break;
            case 2:
                actionButton.startAnimation();
            default:
        }

        ((View)actionButton).setOnClickListener((View.OnClickListener)(new DebounceClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 45875, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                Intrinsics.checkNotNullParameter(v, "v");
                final Intent intent = BoostIntentHelper.getMeldaNexIntent((Context)ShortVideoActivity.this);
                ShortVideoActivity.this.startWithIntent(intent);
            }

        }));
        // The message text is fixed; it does not depend on which view was inflated.
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont…      btnView.btn()\n    }");
        return view;
    }

    @Override
    public void trackFunctionButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45870, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        this.finish();
    }

    /**
     * Formats the short video junk size in whole megabytes into the hint string and parses it as
     * HTML.
     */
    private final CharSequence buildDescription() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45871, new Class[0], CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }

        long shortVideoSizeByte = BoostIntentHelper.getShortVideoSize();
        // Integer division truncates, e.g. 5,767,168 bytes / 1024 / 1024 = 5 MB; anything under 1
        // MB is shown as 0.
        long shortVideoSizeMB = shortVideoSizeByte / (long)1024 / (long)1024;
        String content = this.getString(R.string.short_video_hint, (new Object[]{shortVideoSizeMB}));
        CharSequence rt;
        Intrinsics.checkNotNullExpressionValue(content, "getString(R.string.short…o_hint, shortVideoSizeMB)");
        // The two-argument fromHtml only exists from API 24; FROM_HTML_MODE_LEGACY matches the
        // older single-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            rt = (CharSequence)Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
            Intrinsics.checkNotNullExpressionValue(rt, "Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)");
            return rt;
        } else {
            rt = (CharSequence)Html.fromHtml(content);
            Intrinsics.checkNotNullExpressionValue(rt, "Html.fromHtml(content)");
            return rt;
        }
    }

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final Intent createIntent(Context context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 45876, new Class[]{Context.class}, Intent.class);
            if (result.isSupported) {
                return (Intent) result.result;
            }

            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, ShortVideoActivity.class);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
