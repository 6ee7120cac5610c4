package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Ad position ids read from n_c_p_f.prop; each getter returns an empty string when its key is
 * missing or empty.
 */
public final class AdPosIds {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final AdPosIds INSTANCE = new AdPosIds();

    private AdPosIds() {
    }

    /**
     * Each getter reads the file again through PropReader on every call; nothing is cached.
     */
    public final String getPangolinVideoPosId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1753, new Class[0], String.class);
        return result.isSupported ? (String) result.result : PropReader.readPropOrDefault("n_c_p_f.prop", "pangolin.ad.video.all.pos.id", "");
    }

    public final String getPangolinNewsPosId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1754, new Class[0], String.class);
        return result.isSupported ? (String) result.result : PropReader.readPropOrDefault("n_c_p_f.prop", "pangolin.ad.news.all.pos.id", "");
    }

    public final String getBaiduNewsFeedPosId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1764, new Class[0], String.class);
        return result.isSupported ? (String) result.result : PropReader.readPropOrDefault("n_c_p_f.prop", "com.baidu.sdk.feed.news.adpos.id", "");
    }

    public final String getBaiduNewsPlacementId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1765, new Class[0], String.class);
        return result.isSupported ? (String) result.result : PropReader.readPropOrDefault("n_c_p_f.prop", "com.baidu.sdk.feed.news.placement.id", "");
    }

    public final String getBaiduVideoFeedPosId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1766, new Class[0], String.class);
        return result.isSupported ? (String) result.result : PropReader.readPropOrDefault("n_c_p_f.prop", "com.baidu.sdk.feed.video.adpos.id", "");
    }

    public final String getBaiduVideoPlacementId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1767, new Class[0], String.class);
        return result.isSupported ? (String) result.result : PropReader.readPropOrDefault("n_c_p_f.prop", "com.baidu.sdk.feed.video.placement.id", "");
    }
}
