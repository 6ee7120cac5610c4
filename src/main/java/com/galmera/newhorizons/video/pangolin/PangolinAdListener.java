package com.galmera.newhorizons.video.pangolin;

import com.ads.sdk.AdPosIds;
import com.ads.sdk.AdEventCallback;
import com.bytedance.sdk.dp.IDPAdListener;
import com.galmera.newhorizons.AdProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * Reports only ad shows and clicks to the registered result callback; every other ad event is
 * ignored.
 */
public final class PangolinAdListener extends IDPAdListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    PangolinAdListener() {
    }

    @Override
    public final void onDPAdShow(Map<String, ? extends Object> map) {
        // A null payload is dropped before any lookup.
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1969, new Class[]{Map.class}, Void.TYPE).isSupported || map == null) {
            return;
        }
        // A missing ad_id is passed on as the text "null", not as null.
        String valueOf = String.valueOf(map.get("ad_id"));
        AdEventCallback callback = AdProvider.registry.getAdService();
        // No callback registered means the event is silently dropped.
        if (callback == null) {
            return;
        }
        // Show and click share the same position id and tag, and differ only in the event name.
        callback.onResult("show", AdPosIds.INSTANCE.getPangolinVideoPosId(), valueOf, "plne_c");
    }

    @Override
    public final void onDPAdPlayComplete(Map<String, ? extends Object> map) {
    }

    @Override
    public final void onDPAdPlayContinue(Map<String, ? extends Object> map) {
    }

    @Override
    public final void onDPAdPlayPause(Map<String, ? extends Object> map) {
    }

    @Override
    public final void onDPAdPlayStart(Map<String, ? extends Object> map) {
    }

    @Override
    public final void onDPAdRequest(Map<String, ? extends Object> map) {
    }

    @Override
    public final void onDPAdRequestFail(int code, String msg, Map<String, ? extends Object> map) {
    }

    @Override
    public final void onDPAdRequestSuccess(Map<String, ? extends Object> map) {
    }

    @Override
    public final void onDPAdFillFail(Map<String, ? extends Object> map) {
    }

    @Override
    public final void onDPAdClicked(Map<String, ? extends Object> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1970, new Class[]{Map.class}, Void.TYPE).isSupported || map == null) {
            return;
        }
        String valueOf = String.valueOf(map.get("ad_id"));
        AdEventCallback callback = AdProvider.registry.getAdService();
        if (callback == null) {
            return;
        }
        callback.onResult("click", AdPosIds.INSTANCE.getPangolinVideoPosId(), valueOf, "plne_c");
    }
}
