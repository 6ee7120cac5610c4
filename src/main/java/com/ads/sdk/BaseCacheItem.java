package com.ads.sdk;

import android.content.Context;

import com.zenlenix.utils.AppLabelUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * An app row in the cache list. Both the label and the subtitle resolve the app label from
 * cardInfo, so cardInfo must be set before either is read.
 */
public class BaseCacheItem extends BaseItem implements TitleProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppUsageInfo cardInfo;
    public int type = 101;
    public boolean visible = true;
    public boolean checked = false;
    public UninstallGroupItem icon;
    public UninstallChildViewHolder.ChildActionListener adListener;
    private final Context context;

    public BaseCacheItem(Context context) {
        this.context = context;
    }


    @Override
    public CharSequence getLabel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41422, new Class[0], CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        } else {
            return AppLabelUtils.getAppLabel(context, cardInfo.packageName);
        }
    }

    public String getSubtitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41423, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // The label returned here is a CharSequence cast to String. The cast fails if a
            // styled, non-String label is returned.
            return AppLabelUtils.getAppLabel(context, cardInfo.packageName);
        }
    }

    @Override
    public int getViewType() {
        return 1;
    }

}
