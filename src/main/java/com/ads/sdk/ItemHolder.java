package com.ads.sdk;

import com.cynorix.clean.files.ui.listitem.JunkItem;

/**
 * Holder for one list row's JunkItem.
 */
public class ItemHolder {
    public JunkItem listItem;

    public ItemHolder(JunkItem listItem) {
        this.listItem = listItem;
    }
}
