// Stand-in for the content SDK's ad loader base (com.bytedance.sdk.dp's ad pipeline under the app's
// package; the SDK is not served and ads are not rebuilt): a loader for one ad request; a load with a
// listener goes to the subclass's doLoad, whose ad SDK stand-in answers no fill.
package com.ads.sdk;

import java.util.List;

public abstract class AdLoadCallback {
    protected RequestKeyBuilder request;

    public AdLoadCallback(RequestKeyBuilder request) {
        this.request = request;
    }

    protected void loadAd() {
    }

    public void loadAd(DrawAdRequest builder, AdLoadListener listener) {
        doLoad(builder, listener);
    }

    protected abstract void doLoad(DrawAdRequest builder, AdLoadListener listener);

    public interface AdLoadListener {
        void onLoaded(List<NativeAdData> list);

        void onError(int code, String msg);
    }
}
