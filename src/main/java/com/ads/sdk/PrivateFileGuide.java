package com.ads.sdk;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.ui.ActionType;
import com.talleren.lib.permission.ui.PermissionRule;
import com.talleren.lib.permission.ui.R;

/**
 * 私有文件
 */
public final class PrivateFileGuide extends PermissionRule
{
    // Robust 热修复重定向
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the function name that identifies this item and passes it to the base item
     * unchanged.
     */
    public PrivateFileGuide(String functionName)
    {
        super(functionName);
    }

    @Override
    public CharSequence getTitle()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15592, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // This reuses the reset-guide title string.
        return AppContext.getAppContext().getString(R.string.permission_ui_reset_guide_title);
    }

    @Override
    public CharSequence getDescription()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15593, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        String text = AppContext.getAppContext().getString(R.string.permission_ui_private_file_tips, getPermissionName());
        SpannableStringBuilder spb = new SpannableStringBuilder(text);
        // The coloured span covers the permission name plus one character on each side. For
        // example, if the name is 4 characters long at index 10, the span runs from 9 to 15. This
        // needs the name to appear inside the formatted text with at least one character before
        // and after it. Otherwise indexOf gives -1 or the bounds fall outside the text and setSpan
        // fails.
        spb.setSpan(new ForegroundColorSpan(AppContext.getAppContext().getResources()
                .getColor(R.color.permission_ui_2C66DA)), text.indexOf(getPermissionName().toString()) - 1,
                text.indexOf(getPermissionName().toString()) + getPermissionName().length() + 1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spb;
    }

    @Override
    public CharSequence getPermissionName()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15594, new Class[0],
                CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return AppContext.getAppContext()
                .getString(R.string.permission_ui_private_file);
    }

    @Override
    public ActionType getActionType()
    {
        // This method has no patch proxy and always returns a single click.
        return ActionType.CLICK;
    }
}
