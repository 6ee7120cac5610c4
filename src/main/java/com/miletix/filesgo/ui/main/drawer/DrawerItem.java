package com.miletix.filesgo.ui.main.drawer;

import com.ads.sdk.CountProvider;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * One drawer row; type selects the label, icon and click action, and listener receives taps on it.
 */
public class DrawerItem implements CountProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int type;
    public DrawerItemHolder.ItemClickListener listener;

    public DrawerItem(int type, DrawerItemHolder.ItemClickListener listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A count of 0 is the view type that DrawerViewHolderFactory maps to DrawerItemHolder.
        return 0;
    }
}
