package com.ads.sdk;

import com.telbetec.newera.SceneManager;

/**
 * Binds a popup config, an ad's details and its policy. Instances are looked up by key in
 * SceneManager's module map, and that key is also the ad's placement id.
 */
public class AdPlacement {

    public AdPolicy policy;//广告策略
    public AdInfo info;//广告详情
    public PopupAction config;//配置
    public AdPlacement(PopupAction config, AdInfo info, AdPolicy policy) {
        this.config = config;
        this.info = info;
        this.policy = policy;
    }




    /**
     * Does nothing when no placement is registered under the key.
     */
    public static void setEnabledByKey(String key, boolean boo) {
        AdPlacement placement = SceneManager.getModuleMap().get(key);
        if (placement != null) {
            placement.setDisplayed(boo);
        }
    }
    /**
     * A key with no registered placement counts as unavailable.
     */
    public static boolean isEnabledByKey(String key) {
        AdPlacement placement = SceneManager.getModuleMap().get(key);
        if (placement == null) {
            return false;
        }
        return placement.isAvailable();
    }

    public void setConfig(PopupAction config) {
        this.config = config;
    }
    /**
     * The stored per-placement flag is checked first. Only when it reports unavailable does the
     * ad's own valid flag decide.
     */
    public boolean isAvailable() {
        if (AdExposureRecord.isAvailableFor(this.info.getPlacementId())) {
            return true;
        }
        AdInfo adInfo = this.info;
        if (adInfo == null) {
            return false;
        }
        return adInfo.isValid();
    }
    public AdInfo getInfo() {
        return this.info;
    }

    public PopupAction getConfig() {
        return this.config;
    }




    public AdPolicy getPolicy() {
        return this.policy;
    }


    /**
     * Falls back to "default" when no policy is attached.
     */
    public String getName() {
        if (this.policy == null) {
            return "default";
        }
        return this.policy.getName();
    }

    /**
     * Without a policy, display type 2 is used. Under that type a closed placement becomes
     * available again after the timeout.
     */
    public int getShowType() {
        AdPolicy policy2 = getPolicy();
        if (policy2 == null) {
            return 2;
        }
        return policy2.getDisplayType();
    }

    /**
     * The 12-hour fallback matches the default set in AdPolicy's constructor.
     */
    public int getTimeout() {
        AdPolicy policy2 = getPolicy();
        if (policy2 == null) {
            return 12;
        }
        return policy2.getTimeoutHours();
    }

    /**
     * Writes the flag under this ad's placement id. Passing false also stamps the display time,
     * which starts the timeout.
     */
    public void setDisplayed(boolean boo) {
        AdExposureRecord.setLoadedFlag(this.info.getPlacementId(), boo);
    }


}
