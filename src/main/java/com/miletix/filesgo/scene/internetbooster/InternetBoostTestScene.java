package com.miletix.filesgo.scene.internetbooster;

import android.content.Intent;

import com.ads.sdk.AppContext;
import com.ads.sdk.PopupAction;
import com.ads.sdk.TriggerType;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class InternetBoostTestScene implements PopupAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getTitle() {
        return "network_accelerator";
    }

    @Override
    public String getDescription() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44622, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return AppContext.getAppContext().getString(R.string.network_accelerate);
    }

    @Override
    public String getButtonText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44623, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return AppContext.getAppContext().getString(R.string.network_acc_tips);
    }

    @Override
    public Intent createIntent(final TriggerType triggerType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{triggerType}, this, changeQuickRedirect, false, 44624, new Class[]{TriggerType.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        if(triggerType != TriggerType.WIFI_CON) {
            return null;
        }
        final Intent[] intents = new Intent[1];
        PingTracker.ping(true, new PingTracker.PingListener() {

            @Override
            public void onSuccess(int delay) {
                if (PatchProxy.proxy(new Object[]{new Integer(delay)}, this, changeQuickRedirect, false, 44669, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                intents[0] = NetWorkAccelerationActivity.newIntent(delay);
            }

            @Override
            public void onFailure() {

            }
        });
        return intents[0];
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
