package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class UninstallGroupItem extends BaseGroup {

    public UninstallGroupViewHolder.RowActionListener listener;
    /**
     * Groups start expanded, counted, unchecked (101) and with an empty mutable child list.
     */
    public boolean expanded = true;
    public boolean showCount = true;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getGroupType() {
        // Group type 0 matches the group-row case in ItemViewFactory.
        return 0;
    }

    /**
     * @return 始终返回true
     */
    @Override
    public boolean isExpandable() {
        return true;
    }

    public boolean isUnused;

    public boolean excludesSelf = false;
    public int checkState = 101;
    /**
     * getChildren returns this live list itself, so callers that modify it change the group
     * directly.
     */
    public List<BaseCacheItem> children = new ArrayList<>();

    /**
     * 设置展开状态
     * @param expand 展开或收起
     */
    @Override
    public void setExpanded(boolean expand) {
        expanded = expand;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public List<BaseCacheItem> getChildren() {
        return children;
    }
}
