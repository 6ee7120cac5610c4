package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.JumpTarget;
import com.talleren.lib.permission.PermissionNames;
import com.talleren.lib.permission.ui.Permissions;
import com.talleren.lib.permission.ui.ActionType;
import com.talleren.lib.permission.ui.R;

/**
 * 悬浮窗
 */
public final class FloatWindowGuide extends BasePermissionItem
{
    // Robust 热修复重定向
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the function name that identifies this item and passes it to the base item
     * unchanged.
     */
    public FloatWindowGuide(String functionName)
    {
        super(functionName);
    }

    @Override
    public CharSequence getTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15636, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return super.getTitle();
    };

    @Override
    public CharSequence getDescription() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15632, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // The description and getActionType branch on the same global jump type and must stay in
        // step. TO_SETTING uses the page-turn text, TO_PERMISSION_INFO uses the slide text with
        // the permission name, and any other value, including null, uses the slide text with the
        // device model.
        JumpTarget type = Permissions.getGuidePage(PermissionNames.FLOAT_WINDOW).getJumpType();
        if (type == JumpTarget.TO_SETTING) {
            return AppContext.getAppContext().getString(
                    R.string.permission_ui_open_permission,
                    getManagerName(), getPermissionName());
        } else if (type == JumpTarget.TO_PERMISSION_INFO) {
            return AppContext.getAppContext()
                    .getString(R.string.permission_ui_slide_open_permission, getPermissionName());
        }
        return AppContext.getAppContext()
                .getString(R.string.permission_ui_slide_open_permission, AppContext.getDeviceModel());
    }

    @Override
    public CharSequence getPermissionName()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15633, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return AppContext.getAppContext().getString(R.string.permission_ui_guide_float);
    }

    @Override
    public String getManagerName()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15635, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return AppContext.getAppContext().getString(R.string.permission_ui_system_manager);
    }

    @Override
    public ActionType getActionType()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15634, new Class[0],
                ActionType.class);
        if (result.isSupported) {
            return (ActionType) result.result;
        }
        // This is the same three-way split as the description. A jump type that is neither
        // TO_SETTING nor TO_PERMISSION_INFO, including null, falls back to scrolling to the app.
        JumpTarget type = Permissions.getGuidePage(PermissionNames.FLOAT_WINDOW).getJumpType();
        if (type == JumpTarget.TO_SETTING) {
            return ActionType.TURN_PAGE_CLICK_PERMISSION;
        } else if (type == JumpTarget.TO_PERMISSION_INFO) {
            return ActionType.SCROLL_CLICK_PERMISSION;
        }
        return ActionType.SCROLL_CLICK_APP;
    }

}
