package org.teltabex.xrg;

/**
 * Entry of the activation SDK. The app hands it its server addresses and a config provider, then
 * starts it once the launch steps are done. Starting tells the provider whether config files should
 * be downloaded: only when server addresses were given. No request leaves the machine here.
 */
public final class TeltabexSdk {
    private static Callback2 configProvider;
    private static TeltabexUrlProvider urlProvider;
    private static boolean started;

    private TeltabexSdk() {
    }

    public static synchronized void setConfigProvider(Callback2 provider) {
        configProvider = provider;
    }

    public static synchronized void setUrlProvider(TeltabexUrlProvider provider) {
        urlProvider = provider;
    }

    public static void start() {
        Callback2 provider;
        boolean shouldDownload;
        synchronized (TeltabexSdk.class) {
            if (started) {
                return;
            }
            started = true;
            provider = configProvider;
            shouldDownload = urlProvider != null && urlProvider.getUrl() != null;
        }
        if (provider != null) {
            provider.onResult(shouldDownload);
        }
    }
}
