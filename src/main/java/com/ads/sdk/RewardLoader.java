/*
 * Fetches a full-screen ad for a reward dialog position and shows it once it reports loaded. load
 * asks RewardDialogAdLoader for the ad, attaches a listener, then starts loading; when the state
 * arrives, the listener stores the ad in the shared field, attaches event listeners and shows it.
 * The field is cleared when the ad is shown, so it holds only an ad that has loaded but not yet
 * been displayed.
 */
package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.lorvaria.mediation.openapi.InterstitialAd;

public final class RewardLoader implements Loader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    /**
     * Latest ad passed to handleLoaded; onAdShown resets it to null.
     */
    InterstitialAd ad;

    public RewardLoader(Context context) {
        this.context = context;
    }

    @Override
    public final void load(RewardDialogType position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 9937, new Class[]{RewardDialogType.class}, Void.TYPE).isSupported) {
            return;
        }
        // Local variable shadowing the field; a null result means no ad for this position, and
        // load then does nothing.
        InterstitialAd ad = RewardDialogAdLoader.loadFullScreen(context, position);

        if (ad != null) {
            ad.setAdListener(new NativeAdCallback() {

                @Override
                public final void notifyState(org.lorvaria.mediation.core.base.AdResult adBaseLoader, boolean isSuccess) {
                    if (PatchProxy.proxy(new Object[]{adBaseLoader, new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9933, new Class[]{org.lorvaria.mediation.core.base.AdResult.class, boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Casts the result to InterstitialAd, so a result of another type throws
                    // ClassCastException here.
                    handleLoaded((InterstitialAd) adBaseLoader, isSuccess);
                }

                public void handleLoaded(InterstitialAd ad, final boolean success) {
                    if (PatchProxy.proxy(new Object[]{ad, new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9932, new Class[]{InterstitialAd.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    RewardLoader.this.ad = ad;
                    ad.setAdData(new AdData() {

                        @Override
                        public void onAdShown() {
                            RewardLoader.this.ad = null;
                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdClosed() {

                        }
                    });
                    ad.setDownloadListener(new AdDownloadListener() {

                        @Override
                        public void onClick(String message) {

                        }

                        @Override
                        public void onShow(String message) {

                        }

                        @Override
                        public void onClose(String message) {

                        }

                        @Override
                        public void onError(String message) {

                        }
                    });
                    RewardLoader loader = RewardLoader.this;
                    // Re-reads the field rather than the parameter, so show is skipped if the
                    // field was already cleared or the ad does not report loaded.
                    if (loader.ad != null && loader.ad.isAdLoaded()) {
                        loader.ad.show();
                    }
                }

                @Override
                public final void succeed(AdSource info) {
                }

                @Override
                public final void fail(MediationAdError error, AdSource info) {
                }
            });
            // Loading starts only after the listener is attached, so the state callback already
            // has a receiver.
            ad.load();
        }
    }
}
