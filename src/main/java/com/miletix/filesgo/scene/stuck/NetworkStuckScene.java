package com.miletix.filesgo.scene.stuck;

import android.content.Context;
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
 * Popup scene shown when the measured download speed is below the configured threshold.
 */
public class NetworkStuckScene implements PopupAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getDescription() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44606, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Context appContext = AppContext.getContext();
        // The description comes from resources through the SDK context rather than an activity.
        return appContext.getString(R.string.string_Network_stuck);
    }

    @Override
    public String getButtonText() {
        return "";
    }

    @Override
    public boolean isEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44607, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Strictly below the threshold: with a threshold of 100, a speed of 99 enables the scene
        // and 100 does not.
        return BoostIntentHelper.getDownloadSpeedKb() < SceneConfig.getNetSpeed();
    }

    @Override
    public Intent createIntent(TriggerType triggerType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{triggerType}, this, changeQuickRedirect, false, 44608, new Class[]{TriggerType.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Context appContext = AppContext.getContext();
        // Opens the dialog activity; optimization starts only from its buttons.
        return NetworkStuckActivity.Companion.createIntent(appContext);
    }

    @Override
    public String getTitle() {
        // Must match NetworkStuckActivity.getSceneId so stats refer to the same scene.
        return "network";
    }

    @Override
    public void onDismiss() {
    }

}
