package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.GuidePage;
import com.talleren.lib.permission.JumpTarget;
import com.talleren.lib.permission.PermissionNames;
import com.talleren.lib.permission.ui.Permissions;
import com.talleren.lib.permission.StorageGuidePage;
import com.talleren.lib.permission.ui.ActionType;
import com.talleren.lib.permission.ui.R;

/**
 * 存储
 */
public final class StorageGuide extends BasePermissionItem
{
    // Robust 热修复重定向
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This class extends BasePermissionItem rather than the settings base, so the description,
     * permission name and manager name are built here.
     */
    public StorageGuide(String functionName)
    {
        super(functionName);
    }

    @Override
    public CharSequence getTitle()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15660, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return super.getTitle();
    };

    @Override
    public CharSequence getDescription()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15656, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // The wording of the description follows the action type. A page-turn flow names both the
        // manager and the permission, while a direct click names only the permission.
        if (getActionType() == ActionType.TURN_PAGE_CLICK_PERMISSION) {
            return AppContext.getAppContext().getString(R.string.permission_ui_open_permission,
                    getManagerName(), getPermissionName());
        } else {
            return AppContext.getAppContext().getString(R.string.permission_ui_click_button_open,
                    getPermissionName());
        }
    }

    @Override
    public CharSequence getPermissionName()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15657, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // The permission label must match the flow chosen by getActionType. The external-storage
        // label is used with the settings manager, and the allow label is used with an in-place
        // button.
        if (getActionType() == ActionType.TURN_PAGE_CLICK_PERMISSION) {
            return AppContext.getAppContext()
                    .getString(R.string.permission_ui_external_storage);

        } else {
            return AppContext.getAppContext()
                    .getString(R.string.permission_ui_storage_allow);
        }
    }

    @Override
    public String getManagerName()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15658, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return AppContext.getAppContext()
                .getString(R.string.permission_ui_system_manager);
    }

    @Override
    public ActionType getActionType()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15659, new Class[0],
                ActionType.class);
        if (result.isSupported) {
            return (ActionType) result.result;
        }
        // The guide page is looked up by this item's function name. A null or non-storage page
        // falls through to the page-turn flow.
        GuidePage guidePage = Permissions.getGuidePage(functionName);
        if (guidePage instanceof StorageGuidePage && ((StorageGuidePage) guidePage)
                .getJumpType() == JumpTarget.TO_PERMISSION_INFO) {
            // The flow is a single click only when a storage guide page is set to jump to
            // permission info.
            return ActionType.CLICK;
        }
        return ActionType.TURN_PAGE_CLICK_PERMISSION;
    }
}
