package com.ads.sdk;

import java.util.Collections;
import java.util.List;

/**
 * A group header of a grouped (sticky header) list, holding its children of type C.
 */
public class BaseGroup<C> extends BaseItem {
    /** Whether the group before this one is expanded; set when the list is laid out. */
    public boolean lastGroupExpanded;
    public boolean previousGroupExpanded;
    public boolean expanded;
    private boolean selected;
    private boolean checked;

    public List<C> getChildren() {
        return Collections.emptyList();
    }

    public List<C> getItems() {
        return getChildren();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpandable() {
        return true;
    }

    public int getGroupType() {
        return 0;
    }

    public int getType() {
        return 0;
    }

    /** The group's index in the list. */
    public int getState() {
        return getGroupIndex();
    }

    /** The group's position in the list. */
    public int getStatus() {
        return getGroupPosition();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
