package com.miletix.filesgo.scene.install;

import android.content.Intent;

import com.ads.sdk.AppContext;
import com.ads.sdk.PopupAction;
import com.ads.sdk.TriggerType;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Popup entry for the "app_install" scene. It is always enabled and launches AppInstallActivity.
 */
public class AppInstallScene implements PopupAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getDescription() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44532, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : AppContext.getAppContext().getString(R.string.string_app_install);
    }

    @Override
    public Intent createIntent(TriggerType triggerType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{triggerType}, this, changeQuickRedirect, false, 44533, new Class[]{TriggerType.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // The trigger type is ignored. Every trigger builds the same intent from the application
        // context.
        return AppInstallActivity.companion.createIntent(AppContext.getAppContext());
    }

    @Override
    public String getTitle() {
        // This key must equal AppInstallActivity.getSceneId so that the popup and its stats
        // match.
        return "app_install";
    }

    @Override
    public String getButtonText() {
        return "";
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public boolean isEnabled() {
        // Unlike the mobile data scene, this scene has no enabling condition.
        return true;
    }
}
