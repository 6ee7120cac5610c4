package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.ui.ActionType;
import com.talleren.lib.permission.ui.R;

/**
 * 相机
 */
public final class CameraGuide extends BaseSettingsPermissionItem
{
    // Robust 热修复重定向
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the function name that identifies this item and passes it to the base item
     * unchanged.
     */
    public CameraGuide(String functionName)
    {
        super(functionName);
    }

    @Override
    public CharSequence getTitle() {
        // A loaded patch short-circuits this method with its own result. Without a patch, the base
        // title is used.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15586, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return super.getTitle();
    }

    @Override
    public CharSequence getDescription() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15584, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return super.getDescription();
    }

    @Override
    public CharSequence getPermissionName()
    {
        // Only the permission name differs from the settings base. Each method uses its own proxy
        // id, and these ids must stay distinct within the class.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15582, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // The camera string comes from the application context, so it follows the app locale
        // rather than any activity's configuration.
        return AppContext.getAppContext().getString(R.string.permission_ui_camera);
    }

    @Override
    public String getManagerName()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15585, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return super.getManagerName();
    }

    @Override
    public ActionType getActionType()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15583, new Class[0],
                ActionType.class);
        if (result.isSupported) {
            return (ActionType) result.result;
        }
        return super.getActionType();
    }
}
