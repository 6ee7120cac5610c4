package com.ads.sdk;

public class BaiduFeedConfig {

    /**
     * Whether the total control switch in the feed config is on.
     */
    public static boolean isTotalSwitchOn() {
        // The switch counts as on only when the value is exactly 1; a missing value reads as 0, so
        // it is off.
        return PropertyUtils.getInt("b_d_f_n.prop", "juhe_total_controll_switch", 0) == 1;
    }

    public static String getFeedId() {
        return PropertyUtils.getString("b_d_f_n.prop", "com.baidu.sdk.feed.id");
    }

}
