package com.ads.sdk;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.core.base.BaseAd;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Wraps exactly one concrete ad; most getters test the slots in a fixed order and use the first
 * non-null one, so filling more than one slot makes only that first one visible.
 */
public class AdContainer extends BaseAd implements AdWrapper {

    public static ChangeQuickRedirect changeQuickRedirect; 
public BaseStaticNativeAd nativeAd;
    public AbstractAd splashAd;
    public AbstractInterstitialAd interstitialAd;
    public RewardAd rewardAd;

    private AdEventProxy eventProxy;
    private AdDisplayProxy displayProxy;

    public
void setNativeAd(BaseStaticNativeAd nativeAd) {
this.nativeAd = nativeAd;
    }

    public
void setSplashAd(AbstractAd splashAd) {
this.splashAd = splashAd;
    }

    public
void setInterstitialAd(AbstractInterstitialAd interstitialAd) {
this.interstitialAd = interstitialAd;
    }

    public
void setRewardAd(RewardAd rewardAd) {
this.rewardAd = rewardAd;
    }

    @Override 
public
String getPlacementId() {
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7553, new Class[0], String.class);
if (patchProxyResult.isSupported) {
            return (String)patchProxyResult.result;
        }
// Order here is interstitial, splash, native, reward; the listener setters use their own orders,
// which differ.
if (interstitialAd != null) {
            return interstitialAd.getPlacementID();
        } else if (splashAd != null) {
            return splashAd.getPlacementId();
        } else if (nativeAd != null) {
            return nativeAd.getPlacementId();
        } else if (rewardAd != null) {
            return rewardAd.getPlacementId();
        }
        return "";
    }

    private AdData adEventListener;
    private AdDisplayListener adDisplayListener;
    private AdDownloadListener downloadListener;

    public
void setAdEventListener(AdData adEventListener) {
if (PatchProxy.proxy(new Object[]{adEventListener}, this, changeQuickRedirect, false, 7554, new Class[]{AdData.class}, void.class).isSupported) {
            return;
        }
// A null listener detaches the current one (AdCacheManager.detachListener): releasing its proxy
// leaves the ad's callbacks with no target.
if (adEventListener == null) {
            if (eventProxy != null) {
                eventProxy.release();
            }
            return;
        }

// The listener is wrapped in a dynamic proxy so AdEventProxy sees every callback; if proxy
// creation throws, the raw listener is used and the event proxy is still attached.
eventProxy = new AdEventProxy(adEventListener);
try {
            adEventListener = (AdData) Proxy.newProxyInstance(
                    adEventListener.getClass().getClassLoader(),
                    new Class[]{AdData.class},
                    eventProxy);
        } catch (Exception e) {
}

        eventProxy.setListener(this);

        // Only the first non-null of native, interstitial or splash gets the listener; a reward ad
        // never does.
        if (nativeAd != null) {
            nativeAd.setNativeEventListener(adEventListener);
        } else if (interstitialAd != null) {
            interstitialAd.setEventListener(adEventListener);
        } else if (splashAd != null) {
            splashAd.setEventListener(adEventListener);
        }

        this.adEventListener = adEventListener;
    }

    public
void setAdDisplayListener(AdDisplayListener adDisplayListener) {
if (PatchProxy.proxy(new Object[]{adDisplayListener}, this, changeQuickRedirect, false, 7555, new Class[]{AdDisplayListener.class}, void.class).isSupported) {
            return;
        }
if (adDisplayListener == null) {
            return;
        }

// Same proxy wrapping as setAdEventListener; only interstitial and splash accept a display
// listener, and they receive it through the same setEventListener used for events.
displayProxy = new AdDisplayProxy(adDisplayListener);
try {
            adDisplayListener = (AdDisplayListener) Proxy.newProxyInstance(
                    adDisplayListener.getClass().getClassLoader(),
                    new Class[]{AdDisplayListener.class},
                    displayProxy);
        } catch (Exception e) {
}

        displayProxy.setListener(this);

        if (interstitialAd != null) {
            interstitialAd.setEventListener(adDisplayListener);
        } else if (splashAd != null) {
            splashAd.setEventListener(adDisplayListener);
        }

        this.adDisplayListener = adDisplayListener;
    }

    public
void setDownloadListener(AdDownloadListener adDownloadListener) {
if (PatchProxy.proxy(new Object[]{adDownloadListener}, this, changeQuickRedirect, false, 7556, new Class[]{AdDownloadListener.class}, void.class).isSupported) {
            return;
        }
// Unlike the other setters, null is accepted and stored here.
this.downloadListener = adDownloadListener;
if (nativeAd != null) {
            nativeAd.setDownloadEventListener(adDownloadListener);
        } else if (interstitialAd != null) {
            interstitialAd.setDownloadEventListener(adDownloadListener);
        } else if (splashAd != null) {
            splashAd.setDownloadEventListener(adDownloadListener);
        }
    }

    public
AdData getAdEventListener() {
return adEventListener;
    }

    public
AdDisplayListener getAdDisplayListener() {
return adDisplayListener;
    }

    @Override 
public
boolean isExpired() {
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7557, new Class[0], boolean.class);
if (patchProxyResult.isSupported) {
            return ((Boolean)patchProxyResult.result).booleanValue();
        }
if (interstitialAd != null) {
            return interstitialAd.isExpired();
        } else if (splashAd != null) {
            return splashAd.isExpired();
        } else if (nativeAd != null) {
            return nativeAd.isExpired();
        } else if (rewardAd != null) {
            return rewardAd.isExpired();
        }
        return false;
    }

    @Override 
public
boolean isValidAd() {
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7558, new Class[0], boolean.class);
if (patchProxyResult.isSupported) {
            return ((Boolean)patchProxyResult.result).booleanValue();
        }
// Valid means loaded, not expired and not destroyed; native and reward ads always count as loaded.
return isAdLoaded() && !isExpired() && !isDestroyedAd();
    }

    public
boolean isDestroyedAd() {
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7559, new Class[0], boolean.class);
if (patchProxyResult.isSupported) {
            return ((Boolean)patchProxyResult.result).booleanValue();
        }
if (interstitialAd != null) {
            return interstitialAd.isDestroyed();
        } else if (splashAd != null) {
            return splashAd.isDestroyed();
        } else if (nativeAd != null) {
            return nativeAd.isDestroyed();
        } else if (rewardAd != null) {
            return rewardAd.isDestroyed();
        }
        return false;
    }

    public
void destroy() {
if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7560, new Class[0], void.class).isSupported) {
            return;
        }
if (interstitialAd != null) {
            interstitialAd.destroy();
        } else if (splashAd != null) {
            splashAd.destroy();
        } else if (nativeAd != null) {
            nativeAd.destroy();
        } else if (rewardAd != null) {
            rewardAd.destroy();
        }

        // Listeners are cleared after the wrapped ad is destroyed, so late callbacks on this
        // container find nothing.
        adEventListener = null;
        adDisplayListener = null;
        downloadListener = null;
    }

    public
boolean isAdLoaded() {
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7561, new Class[0], boolean.class);
if (patchProxyResult.isSupported) {
            return ((Boolean)patchProxyResult.result).booleanValue();
        }
if (interstitialAd != null) {
            return interstitialAd.isAdLoaded();
        } else if (splashAd != null) {
            return splashAd.isAdLoaded();
        } else if (nativeAd != null) {
            // Native and reward ads have no load state here and are treated as loaded once set.
            return true;
        } else if (rewardAd != null) {
            return true;
        }
        return false;
    }

    public
boolean isDisplayed() {
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7562, new Class[0], boolean.class);
if (patchProxyResult.isSupported) {
            return ((Boolean)patchProxyResult.result).booleanValue();
        }
if (interstitialAd != null) {
            return interstitialAd.isDisplayed();
        } else if (splashAd != null) {
            return splashAd.isDisplayed();
        } else if (nativeAd != null) {
            // For native ads, displayed means an impression has been recorded.
            return nativeAd.isRecordedImpression();
        } else if (rewardAd != null) {
            return rewardAd.isDisplayed();
        }
        return false;
    }

    public
void show(ViewGroup group) {
if (PatchProxy.proxy(new Object[]{group}, this, changeQuickRedirect, false, 7565, new Class[]{ViewGroup.class}, void.class).isSupported) {
            return;
        }
// Native ads are not shown here; the caller renders them, and only reward ads use the group.
if (interstitialAd != null) {
            interstitialAd.show();
        } else if (splashAd != null) {
            splashAd.show();
        } else if (rewardAd != null) {
            rewardAd.show(group);
        }
    }

    @Override 
public
void onAdDismissed(Method baseMethod) {
if (PatchProxy.proxy(new Object[]{baseMethod}, this, changeQuickRedirect, false, 7567, new Class[]{Method.class}, void.class).isSupported) {
            return;
        }
// Trackers are stopped and proxies released before destroy() so no proxied callback fires on a
// torn-down ad.
if (eventProxy != null) {
            if (eventProxy.getTracker() != null) {
                eventProxy.getTracker().stop();
            }
eventProxy.release();
        }

        if (displayProxy != null) {
            if (displayProxy.getTracker() != null) {
                displayProxy.getTracker().stop();
            }
displayProxy.release();
        }
destroy();
    }

    @Override 
public
int getCost() {
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7568, new Class[0], int.class);
if (patchProxyResult.isSupported) {
            return ((Integer)patchProxyResult.result).intValue();
        }
if (interstitialAd != null) {
            return interstitialAd.getCost();
        } else if (splashAd != null) {
            return splashAd.getCost();
        } else if (nativeAd != null) {
            return nativeAd.getCost();
        } else if (rewardAd != null) {
            return rewardAd.getCost();
        }
        // -1 means no ad is wrapped.
        return -1;
    }

public
void setFromCache(boolean isFromCache) {
if (interstitialAd != null) {
            interstitialAd.isFromCache = isFromCache;
        } else if (splashAd != null) {
            splashAd.isFromCache = isFromCache;
        } else if (nativeAd != null) {
            nativeAd.isFromCache = isFromCache;
        } else if (rewardAd != null) {
            rewardAd.isFromCache = isFromCache;
        }
    }

    @Override 
public
long getExpiredTime() {
// Always 0; expiry is decided by isExpired on the wrapped ad instead.
return 0;
    }

    public
String getSourceTypeTag() {
if (interstitialAd != null) {
            return interstitialAd.sourceTypeTag;
        } else if (splashAd != null) {
            return splashAd.sourceTypeTag;
        } else if (nativeAd != null) {
            return nativeAd.sourceTypeTag;
        } else if (rewardAd != null) {
            return rewardAd.sourceTypeTag;
        }
        return "";
    }

    public
String getSourceTag() {
if (interstitialAd != null) {
            return interstitialAd.sourceTag;
        } else if (splashAd != null) {
            return splashAd.sourceTag;
        } else if (nativeAd != null) {
            return nativeAd.sourceTag;
        } else if (rewardAd != null) {
            return rewardAd.sourceTag;
        }
        return "";
    }

    @Override 
public
String getSampleClassName() {
if (interstitialAd != null) {
            return interstitialAd.sampleClassName;
        } else if (splashAd != null) {
            return splashAd.sampleClassName;
        } else if (nativeAd != null) {
            return nativeAd.sampleClassName;
        } else if (rewardAd != null) {
            return rewardAd.sampleClassName;
        }
        return "";
    }

    public
String getUnitId() {
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7566, new Class[0], String.class);
if (patchProxyResult.isSupported) {
            return (String)patchProxyResult.result;
        }
if (interstitialAd != null) {
            return interstitialAd.getUnitId();
        } else if (splashAd != null) {
            return splashAd.getUnitId();
        } else if (nativeAd != null) {
            return nativeAd.getUnitId();
        } else if (rewardAd != null) {
            return rewardAd.getUnitId();
        }
        return "";
    }
}
