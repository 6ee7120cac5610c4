package com.ads.sdk;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected List<CountProvider> items;
    private final MultiTypeViewHolderFactory factory;
    protected Context context;

    public MultiTypeAdapter(Context context, List<CountProvider> items, MultiTypeViewHolderFactory factory) {
        this.context = context;
        this.factory = factory;
        this.items = new ArrayList<>();
        setItems(items);
    }

    public void setItems(List<CountProvider> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 35396, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(type)}, this, changeQuickRedirect, false, 35397, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        RecyclerView.ViewHolder viewHolder = null;
        if (factory != null)
            viewHolder = factory.createViewHolder(context, viewGroup, type);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 35398, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items != null && items.size() >= position - 1 ? items.get(position).getCount() : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 35399, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (holder != null && items != null && items.size() >= position - 1) {
            final CountProvider item = items.get(position);
            if (item != null) {
                RemovableViewHolder viewHolder = (RemovableViewHolder) holder;
                viewHolder.setListener(new RemovableViewHolder.RemoveCallback() {

                    @Override
                    public void onRemove() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35522, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        removeItem(item);
                    }
                });
                viewHolder.bind(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35400, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items != null ? items.size() : 0;
    }

    public void removeItemAt(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 35401, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (items != null) {
            if (position <= items.size() - 1 && position >= 0) {
                items.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public void removeItem(CountProvider item1) {
        if (PatchProxy.proxy(new Object[]{item1}, this, changeQuickRedirect, false, 35402, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        if (items != null) {
            int position = items.indexOf(item1);
            if (position <= items.size() - 1 && position >= 0) {
                items.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public void insertItem(CountProvider item, int position) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 35403, new Class[]{CountProvider.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        items.add(position, item);
        notifyItemInserted(position);
    }

}
