// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp), which no registry serves: its entry point. The widget
// factory behind it is the one the app ships (com.ads.sdk.DPWidgetFactoryImpl); it is looked up
// by name, so this facade does not depend on the app's sources; so is the SDK's own init, which the
// app ships too (com.ads.sdk.DPInitHelper), and init hands the config on to it.
package com.bytedance.sdk.dp;

import android.content.Context;

public class DPSdk {
    static final String FACTORY_CLASS = "com.ads.sdk.DPWidgetFactoryImpl";
    static final String INIT_CLASS = "com.ads.sdk.DPInitHelper";
    private static DPSdkConfig config;
    private static IDPWidgetFactory factory;

    public static void init(Context context, DPSdkConfig sdkConfig) {
        config = sdkConfig;
        try {
            Class.forName(INIT_CLASS).getMethod("init", Context.class, DPSdkConfig.class).invoke(null, context, sdkConfig);
        } catch (ReflectiveOperationException e) {
            // no SDK init in the app, or it refused the config
        }
        if (sdkConfig != null && sdkConfig.getInitListener() != null) {
            sdkConfig.getInitListener().onInitComplete(factory() != null);
        }
    }

    public static synchronized IDPWidgetFactory factory() {
        if (factory == null) {
            try {
                factory = (IDPWidgetFactory) Class.forName(FACTORY_CLASS).getField("INSTANCE").get(null);
            } catch (ReflectiveOperationException | ClassCastException e) {
                return null;
            }
        }
        return factory;
    }

    public static DPSdkConfig getConfig() {
        return config;
    }
}
