package com.ads.sdk;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Where the app plugs its services into the SDK layer: the cloud config that the config files
 * read, the sink of the SDK's events, the experiment tag, and the listeners that add to the
 * device report.
 */
public class AdRegistry {

    /** The cloud config: asks for files to be kept up to date and reads their values. */
    public interface ConfigDelegate {
        void fetchConfig(AppContext.InitCallback initCallback, String... files);

        String getConfigValueOrDefault(String file, String key, String defaultValue);

        String getConfigValue(String file, String key);
    }

    /** Gives the active experiments' tag. */
    public interface ValueProvider {
        String getValue();
    }

    /** Adds its values to a report bundle. */
    public interface ResultListener {
        void onResult(Bundle bundle, Context context);
    }

    /** Receives the SDK's events. */
    public interface EventListener {
        void onEvent(String name, int type, Bundle bundle);
    }

    private static volatile ConfigDelegate configDelegate;
    private static volatile ValueProvider valueProvider;
    private static volatile EventListener eventListener;
    private static final List<ResultListener> resultListeners = new CopyOnWriteArrayList<>();
    private static volatile NativeLibLoader.LibraryLoadListener logSink;

    public static void setConfigDelegate(ConfigDelegate delegate) {
        configDelegate = delegate;
    }

    public static ConfigDelegate getConfigDelegate() {
        return configDelegate;
    }

    public static void setValueProvider(ValueProvider provider) {
        valueProvider = provider;
    }

    public static ValueProvider getValueProvider() {
        return valueProvider;
    }

    public static void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public static EventListener getEventListener() {
        return eventListener;
    }

    public static void addResultListener(ResultListener listener) {
        if (listener != null && !resultListeners.contains(listener)) {
            resultListeners.add(listener);
        }
    }

    public static List<ResultListener> getResultListeners() {
        return resultListeners;
    }

    /** The app's own loader of native libraries, when one is registered (none is by default). */
    public static NativeLibLoader.LibraryLoadListener getLogSink() {
        return logSink;
    }
}
