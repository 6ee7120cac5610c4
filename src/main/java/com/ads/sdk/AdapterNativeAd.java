package com.ads.sdk;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.List;

import org.lorvaria.mediation.core.base.BaseAd;

/**
 * 原生广告及banner广告的素材与事件回调基类
 *
 */
public abstract class AdapterNativeAd extends BaseAd {

    /**
     * Ad materials and event dispatch shared by native and banner ads.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdDislikeListener mtDislikeListener;
    private String IconImageUrl;
    private String MainImageUrl;
    private Double StarRating;
    private String CallToAction;
    private String Text;
    private String Title;
    private AdMediaType adCategory = AdMediaType.AD_TYPE_IMAGE;
    private OpenType adAction = OpenType.TYPE_DOWNLOAD;

    // 是否为横幅广告
    private boolean isBanner;
    private boolean isPangolinAd;
    private boolean isInstallOffer;
    private boolean isNative;
    private boolean isExpressAd;

    private AdInteractionListener mNativeEventListener;
    /**
     * The download listener is held weakly, so a finished page can be collected without clearing
     * it. Events are silently dropped once it is gone.
     */
    protected WeakReference<AdDownloadListener> mAdInstallListener;
    /**
     * Unlike the download listener, the video listener is held strongly until it is replaced.
     */
    protected AdVideoListener mAdVideoListener;

    public final AdInteractionListener getNativeEventListener() {
        return mNativeEventListener;
    }

    public final void setmNativeEventListener(AdInteractionListener nativeEventListener) {
        mNativeEventListener = nativeEventListener;
    }

    /**
     * Binds the ad to the given views for impression and click tracking.
     */
    public abstract void prepare(NativeAdPrepareParams params, List views);


    public abstract void clear(View view);

    public abstract void destroy();

    /**
     * 监听广告下载事件
     */

    public void setDownloadEventListener(AdDownloadListener downloadListener) {
        if (PatchProxy.proxy(new Object[]{downloadListener}, this, changeQuickRedirect, false, 7666, new Class[]{AdDownloadListener.class}, Void.TYPE).isSupported) {
            return;
        }
        mAdInstallListener = new WeakReference<>(downloadListener);
    }


    /**
     * 监听视频播放事件
     */

    public void setAdVideoListener(AdVideoListener adVideoListener) {
        mAdVideoListener = adVideoListener;
    }

    public final void setDislikeListener(AdDislikeListener dislikeListener) {
        mtDislikeListener = dislikeListener;
    }

    public final String getNativeType() {
        return MainImageUrl;
    }


    public final String getMainImageUrl() {
        return MainImageUrl;
    }


    public final void setMainImageUrl(String str) {
        MainImageUrl = str;
    }

    public final AdMediaType getAdCategory() {
        return adCategory;
    }

    public final void setAdCategory(AdMediaType adMediaType) {
        adCategory = adMediaType;
    }

    public final OpenType getAdAction() {
        return adAction;
    }

    public final void setAdAction(OpenType openType) {
        this.adAction = openType;
    }

    public final String getIconImageUrl() {
        return IconImageUrl;
    }

    public final void setIconImageUrl(String str) {
        this.IconImageUrl = str;
    }

    public final String getCallToAction() {
        return CallToAction;
    }

    public final void setCallToAction(String str) {
        this.CallToAction = str;
    }

    public final String getTitle() {
        return Title;
    }

    public final void setTitle(String str) {
        this.Title = str;
    }

    public final String getText() {
        return Text;
    }

    public final void setText(String str) {
        this.Text = str;
    }

    public final void setStarRating(Double starRating) {
        this.StarRating = starRating;
    }

    public final boolean isBanner() {
        return isBanner;
    }

    public final boolean isPangolinAd() {
        return isPangolinAd;
    }

    public final void setPangolinAd(boolean pangolinAd) {
        isPangolinAd = pangolinAd;
    }

    public final boolean isExpressAd() {
        return isExpressAd;
    }

    public final void setExpressAd(boolean expressAd) {
        isExpressAd = expressAd;
    }

    public final void setBanner(boolean banner) {
        this.isBanner = banner;
    }

    public final boolean isNative() {
        return isNative;
    }

    public final void setNative(boolean nativeAd) {
        this.isNative = nativeAd;
    }


    public final void setInstallOffer(boolean installOffer) {
        this.isInstallOffer = installOffer;
    }


    /**
     * Forwarded only when an interaction listener has been set. Otherwise the event is ignored.
     */
    public void notifyAdImpressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7667, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mNativeEventListener != null) {
            mNativeEventListener.onAdImpressed();
        }
    }

    public void notifyAdClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7668, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mNativeEventListener != null) {
            mNativeEventListener.onAdClicked();
        }
    }

    public void dislikeCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7669, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mtDislikeListener != null) {
            mtDislikeListener.onLoadSuccess();
        }
    }

    /**
     * Passes the dislike option index and its text through unchanged.
     */
    public void dislikeSelected(int optionIndex, String optionText) {
        if (PatchProxy.proxy(new Object[]{new Integer(optionIndex), optionText}, this, changeQuickRedirect, false, 7670, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mtDislikeListener != null) {
            mtDislikeListener.onLoadFailed(optionIndex, optionText);
        }
    }

    /**
     * Each download and install event re-reads the weak reference and skips delivery if it has
     * been cleared.
     */
    public void onDownloadStart(String pkg) {
        if (PatchProxy.proxy(new Object[]{pkg}, this, changeQuickRedirect, false, 7671, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mAdInstallListener != null && mAdInstallListener.get() != null) {
            mAdInstallListener.get().onClick(pkg);
        }
    }

    public void onDownloadFailed(String pkg) {
        if (PatchProxy.proxy(new Object[]{pkg}, this, changeQuickRedirect, false, 7672, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mAdInstallListener != null && mAdInstallListener.get() != null) {
            mAdInstallListener.get().onShow(pkg);
        }
    }

    public void onDownloadFinished(String pkg) {
        if (PatchProxy.proxy(new Object[]{pkg}, this, changeQuickRedirect, false, 7673, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mAdInstallListener != null && mAdInstallListener.get() != null) {
            mAdInstallListener.get().onClose(pkg);
        }
    }

    public void onInstalled(String pkg) {
        if (PatchProxy.proxy(new Object[]{pkg}, this, changeQuickRedirect, false, 7674, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mAdInstallListener != null && mAdInstallListener.get() != null) {
            mAdInstallListener.get().onError(pkg);
        }
    }

    /**
     * Video events are no-ops until setAdVideoListener is called.
     */
    public void onVideoAdStartPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7675, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mAdVideoListener != null) {
            mAdVideoListener.onVideoStartPlay();
        }
    }

    public void onVideoLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7676, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mAdVideoListener != null) {
            mAdVideoListener.onVideoLoad();
        }
    }

    public void onVideoAdPaused() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7677, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mAdVideoListener != null) {
            mAdVideoListener.onVideoPaused();
        }
    }

    public void onVideoAdComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7678, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mAdVideoListener != null) {
            mAdVideoListener.onVideoComplete();
        }
    }

    public void onVideoAdContinuePlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7679, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mAdVideoListener != null) {
            mAdVideoListener.onVideoContinuePlay();
        }
    }
}
