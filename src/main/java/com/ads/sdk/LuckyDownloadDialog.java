package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvolix.core.ui.R;
import com.norvolix.ui.AresLuckyActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Full-screen dialog that loads a native download ad into main_ad_view. The perform button asks
 * AresLuckyActivity to send the gift box for this position.
 */
public final class LuckyDownloadDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    ViewGroup adContainer;
    private int position;

    public LuckyDownloadDialog(Context context, int position2) {
        super(context, R.style.AresFullScreenDialogStyle);
        // Back presses and outside touches are ignored, so only the close or perform handling
        // dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.position = position2;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10107, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ares_luckyspin_download_app);
        setOnDismissListener(this);
        // adContainer must be set before the ad loads, because bindNativeAd renders into it.
        this.adContainer = (ViewGroup) findViewById(R.id.main_ad_view);
        ((ImageView) findViewById(R.id.luckyspin_download_app_close)).setOnClickListener(this);
        findViewById(R.id.luckyspin_download_app_perform).setOnClickListener(this);
        // A null loader means no ad is requested. The dialog still shows its static layout.
        org.lorvaria.mediation.openapi.NativeAdLoader nativeAdLoader = RewardDialogAdLoader.loadNativeByType(getContext(), RewardDialogType.TASK_DOWNLOAD_REWARD_DIALOG_NATIVE);
        if (nativeAdLoader != null) {
            // The listener is attached before a() starts loading, so the result is not missed.
            nativeAdLoader.setAdListener(new NativeAdListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void notifyState(org.lorvaria.mediation.openapi.MediationNativeAd adResult, boolean fromCache) {
                    if (PatchProxy.proxy(new Object[]{adResult, Byte.valueOf(fromCache ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 10082, new Class[]{org.lorvaria.mediation.openapi.MediationNativeAd.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    bindNativeAd(adResult, fromCache);
                }

                // Load results other than an ad are ignored, and the container keeps its layout
                // content.
                @Override
                public final void succeed(AdSource source) {
                }

                @Override
                public final void fail(MediationAdError error, AdSource source) {
                }

                public final void bindNativeAd(org.lorvaria.mediation.openapi.MediationNativeAd nativeAd, boolean fromCache) {
                    if (PatchProxy.proxy(new Object[]{nativeAd, Byte.valueOf(fromCache ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 10081, new Class[]{org.lorvaria.mediation.openapi.MediationNativeAd.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Maps the ad's title, image, action button and ad-choice view onto these ids
                    // inside adContainer.
                    nativeAd.prepare(new org.lorvaria.mediation.openapi.NativeViewBinder.NativeViewBinderBuilder(LuckyDownloadDialog.this.adContainer).titleId(R.id.luckyspin_download_app_title).iconImageId(R.id.luckyspin_download_app_img).callToActionId(R.id.luckyspin_download_app_perform).adSourceId(R.id.ad_choice).build());
                }
            });
            nativeAdLoader.load();
        }
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10108, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.luckyspin_download_app_close) {
            dismiss();
        } else if (v.getId() == R.id.luckyspin_download_app_perform) {
            // Dismisses first. The gift box is sent only when the context is AresLuckyActivity;
            // otherwise the click just closes.
            dismiss();
            if (getContext() instanceof AresLuckyActivity) {
                ((AresLuckyActivity) getContext()).sendGiftBox(this.position);
            }
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
