package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.socialbase.appdownloader.d_2;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Process-wide entry point for ad downloads. It wires the downloader listeners once at
 * construction and hands most task work to TaskDispatcher.
 */
public class AdDownloadManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DownloadTaskManager cache = DownloadTaskManager.getInstance();
    private static volatile AdDownloadManager instance;
    private ConfigProvider configProvider;
    private final AppConfig appConfig;
    private final DownloadEventListener listener = new DefaultDownloadEventListener();
    /**
     * Starts as the construction time. It changes only through resetTime().
     */
    private long lastResetTime = System.currentTimeMillis();

    public static AdDownloadManager getInstance(final Context context) {
        // With a Robust patch installed for this method, the patch's result is returned and the
        // body below is skipped. The same check opens every method in this class.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24806, new Class[]{Context.class}, AdDownloadManager.class);
        if (proxyResult.isSupported) {
            return (AdDownloadManager) proxyResult.result;
        }
        if (instance == null) {
            synchronized (AdDownloadManager.class) {
                if (instance == null) {
                    // the instance is created here, before this call returns
                    new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25298, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            instance = new AdDownloadManager(context);
                        }
                    }.run();
                }
            }
        }
        return instance;
    }

    private AdDownloadManager(Context context) {
        // init runs before appConfig is assigned, so code reached from init cannot rely on
        // getAppConfig().
        init(context);
        this.appConfig = AppConfigFactory.create();
    }

    /**
     * Registers the monitors and handlers with the downloader. The constructor runs it exactly
     * once per instance.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 24807, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Must come first: the calls below read AppContext.getContext(), which this sets.
        AppContext.init(context);
        com.ss.android.socialbase.downloader.downloader.a.a(AppContext.getContext());
        ComponentInitializer.getInstance().init();
        d_2.j().a(AppContext.getContext(), "misc_config", new DownloaderSettingsProvider(), new DownloaderContextProvider(context), new DownloaderEventHandler());
        DownloadStatusMonitor statusMonitor = new DownloadStatusMonitor();
        // The same statusMonitor instance is registered in two places, so one object receives
        // callbacks from both registrations.
        d_2.j().a(statusMonitor);
        com.ss.android.socialbase.downloader.downloader.a.a(context).a(statusMonitor);
        d_2.j().a(new DownloaderExtraHandler());
        com.ss.android.socialbase.downloader.downloader.e.a(new DownloaderGlobalHandler());
        d_2.j().a(InstallHandlerChain.getInstance());
    }

    public DownloadEventListener getListener() {
        return this.listener;
    }

    public long getLastResetTime() {
        return this.lastResetTime;
    }

    public void resetTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24808, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.lastResetTime = System.currentTimeMillis();
    }

    public AppConfig getAppConfig() {
        return this.appConfig;
    }

    public ConfigProvider getConfigProvider() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24809, new Class[0], ConfigProvider.class);
        if (proxyResult.isSupported) {
            return (ConfigProvider) proxyResult.result;
        }
        // Created on the first call and reused afterwards. Nothing here synchronizes that first
        // creation.
        if (this.configProvider == null) {
            this.configProvider = ConfigProviderFactory.create();
        }
        return this.configProvider;
    }

    private DownloadTaskManager getCache() {
        return this.cache;
    }

    /**
     * Returns before the download starts. The cache call runs later on TaskDispatcher's thread,
     * with the arguments captured as given.
     */
    public void startDownload(final Context context, final int id, final ItemLifecycleListener listener, final AdResponse adData) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(id), listener, adData}, this, changeQuickRedirect, false, 24810, new Class[]{Context.class, Integer.TYPE, ItemLifecycleListener.class, AdResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        TaskDispatcher.dispatch(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25718, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                getCache().startDownload(context, id, listener, adData);
            }
        });
    }

    /**
     * Asynchronous like the other startDownload overloads. This overload also passes the ready and
     * state listeners to updateTaskWithListeners.
     */
    public void startDownload(final String key, final long id, final int type, final AdMeta adCallback, final AdStrategy adConfig, final AdReadyListener adReadyListener, final StateListener stateListener) {
        if (PatchProxy.proxy(new Object[]{key, new Long(id), new Integer(type), adCallback, adConfig, adReadyListener, stateListener}, this, changeQuickRedirect, false, 24811, new Class[]{String.class, Long.TYPE, Integer.TYPE, AdMeta.class, AdStrategy.class, AdReadyListener.class, StateListener.class}, Void.TYPE).isSupported) {
            return;
        }
        TaskDispatcher.dispatch(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23926, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                getCache().updateTask(key, id, type, adCallback, adConfig, adReadyListener, stateListener);
            }
        });
    }

    /**
     * Asynchronous. It forwards to updateTask without any listeners.
     */
    public void startDownload(final String key, final long id, final int type, final AdMeta adCallback, final AdStrategy adConfig) {
        if (PatchProxy.proxy(new Object[]{key, new Long(id), new Integer(type), adCallback, adConfig}, this, changeQuickRedirect, false, 24812, new Class[]{String.class, Long.TYPE, Integer.TYPE, AdMeta.class, AdStrategy.class}, Void.TYPE).isSupported) {
            return;
        }
        TaskDispatcher.dispatch(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25786, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                getCache().updateTask(key, id, type, adCallback, adConfig);
            }
        });
    }

    /**
     * Asynchronous. key and value go to releaseTask unchanged.
     */
    public void setIntOption(final String key, final int value) {
        if (PatchProxy.proxy(new Object[]{key, new Integer(value)}, this, changeQuickRedirect, false, 24813, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TaskDispatcher.dispatch(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23598, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                getCache().releaseTask(key, value);
            }
        });
    }

    /**
     * Asynchronous. key and value go to setTaskFlag unchanged.
     */
    public void setBooleanOption(final String key, final boolean value) {
        if (PatchProxy.proxy(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24814, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TaskDispatcher.dispatch(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22807, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                getCache().setTaskFlag(key, value);
            }
        });
    }

    public void registerListener(AdAppDownloadListener downloadListener) {
        if (PatchProxy.proxy(new Object[]{downloadListener}, this, changeQuickRedirect, false, 24815, new Class[]{AdAppDownloadListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the task methods, this runs on the calling thread, so the listener is added
        // before the method returns.
        getCache().addListener(downloadListener);
    }

    public String getChannel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24816, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return AppContext.getChannelName();
    }

    public void flush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24817, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TaskExecutor.getInstance().flush();
    }

    public DownloadInfo getDownloadInfo(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 24818, new Class[]{String.class}, DownloadInfo.class);
        if (proxyResult.isSupported) {
            return (DownloadInfo) proxyResult.result;
        }
        // A null or empty key returns null without querying the downloader.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return d_2.j().a(AppContext.getContext(), key);
    }
}
