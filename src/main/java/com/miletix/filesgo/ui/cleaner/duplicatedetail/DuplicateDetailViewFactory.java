package com.miletix.filesgo.ui.cleaner.duplicatedetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.MultiTypeViewHolderFactory;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Builds rows for the duplicate detail list. Key -1 gives the header layout and holder; any other
 * key gives a single file row.
 */
public class DuplicateDetailViewFactory implements MultiTypeViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DuplicateGroupViewHolder.GroupActionListener headerListener;
    private final DuplicateItemViewHolder.ItemActionListener itemListener;

    public DuplicateDetailViewFactory(DuplicateGroupViewHolder.GroupActionListener listener, DuplicateItemViewHolder.ItemActionListener itemListener) {
        this.headerListener = listener;
        this.itemListener = itemListener;
    }

    /**
     * Must use the same -1 test as createViewHolder, so each layout is bound to the holder written
     * for it.
     */
    public int getItemLayout(int key) {
        return key != -1 ? R.layout.layout_item_duplicate_detail_default : R.layout.layout_item_duplicate_detail_header;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int rowId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, parent, new Integer(rowId)}, this, changeQuickRedirect, false, 41625, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        View itemView = LayoutInflater.from(context).inflate(getItemLayout(rowId), parent, false);
        // Each holder gets only its own listener. Header rows get the group actions, file rows get
        // the item actions.
        return rowId != -1 ? new DuplicateItemViewHolder(context, itemView, this.itemListener) : new DuplicateGroupViewHolder(context, itemView, this.headerListener);
    }
}
