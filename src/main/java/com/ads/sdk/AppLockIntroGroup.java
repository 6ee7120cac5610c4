package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * Collapsible group with view type 0. Its children are AppRowItem rows, and the title and listener
 * are used by GroupViewHolder.
 */
public class AppLockIntroGroup extends BaseGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<AppRowItem> children = new ArrayList();
    /**
     * Groups start collapsed.
     */
    public boolean expanded = false;
    public GroupViewHolder.GroupClickListener listener;
    public String title;

    @Override
    public boolean isExpanded() {
        return this.expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List getChildren() {
        return this.children;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
