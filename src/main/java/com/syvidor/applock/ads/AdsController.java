/*
 * Wraps ad bookkeeping for one screen: it builds its own AdCounter and fetches the shared
 * PackageIconLoader instance, forwards show recording to the counter, gates ads on the lock mode
 * and releases the counter when done. Each public method first offers the call to the patch
 * redirect and skips its own body if the redirect handled it.
 */
package com.syvidor.applock.ads;

import android.content.Context;

import com.ads.sdk.AdCounterInterface;
import com.ads.sdk.PackageIconLoader;
import com.syvidor.applock.utils.LockManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AdsController {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AdCounterInterface adCounter;
    private final Context context;

    private PackageIconLoader adManager;

    private AdsCallback callback;
    private AdsView adsView;

    public static class AdsCallback {

    }
    public AdsController(Context context) {
        this(context,
             null);
    }
    /**
     * A null callback is replaced by an empty AdsCallback, so the field is never null after
     * construction.
     */
    public AdsController(Context context, AdsCallback callback) {
        this.context = context;
        this.callback = callback;
        if (callback == null) {
            this.callback = new AdsCallback();
        }
        this.adCounter = new AdCounter(this.context);
        if (adManager == null) {
            adManager = PackageIconLoader.getInstance(this.context);
        }
    }

    public void recordShow() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 34269, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (adCounter != null) {
            adCounter.recordShow();
        }
    }


    /**
     * Ads are allowed for any lock mode other than 0 that LockManager reports for this context.
     */
    public boolean canShowAds() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34278, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return LockManager.getLockMode(context) != 0;
    }
    /**
     * Only the view reference and the counter are released; the icon loader instance is left as it
     * is.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 34282, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (adsView != null) {
            adsView = null;
        }
        if (adCounter != null) {
            adCounter.release();
        }

    }
}
