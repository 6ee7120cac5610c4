package com.zenlenix.ui.views.recyclerview.stickyrecyclerview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.RecyclerItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter over a list of RecyclerItem. Subclasses build holders, and every holder they create
 * must implement DataBinder.
 */
public abstract class BaseStickyAdapter extends RecyclerView.Adapter {

    /**
     * Robust hot-patch hook: when PatchProxy reports a patch as supported, that patch's result
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected List<RecyclerItem> items;
    protected Context context;

    public BaseStickyAdapter(Context context, List<RecyclerItem> items) {
        this.context = context;
        // The list is created before setItems runs because setItems clears it rather than
        // replacing it.
        this.items = new ArrayList();
        setItems(items);
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen. The argument must be non-null. Does not notify the view; use updateItems for that.
     */
    public void setItems(List<RecyclerItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, this.changeQuickRedirect, false, 36456, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
    }

    public abstract RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup viewGroup, int i);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onCreateViewHolder is final, so subclasses supply holders only through createViewHolder.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 36457, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return ((RecyclerView.ViewHolder) proxy.result);
        }
        return createViewHolder(context, parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 36458, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (holder == null) return;
        RecyclerItem item = getItem(position);
        if (item == null) return;
        // This cast throws ClassCastException if createViewHolder returned a holder that is not a
        // DataBinder.
        DataBinder binder = (DataBinder) holder;
        binder.bind(item);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36459, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return items != null ? items.size() : 0;
    }

    public RecyclerItem getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 36460, new Class[]{Integer.TYPE}, RecyclerItem.class);
        if (proxy.isSupported) {
            return ((RecyclerItem) proxy.result);
        }
        // Out-of-range positions give null instead of throwing, and onBindViewHolder then skips
        // binding.
        if (this.items == null || position < 0 || position >= this.items.size()) return (RecyclerItem) null;
        try {
            RecyclerItem item = this.items.get(position);
            return item;
        } catch (Exception exception) {
        }
        return (RecyclerItem) null;
    }

    public void updateItems(List<RecyclerItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 36461, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        // Same copy as setItems, followed by a full refresh.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 36462, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.items == null || position < 0 || position >= this.items.size()) return super.getItemViewType(position);
        RecyclerItem item = null;
        try {
            item = this.items.get(position);
        } catch (Exception e) {
        }
        if (item == null) return super.getItemViewType(position);
        // The item's count() is used as the view type, so items with equal counts share holders
        // from the same pool.
        return item.getItemType();
    }
}
