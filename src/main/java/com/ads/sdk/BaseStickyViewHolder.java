package com.ads.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.Bindable;

/**
 * Combines RecyclerView.ViewHolder with Bindable, so subclasses supply bind(Object).
 */
public abstract class BaseStickyViewHolder extends RecyclerView.ViewHolder implements Bindable {
    public BaseStickyViewHolder(View view) {
        super(view);
    }
}
