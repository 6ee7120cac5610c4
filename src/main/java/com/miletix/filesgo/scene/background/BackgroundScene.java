package com.miletix.filesgo.scene.background;

import android.content.Intent;

import com.ads.sdk.AppContext;
import com.ads.sdk.BoostIntentHelper;
import com.ads.sdk.PopupAction;
import com.ads.sdk.TriggerType;
import com.miletix.filesgo.R;
import com.miletix.filesgo.scene.util.SceneConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Popup entry for the background-app scene; its title equals the activity's scene id.
 */
public class BackgroundScene implements PopupAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onDismiss() {
    }

    @Override
    public String getButtonText() {
        // Empty, since the activity takes its button label from its own string resource.
        return "";
    }

    @Override
    public String getDescription() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44523, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : AppContext.getAppContext().getString(R.string.string_backgroud_program);
    }

    @Override
    public boolean isEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44524, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // True only when the background apps (those its screen counts and offers to stop) are
        // strictly more than the configured count: 30 against 30 gives false, 31 against 30 gives
        // true.
        return BoostIntentHelper.getClearableProcessCount(AppContext.getAppContext()) > SceneConfig.getBackgroundAppCount();
    }

    @Override
    public String getTitle() {
        return "background_app";
    }

    @Override
    public Intent createIntent(TriggerType triggerType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{triggerType}, this, changeQuickRedirect, false, 44525, new Class[]{TriggerType.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // triggerType is not used, and the intent is built from the application context rather
        // than an activity.
        BackgroundProgramActivity.Companion companion = BackgroundProgramActivity.Companion;
        return companion.createIntent(AppContext.getAppContext());
    }
}
