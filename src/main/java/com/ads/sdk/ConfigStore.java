package com.ads.sdk;

import android.content.Context;
import android.os.RemoteException;

import java.io.InputStream;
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

    private static ConfigStore instance;

    /** The store of the app's own context. */
    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore(AppContext.getAppContext());
        }
        return instance;
    }

    /** The text of the data file name that ships in the assets, or null. */
    public String readString(String name) {
        try (InputStream in = context.getAssets().open(name)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /** Asks the system to free storage until bytes are available, by clearing the apps' caches. */
    public void setLimit(long bytes) {
        PackageStorageUtils.freeStorage(context.getPackageManager(), bytes, null);
    }

    /** The product id that the app gave AppContext.initSdk. */
    public int getPid() {
        return AppContext.getProductId();
    }
}
