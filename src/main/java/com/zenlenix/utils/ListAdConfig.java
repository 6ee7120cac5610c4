package com.zenlenix.utils;

import com.ads.sdk.PropertyUtils;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Singleton holding list ad settings from list_ad_shows.prop. Values are read once when the class
 * loads, so later prop changes are not seen.
 */
public class ListAdConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ListAdConfig instance = new ListAdConfig();
    private boolean scrollAdOpen;
    private final int scrollWaitTime;
    private final int deleteBtnAdTimes;

    private ListAdConfig() {
        // Only the value 1, which is also the default, turns scroll ads on. Any other value leaves
        // the flag false.
        if (PropertyUtils.getInt("list_ad_shows.prop", "is_scroll_ad_open", 1) == 1) {
            this.scrollAdOpen = true;
        }

        // The defaults 2000 and 1 are passed as the fallbacks for these keys.
        this.scrollWaitTime = PropertyUtils.getInt("list_ad_shows.prop", "scroll_ad_wait_time", 2000);
        this.deleteBtnAdTimes = PropertyUtils.getInt("list_ad_shows.prop", "delete_btn_ad_times", 1);
    }

    public static ListAdConfig getInstance() {
        return instance;
    }

    public boolean isScrollAdOpen() {
        return this.scrollAdOpen;
    }

    public int getScrollWaitTime() {
        return this.scrollWaitTime;
    }

    public int getDeleteBtnAdTimes() {
        return this.deleteBtnAdTimes;
    }
}
