// Stand-in for the content SDK's ad manager (com.bytedance.sdk.dp's ad service under the app's
// package; the SDK is not served and ads are not rebuilt): it keeps each page's IDPAdListener under
// its request's flag until release, and holds no ad: no slot is ever ready, a get answers null and a
// load answers no fill through the caller's onError.
package com.ads.sdk;

import com.bytedance.sdk.dp.IDPAdListener;

import java.util.HashMap;
import java.util.Map;

public class AdManager {
    public static final int ERROR_NO_FILL = -1;
    private static final AdManager INSTANCE = new AdManager();

    public final Map<Integer, IDPAdListener> adListeners = new HashMap<>();
    public final Map<Integer, IDPAdListener> listenerMap = adListeners;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void register(int type, RequestKeyBuilder request, IDPAdListener listener) {
        if (request != null && listener != null) {
            adListeners.put(request.getFlag(), listener);
        }
    }

    public void registerLoader(int type, RequestKeyBuilder request, IDPAdListener listener) {
        register(type, request, listener);
    }

    public void registerSlot(int type, RequestKeyBuilder request, IDPAdListener listener) {
        register(type, request, listener);
    }

    public void setAdListener(int type, RequestKeyBuilder request, IDPAdListener listener) {
        register(type, request, listener);
    }

    public void preload(int type, RequestKeyBuilder request, IDPAdListener listener) {
        register(type, request, listener);
    }

    public void load(RequestKeyBuilder request, int position) {
    }

    public void loadAd(RequestKeyBuilder request, int position) {
    }

    public void loadAd(RequestKeyBuilder request, DrawAdRequest builder, AdLoadCallback.AdLoadListener listener) {
        if (listener != null) {
            listener.onError(ERROR_NO_FILL, "no fill");
        }
    }

    public boolean checkAd(RequestKeyBuilder request, int position) {
        return false;
    }

    public boolean isAdReady(RequestKeyBuilder request, int position) {
        return false;
    }

    public NativeAdData getAd(RequestKeyBuilder request) {
        return null;
    }

    public NativeAdData obtainAd(RequestKeyBuilder request) {
        return null;
    }

    public NativeAdData getNativeAd(RequestKeyBuilder request) {
        return null;
    }

    public void release(int flag) {
        adListeners.remove(flag);
    }
}
