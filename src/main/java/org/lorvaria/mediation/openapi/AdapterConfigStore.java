package org.lorvaria.mediation.openapi;

/**
 * Keeps the adapter class names that the host hands to the mediation. Nothing in this program
 * hands any in, so the resolvers keep the built-in adapters.
 */
public final class AdapterConfigStore {
    private static AdapterClassConfig adapterConfig;

    public static AdapterClassConfig getAdapterConfig() {
        return adapterConfig;
    }
}
