package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Turns raw SDK callbacks into de-duplicated listener events and records. Subclasses supply the
 * record* hooks and the show/destroy life cycle.
 */
public abstract class BaseAd<EventListener extends AdData, Parmeter extends org.lorvaria.mediation.core.base.BaseAdParameter> extends org.lorvaria.mediation.core.base.BaseAd<EventListener, Parmeter> {
    private static final boolean DEBUG = false;
    private static final String TAG = "Hulk.BaseAd";
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isCallShowAd;
    private boolean isDisplayed;
    private boolean isExposure;
    protected AdDownloadListener mAdInstallListener;
    private InnerEventListener mInnerEventListener;
    private boolean isClicked = false;

    public interface InnerEventListener {
        void onClicked();

        void onDisplayed();

        void onDismissed();
    }

    public abstract void destroy();

    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }

    public void setDownloadEventListener(AdDownloadListener adDownloadListener) {
        this.mAdInstallListener = adDownloadListener;
    }

    public EventListener getEventListener() {
        return this.mEventListener;
    }

    public boolean isClicked() {
        return this.isClicked;
    }

    public void setInnerrEventListener(InnerEventListener innerEventListener) {
        this.mInnerEventListener = innerEventListener;
    }

    public abstract boolean isDestroyed();

    public boolean isDisplayed() {
        return this.isDisplayed;
    }

    public void notifyAdClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7411, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Click handling runs once per instance. The flag is set only after both listeners return,
        // so a listener that calls back in here is not stopped by it.
        if (!this.isClicked) {
            recordClick();
            AdLifecycleReporter.reportClick(this.mBaseAdParameter);
            if (this.mEventListener != null && !this.isClicked) {
                this.mEventListener.onAdClicked();
            }
            if (this.mInnerEventListener != null && !this.isClicked) {
                this.mInnerEventListener.onClicked();
            }
            this.isClicked = true;
        }
    }

    public void notifyAdDisplayed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7412, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The impression record and the listener callbacks fire once per instance.
        if (!this.isDisplayed) {
            recordImp();
            if (this.mEventListener != null) {
                this.mEventListener.onAdShown();
            }
            if (this.mInnerEventListener != null) {
                this.mInnerEventListener.onDisplayed();
            }
            this.isDisplayed = true;
        }
        // Outside the guard, so every call reports a show, including repeats after the first
        // display.
        AdLifecycleReporter.reportShow(this.mBaseAdParameter);
    }

    public void notifyAdDismissed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7413, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Has no guard: each call records a dismiss and notifies both listeners again.
        recordDismiss();
        if (this.mEventListener != null) {
            this.mEventListener.onAdClosed();
        }
        InnerEventListener innerEventListener = this.mInnerEventListener;
        if (innerEventListener != null) {
            innerEventListener.onDismissed();
        }
    }

    public void notifyAdExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7414, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!this.isExposure) {
            // Set before recording, so a re-entrant call from recordExposure does not record
            // twice.
            this.isExposure = true;
            recordExposure();
        }
    }

    public abstract void recordClick();

    public abstract void recordDismiss();

    public abstract void recordExposure();

    public abstract void recordImp();

    public abstract void show();

    public void onDownloadStart(String packageName) {
        if (PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 7415, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null download listener silently drops the event. The same holds for the three methods
        // below.
        AdDownloadListener adDownloadListener = this.mAdInstallListener;
        if (adDownloadListener != null) {
            adDownloadListener.onClick(packageName);
        }
    }

    public void onDownloadFailed(String packageName) {
        if (PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 7416, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AdDownloadListener adDownloadListener = this.mAdInstallListener;
        if (adDownloadListener != null) {
            adDownloadListener.onShow(packageName);
        }
    }

    public void onDownloadFinished(String packageName) {
        if (PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 7417, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AdDownloadListener adDownloadListener = this.mAdInstallListener;
        if (adDownloadListener != null) {
            adDownloadListener.onClose(packageName);
        }
    }

    public void onInstalled(String packageName) {
        if (PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 7418, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AdDownloadListener adDownloadListener = this.mAdInstallListener;
        if (adDownloadListener != null) {
            adDownloadListener.onError(packageName);
        }
    }

    public void notifyCallShowAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7419, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The config is read on every call. While it is disabled the flag stays false, so a call
        // made after it is enabled still records.
        if (AdLogConfig.getInstance(AppContext.getAppContext()).isAdCallShowEnabled() && !this.isCallShowAd) {
            this.isCallShowAd = true;
            recordCallShowAd();
        }
    }

    public abstract void recordCallShowAd();

    public abstract boolean isAdLoaded();
}
