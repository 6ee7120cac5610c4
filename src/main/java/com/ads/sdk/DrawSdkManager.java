package com.ads.sdk;

import android.content.Context;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.miletix.filesgo.ui.main.MainSceneInit;
import com.galmera.locker.sdk.LockerSdk;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Singleton wrapper around the DPSdk draw widget factory.
 */
public final class DrawSdkManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile DrawSdkManager instance;

    /**
     * Double-checked locking over the volatile field so only one manager is created.
     */
    public static DrawSdkManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43206, new Class[0], DrawSdkManager.class);
        if (result.isSupported) {
            return (DrawSdkManager) result.result;
        }
        if (instance == null) {
            synchronized (DrawSdkManager.class) {
                if (instance == null) {
                    instance = new DrawSdkManager();
                }
            }
        }
        return instance;
    }

    private DrawSdkManager() {
    }

    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 43207, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        // Uses the partner, key and app id from MainSceneInit, with debug and app-log init
        // disabled.
        DPSdk.init(context, new DPSdkConfig.Builder().debug(false).needInitAppLog(false).partner(MainSceneInit.partner).secureKey(MainSceneInit.secureKey).appId(MainSceneInit.appId).initListener(new DPSdkConfig.InitListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onInitComplete(boolean success) {
                if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43221, new Class[]{boolean.class}, void.class).isSupported) {
                    return;
                }
                // Marks the draw SDK initialized even when success is false.
                LockerSdk.setContentSdkReady(true);
            }
        }).build());
    }

    /**
     * Delegates to the SDK factory; call only after init.
     */
    public IDPWidget createDrawWidget(DPWidgetDrawParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 43208, new Class[]{DPWidgetDrawParams.class}, IDPWidget.class);
        if (result.isSupported) {
            return (IDPWidget) result.result;
        }
        return getFactory().createDraw(params);
    }

    private IDPWidgetFactory getFactory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43220, new Class[0], IDPWidgetFactory.class);
        if (result.isSupported) {
            return (IDPWidgetFactory) result.result;
        }
        return DPSdk.factory();
    }
}
