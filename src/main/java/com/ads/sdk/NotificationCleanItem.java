package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A list row for one app in the notification clean settings list; title is filled in once the app
 * label loads.
 */
public class NotificationCleanItem extends ListItem implements CountProvider, TitleProvider, RecyclerItem {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String packageName;
    public String title = "";
    public boolean checked;
    public NotificationCleanChildHolder.ChildClickListener listener;

    @Override
    public CharSequence getLabel() {

        return title;
    }

    @Override
    public int getCount() {
        // This count is a fixed value and does not depend on the item's data.
        return 200;
    }

    @Override
    public int count() {
        return getCount();
    }

    @Override
    public int getItemType() {
        // View type 3 selects the child row layout in the list adapter.
        return 3;
    }
}
