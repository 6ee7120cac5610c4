package com.miletix.filesgo.scene.clean;

import android.content.Intent;

import com.ads.sdk.AppContext;
import com.ads.sdk.OutPopSceneDataProvider;
import com.ads.sdk.PopupAction;
import com.ads.sdk.TriggerType;
import com.miletix.filesgo.R;
import com.miletix.filesgo.scene.util.SceneConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Popup entry for the "rubbish_clean" scene; it decides whether to show the popup and builds the
 * intent that opens CleanSceneActivity.
 */
public class CleanSceneProvider implements PopupAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getTitle() {
        // Must match CleanSceneActivity.getSceneId.
        return "rubbish_clean";
    }

    @Override
    public String getDescription() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44615, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return AppContext.getAppContext().getString(R.string.junk_files);
    }

    @Override
    public String getButtonText() {
        // This scene has no description text, so an empty string is returned.
        return "";
    }

    @Override
    public boolean isEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44616, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Show once memory usage exceeds the configured threshold
        return OutPopSceneDataProvider.getMemoryUsage() > SceneConfig.getRubbishSize();
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public Intent createIntent(TriggerType trigger) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{trigger}, this, changeQuickRedirect, false, 44617, new Class[]{TriggerType.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        // The intent is built from the application context, so it does not depend on the caller's
        // context.
        return CleanSceneActivity.companion.createIntent(AppContext.getAppContext());
    }
}
