package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.DataBinder;
import com.dranetix.av.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Shows DetailItem rows with one of two layouts, chosen by view type.
 */
public class ResultDetailAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;

    private final List<DetailItem> items;

    public ResultDetailAdapter(Context context, List<DetailItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,viewType}, this,
                changeQuickRedirect, false, 31680, new Class[]{ViewGroup.class,int.class},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        } else {
            // Only view type 2 gets the activity layout. Every other value gets the malware
            // layout, including 0 from the default getItemViewType.
            if (viewType != 2) {//恶意软件
                View item = View.inflate(context, R.layout.layout_antivirus_result_malware_detail_item, null);
                return new MalwareViewHolder(item);
            } else {
                View item = View.inflate(context, R.layout.layout_antivirus_result_malware_detail_act_item, null);
                return new ActivityViewHolder(item);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{holder,position}, this,
                changeQuickRedirect, false, 31681, new Class[]{RecyclerView.ViewHolder.class,int.class},
                void.class);
        if (result.isSupported) {
            return;
        }
        if (holder == null) {
            return;
        }
        if (items == null) {
            return;
        }
        // Out-of-range positions are skipped without binding. After this check the holder is cast
        // to DataBinder, so every holder made in onCreateViewHolder must implement it or a
        // ClassCastException follows.
        if (position < 0 || position >= items.size()) {
            return;
        }
        ((DataBinder) holder).bind(items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this,
                changeQuickRedirect, false, 31682, new Class[]{int.class},
                int.class);
        if (result.isSupported) {
            return (int) result.result;
        } else {
            if (items != null && (position >= 0 && position < items.size())) {
                DetailItem item = items.get(position);
                if (item != null) {
                    // The view type is the value of item.count(). Only 2 changes the layout chosen
                    // in onCreateViewHolder.
                    return item.count();
                }
            }
            // A null list or a null entry falls back to the default type 0, which gets the malware
            // layout.
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 31683, new Class[]{},
                int.class);
        if (result.isSupported) {
            return (int) result.result;
        } else {
            // A null list shows as empty.
            return items != null ? items.size() : 0;
        }
    }
}
