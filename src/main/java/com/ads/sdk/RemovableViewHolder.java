package com.ads.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class RemovableViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RemoveCallback listener;

    public RemovableViewHolder(View view) {
        super(view);
    }

    public void setListener(RemoveCallback listener) {
        this.listener = listener;
    }

    public void bind(CountProvider item) {

    }

    public interface RemoveCallback {
        void onRemove();
    }
}
