package com.miletix.filesgo;

import com.ads.sdk.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.ui.PermissionRule;
import com.talleren.lib.permission.ui.ActionType;

/**
 * Permission rule for clearing the system cache.
 */
public class SystemCacheRuleProvider extends PermissionRule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SystemCacheRuleProvider(String ruleName) {
        super(ruleName);
    }

    @Override
    // com.talleren.lib.permission.ui.PermissionRule
    public String getManagerName() {
        // Category and label are fixed Chinese literals rather than resources, so they do not
        // follow the device locale. Title and tips come from R.string.
        return "存储";
    }

    @Override
    // com.talleren.lib.permission.ui.PermissionRule
    public CharSequence getPermissionName() {
        return "清除缓存";
    }

    @Override
    // com.talleren.lib.permission.ui.PermissionRule
    public CharSequence getDescription() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44720, new Class[0], CharSequence.class);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        // Resolved through the application context, not an activity.
        return AppContext.getAppContext().getString(R.string.system_cache_clean_tips);
    }

    @Override
    // com.talleren.lib.permission.ui.PermissionRule
    public CharSequence getTitle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44719, new Class[0], CharSequence.class);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        return AppContext.getAppContext().getString(R.string.system_cache_clean);
    }

    @Override
    // com.talleren.lib.permission.ui.PermissionRule
    public ActionType getActionType() {
        return ActionType.TURN_PAGE_CLICK_PERMISSION;
    }
}
