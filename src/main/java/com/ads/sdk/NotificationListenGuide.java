package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.ui.ActionType;
import com.talleren.lib.permission.ui.R;

/**
 * 通知使用权
 */
public final class NotificationListenGuide extends BasePermissionItem
{
    // Robust 热修复重定向
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the function name that identifies this item and passes it to the base item
     * unchanged.
     */
    public NotificationListenGuide(String functionName)
    {
        super(functionName);
    }

    @Override
    public CharSequence getTitle()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15618, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return super.getTitle();
    };

    @Override
    public CharSequence getDescription()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15616, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // The slide text is filled with the device model rather than the permission name, which
        // fits a flow that scrolls to the app's entry.
        return AppContext.getAppContext()
                .getString(R.string.permission_ui_slide_open_permission, AppContext.getDeviceModel());
    }

    @Override
    public CharSequence getPermissionName()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15617, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return AppContext.getAppContext()
                .getString(R.string.permission_ui_notification_listen);
    }

    @Override
    public ActionType getActionType()
    {
        // This method has no patch proxy and always returns scroll then click the app, which
        // matches the device-model description.
        return ActionType.SCROLL_CLICK_APP;
    }
}
