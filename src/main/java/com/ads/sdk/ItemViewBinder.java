package com.ads.sdk;

/**
 * One row type of an option list: its layout (a layout id or a view), whether an item is its type,
 * and how a row is bound.
 */
public abstract class ItemViewBinder {

    public abstract Object getLayoutId();

    public abstract boolean accepts(Object item, int position);

    public abstract void bindView(BinderViewHolder holder, Object item, int position);
}
