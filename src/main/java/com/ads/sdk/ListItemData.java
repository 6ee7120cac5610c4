package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * List section holding app entries, with an enabled flag and a listener for changes.
 */
public class ListItemData extends ViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface Listener {
        void onChanged(ListItemData listItemData);
    }

    public String title;
    public boolean enabled = true;
    public List items = new ArrayList<>();
    public int count;
    /** 1 recommended apps, 2 other apps, 3 the "more" guide group. */
    public int groupType;

    public Listener listener;

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List getItems() {
        return this.items;
    }

    /**
     * Returns the stored count field, which is separate from the item list. getItemCount gives the
     * list size.
     */
    public int getCount() {
        return count;
    }

    /** The same stored count, as the expandable-group contract asks for it. */
    @Override
    public int count() {
        return count;
    }

    /** The group's apps, as the expandable list reads them. */
    @Override
    public List getChildren() {
        return this.items;
    }

    /** The list shows the group open while it is enabled. */
    @Override
    public boolean isExpanded() {
        return this.enabled;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.enabled = expanded;
    }

    /**
     * Gives the size of the list, or 0 when items has been set to null.
     */
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36684, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        List list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
