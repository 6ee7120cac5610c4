package com.ads.sdk;

import com.miletix.filesgo.taskmanager.processclear.ProcessRunningInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.Set;

/**
 * Group header whose view type is the group number (0, 1 or 2), matching
 * ValdeZaViews.GROUP_TYPES.
 */
public class ProcessGroupItem implements BatteryAppInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int groupType;
    /**
     * Starts expanded, and because items are cached the state persists across rescans.
     */
    public boolean expanded = true;
    public List<BatteryAppInfo> children;
    public int count;

    public ProcessGroupItem(int group) {
        this.groupType = group;
    }

    public Set<ProcessRunningInfo> unstoppedProcesses;
    public Set<ProcessRunningInfo> allProcesses;

    public BatteryGroupViewHolder.OnGroupToggleListener groupListener;

    public boolean isExpanded() {
        return this.expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<BatteryAppInfo> getChildren() {
        return this.children;
    }

    @Override
    public int getViewType() {
        return this.groupType;
    }
}
