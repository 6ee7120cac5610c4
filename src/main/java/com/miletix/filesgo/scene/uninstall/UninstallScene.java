package com.miletix.filesgo.scene.uninstall;

import android.content.Intent;

import com.ads.sdk.AppContext;
import com.ads.sdk.PopupAction;
import com.ads.sdk.TriggerType;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Popup entry for uninstall residue. Its title must match UninstallResidueActivity.getSceneId(),
 * which is "uninstall_app".
 */
public class UninstallScene implements PopupAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.ads.sdk.PopupAction
    public String getTitle() {
        return "uninstall_app";
    }

    @Override // com.ads.sdk.PopupAction
    public String getDescription() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44618, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : AppContext.getAppContext().getString(R.string.string_uninstall_residual_cleanup);
    }

    @Override // com.ads.sdk.PopupAction
    public String getButtonText() {
        return "";
    }

    @Override // com.ads.sdk.PopupAction
    public Intent createIntent(TriggerType triggerType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{triggerType}, this, changeQuickRedirect, false, 44619, new Class[]{TriggerType.class}, Intent.class);
        return proxy.isSupported ? (Intent) proxy.result : UninstallResidueActivity.companion.createIntent(AppContext.getAppContext());
    }

    @Override // com.ads.sdk.PopupAction
    public boolean isEnabled() {
        // The scene is always enabled.
        return true;
    }

    @Override // com.ads.sdk.PopupAction
    public void onDismiss() {
    }
}
