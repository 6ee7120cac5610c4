package com.miletix.filesgo.ui.main.tip;

import com.ads.sdk.SectionItem;

/**
 * List row that is either a section header carrying a title or an entry wrapping a TipItem.
 */
public class TipListItem extends SectionItem<TipItem> {
    public TipListItem(boolean isLabel, String title) {
        super(isLabel, title);
    }

    public TipListItem(TipItem item) {
        super(item);
    }
}
