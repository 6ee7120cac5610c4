package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public class AdSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String adName;
    private String adSource;
    private String adClass;
    private String adAlias;
    private long timeout;
    private long cacheTime;
    private int priority;
    private int weight;
    private String typeLabel;
    private String adPid;
    private String adExtra;
    private String adFlag;


    private String adClassName;

    private int count;

    /**
     * 广告类型
     */
    private AdFormat adType;

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public String getAdClass() {
        return adClass;
    }

    public void setAdClass(String adClass) {
        if (PatchProxy.proxy(new Object[]{adClass}, this, changeQuickRedirect, false, 8430, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.adClass = adClass;
        // adClassName is derived here, so it only changes when adClass is set through this setter.
        this.adClassName = extractClassName(adClass);
    }

    public String getAdAlias() {
        return adAlias;
    }

    public void setAdAlias(String adAlias) {
        this.adAlias = adAlias;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setTypeLabel(String label) {
        this.typeLabel = label;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    public String getAdPid() {
        return adPid;
    }

    public String getAdExtra() {
        return adExtra;
    }

    public void setAdExtra(String adExtra) {
        this.adExtra = adExtra;
    }

    /**
     * Returns the same value as getAdExtra.
     */
    public String getAdExtraAlias() {
        return adExtra;
    }

    public String getAdFlag() {
        return adFlag;
    }

    public void setAdFlag(String adFlag) {
        this.adFlag = adFlag;
    }

    public String getAdClassName() {
        return adClassName;
    }

    public int getCount() {
        // Zero or negative counts read as 1, so each request asks for at least one ad.
        return count <= 0 ? 1 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 根据下发的配置和类名解析广告类型
     */
    public void parseAdInfo(String adClassName, String adInfo) {
        if (PatchProxy.proxy(new Object[]{adClassName, adInfo}, this, changeQuickRedirect, false, 8432, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any parse failure, such as malformed JSON, leaves adType, adPid and typeLabel unchanged
        // from before the call.
        try {
            AdFormat adType = null;
            if (!PlacementParser.isNullOrEmpty(adInfo)) {
                JSONObject adJsonObject = new JSONObject(adInfo);
                String adPid = adJsonObject.optString("ad_pid");
                // A missing ad_pid becomes an empty string, but adPid stays as it was when adInfo
                // is null or empty.
                this.adPid = TextUtils.isEmpty(adPid) ? "" : adPid;
                // A missing ad_type yields -1, and unmapped codes, including 5 or more, fall
                // through to the class-name check below.
                int adType2 = adJsonObject.optInt("ad_type", -1);
                switch (adType2) {
                    case 0:
                        adType = AdFormat.TYPE_NATIVE;
                        break;
                    case 1:
                        adType = AdFormat.TYPE_INTERSTITIAL;
                        break;
                    case 2:
                        adType = AdFormat.TYPE_BANNER_300X250;
                        break;
                    case 3:
                        adType = AdFormat.TYPE_REWARD;
                        break;
                    case 4:
                        adType = AdFormat.TYPE_BANNER_320X50;
                        break;
                }
            }
            // With an empty class name and no mapped ad_type, adType stays null and typeLabel
            // keeps its old value.
            if (adType == null && !TextUtils.isEmpty(adClassName)) {
                if (adClassName.contains("Native")) {
                    adType = AdFormat.TYPE_NATIVE;
                } else if (adClassName.contains("Interstitial")) {
                    adType = AdFormat.TYPE_INTERSTITIAL;
                } else if (adClassName.contains("LiteBanner")) {
                    adType = AdFormat.TYPE_BANNER_320X50;
                } else if (adClassName.contains("Banner")) {
                    adType = AdFormat.TYPE_BANNER_300X250;
                } else if (adClassName.contains("Reward")) {
                    adType = AdFormat.TYPE_REWARD;
                } else if (adClassName.contains("Splash")) {
                    adType = AdFormat.TYPE_SPLASH;
                } else {
                    // Any other non-empty class name counts as native.
                    adType = AdFormat.TYPE_NATIVE;
                }
            }

            this.adType = adType;
            if (adType != null)
                this.typeLabel = adType.label;
        } catch (Exception ignored) {

        }
    }

    public AdFormat getAdType() {
        return adType;
    }

    private String extractClassName(String adClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adClass}, this, changeQuickRedirect, false, 8433, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String className = "";
        try {
            // For "a.b.NativeAd" this gives "NativeAd"; a null adClass is caught and yields an
            // empty string.
            String[] arrs = adClass.split("\\.");
            className = arrs[arrs.length - 1];
        } catch (Exception ignored) {
        }
        return className;
    }
}
