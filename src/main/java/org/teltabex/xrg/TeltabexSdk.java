package org.teltabex.xrg;

import org.teltabex.xrg.core.EventManager;

/**
 * Entry of the activation SDK. The app hands it its server addresses and a config provider, then
 * starts it once the launch steps are done. Starting tells the provider whether config files should
 * be downloaded: only when server addresses were given; and it starts the SDK's core (EventManager),
 * which reports the activation to the report address.
 */
public final class TeltabexSdk {
    private static ConfigDownloadCallback configProvider;
    private static TeltabexUrlProvider urlProvider;
    private static boolean started;

    private TeltabexSdk() {
    }

    public static synchronized void setConfigProvider(ConfigDownloadCallback provider) {
        configProvider = provider;
    }

    public static synchronized void setUrlProvider(TeltabexUrlProvider provider) {
        urlProvider = provider;
    }

    public static void start() {
        ConfigDownloadCallback provider;
        boolean shouldDownload;
        synchronized (TeltabexSdk.class) {
            if (started) {
                return;
            }
            started = true;
            provider = configProvider;
            shouldDownload = urlProvider != null && urlProvider.getUrl() != null;
        }
        EventManager.getInstance().start(urlProvider);
        if (provider != null) {
            provider.onResult(shouldDownload);
        }
    }
}
