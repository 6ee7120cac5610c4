package com.ads.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Adds nothing to RecyclerView.ViewHolder beyond the static patch field.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
