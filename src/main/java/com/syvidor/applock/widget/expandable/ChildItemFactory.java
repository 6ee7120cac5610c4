package com.syvidor.applock.widget.expandable;

import android.content.Context;
import android.view.View;

import com.ads.sdk.AppLockItemViewHolder;
import com.ads.sdk.BaseChildViewHolder;
import com.ads.sdk.GuideViewHolder;
import com.syvidor.applock.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Maps a child type to a layout and holder: 0 is an app row, 1 is a question row, and any other
 * value gets null.
 */
public class ChildItemFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static View inflateChildView(Context context, int childType) {
        Object[] objArr = {context, new Integer(childType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 34446, new Class[]{Context.class, Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        if (childType == 0) {
            return View.inflate(context, R.layout.list_item_applock_main_child, null);
        }
        // Unknown types inflate nothing, so callers must handle a null view.
        if (childType != 1) {
            return null;
        }
        return View.inflate(context, R.layout.list_item_applock_main_child_question, null);
    }

    public static BaseChildViewHolder createChildHolder(Context context, int childType, AppLockItemViewHolder.ToggleListener toggleListener, boolean selectionMode) {
        Object[] objArr = {context, new Integer(childType), toggleListener, new Byte(selectionMode ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 34447, new Class[]{Context.class, Integer.TYPE, AppLockItemViewHolder.ToggleListener.class, Boolean.TYPE}, BaseChildViewHolder.class);
        if (proxy.isSupported) {
            return (BaseChildViewHolder) proxy.result;
        }
        // The view is inflated before the type is checked, so types 0 and 1 always get their
        // matching layout.
        View childView = inflateChildView(context, childType);
        if (childType == 0) {
            // Only the app row receives the check listener and the selection-mode flag; in
            // selection mode the row shows a checkbox instead of the lock image.
            return new AppLockItemViewHolder(context, childView, toggleListener, !selectionMode);
        }
        if (childType != 1) {
            return null;
        }
        return new GuideViewHolder(context, childView);
    }
}
