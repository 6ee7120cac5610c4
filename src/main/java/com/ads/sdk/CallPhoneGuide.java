package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.ui.ActionType;
import com.talleren.lib.permission.ui.R;

/**
 * 拨打电话
 */
public final class CallPhoneGuide extends BaseSettingsPermissionItem
{
    // Robust 热修复重定向
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the function name that identifies this item and passes it to the base item
     * unchanged.
     */
    public CallPhoneGuide(String functionName)
    {
        super(functionName);
    }

    @Override
    public CharSequence getTitle() {
        // When a patch is loaded for this method, the patched result is returned and the base
        // class is not called. Without a patch, isSupported is false and execution falls through.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15631, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // Title, description, manager name and action type come from the shared settings-item
        // base. Only the permission name is specific to this class.
        return super.getTitle();
    };

    @Override
    public CharSequence getDescription() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15629, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return super.getDescription();
    }

    @Override
    public CharSequence getPermissionName()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15627, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // The call-phone string is also used by ReadPhoneGuide, so editing this resource changes
        // both items.
        return AppContext.getAppContext().getString(R.string.permission_ui_call_phone);
    }

    @Override
    public String getManagerName()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15630, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return super.getManagerName();
    }

    @Override
    public ActionType getActionType()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15628, new Class[0],
                ActionType.class);
        if (result.isSupported) {
            return (ActionType) result.result;
        }
        return super.getActionType();
    }
}
