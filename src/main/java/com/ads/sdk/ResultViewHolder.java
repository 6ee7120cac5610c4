package com.ads.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for every holder the adapter binds. The adapter calls bind with the item at that position.
 */
public abstract class ResultViewHolder extends RecyclerView.ViewHolder {

    public ResultViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(ResultItem item);
}
