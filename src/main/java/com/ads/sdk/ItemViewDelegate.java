package com.ads.sdk;

/**
 * One cell type of a multi-type list: whether a data item is its type, the cell's layout (a
 * layout id or a ready view), how a cell is bound, and what a click on it does.
 */
public abstract class ItemViewDelegate {

    /** The cell's layout: an Integer layout resource id or an inflated View. */
    public abstract Object getLayout();

    public abstract boolean isForViewType(Object item, int position);

    public abstract void convert(ItemViewHolder holder, Object data, int position);

    /** A click on a bound cell; nothing by default. */
    public void onClick2(ItemViewHolder holder, Object data, int position) {
    }
}
