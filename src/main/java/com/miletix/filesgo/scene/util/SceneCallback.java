package com.miletix.filesgo.scene.util;

import com.ads.sdk.BoostIntentHelper;
import com.ads.sdk.HomeEnterExitListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Hooks into HomeEnterExitListener enter and exit events to refresh data kept by BoostIntentHelper.
 */
public class SceneCallback implements HomeEnterExitListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.ads.sdk.HomeEnterExitListener
    public void onEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44534, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Saves the battery level on enter.
        BoostIntentHelper.saveBatteryLevel();
    }

    @Override // com.ads.sdk.HomeEnterExitListener
    public void onExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44535, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // On exit, refreshes the short-video size and then registers the wechat listener, in that
        // order.
        BoostIntentHelper.refreshShortVideoSize();
        BoostIntentHelper.registerWechatListener();
    }
}
