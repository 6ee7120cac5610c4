package com.miletix.filesgo.scene.scan;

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
 * Popup scene offering a virus scan once enough days have passed since the last one.
 */
public class VirusScanScene implements PopupAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getDescription() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44609, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Uses the SDK's context, so the description can be built without an activity.
        Context appContext = AppContext.getContext();
        return appContext.getString(R.string.string_antivirus_virus_scan);
    }

    @Override
    public boolean isEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44610, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // -1 means no scan has been done yet
        int i = BoostIntentHelper.getDaysSinceLastScan();
        // Enabled when no scan has been done or the gap has reached the configured interval; for
        // example, with an interval of 3, day counts of 3 or more enable it and 2 does not.
        return i == -1 || i >= SceneConfig.getVirusScanInterval();
    }

    @Override
    public Intent createIntent(TriggerType triggerType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{triggerType}, this, changeQuickRedirect, false, 44611, new Class[]{TriggerType.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Context appContext = AppContext.getContext();
        // Opens the dialog activity rather than the scan itself; the scan starts only from the
        // dialog's buttons.
        return VirusScanActivity.Companion.createIntent(appContext);
    }

    @Override
    public String getTitle() {
        // Must match VirusScanActivity.getSceneId so both sides report under the same scene.
        return "virus_scene";
    }

    @Override
    public String getButtonText() {
        return "";
    }

    @Override
    public void onDismiss() {
    }

}
