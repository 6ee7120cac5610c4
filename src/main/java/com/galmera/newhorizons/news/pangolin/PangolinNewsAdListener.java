package com.galmera.newhorizons.news.pangolin;

import com.ads.sdk.AdPosIds;
import com.ads.sdk.AdEventCallback;
import com.bytedance.sdk.dp.IDPAdListener;
import com.galmera.newhorizons.AdProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * Only show and click are reported onward; every other ad event is accepted and ignored.
 */
public final class PangolinNewsAdListener extends IDPAdListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    PangolinNewsAdListener() {
    }

    @Override // com.bytedance.sdk.dp.IDPAdListener
    public final void onDPAdRequest(Map<String, ? extends Object> map) {
    }

    @Override // com.bytedance.sdk.dp.IDPAdListener
    public final void onDPAdRequestSuccess(Map<String, ? extends Object> map) {
    }

    @Override // com.bytedance.sdk.dp.IDPAdListener
    public final void onDPAdRequestFail(int code, String msg, Map<String, ? extends Object> map) {
    }

    @Override // com.bytedance.sdk.dp.IDPAdListener
    public final void onDPAdFillFail(Map<String, ? extends Object> map) {
    }

    @Override // com.bytedance.sdk.dp.IDPAdListener
    public final void onDPAdPlayStart(Map<String, ? extends Object> map) {
    }

    @Override // com.bytedance.sdk.dp.IDPAdListener
    public final void onDPAdPlayComplete(Map<String, ? extends Object> map) {
    }

    @Override // com.bytedance.sdk.dp.IDPAdListener
    public final void onDPAdPlayContinue(Map<String, ? extends Object> map) {
    }

    @Override // com.bytedance.sdk.dp.IDPAdListener
    public final void onDPAdPlayPause(Map<String, ? extends Object> map) {
    }

    @Override // com.bytedance.sdk.dp.IDPAdListener
    public final void onDPAdShow(Map<String, ? extends Object> map) {
        // A null map is dropped silently, so no report is sent without an event payload.
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1864, new Class[]{Map.class}, Void.TYPE).isSupported || map == null) {
            return;
        }
        // String.valueOf turns a missing "ad_id" into the text "null" rather than failing, so a
        // report is still sent.
        String adId = String.valueOf(map.get("ad_id"));
        // If no callback is registered, the event is discarded without retrying.
        AdEventCallback callback = AdProvider.registry.getAdService();
        if (callback != null) {
            callback.onResult("show", AdPosIds.INSTANCE.getPangolinNewsPosId(), adId, "plne_c");
        }
    }

    @Override // com.bytedance.sdk.dp.IDPAdListener
    public final void onDPAdClicked(Map<String, ? extends Object> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1865, new Class[]{Map.class}, Void.TYPE).isSupported || map == null) {
            return;
        }
        // Same handling as onDPAdShow, apart from the "click" action name.
        String adId = String.valueOf(map.get("ad_id"));
        AdEventCallback callback = AdProvider.registry.getAdService();
        if (callback != null) {
            callback.onResult("click", AdPosIds.INSTANCE.getPangolinNewsPosId(), adId, "plne_c");
        }
    }
}
