package com.ads.sdk;

import com.cynorix.clean.files.ui.listitem.JunkItem;

/**
 * Wraps one JunkItem, set at construction and mutable afterwards.
 */
public class ItemWrapper {
    public JunkItem item;

    public ItemWrapper(JunkItem item) {
        this.item = item;
    }
}
