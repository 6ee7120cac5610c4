package com.ads.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RemoveCallback listener;

    public BaseViewHolder2(View view) {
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
