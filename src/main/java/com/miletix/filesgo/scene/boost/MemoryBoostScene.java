package com.miletix.filesgo.scene.boost;

import android.content.Intent;

import com.ads.sdk.PopupAction;
import com.ads.sdk.TriggerType;
import com.ads.sdk.AppContext;
import com.miletix.filesgo.R;
import com.miletix.filesgo.scene.util.SceneConfig;
import com.miletix.filesgo.taskmanager.MemoryInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Memory boost popup entry. It is enabled only when memory usage is above the configured
 * percentage.
 */
public class MemoryBoostScene implements PopupAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.ads.sdk.PopupAction
    public String getTitle() {
        return "memory_boost";
    }

    @Override // com.ads.sdk.PopupAction
    public String getDescription() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44601, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : AppContext.getAppContext().getString(R.string.junk_memory);
    }

    @Override // com.ads.sdk.PopupAction
    public String getButtonText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44602, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : AppContext.getAppContext().getString(R.string.memory_boost_desc);
    }

    @Override // com.ads.sdk.PopupAction
    public void onDismiss() {
    }

    @Override // com.ads.sdk.PopupAction
    public boolean isEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44603, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : isUsageAbove(SceneConfig.getMemoryBoostPercent());
    }

    @Override // com.ads.sdk.PopupAction
    public Intent createIntent(TriggerType triggerType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{triggerType}, this, changeQuickRedirect, false, 44604, new Class[]{TriggerType.class}, Intent.class);
        return proxy.isSupported ? (Intent) proxy.result : BoostSceneActivity.createIntent(AppContext.getAppContext());
    }

    /**
     * The comparison is strict. Example: 4000 total with 1000 available gives 75, which is true
     * for a threshold of 70 and false for 75. Any failure reading memory yields false.
     */
    public boolean isUsageAbove(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 44605, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            float total = MemoryInfo.getTotalMemory();
            if (((int) (((total - MemoryInfo.getAvailableMemory()) / total) * 100.0f)) > i) {
                return true;
            }
            return false;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }
}
