package com.zenlenix.ui.views.recyclerview.stickyrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for sticky-list holders; adds the DataBinder contract to ViewHolder.
 */
public abstract class BaseStickyViewHolder extends RecyclerView.ViewHolder implements DataBinder {
    public BaseStickyViewHolder(View itemView) {
        super(itemView);
    }
}
