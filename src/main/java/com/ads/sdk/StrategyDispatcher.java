package com.ads.sdk;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Collapses concurrent loads for the same key: the first caller does the work and later callers
 * wait on it as weak listeners.
 */
public class StrategyDispatcher {
    private static long cacheTimeout;
    private static HashMap<String, List<WeakReference<StrategyListener>>> listeners = new HashMap<>();
    /**
     * Keys of in-flight loads; entries are removed on the callback thread so that adds and removes
     * go through the same thread.
     */
    private static List<String> pending = new LinkedList<>();


    public static void load(final StrategyRequest request, final StrategyListener listener) {

        final StrategyReporter reporter = new StrategyReporter(request);

        // With no network, the listener gets CONNECTION_ERROR and nothing is queued or marked
        // pending.
        if (!checkNetwork(listener)) {
            reporter.reportNetError(request);
            return;
        }

        final String key = request.getKey();
        // A load for this key is already running, so this listener is only queued and will be
        // notified with that result.
        if (registerListener(key, listener)) {
            reporter.reportWait(request);
            return;
        }
        reporter.reportRequest(request);
        pending.add(key);


        //超时兜底
        final RunnableTask task = new RunnableTask(key) {
            // The timeout fallback: for sync requests it answers from memory or the DB; otherwise
            // it fails with a timeout error.
            @Override
            public final void run() {
                super.run();
                ExecutorFactory.backgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            //同步
                            if (request.isSync()) {
                                StrategyDataLoader.LoadResult loadResult = new StrategyDataLoader().loadStrategy(request);
                                reporter.source = loadResult.source;
                                Map<String, Placement> data = loadResult.data;
                                // If the local load yields null, neither listener nor pending key
                                // is touched here and the running load is left to finish.
                                if (data != null) {
                                    notifySuccess(data, listener, key, reporter);
                                    removePending(request);
                                }
                            }
                            //异步
                            else {
                                reporter.fromCloud = true;
                                notifyFailure(key, listener, ErrorCode.UPDATE_STRATEGY_FAIL_TIMEOUT, reporter);
                                removePending(request);
                            }
                        } catch (Exception e) {
                        }

                    }
                });


            }
        };

        // The timeout is read once and then reused for the life of the process, unless the
        // configured value is zero or negative.
        if (cacheTimeout <= 0) {
            //增加缓存超时时间
            cacheTimeout = CacheConfig.getInstance(AppContext.getAppContext()).getTimeoutMillis();
        }
        MainHandler.getInstance().postDelayed(task, cacheTimeout);

        ExecutorFactory.backgroundExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                StrategyDataLoader loader = new StrategyDataLoader();
                Map<String, Placement> map = null;
                StrategyDataLoader.LoadResult loadResult = loader.new LoadResult();
                try {
                    //内存或者DB中加载
                    map = loader.loadFromMemoryOrDb(request, loadResult);

                    //同步 发起一次云端请求
                    if (map.isEmpty() || map.size() != request.getCategories().size() || request.isSync()) {
                        map = loader.loadWithCloud(request, loadResult, map);
                    }

                    // If the timeout task already fired, it has answered the listeners, so this
                    // result is dropped to avoid a second callback.
                    if (task.isFinished()) {
                        return;
                    }
                    MainHandler.getInstance().removeCallbacks(task);
                    if (!map.isEmpty()) {
                        loadResult.data = map;
                        notifySuccess(map, listener, key, reporter);
                    } else {

                        notifyFailure(key, listener, ErrorCode.UPDATE_STRATEGY_FAIL_NULL_DATA, reporter);
                    }
                } catch (AdException e) {
                    if (task.isFinished()) {
                        return;
                    }
                    MainHandler.getInstance().removeCallbacks(task);
                    // A cloud error still counts as success when local data was found first; only
                    // an empty local map surfaces the error type.
                    if (!map.isEmpty()) {
                        if (loadResult.data == null) {
                            loadResult.data = map;
                        }
                        notifySuccess(map, listener, key, reporter);
                    } else {
                        ErrorCode type;
                        type = e.toErrorType();
                        notifyFailure(key, listener, type, reporter);
                    }
                }
                removePending(request);
            }
        });
    }


    private static void notifyFailure(final String key, final StrategyListener listener, final ErrorCode errorCode, StrategyReporter reporter) {

        // Failures are always reported with a size of zero.
        reporter.fromPreload = true;
        reporter.reportResponse(errorCode, 0);
        ThreadHelper.postToCallback(new Runnable() {
            @Override
            public final void run() {
                if (listener != null) {
                    listener.onEvent(errorCode);
                }
                notifyError(key, errorCode);
            }
        });
    }

    private static void notifyError(String key, ErrorCode errorCode) {
        if (!listeners.containsKey(key)) {
            return;
        }
        List<WeakReference<StrategyListener>> cacheListeners = listeners.get(key);
        if (cacheListeners == null) {
            return;
        }

        try {
            Iterator<WeakReference<StrategyListener>> iterator = cacheListeners.iterator();
            while (iterator.hasNext()) {
                WeakReference<StrategyListener> listenerWeakReference = iterator.next();

                // Each waiter is removed before it is called, so it is notified at most once;
                // cleared references are just dropped.
                iterator.remove();
                StrategyListener listener = listenerWeakReference.get();
                if (listener != null) {
                    listener.onEvent(errorCode);
                }
            }
        } catch (Exception e) {
        }
    }

    private static void notifySuccess(final Map<String, Placement> placementMap, final StrategyListener listener, final String key, StrategyReporter reporter) {


        reporter.reportResponse(ErrorCode.RESULT_0K, placementMap.size());
        ThreadHelper.postToCallback(new Runnable() {
            @Override
            public final void run() {
                if (listener != null) {
                    listener.onLoaded(placementMap);
                }
                dispatchMap(placementMap, key);
            }
        });
    }

    private static void dispatchMap(Map<String, Placement> map, String key) {
        if (!listeners.containsKey(key)) {
            return;
        }
        List<WeakReference<StrategyListener>> cacheListeners = listeners.get(key);
        if (cacheListeners == null) {
            return;
        }
        try {
            Iterator<WeakReference<StrategyListener>> iterator = cacheListeners.iterator();
            while (iterator.hasNext()) {
                WeakReference<StrategyListener> listenerWeakReference = iterator.next();
                iterator.remove();
                StrategyListener strategyListener = listenerWeakReference.get();
                if (strategyListener != null) {
                    strategyListener.onLoaded(map);
                }
            }
        } catch (Exception e) {
        }
    }

    private static boolean registerListener(String key, StrategyListener listener) {

        // Waiters are only registered while a load for the key is pending; otherwise the caller
        // starts its own load.
        if (pending.contains(key)) {
            List<WeakReference<StrategyListener>> keyListeners;
            if (!listeners.containsKey(key)) {
                keyListeners = new ArrayList<>();
                listeners.put(key, keyListeners);
            } else {
                keyListeners = listeners.get(key);
            }
            keyListeners.add(new WeakReference<>(listener));
            // Re-putting the same list is redundant but harmless.
            listeners.put(key, keyListeners);
            return true;
        }
        return false;
    }

    private static boolean checkNetwork(final StrategyListener listener) {

        if (!org.obvabex.common.net.NetworkUtils.isNetworkConnected(AppContext.getApplication())) {
            ThreadHelper.postToCallback(new Runnable() {
                @Override
                public final void run() {
                    if (listener != null) {
                        listener.onEvent(ErrorCode.CONNECTION_ERROR);
                    }
                }
            });
            return false;
        } else {
            return true;
        }
    }

    private static void removePending(final StrategyRequest strategy) {

        ThreadHelper.postToCallback(new Runnable() {
            @Override
            public final void run() {
                try {
                    pending.remove(strategy.getKey());
                } catch (Exception e) {
                }
            }
        });

    }
}
