package org.brilaria.xiaoman.runtime;

import com.meituan.robust.ChangeQuickRedirect;

public enum CampaignEntrance {
    /**
     * The first argument is the cloud key that prefixes all property names. The second is the
     * fallback placeId used when the file has none.
     */
    HOME_BANNER_1("campaign_entrance_home_banner_1", "3549"),
    HOME_FLOAT_1("campaign_entrance_home_float_1", "3584");

    public static ChangeQuickRedirect changeQuickRedirect;
    public final String ask;
    public final String placeId;

    CampaignEntrance(String cloudKey, String placeId) {
        this.ask = cloudKey;
        this.placeId = placeId;
    }

    public final String getCloudKey() {
        return this.ask;
    }

    /**
     * @msg 广告源位
     */
    public final String getPlaceId() {
        return this.placeId;
    }
}
