package com.ads.sdk;

import android.content.Context;

import com.zenlenix.utils.AppLabelUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * List entry for one app in the reset list; getViewType 1 selects the child row in
 * ResetViewFactory.
 */
public class ResetChildItem extends ListItem implements TitleProvider, RecyclerItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ResetChildHolder.ResetChildListener clickListener;
    public AppCacheInfo info;
    private final Context context;

    public ResetChildItem(Context context) {
        this.context = context;
    }

    /**
     * The label is looked up from info.packageName on every call, so info must be set before it is
     * asked.
     */
    @Override
    public CharSequence getLabel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41267, new Class[0], CharSequence.class);
        return result.isSupported ? (CharSequence) result.result : AppLabelUtils.getAppLabel(this.context, this.info.packageName);
    }

    /**
     * Same lookup as getLabel, cast to String.
     */
    public String getSubtitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41268, new Class[0], String.class);
        return result.isSupported ? (String) result.result : AppLabelUtils.getAppLabel(this.context, this.info.packageName);
    }

    /** One row stands for one app. */
    @Override
    public int count() {
        return 1;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
