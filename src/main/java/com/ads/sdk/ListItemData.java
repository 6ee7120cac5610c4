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
    public List<BatteryAppInfo> items = new ArrayList<>();
    public int count;

    public Listener listener;

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public List<BatteryAppInfo> getItems() {
        return this.items;
    }

    /**
     * Returns the stored count field, which is separate from the item list. getItemCount gives the
     * list size.
     */
    @Override
    public int getCount() {
        return count;
    }

    /**
     * Gives the size of the list, or 0 when items has been set to null.
     */
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36684, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        List<BatteryAppInfo> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
