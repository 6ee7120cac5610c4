// Stand-in for the ad downloader's config-provider factory (ByteDance's downloadlib, flattened into
// the app's package; not served): its config comes from the SDK's server, which is not asked here,
// so the provider is off and has no key.
package com.ads.sdk;

public class ConfigProviderFactory {
    public static ConfigProvider create() {
        return new ConfigProvider() {
            public boolean isEnabled() {
                return false;
            }

            public String getKey() {
                return "";
            }
        };
    }
}
