package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 本聚合sdk发起的 广告请求
 */
public class AdRequestFailEvent extends TrackingEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdRequestFailEvent() {
        // Fixed event id for request results from this SDK; it is used for successes too, not only
        // failures.
        super(84030069);
    }

    @Override
    public void onPrepare() {
    }

    /**
     * @param sessionId 会话ID
     * @param adPosId 广告位
     * @param time 请求耗时
     * @param code 结果
     * @param isCache 是否使用缓存
     * @param error 提供广告位ID的对象，可为null
     */
    public AdRequestFailEvent fillLoadResult(String sessionId, String adPosId, long time, String code, boolean isCache, AdContainer error) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sessionId, adPosId, new Long(time), code, new Byte(isCache ? (byte) 1 : 0), error}, this, changeQuickRedirect, false, 7263, new Class[]{String.class, String.class, Long.TYPE, String.class, Boolean.TYPE, AdContainer.class}, AdRequestFailEvent.class);
        if (proxy.isSupported) {
            return (AdRequestFailEvent) proxy.result;
        }
        this.extras.putString("sesson_id_s", sessionId);
        this.extras.putString("adpos_id_s", adPosId);
        this.extras.putLong("take_l", time);
        this.extras.putString("result_code_s", code);
        String did = AppContext.getDeviceId();
        if (!TextUtils.isEmpty(did)) {
            this.extras.putString("did_s", did);
        }
        String oaid = DeviceIds.getOaid();
        if (!TextUtils.isEmpty(oaid)) {
            this.extras.putString("oaid_s", oaid);
        }
        // code must be non-null; from_cache_s is sent only when the result is OK.
        if (code.equals(ErrorCode.RESULT_0K.code)) {
            this.extras.putString("from_cache_s", isCache ? "1" : "0");
        }
        // error is optional; placement_id_s is added only when it supplies a non-empty id.
        if (error != null && !TextUtils.isEmpty(error.getPlacementId())) {
            this.extras.putString("placement_id_s", error.getPlacementId());
        }
        return this;
    }

    public AdRequestFailEvent fillLoadResult(String sessionId, String adPosId, long time, String code, boolean isCache) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sessionId, adPosId, new Long(time), code, new Byte(isCache ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7264, new Class[]{String.class, String.class, Long.TYPE, String.class, Boolean.TYPE}, AdRequestFailEvent.class);
        if (proxy.isSupported) {
            return (AdRequestFailEvent) proxy.result;
        }
        // Delegates with no container, so placement_id_s is never set on this path.
        return fillLoadResult(sessionId, adPosId, time, code, isCache, null);
    }
}
