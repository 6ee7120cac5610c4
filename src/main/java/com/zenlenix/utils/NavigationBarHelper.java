package com.zenlenix.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * The height of the bottom navigation bar that a translucent window draws behind, so content can
 * be lifted above it. Without a navigation bar, or when the window keeps the bar opaque, the inset
 * is 0.
 */
public class NavigationBarHelper {
    private final int bottom;

    public NavigationBarHelper(Context context, boolean translucentStatusBar, boolean translucentNavigationBar) {
        bottom = translucentNavigationBar && hasNavigationBar(context.getResources())
                ? systemDimension(context.getResources(), "navigation_bar_height") : 0;
    }

    /** The bottom inset in px. */
    public int getBottom() {
        return bottom;
    }

    private static boolean hasNavigationBar(Resources res) {
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id != 0 && res.getBoolean(id);
    }

    private static int systemDimension(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        return id != 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
