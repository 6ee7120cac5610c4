package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Base CardEntry keeping level and order in public fields. count is left to subclasses.
 */
public abstract class ListItem extends BaseItem implements CardEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int level;
    public int order;

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int mLevel) {
        this.level = mLevel;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int mOrder) {
        this.order = mOrder;
    }
}
