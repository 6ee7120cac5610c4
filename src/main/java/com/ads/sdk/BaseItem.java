package com.ads.sdk;

/**
 * One row of a grouped (sticky header) list: it knows its group and its place in that group.
 */
public class BaseItem implements RecyclerItem {
    private int groupIndex;
    private int childIndex;

    public int getViewType() {
        return 0;
    }

    @Override
    public int getItemType() {
        return getViewType();
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getChildIndex() {
        return childIndex;
    }

    public void setChildIndex(int childIndex) {
        this.childIndex = childIndex;
    }

    public int getGroupPosition() {
        return groupIndex;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupIndex = groupPosition;
    }

    public int getChildPosition() {
        return childIndex;
    }

    public void setChildPosition(int childPosition) {
        this.childIndex = childPosition;
    }

    public boolean isChecked() {
        return false;
    }
}
