package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.GuidePage;
import com.talleren.lib.permission.JumpTarget;
import com.talleren.lib.permission.PermissionNames;
import com.talleren.lib.permission.ResetGuidePage;
import com.talleren.lib.permission.ui.ActionType;
import com.talleren.lib.permission.ui.Permissions;
import com.talleren.lib.permission.ui.PermissionRule;
import com.talleren.lib.permission.ui.R;

/**
 * 可重启类型
 */
public final class ResetGuide extends PermissionRule
{
    // Robust 热修复重定向
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This rule always uses the fixed reset function name, so the constructor takes no argument.
     */
    public ResetGuide()
    {
        super(PermissionNames.RESET_FUNCTION_NAME);
    }

    @Override
    public CharSequence getTitle()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15611, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return AppContext.getAppContext().getString(R.string.permission_ui_reset_guide_title);
    }

    @Override
    public CharSequence getDescription()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15612, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // When the flow scrolls to the app entry, the device model fills the slide text. Otherwise
        // the user is told to click the allow button.
        if (getActionType() == ActionType.SCROLL_CLICK_APP) {
            return AppContext.getAppContext()
                    .getString(R.string.permission_ui_slide_open_permission, AppContext.getDeviceModel());
        }
        return AppContext.getAppContext()
                .getString(R.string.permission_ui_click_button_open, getPermissionName());
    }

    @Override
    public CharSequence getPermissionName()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15614, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // The permission name doubles as the label the user looks for, which is the device model
        // in the scroll flow.
        if (getActionType() == ActionType.SCROLL_CLICK_APP) {
            return AppContext.getDeviceModel();
        }
        return AppContext.getAppContext()
                .getString(R.string.permission_ui_allow);
    }

    @Override
    public String getManagerName()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15613, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return AppContext.getAppContext().getString(R.string.permission_ui_power_manager);
    }

    @Override
    public ActionType getActionType()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15615, new Class[0],
                ActionType.class);
        if (result.isSupported) {
            return (ActionType) result.result;
        }
        // The page is fetched through Permissions rather than PermissionHelper as the other
        // guides do. A missing or non-reset page yields a plain click.
        GuidePage guidePage = Permissions.getGuidePage(PermissionNames.RESET_FUNCTION_NAME);
        if (guidePage instanceof ResetGuidePage && ((ResetGuidePage) guidePage)
                .getJumpType() == JumpTarget.TO_WINDOW_MANAGER) {
            return ActionType.SCROLL_CLICK_APP;
        }
        return ActionType.CLICK;
    }
}
