// Stand-in for the content SDK's Pangle ad loader base (com.bytedance.sdk.dp's ad pipeline under the
// app's package; the SDK is not served and ads are not rebuilt): a loader for one request that loads
// through Pangle's ad loader (whose stand-in answers no fill) when asked with a listener.
package com.ads.sdk;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

public abstract class BaseAdLoader extends AdLoadCallback {
    protected final TTAdNative adNative = new TTAdNative();

    public BaseAdLoader(RequestKeyBuilder request) {
        super(request);
    }

    protected AdSlot.Builder createSlotBuilder() {
        return null;
    }

    @Override
    protected void doLoad(DrawAdRequest builder, AdLoadListener listener) {
        loadAd();
    }
}
