package com.prisanex;

import com.ads.sdk.PropertyUtils;

/**
 * The switch of the wallpaper offer on the home page: on unless the wallpaper prop turns it off.
 */
public class WallpaperSwitch {
    public static boolean isEnabled() {
        return PropertyUtils.getInt("wallpaper_config.prop", "wallpaper_switch", 1) == 1;
    }
}
