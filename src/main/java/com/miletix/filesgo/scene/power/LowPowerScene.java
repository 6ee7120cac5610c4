package com.miletix.filesgo.scene.power;

import android.app.Application;
import android.content.Intent;

import com.ads.sdk.AppContext;
import com.ads.sdk.PopupAction;
import com.ads.sdk.TriggerType;
import com.miletix.filesgo.scene.base.CommonExtDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Popup scene that reminds the user to charge; the scene framework asks isEnabled before building
 * its intent.
 */
public final class LowPowerScene implements PopupAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion();

    @Override
    public boolean isEnabled() {
        // Robust hot-patch hook: when a patch supports this method, its result replaces the body
        // below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45847, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Shown only while LowPowerView reports that a low-power reminder is needed.
        return LowPowerView.Companion.isLowPowerNeeded();
    }

    @Override
    public Intent createIntent(TriggerType triggerType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{triggerType}, this, changeQuickRedirect, false, 45848, new Class[]{TriggerType.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // Uses the application context, so the intent does not depend on any activity being alive.
        Application appContext = AppContext.getApplication();
        return CommonExtDialog.buildLowPowerIntent(appContext);
    }

    @Override
    public String getDescription() {
        return "低电量提醒";
    }

    @Override
    public String getButtonText() {
        return "手机电量过低,请及时充电";
    }

    @Override
    public void onDismiss() {
    }

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    public String getTitle() {
        return "scene_low_power";
    }

}
