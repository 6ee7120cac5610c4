package com.miletix.filesgo.scene.power;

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
 * Popup trigger for fast battery drain; the title doubles as the scene id used by
 * FastPowerConsumptionActivity.
 */
public class FastPowerConsumptionScene implements PopupAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onDismiss() {
    }

    @Override
    public String getButtonText() {
        return "";
    }

    @Override
    public String getDescription() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44526, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : AppContext.getApplicationContext().getString(R.string.string_fast_power_consumption);
    }

    @Override
    public String getTitle() {
        return "battery_consume";
    }

    @Override
    public boolean isEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44527, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Enabled only when the drop since the saved level strictly exceeds the configured
        // threshold; saved 80, current 65, threshold 10 gives 15 > 10, so it is enabled. A level
        // that has risen gives a negative drop and stays disabled.
        return BoostIntentHelper.getSavedBatteryLevel() - BoostIntentHelper.getCurrentBatteryLevel() > SceneConfig.getBatteryConsume();
    }

    @Override
    public Intent createIntent(TriggerType triggerType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{triggerType}, this, changeQuickRedirect, false, 44528, new Class[]{TriggerType.class}, Intent.class);
        // The trigger type is ignored; every trigger opens the same activity from the application
        // context.
        return proxy.isSupported ? (Intent) proxy.result : FastPowerConsumptionActivity.Companion.createIntent(AppContext.getApplicationContext());
    }
}
