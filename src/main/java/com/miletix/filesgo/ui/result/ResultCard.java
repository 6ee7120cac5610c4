package com.miletix.filesgo.ui.result;

import com.ads.sdk.DetailItem;
import com.ads.sdk.RecyclerItem;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Base result entry. It starts visible and unselected, and count is 0 unless a subclass overrides
 * it.
 */
public class ResultCard implements DetailItem, RecyclerItem {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int itemType;
    public boolean visible = true;
    public boolean selected = false;
    public String title;
    public ItemListener listener;
    /**
     * Set when the card's check found nothing to fix.
     */
    public boolean safe;
    /**
     * The card's position in the result list.
     */
    public int index;
    /**
     * Label of the card's action button.
     */
    public String actionText;

    public interface ItemListener {
        void onItemClick(ResultCard card);

        void onAdClosed(ResultCard card);
    }

    @Override
    public int count() {
        return 0;
    }

    /** The card's row type in the result list is the type its count reports. */
    @Override
    public int getItemType() {
        return count();
    }
}
