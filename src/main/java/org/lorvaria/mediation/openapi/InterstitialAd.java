package org.lorvaria.mediation.openapi;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import com.ads.sdk.AdContainer;
import com.ads.sdk.AdData;
import com.ads.sdk.AdDownloadListener;
import com.ads.sdk.InterstitialAdLoader;

import org.lorvaria.mediation.core.base.AdResult;
import org.lorvaria.mediation.core.base.AdStateCallback;
import org.lorvaria.mediation.core.base.BaseAdParameter;

/**
 * A full-screen ad of one ad position as the app sees it. It loads through the mediation engine's
 * interstitial loader, which hands the ad that filled to setAdContainer and this object to the
 * listener. A network's own interstitial is shown by the network (show); a native ad is shown
 * full screen in the layout an AdViewBinder names (bindView).
 */
public class InterstitialAd extends AdResult {
    private final Context context;
    private final Context showContext;
    private final InterstitialAdLoader loader;
    private AdContainer ad;
    private AdData adData;
    private AdDownloadListener downloadListener;
    private int backgroundColor;
    private Dialog dialog;
    private boolean shown;
    private boolean destroyed;

    public InterstitialAd(Context context, String unitId, String strategy, InterstitialAdConfig config) {
        this.context = context.getApplicationContext();
        this.showContext = context;
        this.loader = new InterstitialAdLoader(context, unitId, strategy, config);
        this.loader.setInterstitialListener(this);
    }

    /** Hears the load: notifyState with this ad once one filled, succeed/fail per ad source. */
    public void setAdListener(AdStateCallback listener) {
        loader.setListener(listener);
    }

    /** The ad that filled, handed over by the loader. */
    public void setAdContainer(AdContainer container) {
        this.ad = container;
        if (adData != null) {
            container.setAdEventListener(adData);
        }
        if (downloadListener != null) {
            container.setDownloadListener(downloadListener);
        }
    }

    /** Hears the shown ad: shown, clicked, closed. */
    public void setAdData(AdData listener) {
        this.adData = listener;
        if (ad != null) {
            ad.setAdEventListener(listener);
        }
    }

    public void setDownloadListener(AdDownloadListener listener) {
        this.downloadListener = listener;
        if (ad != null) {
            ad.setDownloadListener(listener);
        }
    }

    /** The colour resource behind a native ad shown full screen. */
    public void setBackgroundColor(int colorRes) {
        this.backgroundColor = colorRes;
    }

    public void load() {
        if (!destroyed) {
            loader.load();
        }
    }

    public boolean isLoading() {
        return !destroyed && ad == null && loader.isLoading();
    }

    public boolean isAdLoaded() {
        return !destroyed && ad != null && ad.isAdLoaded();
    }

    public boolean isExpired() {
        return ad != null && ad.isExpired();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isShown() {
        return shown;
    }

    /** The native content of the ad, or null when the network shows the ad itself. */
    public MediationNativeAd getNativeAd() {
        return ad == null || ad.nativeAd == null ? null : new MediationNativeAd(context, ad.nativeAd);
    }

    public String getTitle() {
        return ad == null || ad.nativeAd == null ? null : ad.nativeAd.getTitle();
    }

    public String getText() {
        return ad == null || ad.nativeAd == null ? null : ad.nativeAd.getText();
    }

    public String getIconUrl() {
        return ad == null || ad.nativeAd == null ? null : ad.nativeAd.getIconImageUrl();
    }

    /** The call-to-action label of a native ad. */
    public String getButtonText() {
        return ad == null || ad.nativeAd == null ? null : ad.nativeAd.getCallToAction();
    }

    /** The ad network that filled, e.g. its source tag. */
    public String getAdSource() {
        return ad == null ? null : ad.getSourceTag();
    }

    public String getAdPid() {
        return parameter() == null ? "" : parameter().placementId;
    }

    public String getAdName() {
        return ad == null ? "" : ad.getSourceTag();
    }

    public String getAdExtraAlias() {
        return ad == null ? "" : ad.getSourceTypeTag();
    }

    public String getAdExtraInfo() {
        return parameter() == null ? "" : parameter().extraInfo;
    }

    private BaseAdParameter parameter() {
        return ad == null ? null : ad.mBaseAdParameter;
    }

    /** Shows a network's own interstitial; a native ad needs bindView. */
    public void show() {
        if (destroyed || ad == null || shown) {
            return;
        }
        shown = true;
        ad.show(null);
    }

    /**
     * Shows the ad: a network's own interstitial through the network, a native ad filled into the
     * binder's views and laid full screen over the binder container's window.
     */
    public void bindView(AdViewBinder binder) {
        if (destroyed || ad == null || shown || binder == null) {
            return;
        }
        if (ad.nativeAd == null) {
            show();
            return;
        }
        ViewGroup container = binder.container != null ? binder.container
                : (ViewGroup) View.inflate(showContext, binder.layoutId, null);
        NativeViewBinder nativeBinder = new NativeViewBinder.NativeViewBinderBuilder(container)
                .titleId(binder.titleId).textId(binder.textId).callToActionId(binder.callToActionId)
                .iconImageId(binder.iconImageId).mainImageId(binder.mainImageId)
                .adSourceId(binder.adSourceId).closeId(binder.closeId).build();
        MediationNativeAd nativeAd = new MediationNativeAd(context, ad.nativeAd);
        if (adData != null) {
            nativeAd.setInteractionListener(adData);
        }
        nativeAd.prepare(nativeBinder);
        if (backgroundColor != 0) {
            container.setBackgroundResource(backgroundColor);
        }
        View close = binder.closeId == 0 ? null : container.findViewById(binder.closeId);
        if (close != null) {
            close.setOnClickListener(v -> close());
        }
        ViewParent parent = container.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(container);
        }
        dialog = new Dialog(container.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(container);
        dialog.setOnDismissListener(d -> onClosed());
        try {
            dialog.show();
            shown = true;
        } catch (WindowManager.BadTokenException e) {
            // The container's context has no window to lay the ad over.
            dialog = null;
            onClosed();
        }
    }

    private void close() {
        if (dialog != null) {
            dialog.dismiss();
        } else {
            onClosed();
        }
    }

    private void onClosed() {
        dialog = null;
        if (adData != null) {
            adData.onAdClosed();
        }
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
        loader.setListener(null);
        if (ad != null) {
            ad.destroy();
        }
    }
}
