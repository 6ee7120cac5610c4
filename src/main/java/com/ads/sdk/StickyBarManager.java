package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.dorravio.library.CloudSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 读取 sticky_module.json 中的 StickyBar 配置，并在主线程回调可展示的 Item
 */
public class StickyBarManager {
    /**
     * Hook checked at the top of every method here; when a registered patch reports the call as
     * supported, the method returns early (or returns the patch's result) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Parsed module config. It is filled at most once by loadCache, which only assigns it while it
     * is still null.
     */
    public static StickyData cache;
    /**
     * Created lazily by getExecutor and shared by load and loadCache.
     */
    public static ExecutorService executor;

    /**
     * All listener callbacks are posted here, so onLoaded always runs on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts watching for config file updates. It does not load the config itself; the first load
     * happens on the first load() call or on the first file notification.
     */
    public static void init() {
        if (
                PatchProxy.proxy(
                        new Object[0],
                        (Object) null,
                        changeQuickRedirect,
                        true,
                        8872,
                        new Class[0],
                        Void.TYPE).isSupported) {
            return;
        }
        watchConfig();
    }

    /**
     * Delivers the filtered items to the listener on the main thread. The list is never null; it
     * is empty when the config is missing or not ready. A null listener returns before any work is
     * queued.
     */
    public static void load(StickyLoadListener listener) {
        if (PatchProxy.proxy(
                new Object[]{listener},
                (Object) null,
                changeQuickRedirect,
                true,
                8875,
                new Class[]{StickyLoadListener.class},
                Void.TYPE
        ).isSupported) {
            return;
        }
        if (listener == null) {
            return;
        }

        // Only queues a background parse. The task below may run before that parse finishes and
        // then see no ready cache, which yields an empty list.
        if (cache == null || cache.getItems() == null || cache.getItems().size() <= 0) {
            loadCache();
        }

        // Filtering runs on the executor, off the main thread.
        getExecutor().execute(() -> {
            if (
                    PatchProxy.proxy(
                            new Object[]{listener},
                            (Object) null,
                            StickyBarManager.changeQuickRedirect,
                            true,
                            8877,
                            new Class[]{StickyLoadListener.class},
                            Void.TYPE).isSupported) {
                return;
            }
            // A session is registered here and unregistered only after the main-thread callback,
            // so it stays open for the whole round trip.
            FeedSessionRegistry.registerSession(StickyBarManager.class.hashCode());

            List<StickyItem> items;
            // A cache that exists but is not ready is treated the same as having no cache.
            if (cache != null && cache.isReady()) {
                items = StickyItemFilter.filterCards(cache.getItems());
            } else {
                items = null;
            }

            // The filter may return null, so it is replaced with an empty list to keep the
            // non-null guarantee.
            if (items == null) {
                items = new ArrayList();
            }

            // A copy into a local that is never reassigned, so the main-thread lambda can capture
            // it.
            List<StickyItem> tmpItems = items;

            mainHandler.post(() -> {
                if (
                        PatchProxy.proxy(
                                new Object[]{listener, tmpItems},
                                (Object) null,
                                StickyBarManager.changeQuickRedirect,
                                true,
                                8878,
                                new Class[]{StickyLoadListener.class, List.class},
                                Void.TYPE).isSupported) {
                    return;
                }
                listener.onLoaded(tmpItems);
                // Unregistering happens after onLoaded, so an exception thrown by the listener
                // would leave the session registered.
                FeedSessionRegistry.unregisterSession(StickyBarManager.class.hashCode());
            });
        });

    }

    public static void watchConfig() {
        if (
                PatchProxy.proxy(
                        new Object[0],
                        (Object) null,
                        changeQuickRedirect,
                        true,
                        8873,
                        new Class[0],
                        Void.TYPE).isSupported) {
            return;
        }

        // Only sticky_module.json changes are requested. The name is checked again inside the
        // callback as well.
        CloudSdk.addFileUpdateListener(
                filename -> {
                    if (
                            PatchProxy.proxy(
                                    new Object[]{filename},
                                    (Object) null,
                                    StickyBarManager.changeQuickRedirect,
                                    true,
                                    8880,
                                    new Class[]{String.class},
                                    Void.TYPE).isSupported) {
                        return;
                    }
                    if ("sticky_module.json".equals(filename)) {
                        loadCache();
                    }
                },
                new String[]{"sticky_module.json"});
    }

    /**
     * Parses the config on the executor. When the cache is already set, this does nothing, so a
     * later file change does not replace data that was loaded earlier.
     */
    public static void loadCache() {
        if (
                PatchProxy.proxy(
                        new Object[0],
                        (Object) null,
                        changeQuickRedirect,
                        true,
                        8874,
                        new Class[0],
                        Void.TYPE).isSupported) {
            return;
        }

        getExecutor().execute(() -> {
            if (
                    PatchProxy.proxy(
                            new Object[0],
                            (Object) null,
                            StickyBarManager.changeQuickRedirect,
                            true,
                            8879,
                            new Class[0],
                            Void.TYPE).isSupported) {
                return;
            }

            if (cache == null) {
                cache = StickyModuleParser.loadStickyModule();
            }
        });
    }

    /**
     * Creates the executor on first use. The null check is not synchronized.
     */
    public static ExecutorService getExecutor() {
        PatchProxyResult result =
                PatchProxy.proxy(
                        new Object[0],
                        (Object) null,
                        changeQuickRedirect,
                        true,
                        8876,
                        new Class[0],
                        ExecutorService.class);
        if (result.isSupported) {
            return (ExecutorService) result.result;
        }
        if (executor == null) {
            executor = ThreadPools.newSinglePool("\u200borg.trade.gete.sticky.StickyBarManager");
        }

        return executor;
    }

    /**
     * Called on the main thread with a non-null list.
     */
    public interface StickyLoadListener {
        void onLoaded(List<StickyItem> items);
    }

}
