package com.ads.sdk;

import com.bykv.vk.openvk.TTNtObject;

import java.util.Map;

/**
 * 原生广告包装类
 * 适配原生广告数据结构
 */
public class NativeAdWrapper extends BaseNativeAd {

    private TTNtObject ttNtObject;
    
    NativeAdWrapper(TTNtObject nativeAd) {
        ttNtObject = nativeAd;
    }
    
    @Override
    public String getButtonText() {
        // The button text is the request id of the wrapped object, not a display label.
        return AdMediaUtils.getRequestId(ttNtObject);
    }

    /**
     * 获取广告扩展信息
     * @return 扩展信息Map
     */
    @Override
    public Map<String, Object> getExtraInfo() {
        return AdMediaUtils.getMediaExtraInfo2(ttNtObject);
    }
}
