package com.ads.sdk;

import android.text.TextUtils;

import com.bykv.vk.openvk.TTVfConfig;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;

/**
 * 抽象广告加载器模板
 * 定义广告加载的标准流程
 */
public abstract class AbstractVfLoader extends AdLoadCallback {

    protected TTVfNative ttAdNative;

    public AbstractVfLoader(RequestKeyBuilder builder) {
        super(builder);
        // The native handle can come back null; both loadAd overloads check it and log instead of
        // loading.
        ttAdNative = TTVfSdk.getVfManager().createVfNative(AppContext.getAppContext());
    }
    
    @Override
    public void loadAd() {
        if (ttAdNative == null) {
            AdLog.error("AdLog-VfLoaderAbs", "vf ad load error: ttAdNative = null");
            return;
        }

        // Custom data is pushed to the SDK config before every load so each request carries the
        // current setting.
        applyCustomData();
        super.loadAd();
    }
    
    @Override
    public void loadAd(DrawAdRequest builder, AdLoadListener listener) {
        if (ttAdNative == null) {
            AdLog.error("AdLog-VfLoaderAbs", "vf ad load error: ttAdNative = null");
            return;
        }

        applyCustomData();
        super.loadAd(builder, listener);
    }

    protected void applyCustomData() {
        try {
            if (!TextUtils.isEmpty(AdSettings.getInstance().getCustomData())) {
                TTVfConfig config = new TTVfConfig.Builder()
                        .data(AdSettings.getInstance().getCustomData())
                        .build();
                TTVfSdk.updateAdConfig(config);
            }
        } catch (Throwable e) {
            AdLog.debug("VfLoaderAbs", "pangle custom data too long", e);
        }
    }
    
    @Override
    protected void doLoad(DrawAdRequest builder, AdLoadListener listener) {
    }
    
    /**
     * Returns null here; a subclass that needs a slot builder has to supply its own.
     */
    protected VfSlot.Builder createSlotBuilder() {
        return null;
    }
}
