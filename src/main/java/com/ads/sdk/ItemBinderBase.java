package com.ads.sdk;

import java.util.List;

/**
 * A list in sections: header rows (items with isHeader set) use the head layout and are bound by
 * bindTitle, the other rows use the item layout and are bound by bindContent.
 */
public abstract class ItemBinderBase<T extends SectionItem<?>, VH extends BaseViewHolder> extends BaseMultiItemAdapter<T> {
    private static final int SECTION_HEADER_VIEW = 0x00000444;

    public ItemBinderBase(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        addItemType(SECTION_HEADER_VIEW, sectionHeadResId);
    }

    public abstract void bindTitle(VH holder, T item);

    public abstract void bindContent(VH holder, T item);

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        if (item != null && item.isHeader) {
            return SECTION_HEADER_VIEW;
        }
        return super.getItemViewType(position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void convert(BaseViewHolder helper, T item) {
        if (item.isHeader) {
            bindTitle((VH) helper, item);
        } else {
            bindContent((VH) helper, item);
        }
    }
}
