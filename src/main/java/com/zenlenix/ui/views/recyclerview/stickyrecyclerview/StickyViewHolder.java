package com.zenlenix.ui.views.recyclerview.stickyrecyclerview;

import android.view.View;

/** A row of a sticky-header list; binds like BaseViewHolder. */
public abstract class StickyViewHolder extends BaseViewHolder {

    public StickyViewHolder(View itemView) {
        super(itemView);
    }
}
