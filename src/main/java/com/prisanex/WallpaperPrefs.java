package com.prisanex;

import com.ads.sdk.AppContext;
import com.ads.sdk.SpStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Holds one flag that decides between the black and the standard wallpaper.
 */
public class WallpaperPrefs {
    // Hot-fix redirect hook used by Robust patches
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isStandardWallpaper() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 39805, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Standard is the inverse of the flag. A missing key reads as false, so standard is the
        // default.
        return !SpStore.getBoolean(AppContext.getAppContext(), "key_main_black_wallpaper", false);
    }

    public static void enableBlackWallpaper() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 39806, new Class[0], void.class).isSupported) {
            return;
        }
        // Nothing here resets the flag to false.
        SpStore.putBoolean(AppContext.getAppContext(), "key_main_black_wallpaper", true);
    }
}
