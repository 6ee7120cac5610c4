package com.ads.sdk;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Second level group of file items, level 1 and item type 1; state starts at 101.
 */
public class GroupItem extends ItemGroup<FileItem> implements IndexResolver, CheckableImageRow {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int state = 101;

    @Override
    public int getCount() {
        return state;
    }

    @Override
    public int resolveIndex(int i) {
        state = i;
        return i;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }

    @Override
    public int getSize() {
        return R.drawable.checkbox_unchecked;
    }
}
