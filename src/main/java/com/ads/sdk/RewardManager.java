/*
 * Plays a rewarded ad for a reward dialog position and reports back through RewardApi.Callback.
 * load replaces a null position with a default, asks RewardDialogAdLoader for the ad, attaches a
 * state listener and starts loading; when the state arrives the ad is stored, given display
 * listeners and shown at once. Completion is signalled from onAdShown, while onAdReady clears the
 * stored ad and increments TaskRequestClient's status count. reload simply calls load.
 */
package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.lorvaria.mediation.openapi.RewardItem;
import org.lorvaria.mediation.openapi.RewardAd;

public final class RewardManager implements RewardApi {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    /**
     * Latest ad passed to handleLoaded; onAdReady resets it to null.
     */
    RewardAd ad;
    /**
     * position and callback are overwritten on every load that gets an ad, so they describe the
     * most recent request; a load with no ad leaves the previous values.
     */
    private RewardDialogType position;
    private Callback callback;

    public RewardManager(Context context) {
        this.context = context;
    }

    @Override
    public final void load(RewardDialogType position, Callback callback) {
        if (PatchProxy.proxy(new Object[]{position, callback}, this, changeQuickRedirect, false, 9938, new Class[]{RewardDialogType.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (position == null) {
            // A null position falls back to VIDEO_REWARD_REWARD before the ad is requested, and
            // that default is the value stored.
            position = RewardDialogType.VIDEO_REWARD_REWARD;
        }
        RewardAd ad = RewardDialogAdLoader.loadInterstitial(context, position);
        // With no ad for the position, no listener is attached, nothing loads and this call never
        // invokes the callback.
        if (ad != null) {
            this.position = position;
            this.callback = callback;
            ad.setAdListener(new RewardAdStateCallback() {

                @Override
                public final void notifyState(org.lorvaria.mediation.core.base.AdResult adBaseLoader, boolean isSuccess) {
                    if (PatchProxy.proxy(new Object[]{adBaseLoader, new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9947, new Class[]{org.lorvaria.mediation.core.base.AdResult.class, boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Casts to RewardAd, so a result of another type throws ClassCastException.
                    handleLoaded((RewardAd) adBaseLoader, isSuccess);
                }

                public void handleLoaded(RewardAd ad, final boolean success) {
                    if (PatchProxy.proxy(new Object[]{ad, new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9946, new Class[]{RewardAd.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    RewardManager.this.ad = ad;
                    ad.setEventListener(new AdDisplayListener() {

                        @Override
                        public void onAdReady(RewardItem mediaView) {
                            if (PatchProxy.proxy(new Object[]{mediaView}, this, changeQuickRedirect, false, 9935, new Class[]{RewardItem.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            RewardManager.this.ad = null;
                            TaskRequestClient.incrementStatusCount();
                        }

                        @Override
                        public void onAdShown() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9936, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // Completion fires when the ad is shown, not from onAdReady; a null
                            // callback is allowed and skipped.
                            if (callback != null) {
                                callback.onComplete();
                            }
                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdClosed() {

                        }
                    });
                    // Shown as soon as the state arrives, whatever the success flag holds.
                    ad.show();
                }

                @Override
                public final void succeed(AdSource info) {
                }

                @Override
                public final void fail(MediationAdError error, AdSource info) {
                }
            });
            // Loading starts after the listener is attached, so the state callback has a receiver.
            ad.load();
        }
    }

    /**
     * Behaves exactly like load, including the null-position default.
     */
    @Override
    public final void reload(RewardDialogType position, Callback callback) {
        if (PatchProxy.proxy(new Object[]{position, callback}, this, changeQuickRedirect, false, 9939, new Class[]{RewardDialogType.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        load(position, callback);
    }
}
