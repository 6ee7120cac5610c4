package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.ui.ActionType;
import com.talleren.lib.permission.ui.R;

/**
 * 通讯录
 */
public final class ContactsGuide extends BaseSettingsPermissionItem
{
    // Robust 热修复重定向
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the function name that identifies this item and passes it to the base item
     * unchanged.
     */
    public ContactsGuide(String functionName)
    {
        super(functionName);
    }

    @Override
    public CharSequence getTitle() {
        // A patch may replace the result. Otherwise the shared settings-base title is used.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15591, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return super.getTitle();
    }

    @Override
    public CharSequence getDescription() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15589, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return super.getDescription();
    }

    @Override
    public CharSequence getPermissionName()
    {
        // Each proxy id is tied to one method. Reusing an id across methods would route a patch to
        // the wrong method.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15587, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // This is the only value specific to contacts. Everything else is inherited.
        return AppContext.getAppContext().getString(R.string.permission_ui_contacts);
    }

    @Override
    public String getManagerName()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15590, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return super.getManagerName();
    }

    @Override
    public ActionType getActionType()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15588, new Class[0],
                ActionType.class);
        if (result.isSupported) {
            return (ActionType) result.result;
        }
        return super.getActionType();
    }
}
