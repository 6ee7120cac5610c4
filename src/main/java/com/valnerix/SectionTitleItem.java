package com.valnerix;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 分组项
 */
public class SectionTitleItem extends BaseCleanItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public int getCount() {
        // View type 3, the section header.
        return 3;
    }
}
