package com.ads.sdk;

public class TabInterstitialConfig {

    public static String TAG = "TabInterstitialAd";

    public static boolean isEnabled() {
        // Only the value 1 enables; missing or unparsable values default to 0 (disabled).
        int enabled = PropertyUtils.getInt("tab_interstitial_config.prop", "tab_in_ad_en", 0);
        return enabled == 1;
    }

    public static int getInterval() {
        // Defaults to 10 when missing or unparsable.
        int interval = PropertyUtils.getInt("tab_interstitial_config.prop", "t_i_a_g_t", 10);
        return interval;
    }

    public static int getCount() {
        int count = PropertyUtils.getInt("tab_interstitial_config.prop", "t_i_a_t_i", 5);
        return count;
    }
}
