package com.ads.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class PermissionItemFactory {
    /**
     * Returns null for any view type other than 1, 2 or 4, the permission items.
     */
    public static View createItemView(Context context, ViewGroup parent, int viewType) {
        View itemView = null;

        // 1、2、4 为权限项
        if (viewType == 1
        	|| viewType == 2
        	|| viewType == 4) {

            itemView = LayoutInflater.from(context).inflate(com.miletix.filesgo.R.layout.layout_deep_rubbish_permission_item, parent, false);
        }
        
        return itemView;
    }

    /**
     * The checks must match createItemView so the holder never wraps a null view; other types
     * return null.
     */
    public static RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        View itemView = createItemView(context, parent, viewType);
        RecyclerView.ViewHolder ret = null;

        if (viewType == 1
        	|| viewType == 2
            || viewType == 4) {
            ret = new PermissionViewHolder(itemView, context);
        }

        return ret;
    }
}
