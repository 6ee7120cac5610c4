package com.valnerix;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 汇总项
 */
public class SummaryItem extends BaseCleanItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long rubbishSize;
    public long memoryPercent;
    public long batteryPercent;

    @Override
    public int getCount() {
        // View type 1, bound by SummaryViewHolder.
        return 1;
    }
}
