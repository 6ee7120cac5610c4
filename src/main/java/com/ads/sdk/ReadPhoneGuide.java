package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.RomUtils;
import com.talleren.lib.permission.ui.ActionType;
import com.talleren.lib.permission.ui.R;

/**
 * 手机状态
 */
public final class ReadPhoneGuide extends BaseSettingsPermissionItem
{
    // Robust 热修复重定向
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the function name that identifies this item and passes it to the base item
     * unchanged.
     */
    public ReadPhoneGuide(String functionName)
    {
        super(functionName);
    }

    @Override
    public CharSequence getTitle() {
        // A loaded patch overrides the title. Otherwise the settings-base title is used.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15623, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return super.getTitle();
    }

    @Override
    public CharSequence getDescription() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15621, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return super.getDescription();
    }

    @Override
    public CharSequence getPermissionName()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15619, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // The label is chosen by the ROM check on every call. Where it holds, this item shows the
        // same call-phone text as CallPhoneGuide.
        return AppContext.getAppContext().getString(
                RomUtils.useCallPhoneName() ? R.string.permission_ui_call_phone : R.string.permission_ui_read_phone);
    }

    @Override
    public String getManagerName()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15622, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return super.getManagerName();
    }

    @Override
    public ActionType getActionType()
    {
        // The action type is inherited unchanged, so only the label depends on the ROM.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15620, new Class[0],
                ActionType.class);
        if (result.isSupported) {
            return (ActionType) result.result;
        }
        return super.getActionType();
    }
}
