package com.ads.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.DataBinder;

/**
 * Combines RecyclerView.ViewHolder with DataBinder, so subclasses supply bind(Object).
 */
public abstract class BaseStickyViewHolder extends RecyclerView.ViewHolder implements DataBinder {
    public BaseStickyViewHolder(View view) {
        super(view);
    }
}
