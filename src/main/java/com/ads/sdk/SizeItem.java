package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Scan list entry of kind 2 holding a count and a total size.
 */
public final class SizeItem extends ScanItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int count;
    private long size;

    public final void setCount(int i) {
        this.count = i;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setSize(long j) {
        this.size = j;
    }

    public final long getSize() {
        return this.size;
    }

    /**
     * Matches only when both count and size are identical, so any change in either is a new entry.
     */
    @Override
    public <T> boolean matches(T t) {
        return (t instanceof SizeItem) && ((SizeItem) t).count == this.count && ((SizeItem) t).size == this.size;
    }

    public SizeItem() {
        super(2);
    }
}
