package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import org.json.JSONObject;

/**
 * AdItem assembled from a base response, metadata and a strategy. Most getters dereference one of
 * these without a null check, so call them only when isInvalid() is false.
 */
public class DelegatingAdInfo implements AdItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long loadTime;

    public AdResponse baseInfo;

    public AdMeta extraInfo;

    public AdStrategy strategy;

    /**
     * Leaves loadTime at 0 and every part null, so isInvalid() stays true until the fields are
     * set.
     */
    public DelegatingAdInfo() {
    }

    public DelegatingAdInfo(long loadTime, AdResponse baseInfo, AdMeta extraInfo, AdStrategy strategy) {
        this.loadTime = loadTime;
        this.baseInfo = baseInfo;
        this.extraInfo = extraInfo;
        this.strategy = strategy;
    }

    /**
     * Invalid when loadTime is 0 or any part is null. Also invalid when baseInfo.isMuted() holds
     * and loadTime is negative; otherwise a negative loadTime is accepted.
     */
    public boolean isInvalid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24419, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.loadTime != 0L && this.baseInfo != null && this.extraInfo != null && this.strategy != null) {
            if (this.baseInfo.isMuted() && this.loadTime <= 0L) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Invalid items are never downloadable. When isMuted() holds, baseInfo must be an AdAppInfo
     * with a non-empty brand, extraInfo an AdDownloadInfo and strategy an AdTrackInfo. Otherwise
     * only the type of baseInfo is checked.
     */
    public boolean isDownloadable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24420, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.isInvalid()) {
            return false;
        } else if (this.baseInfo.isMuted()) {
            return this.baseInfo instanceof AdAppInfo && !TextUtils.isEmpty(this.baseInfo.getBrand()) && this.extraInfo instanceof AdDownloadInfo && this.strategy instanceof AdTrackInfo;
        } else {
            return this.baseInfo instanceof AdAppInfo;
        }
    }

    @Override
    public String getAdId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24421, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return this.baseInfo.getId();
        }
    }

    /**
     * Several getters read differently named members: expire time from getDuration, isApp from
     * isMuted, app name from getBrand, icon from getCreative, price from getEndTime, track URLs
     * from getClickTrackers.
     */
    @Override
    public long getExpireTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24422, new Class[0], long.class);
        if (result.isSupported) {
            return (Long) result.result;
        } else {
            return this.baseInfo.getDuration();
        }
    }

    @Override
    public boolean isApp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24423, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return this.baseInfo.isMuted();
        }
    }

    @Override
    public String getAppName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24424, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return this.baseInfo.getBrand();
        }
    }

    @Override
    public String getIconUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24425, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return this.baseInfo.getCreative();
        }
    }

    @Override
    public String getDeeplinkUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24426, new Class[0], String.class);
        if (result.isSupported) {
            // Null when the response has no track info.
            return (String) result.result;
        } else if (this.baseInfo.getTrackInfo() != null) {
            return this.baseInfo.getTrackInfo().getDeeplinkUrl();
        } else {
            return null;
        }
    }

    @Override
    public JSONObject getExtraJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24427, new Class[0], JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        } else {
            return this.baseInfo.getExtraJson();
        }
    }

    @Override
    public int getAdType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24428, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            // A strategy type of 2 always reports 2. Otherwise the type is the height of baseInfo;
            // for example, strategy type 1 with height 3 gives 3.
            return this.strategy.getAdType() == 2 ? 2 : this.baseInfo.getHeight();
        }
    }

    /**
     * Fixed at 0 and has no patch hook, unlike the surrounding getters.
     */
    @Override
    public int getDefaultMode() {
        return 0;
    }

    @Override
    public long getPrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24429, new Class[0], long.class);
        if (result.isSupported) {
            return (Long) result.result;
        } else {
            return this.baseInfo.getEndTime();
        }
    }

    @Override
    public List<String> getTrackUrls() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24430, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            return this.baseInfo.getClickTrackers();
        }
    }

    @Override
    public String getTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24431, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return this.extraInfo.getTitle();
        }
    }

    @Override
    public String getDesc() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24432, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return this.extraInfo.getDesc();
        }
    }

    @Override
    public JSONObject getConfigJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24433, new Class[0], JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        } else {
            return this.extraInfo.getConfigJson();
        }
    }

    @Override
    public boolean isEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24434, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return this.extraInfo.isEnabled();
        }
    }

    @Override
    public Object getRawData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24435, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        } else {
            return this.extraInfo.getRawData();
        }
    }

    @Override
    public JSONObject getParamJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24436, new Class[0], JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        } else {
            return this.extraInfo.getParamJson();
        }
    }

    @Override
    public boolean isAllowed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24437, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return this.strategy.isAllowed();
        }
    }

    /**
     * Built from baseInfo.getJson(), not from getExtraJson().
     */
    @Override
    public JSONObject getReportJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24438, new Class[0], JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        } else {
            return this.baseInfo.getJson();
        }
    }

    /**
     * The part getters return the fields directly, with no patch hook, and may return null.
     */
    @Override
    public AdResponse getBaseInfo() {
        return this.baseInfo;
    }

    @Override
    public AdMeta getExtraInfo() {
        return this.extraInfo;
    }

    @Override
    public AdStrategy getStrategy() {
        return this.strategy;
    }

    @Override
    public int getPlatform() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24439, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return this.extraInfo.getPlatform();
        }
    }
}
