package com.valnerix;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 应用项
 */
public class PackageItem extends BaseCleanItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String packageName;
    public long size;

    public PackageItem() {
        this.size = 0;
    }

    @Override
    public int getCount() {
        // View type 4, bound by PackageRubbishViewHolder.
        return 4;
    }

}
