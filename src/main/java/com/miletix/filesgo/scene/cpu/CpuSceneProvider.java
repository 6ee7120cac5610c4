package com.miletix.filesgo.scene.cpu;

import android.content.Context;
import android.content.Intent;

import com.ads.sdk.AppContext;
import com.ads.sdk.PopupAction;
import com.ads.sdk.TriggerType;
import com.miletix.filesgo.R;
import com.miletix.filesgo.scene.util.SceneConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.cpu.CpuCooler;

/**
 * Popup entry for the "cpu_cool" scene; it shows the popup when the CPU temperature reading
 * exceeds the configured threshold.
 */
public class CpuSceneProvider implements PopupAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getTitle() {
        // Must match CpuSceneActivity.getSceneId.
        return "cpu_cool";
    }

    @Override
    public String getDescription() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44567, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return AppContext.getAppContext().getString(R.string.cpu_cooler);
    }

    @Override
    public String getButtonText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44568, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return AppContext.getAppContext().getString(R.string.cpu_cool_desc);
    }

    @Override
    public boolean isEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44569, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The threshold is read from the scene config on each call, so config changes take effect
        // at the next check.
        int coolTemp = SceneConfig.getCpuCoolTemp();
        return isCpuOverheated(AppContext.getAppContext(), coolTemp);
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public Intent createIntent(TriggerType trigger) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{trigger}, this, changeQuickRedirect, false, 44570, new Class[]{TriggerType.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        // The intent is built from the application context, so it does not depend on the caller's
        // context.
        return CpuSceneActivity.createIntent(AppContext.getAppContext());
    }

    /**
     * Returns true only when the temperature reading from CpuCooler is strictly above the
     * threshold; for example, with a threshold of 40 a reading of 40 returns false and a reading
     * of 41 returns true.
     */
    public boolean isCpuOverheated(Context context, int threshold) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(threshold)}, this, changeQuickRedirect, false, 44571, new Class[]{Context.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The application context is passed to the CpuCooler singleton so that it does not hold on
        // to an activity context.
        return CpuCooler.getInstance(context.getApplicationContext()).getCoolTemp() > threshold;
    }
}
