package com.ads.sdk;

import android.content.Context;
import android.os.RemoteException;

import java.util.HashMap;

public class ConfigStore {
    /**
     * Shared by all instances, keyed by provider URI; each ConfigFile is bound to the context of
     * whichever store created it first.
     */
    private static final HashMap<String, ConfigFile> providers = new HashMap<String, ConfigFile>();
    private final Context context;

    public ConfigStore(Context context) { this.context = context; }

    /**
     * An unparsable or missing value returns defValue.
     */
    public int getInt(String name, String key, int defValue) throws RemoteException {
        String value = getString(name, key, null);
        try {
            defValue = Integer.parseInt(value);
        } catch (Exception e) {

        }
        return defValue;
    }

    public String getString(String providerUri, String key, String defValue) throws RemoteException {
        ConfigFile provider;
        // Lookup and insert happen under one lock so a URI never gets two ConfigFile objects.
        synchronized (providers) {
            provider = providers.get(providerUri);
            if (provider == null) {
                provider = new ConfigFile(context, providerUri);
                providers.put(providerUri, provider);
            }
        }
        if (provider == null) return  defValue;
        String value = provider.getValue(key);
        if (value == null) return defValue;
        else return value;
    }
}
