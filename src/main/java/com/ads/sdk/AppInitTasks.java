package com.ads.sdk;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import java.util.concurrent.Callable;

/**
 * Runs the initialization checks as a chain of background tasks; each step
 * only runs when the previous one succeeded, and the callback is told when
 * the chain starts and finishes.
 */
public class AppInitTasks {

    /**
     * callback may be null, and every step checks it before calling. This returns at once. The
     * whole chain runs on background threads, so onStart and the step callbacks arrive there
     * rather than on the caller's thread.
     */
    public static void runInitTasks(final InitCallback callback) {
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                if (callback != null) {
                    callback.onStart();
                }
                // This is cleared at the start of every run, before any step writes its field, so
                // report sees this run's values rather than an earlier run's.
                SecurityCheckResult.reset();
                return null;
            }
        }).onSuccessTask(new Continuation<Void, Task<Void>>() {
            @Override
            public Task<Void> then(Task<Void> task) throws Exception {
                return checkPermission(callback);
            }
        }).onSuccessTask(new Continuation<Void, Task<Void>>() {
            @Override
            public Task<Void> then(Task<Void> task) throws Exception {
                if (task.isFaulted()) {
                    throw new RuntimeException();
                } else {
                    return fetchConfigStatus(callback);
                }
            }
        }).onSuccessTask(new Continuation<Void, Task<Void>>() {
            @Override
            public Task<Void> then(Task<Void> task) throws Exception {
                if (task.isFaulted()) {
                    throw new RuntimeException();
                } else {
                    return checkLaunchStatus(callback);
                }
            }
        }).onSuccessTask(new Continuation<Void, Task<Void>>() {
            @Override
            public Task<Void> then(Task<Void> task) throws Exception {
                if (task.isFaulted()) {
                    throw new RuntimeException();
                } else {
                    return syncConfig(callback);
                }
            }
        }).onSuccessTask(new Continuation<Void, Task<Void>>() {
            @Override
            public Task<Void> then(Task<Void> task) throws Exception {
                if (task.isFaulted()) {
                    throw new RuntimeException();
                } else {
                    return loadConfigFile(callback);
                }
            }
        }).onSuccessTask(new Continuation<Void, Task<Void>>() {
            @Override
            public Task<Void> then(Task<Void> task) throws Exception {
                if (task.isFaulted()) {
                    throw new RuntimeException();
                } else {
                    return initSdkId(callback);
                }
            }
        }).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                if (callback != null) {
                    callback.onFinish();
                }
                SecurityCheckResult.report();
                return null;
            }
        });
    }

    /**
     * Last step: looks up the security type of the current SSID, gives it to the callback and
     * stores it for report.
     */
    private static Task<Void> initSdkId(final InitCallback callback) {
        TaskCompletionSource source = new TaskCompletionSource<Void>();
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                String ssidId = WifiUtils.getCurrentSsid(AppContext.getAppContext());
                int securityType = WifiUtils.getSecurityType(WifiUtils.getConfiguredWifi(AppContext.getAppContext()));
                if (callback != null) {
                    callback.onIdReady(securityType);
                }
                // Stored first: the final continuation, and so report, runs inside trySetResult.
                SecurityCheckResult.securityType = securityType;
                source.trySetResult((Void) null);
                return null;
            }
        });
        return source.getTask();
    }

    /**
     * Both Wi-Fi enabled and the internet reachable are needed for the success branch. The
     * callback gets both flags first, whatever the outcome.
     */
    private static Task<Void> checkPermission(final InitCallback callback) {
        TaskCompletionSource source = new TaskCompletionSource<Void>();
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                WifiReachabilityUtils.isWifiConnected(AppContext.getAppContext());
                boolean isEnabled = WifiReachabilityUtils.isWifiEnabled(AppContext.getAppContext());
                boolean reachable = WifiReachabilityUtils.isInternetReachable();
                String ssidId = WifiUtils.getCurrentSsid(AppContext.getAppContext());
                WifiUtils.getSecurityType(WifiUtils.getConfiguredWifi(AppContext.getAppContext()));
                if (callback != null) {
                    callback.onCheckResult(isEnabled, reachable);
                }

                if (isEnabled && reachable) {
                    source.trySetResult((Void) null);
                } else {
                    source.trySetError(new Exception());
                }

                return null;
            }
        });
        return source.getTask();
    }

    /**
     * The outcome of this step is left to WifiArpChecker, which receives both source and callback.
     */
    private static Task<Void> syncConfig(final InitCallback callback) {
        TaskCompletionSource source = new TaskCompletionSource<Void>();
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                WifiArpChecker wifiArpChecker = new WifiArpChecker(AppContext.getAppContext());
                wifiArpChecker.performCheck(source, callback);
                return null;
            }
        });
        return source.getTask();
    }

    /**
     * The outcome of this step is left to ReachabilityTester, which receives both source and
     * callback.
     */
    private static Task<Void> loadConfigFile(final InitCallback callback) {
        TaskCompletionSource source = new TaskCompletionSource<Void>();
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ReachabilityTester.runReachabilityTest(AppContext.getAppContext(), source, callback);
                return null;
            }
        });
        return source.getTask();
    }

    /**
     * Mapping for the callback: -1 gives onError(-1), 2 gives onModeChanged(2), and any other
     * value gives onModeChanged(0). Only 0 takes the success branch, so a result of 1 reports mode
     * 0 yet still takes the exception branch.
     */
    private static Task<Void> checkLaunchStatus(final InitCallback callback) {
        TaskCompletionSource source = new TaskCompletionSource<Void>();
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                byte result = DnsHijackChecker.checkDnsHijack(AppContext.getAppContext());
                if (callback != null) {
                    if (result == -1) {
                        callback.onError(-1);
                    } else if (result == 2) {
                        callback.onModeChanged(2);
                    } else {
                        callback.onModeChanged(0);
                    }
                }

                // The raw code is stored for both branches, e.g. -1 or 2, before the source
                // completes: a failure runs report inside trySetError.
                SecurityCheckResult.dnsResult = result;
                if (result != 0) {
                    source.trySetError(new Exception());
                } else {
                    source.trySetResult((Void) null);
                }

                return null;
            }
        });
        return source.getTask();
    }

    /**
     * As in checkLaunchStatus, but a result of 2 is reported as state 1 rather than passed
     * through. Only 0 takes the success branch.
     */
    private static Task<Void> fetchConfigStatus(final InitCallback callback) {
        TaskCompletionSource source = new TaskCompletionSource<Void>();
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                int result = ConnectivityChecker.getConnectivityState(AppContext.getAppContext());
                if (callback != null) {
                    if (result == -1) {
                        callback.onError(-1);
                    } else if (result == 2) {
                        callback.onStateChanged(1);
                    } else {
                        callback.onStateChanged(0);
                    }
                }

                // The raw code is stored for both branches, before the source completes.
                SecurityCheckResult.portalResult = result;
                if (result != 0) {
                    source.trySetError(new Exception());
                } else {
                    source.trySetResult((Void) null);
                }
                return null;
            }
        });
        return source.getTask();
    }

    public static String getDeviceId() {
        return DeviceIdStore.getDeviceId(AppContext.getAppContext());
    }
}
