package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.ui.ActionType;
import com.talleren.lib.permission.ui.R;

/**
 * 通知栏
 */
public final class NotificationGuide extends BasePermissionItem
{
    // Robust 热修复重定向
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the function name that identifies this item and passes it to the base item
     * unchanged.
     */
    public NotificationGuide(String functionName)
    {
        super(functionName);
    }

    @Override
    public CharSequence getTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15597, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return super.getTitle();
    }

    @Override
    public CharSequence getDescription() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15595, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // The description tells the user to slide and then open the permission. It is tied to the
        // fixed scroll-then-click flow.
        return AppContext.getAppContext().getString(R.string.permission_ui_slide_open_permission,
                getPermissionName());
    }

    @Override
    public CharSequence getPermissionName()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15596, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return AppContext.getAppContext().getString(R.string.permission_ui_notification);
    }

    @Override
    public ActionType getActionType()
    {
        // This method has no patch proxy, so patches cannot change the action type. It always
        // returns scroll then click the permission.
        return ActionType.SCROLL_CLICK_PERMISSION;
    }
}
