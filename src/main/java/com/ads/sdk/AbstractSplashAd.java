package com.ads.sdk;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.lorvaria.mediation.core.base.BaseAd;
import org.lorvaria.mediation.core.base.BaseAdParameter;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Base for splash-style ads. It keeps one-time flags for display, click, exposure and call-show,
 * and routes listener calls through a dynamic proxy.
 */
public abstract class AbstractSplashAd<EventListener extends SplashEventListener, Parmeter> extends BaseAd implements AdWrapper {

    private static final boolean DEBUG = false;

    private static final String TAG = "Hulk.BaseSplashAd";

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 广告曝光触发
     **/
    private boolean isDisplayed;
    private boolean isExposure;
    private boolean isCallShowAd;
    /**
     * 广告点击触发
     **/
    private boolean isClicked;

    private SplashEventHandler mSplashEventListenerHandler;
    protected EventListener mEventListener;
    protected AdDownloadListener mAdInstallListener;

    @SuppressWarnings("unchecked")
    public void setEventListener(EventListener eventHandler) {
        if (PatchProxy.proxy(new Object[]{eventHandler}, this, changeQuickRedirect, false, 7360, new Class[]{SplashEventListener.class}, Void.TYPE).isSupported) {
            return;
        }
        mSplashEventListenerHandler = new SplashEventHandler(eventHandler);
        try {
            // The proxy implements only SplashEventListener, so the cast works only when
            // EventListener is that interface itself. A subtype makes the cast fail and the
            // original listener is kept.
            eventHandler = (EventListener) Proxy.newProxyInstance(eventHandler.getClass().getClassLoader(), new Class[]{SplashEventListener.class}, mSplashEventListenerHandler);
        } catch (Exception e) {
            // keep the original listener if the proxy cannot be created
        }
        // Bound even when the proxy was not created, so onAdDismissed can still release the
        // handler.
        mSplashEventListenerHandler.setListener(this);
        mEventListener = eventHandler;
    }

    public void setDownloadEventListener(AdDownloadListener eventHandler) {
        this.mAdInstallListener = eventHandler;
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public boolean isDisplayed() {
        return isDisplayed;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void notifyAdClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7361, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Guards against duplicate click callbacks from the ad network, so a click is tracked and
        // reported once.
        if (!isClicked) {
            isClicked = true;
            recordClick();
            AdLifecycleReporter.reportClick(mBaseAdParameter);
            if (mEventListener != null) {
                mEventListener.onClick();
            }
        }
    }

    public void notifyAdDisplayed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7362, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The impression is recorded once, but reportShow below runs on every call.
        if (!isDisplayed) {
            isDisplayed = true;
            recordImp();
            if (mEventListener != null) {
                mEventListener.onShow();
            }
        }
        AdLifecycleReporter.reportShow(mBaseAdParameter);
    }

    public void notifyAdSkip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7363, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The listener is notified before the dismiss is tracked, and it is tracked on every skip
        // or time-over call.
        if (mEventListener != null) {
            mEventListener.onSkip();
        }
        recordDismiss();
    }

    public void notifyAdTimeOver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7364, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mEventListener != null) {
            mEventListener.onAutoFinish();
        }
        recordDismiss();
    }

    public void notifyAdExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7365, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isExposure) {
            isExposure = true;
            recordExposure();
        }
    }

    public void notifyCallShowAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7366, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only tracked when the app config enables call-show events, and then only once per ad.
        if (AdLogConfig.getInstance(AppContext.getAppContext()).isAdCallShowEnabled() && !isCallShowAd) {
            isCallShowAd = true;
            recordCallShowAd();
        }
    }


    /**
     * 以下方法用来监听下载和安装状态。
     */
    public void onDownloadStart(String pkgName) {
        if (PatchProxy.proxy(new Object[]{pkgName}, this, changeQuickRedirect, false, 7367, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mAdInstallListener != null) {
            mAdInstallListener.onClick(pkgName);
        }

    }

    public void onDownloadFailed(String pkgName) {
        if (PatchProxy.proxy(new Object[]{pkgName}, this, changeQuickRedirect, false, 7368, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mAdInstallListener != null) {
            mAdInstallListener.onShow(pkgName);
        }
    }

    public void onDownloadFinished(String pkgName) {
        if (PatchProxy.proxy(new Object[]{pkgName}, this, changeQuickRedirect, false, 7369, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mAdInstallListener != null) {
            mAdInstallListener.onClose(pkgName);
        }
    }

    public void onInstalled(String pkgName) {
        if (PatchProxy.proxy(new Object[]{pkgName}, this, changeQuickRedirect, false, 7370, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mAdInstallListener != null) {
            mAdInstallListener.onError(pkgName);
        }
    }

    public abstract void show(ViewGroup container);

    public abstract boolean isDestroyed();

    public abstract boolean isAdLoaded();

    public abstract void destroy();

    public abstract void recordCallShowAd();

    public abstract void recordClick();

    public abstract void recordDismiss();

    public abstract void recordExposure();

    public abstract void recordImp();

    @Override
    public void onAdDismissed(Method method) {
        if (PatchProxy.proxy(new Object[]{method}, this, changeQuickRedirect, false, 7371, new Class[]{Method.class}, Void.TYPE).isSupported) {
            return;
        }
        // The handler records the dismiss method and is released before destroy, so later listener
        // calls go through a released handler.
        if (mSplashEventListenerHandler != null) {
            mSplashEventListenerHandler.dispatchEvent(method);
            mSplashEventListenerHandler.release();
        }
        destroy();
    }
}
