package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.core.base.BaseAdParameter;

/**
 * 视觉上的 ad请求
 */
public class AdRequestEvent extends TrackingEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdRequestEvent() {
        // Fixed tracking event id for ad request events.
        super(84020341);
    }

    @Override
    public void onPrepare() {
    }

    public AdRequestEvent fillRequest(BaseAdParameter adInfo, long takeTime, TrackStage action) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{adInfo, new Long(takeTime), action}, this, changeQuickRedirect, false, 7272, new Class[]{BaseAdParameter.class, Long.TYPE, TrackStage.class}, AdRequestEvent.class);
        if (proxy.isSupported) {
            return (AdRequestEvent) proxy.result;
        }
        // A null info returns the event unchanged, so it may be sent without request fields.
        if (adInfo == null) {
            return this;
        }
        // Key spelling "sesson" is the shared name across these events; renaming it splits the
        // reported data.
        this.extras.putString("sesson_id_s", adInfo.sessionId);
        this.extras.putString("adpos_id_s", adInfo.adPositionId);
        this.extras.putLong("take_l", takeTime);
        this.extras.putString("placement_id_s", adInfo.placementId);
        this.extras.putString("source_id_s", adInfo.sourceId);
        this.extras.putString("priority_s", "" + adInfo.priority);
        // adType is dereferenced without a check, so a null adType throws here.
        this.extras.putString("ad_type_s", "" + adInfo.adType.code);
        this.extras.putString("from_cache_s", adInfo.isCache ? "1" : "0");
        this.extras.putString("download_action_s", action.label);
        String did = AppContext.getDeviceId();
        // Device ids are added only when present, so either key may be missing.
        if (!TextUtils.isEmpty(did)) {
            this.extras.putString("did_s", did);
        }
        String oaid = DeviceIds.getOaid();
        if (!TextUtils.isEmpty(oaid)) {
            this.extras.putString("oaid_s", oaid);
        }
        return this;
    }
}
