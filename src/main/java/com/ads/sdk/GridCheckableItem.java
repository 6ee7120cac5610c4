package com.ads.sdk;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.cynorix.clean.files.ui.listitem.JunkItem;

/**
 * Grid cell wrapping a junk item; reports item type 1 and uses the grid checkbox drawable.
 */
public class GridCheckableItem implements IndexResolver, CheckableImageRow {
    public static ChangeQuickRedirect changeQuickRedirect;
    public JunkItem listItem;
    private int checkState;

    @Override
    public int getCount() {
        return checkState;
    }

    /**
     * Stores the given value as the check state and returns it unchanged.
     */
    @Override
    public int resolveIndex(int i) {
        checkState = i;
        return i;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getSize() {
        return R.drawable.checkbox_grid_uncheck;
    }
}
