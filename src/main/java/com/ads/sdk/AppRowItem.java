package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the intro list. It has view type 1 and holds up to three apps for AppRowViewHolder.
 */
public class AppRowItem extends BaseItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppRowViewHolder.AppSelectListener listener;
    /**
     * The list is never null from construction. Entries past the third are not shown.
     */
    public List<BatteryAppInfo> items = new ArrayList();

    @Override
    public int getViewType() {
        return 1;
    }
}
