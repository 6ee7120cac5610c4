package org.dorravio.library.core.host;

import org.dorravio.library.CloudSdk;
import org.dorravio.library.CloudUrlProvider;

/**
 * The sync's built-in hosts, used when neither the SDK's config nor the cloud names one: the
 * config address the app hands the SDK (CloudSdk.setUrlProvider). The app gives one address, so
 * the lite host, asked for when memory is low, is the same; null until the app has set it.
 */
public final class HostProvider {
    public static final HostProvider INSTANCE = new HostProvider();

    private HostProvider() {
    }

    public static String getDefaultHost() {
        CloudUrlProvider provider = CloudSdk.getUrlProvider();
        return provider != null ? provider.getConfigUrl() : null;
    }

    public static String getLiteHost() {
        return getDefaultHost();
    }
}
