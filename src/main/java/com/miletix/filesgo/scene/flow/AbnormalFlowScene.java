package com.miletix.filesgo.scene.flow;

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
 * Popup entry for the "mobile_data" scene. It launches AbnormalFlowActivity.
 */
public class AbnormalFlowScene implements PopupAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getDescription() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44688, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : AppContext.getAppContext().getString(R.string.string_abnormal_flow);
    }

    @Override
    public boolean isEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44689, new Class[0], Boolean.TYPE);
        // The scene is offered only while the background apps (those its screen counts as using
        // mobile data) are strictly more than the configured count. When the two are equal, it is
        // disabled.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : BoostIntentHelper.getClearableProcessCount(AppContext.getAppContext()) > SceneConfig.getBackgroundAppCount();
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public Intent createIntent(TriggerType triggerType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{triggerType}, this, changeQuickRedirect, false, 44690, new Class[]{TriggerType.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // The application context is used because the trigger type does not affect which intent is
        // built.
        return AbnormalFlowActivity.companion.createIntent(AppContext.getAppContext());
    }

    @Override
    public String getTitle() {
        // This key must equal AbnormalFlowActivity.getSceneId so that the popup and its stats
        // refer to the same scene.
        return "mobile_data";
    }

    @Override
    public String getButtonText() {
        // An empty button text is returned, so the activity sets its own button label.
        return "";
    }
}
