package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.ui.ActionType;
import com.talleren.lib.permission.ui.R;

/**
 * 位置
 */
public final class LocationGuide extends BaseSettingsPermissionItem
{
    // Robust 热修复重定向
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the function name that identifies this item and passes it to the base item
     * unchanged.
     */
    public LocationGuide(String functionName)
    {
        super(functionName);
    }

    @Override
    public CharSequence getTitle() {
        // A loaded patch supplies its own value. Otherwise the shared settings-base title is used.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15646, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return super.getTitle();
    }

    @Override
    public CharSequence getDescription() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15644, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return super.getDescription();
    }

    @Override
    public CharSequence getPermissionName()
    {
        // Only the permission name is specific to location. The other methods defer to
        // BaseSettingsPermissionItem.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15642, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // The string is resolved through the application context on every call, so it is never
        // cached.
        return AppContext.getAppContext().getString(R.string.permission_ui_location);
    }

    @Override
    public String getManagerName()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15645, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return super.getManagerName();
    }

    @Override
    public ActionType getActionType()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15643, new Class[0],
                ActionType.class);
        if (result.isSupported) {
            return (ActionType) result.result;
        }
        return super.getActionType();
    }

}
