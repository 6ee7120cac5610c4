package com.ads.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Common base for the recycler holders in this package.
 */
public abstract class BaseRecyclerHolder extends RecyclerView.ViewHolder {

    protected BaseRecyclerHolder(View itemView) {
        super(itemView);
    }
}
