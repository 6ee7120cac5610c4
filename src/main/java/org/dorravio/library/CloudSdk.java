package org.dorravio.library;

import com.ads.sdk.AppContext;
import com.ads.sdk.CacheFiles;
import com.ads.sdk.DecodingStream;

import org.dorravio.library.core.CloudBridge;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Entry of the cloud config SDK: the app registers the config modules it reads, its listeners for
 * module updates and for updated config files, and the server addresses. A listener added with no
 * names hears every module (or file); otherwise only the names given. Updates reach the listeners
 * through {@link #notifyConfigUpdated} and {@link #notifyFileUpdated}, which the cloud core calls
 * when it has a new copy; no request leaves the machine.
 */
public final class CloudSdk {

    /** Told when a config module's values changed. */
    public interface ConfigListener {
        void onConfigUpdated(String module, Map<String, String> values);
    }

    /** Told when a config file got a new copy. */
    public interface FileUpdateListener {
        void onCloudFileUpdated(String fileName);
    }

    private static final Set<String> modules = new LinkedHashSet<>();
    private static final List<Entry<ConfigListener>> configListeners = new ArrayList<>();
    private static final List<Entry<FileUpdateListener>> fileListeners = new ArrayList<>();
    private static CloudUrlProvider urlProvider;

    private CloudSdk() {
    }

    public static synchronized void registerModules(String... names) {
        modules.addAll(Arrays.asList(names));
    }

    public static synchronized Set<String> getModules() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(modules));
    }

    public static synchronized void addConfigListener(ConfigListener listener, String... names) {
        configListeners.add(new Entry<>(listener, names));
    }

    public static synchronized void addFileUpdateListener(FileUpdateListener listener, String... names) {
        fileListeners.add(new Entry<>(listener, names));
    }

    public static synchronized void setUrlProvider(CloudUrlProvider provider) {
        urlProvider = provider;
    }

    public static synchronized CloudUrlProvider getUrlProvider() {
        return urlProvider;
    }

    /**
     * A value of the cloud config as the core holds it: of the named ".prop" file when a file is
     * given, else of the app's config keys; defaultValue when none holds it.
     */
    public static String getString(String file, String key, String defaultValue) {
        return file == null ? CloudBridge.getString(key, defaultValue) : CloudBridge.getStringBy(file, key, defaultValue);
    }

    /** The fetched copy of the named config file, decoded (DecodingStream), or null when there is none. */
    public static InputStream openFile(String name) {
        try {
            InputStream in = CacheFiles.openCachedStream(AppContext.getAppContext(), name);
            return in == null ? null : new DecodingStream(in).open();
        } catch (IOException e) {
            return null;
        }
    }

    public static void notifyConfigUpdated(String module, Map<String, String> values) {
        for (ConfigListener listener : matching(configListeners, module)) {
            listener.onConfigUpdated(module, values);
        }
    }

    public static void notifyFileUpdated(String fileName) {
        AppContext.forgetAssetProperties(fileName);
        for (FileUpdateListener listener : matching(fileListeners, fileName)) {
            listener.onCloudFileUpdated(fileName);
        }
    }

    private static synchronized <T> List<T> matching(List<Entry<T>> entries, String name) {
        List<T> result = new ArrayList<>();
        for (Entry<T> entry : entries) {
            if (entry.names.isEmpty() || entry.names.contains(name)) {
                result.add(entry.listener);
            }
        }
        return result;
    }

    private static final class Entry<T> {
        final T listener;
        final Set<String> names;

        Entry(T listener, String[] names) {
            this.listener = listener;
            this.names = new HashSet<>(Arrays.asList(names));
        }
    }
}
