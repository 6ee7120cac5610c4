package com.zenlenix.ui.views.recyclerview.stickyrecyclerview;

import android.view.View;

/** A list row that binds its item through bind, or through bindData where a row overrides that. */
public abstract class BaseViewHolder extends BaseStickyViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object data) {
        bindData(data);
    }

    public void bindData(Object data) {
    }
}
