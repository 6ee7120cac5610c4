package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.core.base.AdRequestInfo;

/**
 * 本聚合sdk发起的 广告请求
 * （是否广告加载成功）
 */
public class AdLoadResultEvent extends TrackingEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdLoadResultEvent() {
        // Same event id as AdSourceFailEvent.
        super(84030325);
    }

    @Override
    public void onPrepare() {
    }

    public AdLoadResultEvent fillResult(AdRequestInfo info, long takeTime, String resultCode, boolean successType, String thirdFailedCode) {
        // The boolean is boxed as a Byte (1 or 0) for the patch call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info, new Long(takeTime), resultCode, new Byte(successType ? (byte) 1 : 0), thirdFailedCode}, this, changeQuickRedirect, false, 7278, new Class[]{AdRequestInfo.class, Long.TYPE, String.class, Boolean.TYPE, String.class}, AdLoadResultEvent.class);
        if (proxy.isSupported) {
            return (AdLoadResultEvent) proxy.result;
        } else if (info == null) {
            return this;
        } else {
            this.extras.putString("sesson_id_s", info.sessionId);
            this.extras.putString("adpos_id_s", info.adPositionId);
            // 请求耗时
            this.extras.putLong("take_l", takeTime);
            // 全部请求耗时
            this.extras.putLong("overall_take_l", info.getOverallTakeTime());
            // 结果码
            this.extras.putString("result_code_s", resultCode);
            // 第三方网络请求错误码
            this.extras.putString("third_failed_result_code_s", thirdFailedCode);
            // resultCode must be non-null or this throws. Success type, native flag and price are
            // sent only for successful results.
            if (resultCode.equals(ErrorCode.RESULT_0K.code)) {
                // 请求结果类型
                this.extras.putString("ad_success_type_s", successType ? "1" : "0");
                if (info.adType == AdFormat.TYPE_NATIVE) {
                    // 原生广告位标识
                    this.extras.putString("ad_type_flag_s", "" + info.adTypeFlag);
                }

                // A price of 0 is treated as absent and not sent.
                if (info.price != 0) {
                    this.extras.putString("ad_price_d", "" + info.price);
                }
            }
            // 本身的广告位ID
            this.extras.putString("placement_id_s", info.placementId);
            // 发起广告的渠道
            this.extras.putString("source_id_s", info.sourceId);
            // 广告优先级
            this.extras.putString("priority_s", "" + info.priority);
            // 广告类型标识
            this.extras.putString("ad_type_s", "" + info.adType.code);
            // Writes the same key as the line above again; the value does not change.
            this.extras.putString("ad_type_s", "" + info.adType.code);
            String did = AppContext.getDeviceId();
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
}
