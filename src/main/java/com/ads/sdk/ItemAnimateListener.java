package com.ads.sdk;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

public interface ItemAnimateListener {
    public void animateAdd(final RecyclerView.ViewHolder holder);

    public void animateAdd(final RecyclerView.ViewHolder holder, final
    ViewPropertyAnimatorListener listener);

    public void animateRemove(final RecyclerView.ViewHolder holder);

    public void animateRemove(final RecyclerView.ViewHolder holder, final
    ViewPropertyAnimatorListener listener);
}
