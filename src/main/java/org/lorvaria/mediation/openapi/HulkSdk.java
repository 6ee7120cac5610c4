package org.lorvaria.mediation.openapi;

import android.content.Context;

import com.ads.sdk.AdapterLoader;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Entry of the ad mediation layer: set up once with its config, it loads the adapter classes the
 * config names (primary ones first), keeps those the build holds and sets each one up; names of
 * cloud config files that got a new copy are kept so the mediation reads them afresh. No request
 * leaves the machine.
 */
public final class HulkSdk {
    private static Context appContext;
    private static HulkConfig options;
    private static final List<Class<?>> adapters = new ArrayList<>();
    private static final Set<String> updatedCloudFiles = new LinkedHashSet<>();

    private HulkSdk() {
    }

    public static synchronized void init(Context context, HulkConfig config) {
        if (options != null) {
            return;
        }
        appContext = context;
        options = config;
        List<String> names = new ArrayList<>(config.getPrimaryAdapters());
        names.addAll(config.getSecondaryAdapters());
        for (String name : names) {
            BaseCustomNetWork adapter;
            try {
                adapters.add(Class.forName(name));
                adapter = AdapterLoader.createAdapter(name);
            } catch (ReflectiveOperationException | LinkageError | ClassCastException e) {
                // This build does not hold that ad network's adapter.
                continue;
            }
            // Sets the network up and registers its source tags, which the ad strategies name.
            adapter.init(context);
        }
    }

    public static synchronized boolean isInitialized() {
        return options != null;
    }

    /** The config given to init, or null before it. */
    public static synchronized HulkConfig getOptions() {
        return options;
    }

    public static synchronized List<Class<?>> getAdapters() {
        return Collections.unmodifiableList(new ArrayList<>(adapters));
    }

    public static synchronized Context getContext() {
        return appContext;
    }

    public static synchronized void updateCloudConfig(String fileName) {
        if (fileName != null) {
            updatedCloudFiles.add(fileName);
        }
    }

    /** Whether the named cloud config file got a new copy since init; reading it clears the mark. */
    public static synchronized boolean takeCloudConfigUpdate(String fileName) {
        return updatedCloudFiles.remove(fileName);
    }
}
