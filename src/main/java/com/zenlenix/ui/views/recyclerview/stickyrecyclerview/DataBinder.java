package com.zenlenix.ui.views.recyclerview.stickyrecyclerview;

/**
 * The adapter casts each holder to this type and passes it its item.
 */
public interface DataBinder {
    void bind(Object object);
}
