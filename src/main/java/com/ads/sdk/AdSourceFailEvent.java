package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 第三方广告源 请求失败
 */
public class AdSourceFailEvent extends TrackingEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdSourceFailEvent() {
        // Shares event id 84030325 with AdLoadResultEvent, so the two are told apart only by their
        // fields.
        super(84030325);
    }

    @Override
    public void onPrepare() {
    }

    public AdSourceFailEvent fillSource(AdSource adSource, String sessionId, long takeTime, String resultCode, String thirdFailedCode) {
        String adType;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{adSource, sessionId, new Long(takeTime), resultCode, thirdFailedCode}, this, changeQuickRedirect, false, 7273, new Class[]{AdSource.class, String.class, Long.TYPE, String.class, String.class}, AdSourceFailEvent.class);
        if (proxy.isSupported) {
            return (AdSourceFailEvent) proxy.result;
        } else if (adSource == null) {
            return this;
        } else {
            // A missing ad type is reported as the unknown type code, not left blank.
            if (adSource.getAdType() != null) {
                adType = "" + adSource.getAdType().code;
            } else {
                adType = "" + AdFormat.TYPE_UNKNOW.code;
            }
            this.extras.putString("sesson_id_s", sessionId);
            this.extras.putString("adpos_id_s", adSource.getAdExtra());
            // 请求耗时
            this.extras.putLong("take_l", takeTime);
            // 结果码
            this.extras.putString("result_code_s", resultCode);
            // 第三方网络请求错误码
            this.extras.putString("third_failed_result_code_s", thirdFailedCode);
            // 广告位id 本身的广告位ID
            this.extras.putString("placement_id_s", adSource.getAdPid());
            // 广告源名称 渠道名
            this.extras.putString("source_id_s", adSource.getAdName());
            // priority_s takes the parse-time count (e.g. 100, 99, …), which is the source's place
            // in the waterfall order.
            this.extras.putString("priority_s", "" + adSource.getCount());
            this.extras.putString("ad_type_s", adType);
            return this;
        }
    }
}
