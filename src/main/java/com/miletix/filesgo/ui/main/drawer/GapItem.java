package com.miletix.filesgo.ui.main.drawer;

import com.ads.sdk.CountProvider;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Spacer row at the top of the drawer.
 */
public class GapItem implements CountProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getCount() {
        // A count of -1 makes the factory inflate the gap layout with a plain holder.
        return -1;
    }
}
