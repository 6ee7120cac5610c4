package com.ads.sdk;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Top level category, level 0 and item type 0, holding group children; state starts at 101.
 */
public class CategoryItem extends ItemGroup<GroupItem> implements IndexResolver, CheckableImageRow {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public long size;
    private int state = 101;

    public CategoryItem(long sizeBytes, String categoryName) {
        size = sizeBytes;
        name = categoryName;
    }

    @Override
    public int getCount() {
        return state;
    }

    /**
     * Overwrites the state and returns it; getCount reads it back.
     */
    @Override
    public int resolveIndex(int i) {
        state = i;
        return state;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getSize() {
        return R.drawable.checkbox_unchecked;
    }
}
