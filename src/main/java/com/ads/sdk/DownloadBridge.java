package com.ads.sdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.socialbase.downloader.depend.DownloadCallback;
import com.ss.android.socialbase.downloader.depend.TaskRunner;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.WifiSecurityScene;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts the parts of a download task between their local interfaces and their AIDL stubs.
 */
public class DownloadBridge {

    /**
     * Hot-patch hook shared by the static methods. When PatchProxy reports isSupported, the
     * patched result is returned instead of the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Callbacks from wrapListener are posted here when runOnUI is set, so they reach the listener
     * on the main thread after the binder call has already returned.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Local download task -> AIDL download task
     */
    public static WifiSecurityScene wrapTask(final com.ss.android.socialbase.downloader.model.a task) {
        // Every method starts with this patch check. A method's own logic runs only when no patch
        // claims the call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, null, DownloadBridge.changeQuickRedirect, true, 25741, new Class[]{com.ss.android.socialbase.downloader.model.a.class}, WifiSecurityScene.class);
        if (proxy.isSupported) {
            return (WifiSecurityScene) proxy.result;
        } else if (task == null) {
            return null;
        } else {
            // Each getter converts one part of the captured local task on every call, so repeated
            // calls return new stub objects.
            return new WifiSecurityScene.Stub() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public DownloadInfo getDownloadInfo() throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24999, new Class[0], DownloadInfo.class);
                    return proxy.isSupported ? (DownloadInfo) proxy.result : task.a();
                }

                @Override
                public ChunkCountCalculator getListener() throws RemoteException {
                    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25000, new Class[0], ChunkCountCalculator.class);
                    return proxy2.isSupported ? (ChunkCountCalculator) proxy2.result : DownloadBridge.wrapLengthSource(task.f());
                }

                @Override
                public DownloadAidlListener getChunkAt(int index) throws RemoteException {
                    PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 25001, new Class[]{Integer.TYPE}, DownloadAidlListener.class);
                    // Only the SUB listener type is delivered on the calling thread. Every other
                    // type is wrapped with runOnUI set and posted to the main thread.
                    return proxy3.isSupported ? (DownloadAidlListener) proxy3.result : DownloadBridge.wrapListener(task.c(DownloadUtils.toListenerType(index)), index != ListenerType.SUB.ordinal());
                }

                @Override
                public int getTaskState(int index) throws RemoteException {
                    PatchProxyResult proxy4 = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 25002, new Class[]{Integer.TYPE}, Integer.TYPE);
                    // Returns the number of listeners of that type. unwrapTask's attachListeners
                    // reads listeners 0 to count - 1 through getChunk(int, int).
                    return proxy4.isSupported ? ((Integer) proxy4.result).intValue() : task.b(DownloadUtils.toListenerType(index));
                }

                @Override
                public DownloadAidlListener getChunk(int state, int index) throws RemoteException {
                    PatchProxyResult proxy5 = PatchProxy.proxy(new Object[]{new Integer(state), new Integer(index)}, this, changeQuickRedirect, false, 25003, new Class[]{Integer.TYPE, Integer.TYPE}, DownloadAidlListener.class);
                    // The same threading rule as getChunkAt(int) applies here: SUB stays on the calling
                    // thread, and all other types go to the main thread.
                    return proxy5.isSupported ? (DownloadAidlListener) proxy5.result : DownloadBridge.wrapListener(task.a(DownloadUtils.toListenerType(state), index), state != ListenerType.SUB.ordinal());
                }

                @Override
                public DownloadAidlCallback getConfig() throws RemoteException {
                    PatchProxyResult proxy6 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25004, new Class[0], DownloadAidlCallback.class);
                    return proxy6.isSupported ? (DownloadAidlCallback) proxy6.result : DownloadBridge.wrapCallback(task.j());
                }

                @Override
                public DownloadAidlChecker getSetting() throws RemoteException {
                    PatchProxyResult proxy7 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25005, new Class[0], DownloadAidlChecker.class);
                    return proxy7.isSupported ? (DownloadAidlChecker) proxy7.result : DownloadBridge.wrapChecker(task.k());
                }

                @Override
                public AidlFlagSource getNetwork() throws RemoteException {
                    PatchProxyResult proxy8 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25006, new Class[0], AidlFlagSource.class);
                    return proxy8.isSupported ? (AidlFlagSource) proxy8.result : DownloadBridge.wrapFlagSource(task.c());
                }

                @Override
                public DownloadAidlDepend getStore() throws RemoteException {
                    PatchProxyResult proxy9 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25007, new Class[0], DownloadAidlDepend.class);
                    return proxy9.isSupported ? (DownloadAidlDepend) proxy9.result : DownloadBridge.wrapErrorSink(task.d());
                }

                @Override
                public AidlJsonDataSource getSdkConfig() throws RemoteException {
                    PatchProxyResult proxy10 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25008, new Class[0], AidlJsonDataSource.class);
                    return proxy10.isSupported ? (AidlJsonDataSource) proxy10.result : DownloadBridge.wrapDataSource(task.e());
                }

                @Override
                public DownloadForbiddenHandler getInfoHolder() throws RemoteException {
                    PatchProxyResult proxy11 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25009, new Class[0], DownloadForbiddenHandler.class);
                    return proxy11.isSupported ? (DownloadForbiddenHandler) proxy11.result : DownloadBridge.wrapTester(task.h());
                }

                @Override
                public RetryDelayTimeCalculator getFileInfo() throws RemoteException {
                    PatchProxyResult proxy12 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25010, new Class[0], RetryDelayTimeCalculator.class);
                    return proxy12.isSupported ? (RetryDelayTimeCalculator) proxy12.result : DownloadBridge.wrapRangeProvider(task.g());
                }

                @Override
                public AidlProgressChecker getExecutor() throws RemoteException {
                    PatchProxyResult proxy13 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25011, new Class[0], AidlProgressChecker.class);
                    return proxy13.isSupported ? (AidlProgressChecker) proxy13.result : DownloadBridge.wrapProgressChecker(task.i());
                }

                @Override
                public DownloadFileProvider getRetry() throws RemoteException {
                    PatchProxyResult proxy14 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25012, new Class[0], DownloadFileProvider.class);
                    return proxy14.isSupported ? (DownloadFileProvider) proxy14.result : DownloadBridge.wrapUriResolver(task.n());
                }

                @Override
                public int getCount() throws RemoteException {
                    PatchProxyResult proxy15 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25013, new Class[0], Integer.TYPE);
                    // This is the task runner count. attachExtras fetches runners by index from 0
                    // up to this value - 1.
                    return proxy15.isSupported ? ((Integer) proxy15.result).intValue() : task.u().size();
                }

                @Override
                public AidlTaskRunner getConfigAt(int index) throws RemoteException {
                    PatchProxyResult proxy16 = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 25014, new Class[]{Integer.TYPE}, AidlTaskRunner.class);
                    return proxy16.isSupported ? (AidlTaskRunner) proxy16.result : DownloadBridge.wrapTaskRunner(task.f(index));
                }
            };
        }
    }

    /**
     * DownloadListener -> DownloadAidlListener
     *
     * @param runOnUI whether callbacks are posted to the main thread
     */
    public static DownloadAidlListener wrapListener(final DownloadListener listener, final boolean runOnUI) {
        // The boolean travels through the patch hook as a Byte: 1 for true, 0 for false.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{listener, new Byte(runOnUI ? (byte) 1 : (byte) 0)}, null, DownloadBridge.changeQuickRedirect, true, 25742, new Class[]{DownloadListener.class, Boolean.TYPE}, DownloadAidlListener.class);
        if (proxy.isSupported) {
            return (DownloadAidlListener) proxy.result;
        } else if (listener == null) {
            return null;
        } else {
            // Every callback either forwards to the listener directly or posts it to the main
            // thread, depending on runOnUI. Posted callbacks run later, and an exception they
            // throw surfaces on the main thread instead of reaching the binder caller.
            return new DownloadAidlListener.Stub() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int getState() throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25728, new Class[0], Integer.TYPE);
                    // The state is the local listener's hash code. attachListeners uses it as the
                    // SparseArray key, so two listeners with equal hash codes overwrite each other
                    // there.
                    return proxy.isSupported ? ((Integer) proxy.result).intValue() : listener.hashCode();
                }

                @Override
                public void onStart(DownloadInfo info) throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 25729, new Class[]{DownloadInfo.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        // info and ex are captured by the posted Runnable. If the caller changes
                        // them before the main thread runs, the listener sees those changes.
                        if (runOnUI) {
                            DownloadBridge.mainHandler.post(new Runnable() {

                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25202, new Class[0], Void.TYPE);
                                    if (!proxy.isSupported) {
                                        listener.onStart(info);
                                    }
                                }
                            });
                        } else {
                            listener.onStart(info);
                        }
                    }
                }

                @Override
                public void onPrepare(DownloadInfo info) throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 25730, new Class[]{DownloadInfo.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        if (runOnUI) {
                            DownloadBridge.mainHandler.post(new Runnable() {

                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25173, new Class[0], Void.TYPE);
                                    if (!proxy.isSupported) {
                                        listener.onPrepare(info);
                                    }
                                }
                            });
                        } else {
                            listener.onPrepare(info);
                        }
                    }
                }

                @Override
                public void onProgress(DownloadInfo info) throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 25731, new Class[]{DownloadInfo.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        if (runOnUI) {
                            DownloadBridge.mainHandler.post(new Runnable() {

                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25188, new Class[0], Void.TYPE);
                                    if (!proxy.isSupported) {
                                        listener.onProgress(info);
                                    }
                                }
                            });
                        } else {
                            listener.onProgress(info);
                        }
                    }
                }

                @Override
                public void onSuccessed(DownloadInfo info) throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 25732, new Class[]{DownloadInfo.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        if (runOnUI) {
                            DownloadBridge.mainHandler.post(new Runnable() {

                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23489, new Class[0], Void.TYPE);
                                    if (!proxy.isSupported) {
                                        listener.onSuccessed(info);
                                    }
                                }
                            });
                        } else {
                            listener.onSuccessed(info);
                        }
                    }
                }

                @Override
                public void onPause(DownloadInfo info) throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 25733, new Class[]{DownloadInfo.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        if (runOnUI) {
                            DownloadBridge.mainHandler.post(new Runnable() {

                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23477, new Class[0], Void.TYPE);
                                    if (!proxy.isSupported) {
                                        listener.onPause(info);
                                    }
                                }
                            });
                        } else {
                            listener.onPause(info);
                        }
                    }
                }

                @Override
                public void onFailed(DownloadInfo info, BaseException ex) throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info, ex}, this, changeQuickRedirect, false, 25734, new Class[]{DownloadInfo.class, BaseException.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        if (runOnUI) {
                            DownloadBridge.mainHandler.post(new Runnable() {

                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25172, new Class[0], Void.TYPE);
                                    if (!proxy.isSupported) {
                                        listener.onFailed(info, ex);
                                    }
                                }
                            });
                        } else {
                            listener.onFailed(info, ex);
                        }
                    }
                }

                @Override
                public void onCanceled(DownloadInfo info) throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 25735, new Class[]{DownloadInfo.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        if (runOnUI) {
                            DownloadBridge.mainHandler.post(new Runnable() {

                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22980, new Class[0], Void.TYPE);
                                    if (!proxy.isSupported) {
                                        listener.onCanceled(info);
                                    }
                                }
                            });
                        } else {
                            listener.onCanceled(info);
                        }
                    }
                }

                @Override
                public void onRetry(DownloadInfo info) throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 25736, new Class[]{DownloadInfo.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        if (runOnUI) {
                            DownloadBridge.mainHandler.post(new Runnable() {

                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25276, new Class[0], Void.TYPE);
                                    if (!proxy.isSupported) {
                                        listener.onRetry(info);
                                    }
                                }
                            });
                        } else {
                            listener.onRetry(info);
                        }
                    }
                }

                @Override
                public void onIntercept(DownloadInfo info) throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 25737, new Class[]{DownloadInfo.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        if (runOnUI) {
                            DownloadBridge.mainHandler.post(new Runnable() {

                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24198, new Class[0], Void.TYPE);
                                    if (!proxy.isSupported) {
                                        listener.onIntercept(info);
                                    }
                                }
                            });
                        } else {
                            listener.onIntercept(info);
                        }
                    }
                }

                @Override
                public void onRetryFailed(DownloadInfo info, BaseException ex) throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info, ex}, this, changeQuickRedirect, false, 25738, new Class[]{DownloadInfo.class, BaseException.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        if (runOnUI) {
                            DownloadBridge.mainHandler.post(new Runnable() {

                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23398, new Class[0], Void.TYPE);
                                    if (!proxy.isSupported) {
                                        listener.onRetryFailed(info, ex);
                                    }
                                }
                            });
                        } else {
                            listener.onRetryFailed(info, ex);
                        }
                    }
                }

                @Override
                public void onPostFailed(DownloadInfo info, BaseException ex) throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info, ex}, this, changeQuickRedirect, false, 25739, new Class[]{DownloadInfo.class, BaseException.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        if (runOnUI) {
                            DownloadBridge.mainHandler.post(new Runnable() {

                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23468, new Class[0], Void.TYPE);
                                    if (!proxy.isSupported) {
                                        listener.onPostFailed(info, ex);
                                    }
                                }
                            });
                        } else {
                            listener.onPostFailed(info, ex);
                        }
                    }
                }

                @Override
                public void onRemoved(DownloadInfo info) throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 25740, new Class[]{DownloadInfo.class}, Void.TYPE);
                    // onRemoved is delivered only to a RemovableDownloadListener. For any other
                    // listener type the call is dropped without notice.
                    if (!proxy.isSupported && (listener instanceof RemovableDownloadListener)) {
                        if (runOnUI) {
                            DownloadBridge.mainHandler.post(new Runnable() {

                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25166, new Class[0], Void.TYPE);
                                    if (!proxy.isSupported) {
                                        ((RemovableDownloadListener) listener).onRemoved(info);
                                    }
                                }
                            });
                        } else {
                            ((RemovableDownloadListener) listener).onRemoved(info);
                        }
                    }
                }
            };
        }
    }

    /**
     * DownloadCallback -> DownloadAidlCallback
     */
    public static DownloadAidlCallback wrapCallback(final DownloadCallback callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{callback}, null, DownloadBridge.changeQuickRedirect, true, 25743, new Class[]{DownloadCallback.class}, DownloadAidlCallback.class);
        if (proxy.isSupported) {
            return (DownloadAidlCallback) proxy.result;
        } else if (callback == null) {
            return null;
        } else {
            // Calls pass straight to the local callback. Anything the callback throws propagates
            // to the binder caller.
            return new DownloadAidlCallback.Stub() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStatus(int status, DownloadInfo taskInfo, String md5, String bucketType) throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(status), taskInfo, md5, bucketType}, this, changeQuickRedirect, false, 25472, new Class[]{Integer.TYPE, DownloadInfo.class, String.class, String.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        // Arguments are passed through in their original order.
                        callback.onStatus(status, taskInfo, md5, bucketType);
                    }
                }

                @Override
                public boolean check(boolean continuePreviousProgress) throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(continuePreviousProgress ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25473, new Class[]{Boolean.TYPE}, Boolean.TYPE);
                    return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : callback.check(continuePreviousProgress);
                }

                @Override
                public String getTag() throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25474, new Class[0], String.class);
                    return proxy.isSupported ? (String) proxy.result : callback.getTag();
                }
            };
        }
    }

    /**
     * DownloadChecker -> DownloadAidlChecker
     */
    public static DownloadAidlChecker wrapChecker(final DownloadChecker checker) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{checker}, null, DownloadBridge.changeQuickRedirect, true, 25744, new Class[]{DownloadChecker.class}, DownloadAidlChecker.class);
        if (proxy.isSupported) {
            return (DownloadAidlChecker) proxy.result;
        } else if (checker == null) {
            return null;
        } else {
            return new DownloadAidlChecker.Stub() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean accept(DownloadInfo info) throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 23857, new Class[]{DownloadInfo.class}, Boolean.TYPE);
                    return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : checker.accept(info);
                }

                @Override
                public boolean intercept(DownloadInfo info) throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 23858, new Class[]{DownloadInfo.class}, Boolean.TYPE);
                    return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : checker.intercept(info);
                }

                @Override
                public boolean verify(DownloadInfo info) throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 23859, new Class[]{DownloadInfo.class}, Boolean.TYPE);
                    return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : checker.verify(info);
                }
            };
        }
    }

    /**
     * com.ss.android.socialbase.downloader.downloader.t -> RetryDelayTimeCalculator
     */
    public static RetryDelayTimeCalculator wrapRangeProvider(final com.ss.android.socialbase.downloader.downloader.t infoHolder) {
        // A null holder maps to null.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{infoHolder}, null, DownloadBridge.changeQuickRedirect, true, 25745, new Class[]{com.ss.android.socialbase.downloader.downloader.t.class}, RetryDelayTimeCalculator.class);
        if (proxy.isSupported) {
            return (RetryDelayTimeCalculator) proxy.result;
        } else if (infoHolder == null) {
            return null;
        } else {
            return new RetryDelayTimeCalculator.Stub() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public long calculateDelay(int index, int ret) throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index), new Integer(ret)}, this, changeQuickRedirect, false, 24714, new Class[]{Integer.TYPE, Integer.TYPE}, Long.TYPE);
                    return proxy.isSupported ? ((Long) proxy.result).longValue() : infoHolder.a(index, ret);
                }
            };
        }
    }

    /**
     * ForbiddenCallbackRegistrar -> DownloadForbiddenHandler
     */
    public static DownloadForbiddenHandler wrapTester(final ForbiddenCallbackRegistrar tester) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tester}, null, DownloadBridge.changeQuickRedirect, true, 25746, new Class[]{ForbiddenCallbackRegistrar.class}, DownloadForbiddenHandler.class);
        if (proxy.isSupported) {
            return (DownloadForbiddenHandler) proxy.result;
        }
        // The tester receives a local view of the remote list callback, so it can report results
        // back across the binder.
        return tester == null ? null : new DownloadForbiddenHandler.DownloadForbiddenHandlerStub() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean handleCallback(DownloadForbiddenCallback callback) throws RemoteException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 23873, new Class[]{DownloadForbiddenCallback.class}, Boolean.TYPE);
                // A null callback stays null after unwrapListCallback.
                return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : tester.registerCallback(DownloadBridge.unwrapListCallback(callback));
            }
        };
    }

    /**
     * DownloadForbiddenHandler -> ForbiddenCallbackRegistrar
     */
    public static ForbiddenCallbackRegistrar unwrapTester(final DownloadForbiddenHandler tester) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tester}, null, DownloadBridge.changeQuickRedirect, true, 25765, new Class[]{DownloadForbiddenHandler.class}, ForbiddenCallbackRegistrar.class);
        if (proxy.isSupported) {
            return (ForbiddenCallbackRegistrar) proxy.result;
        } else if (tester == null) {
            return null;
        } else {
            // The local view of a remote tester. A binder failure counts as a failed test, meaning
            // test returns false.
            return new ForbiddenCallbackRegistrar() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean registerCallback(ForbiddenCallback callback) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 24058, new Class[]{ForbiddenCallback.class}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    boolean ret = false;
                    try {
                        // The local callback is wrapped so the remote tester can call back into
                        // it.
                        return tester.handleCallback(DownloadBridge.wrapListCallback(callback));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        return ret;
                    }
                }
            };
        }
    }

    /**
     * UriResolver -> DownloadFileProvider
     */
    public static DownloadFileProvider wrapUriResolver(final UriResolver resolver) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resolver}, null, DownloadBridge.changeQuickRedirect, true, 25747, new Class[]{UriResolver.class}, DownloadFileProvider.class);
        if (proxy.isSupported) {
            return (DownloadFileProvider) proxy.result;
        } else if (resolver == null) {
            return null;
        } else {
            return new DownloadFileProvider.Stub() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Uri getFileUri(String first, String second) throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 25598, new Class[]{String.class, String.class}, Uri.class);
                    // A null Uri from the resolver is passed through unchanged.
                    return proxy.isSupported ? (Uri) proxy.result : resolver.resolve(first, second);
                }
            };
        }
    }

    /**
     * DownloadForbiddenCallback -> ForbiddenCallback
     */
    public static ForbiddenCallback unwrapListCallback(final DownloadForbiddenCallback callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{callback}, null, DownloadBridge.changeQuickRedirect, true, 25748, new Class[]{DownloadForbiddenCallback.class}, ForbiddenCallback.class);
        if (proxy.isSupported) {
            return (ForbiddenCallback) proxy.result;
        } else if (callback == null) {
            return null;
        } else {
            // Binder failures are logged and swallowed. onResult is lost, and isActive reports
            // false, so the caller treats the remote side as inactive.
            return new ForbiddenCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void updateForbidden(List<String> alist) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{alist}, this, changeQuickRedirect, false, 25200, new Class[]{List.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        try {
                            callback.updateForbidden(alist);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public boolean isForbidden() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25201, new Class[0], Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    try {
                        return callback.isForbidden();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            };
        }
    }

    /**
     * ProgressChecker -> AidlProgressChecker
     */
    public static AidlProgressChecker wrapProgressChecker(final ProgressChecker progressChecker) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{progressChecker}, null, DownloadBridge.changeQuickRedirect, true, 25749, new Class[]{ProgressChecker.class}, AidlProgressChecker.class);
        if (proxy.isSupported) {
            return (AidlProgressChecker) proxy.result;
        }
        // The progress action is unwrapped so the local checker can run it. The action's remote
        // call failures are swallowed inside ProgressAction.run.
        return progressChecker == null ? null : new AidlProgressChecker.Stub() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean check(long startSize, long endSize, AidlProgressAction action) throws RemoteException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(startSize), new Long(endSize), action}, this, changeQuickRedirect, false, 25074, new Class[]{Long.TYPE, Long.TYPE, AidlProgressAction.class}, Boolean.TYPE);
                return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : progressChecker.check(startSize, endSize, DownloadBridge.unwrapAction(action));
            }
        };
    }

    /**
     * AidlProgressAction -> ProgressAction
     */
    public static ProgressAction unwrapAction(final AidlProgressAction action) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{action}, null, DownloadBridge.changeQuickRedirect, true, 25750, new Class[]{AidlProgressAction.class}, ProgressAction.class);
        if (proxy.isSupported) {
            return (ProgressAction) proxy.result;
        } else if (action == null) {
            return null;
        } else {
            return new ProgressAction() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23232, new Class[0], Void.TYPE);
                    if (!proxy.isSupported) {
                        try {
                            // A RemoteException here is only logged, so the checker cannot tell
                            // whether the action ran.
                            action.run();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }
    }

    /**
     * ErrorSink -> DownloadAidlDepend
     */
    public static DownloadAidlDepend wrapErrorSink(final ErrorSink errorSink) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{errorSink}, null, DownloadBridge.changeQuickRedirect, true, 25751, new Class[]{ErrorSink.class}, DownloadAidlDepend.class);
        if (proxy.isSupported) {
            return (DownloadAidlDepend) proxy.result;
        } else if (errorSink == null) {
            return null;
        } else {
            return new DownloadAidlDepend.Stub() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDownloadEvent(DownloadInfo info, BaseException exceptiion, int code) throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info, exceptiion, new Integer(code)}, this, changeQuickRedirect, false, 23399, new Class[]{DownloadInfo.class, BaseException.class, Integer.TYPE}, Void.TYPE);
                    if (!proxy.isSupported) {
                        // The exception and code are forwarded unchanged. Any null checks belong
                        // to the local sink.
                        errorSink.onError(info, exceptiion, code);
                    }
                }
            };
        }
    }

    /**
     * JsonPayload -> AidlJsonDataSource
     */
    public static AidlJsonDataSource wrapDataSource(final JsonPayload dataSource) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dataSource}, null, DownloadBridge.changeQuickRedirect, true, 25752, new Class[]{JsonPayload.class}, AidlJsonDataSource.class);
        if (proxy.isSupported) {
            return (AidlJsonDataSource) proxy.result;
        } else if (dataSource == null) {
            return null;
        } else {
            return new AidlJsonDataSource.Stub() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void setData(String json) throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 23555, new Class[]{String.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        // Null or empty JSON is ignored, and the previous data stays in place.
                        if (TextUtils.isEmpty(json)) {
                            return;
                        }
                        try {
                            // Malformed JSON is logged and dropped, so setData leaves the data
                            // source unchanged.
                            JSONObject jsonObject = new JSONObject(json);
                            dataSource.loadJson(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public String getData() throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23556, new Class[0], String.class);
                    // The string is returned as the source produced it, including null.
                    return proxy.isSupported ? (String) proxy.result : dataSource.serialize();
                }

                @Override
                public int[] getIntArray() throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23557, new Class[0], int[].class);
                    if (proxy.isSupported) {
                        return (int[]) proxy.result;
                    }
                    // only the extended data source carries an int array
                    if (dataSource instanceof AbstractChunkIndexSource) {
                        return ((AbstractChunkIndexSource) dataSource).getChunkIndexes();
                    }
                    return null;
                }
            };
        }
    }

    /**
     * com.ss.android.socialbase.downloader.downloader.j_2 -> ChunkCountCalculator
     */
    public static ChunkCountCalculator wrapLengthSource(final com.ss.android.socialbase.downloader.downloader.j_2 lengthSource) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{lengthSource}, null, DownloadBridge.changeQuickRedirect, true, 25753, new Class[]{com.ss.android.socialbase.downloader.downloader.j_2.class}, ChunkCountCalculator.class);
        if (proxy.isSupported) {
            return (ChunkCountCalculator) proxy.result;
        } else if (lengthSource == null) {
            return null;
        } else {
            return new ChunkCountCalculator.Stub() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int getChunkCount(long expectLength) throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(expectLength)}, this, changeQuickRedirect, false, 25070, new Class[]{Long.TYPE}, Integer.TYPE);
                    // The length is forwarded as is, and the int result comes back unchanged.
                    return proxy.isSupported ? ((Integer) proxy.result).intValue() : lengthSource.a(expectLength);
                }
            };
        }
    }

    /**
     * FlagSource -> AidlFlagSource
     */
    public static AidlFlagSource wrapFlagSource(final FlagSource wifiSource) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wifiSource}, null, DownloadBridge.changeQuickRedirect, true, 25754, new Class[]{FlagSource.class}, AidlFlagSource.class);
        if (proxy.isSupported) {
            return (AidlFlagSource) proxy.result;
        }
        // A null source maps to null. Otherwise each getFlag call reads the local source live.
        return wifiSource == null ? null : new AidlFlagSource.Stub() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean getFlag() throws RemoteException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25058, new Class[0], Boolean.TYPE);
                return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : wifiSource.getFlag();
            }
        };
    }

    /**
     * AIDL download task -> local download task
     */
    public static com.ss.android.socialbase.downloader.model.a unwrapTask(final WifiSecurityScene task) {
        // This rebuilds a local task from the remote one. It is the inverse of wrapTask, part for
        // part.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, null, DownloadBridge.changeQuickRedirect, true, 25755, new Class[]{WifiSecurityScene.class}, com.ss.android.socialbase.downloader.model.a.class);
        if (proxy.isSupported) {
            return (com.ss.android.socialbase.downloader.model.a) proxy.result;
        } else if (task == null) {
            return null;
        } else {
            try {
                // The task is built from the remote DownloadInfo. Every part after this is
                // attached through the chained setters.
                com.ss.android.socialbase.downloader.model.a downloadTask = new com.ss.android.socialbase.downloader.model.a(task.getDownloadInfo());
                // Each unwrap returns null for a missing remote part, so the chained setters may
                // receive null.
                downloadTask.a(DownloadBridge.unwrapLengthSource(task.getListener())).a(DownloadBridge.unwrapCallback(task.getConfig())).a(DownloadBridge.unwrapFlagSource(task.getNetwork())).a(DownloadBridge.unwrapErrorSink(task.getStore())).a(DownloadBridge.unwrapDataSource(task.getSdkConfig())).a(DownloadBridge.unwrapTester(task.getInfoHolder())).a(DownloadBridge.unwrapProgressChecker(task.getExecutor())).a(DownloadBridge.unwrapUriResolver(task.getRetry())).a(DownloadBridge.unwrapChecker(task.getSetting())).a(DownloadBridge.unwrapRangeProvider(task.getFileInfo()));
                //attach listeners
                DownloadAidlListener mainListener = task.getChunkAt(ListenerType.MAIN.ordinal());
                if (mainListener != null) {
                    // The key here is the hash code of the AIDL listener object. attachListeners
                    // keys by getState instead.
                    int key = mainListener.hashCode();
                    DownloadListener listener = DownloadBridge.unwrapListener(mainListener);
                    downloadTask.a(key, listener);
                }

                // SUB and NOTIFICATION follow the same pattern as MAIN, but each goes through its
                // own setter, b or c.
                DownloadAidlListener subListener = task.getChunkAt(ListenerType.SUB.ordinal());
                if (subListener != null) {
                    int key = subListener.hashCode();
                    DownloadListener listener = DownloadBridge.unwrapListener(subListener);
                    downloadTask.b(key, listener);
                }

                DownloadAidlListener notificationListener = task.getChunkAt(ListenerType.NOTIFICATION.ordinal());
                if (notificationListener != null) {
                    int key = notificationListener.hashCode();
                    DownloadListener listener = DownloadBridge.unwrapListener(notificationListener);
                    downloadTask.c(key, listener);
                }

                // This runs after the single listeners above, so each type also receives the full
                // indexed list from the remote task.
                DownloadBridge.attachListeners(downloadTask, task, ListenerType.MAIN);
                DownloadBridge.attachListeners(downloadTask, task, ListenerType.SUB);
                DownloadBridge.attachListeners(downloadTask, task, ListenerType.NOTIFICATION);
                //attach task runners
                DownloadBridge.attachExtras(downloadTask, task);
                return downloadTask;
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Attach listeners of the given type
     */
    private static void attachListeners(com.ss.android.socialbase.downloader.model.a downloadTask, WifiSecurityScene task, ListenerType chunk) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downloadTask, task, chunk}, null, DownloadBridge.changeQuickRedirect, true, 25756, new Class[]{com.ss.android.socialbase.downloader.model.a.class, WifiSecurityScene.class, ListenerType.class}, Void.TYPE);
        if (!proxy.isSupported) {
            // Each listener is keyed by getState(). For stubs made by wrapListener, that is the
            // local listener's hash code, so equal keys collapse into one entry.
            SparseArray<DownloadListener> list = new SparseArray<>();

            // The count is re-read over the binder on every pass. If the remote count changes
            // during the loop, the number of iterations changes with it.
            for (int i = 0; i < task.getTaskState(chunk.ordinal()); ++i) {
                DownloadAidlListener l = task.getChunk(chunk.ordinal(), i);
                // Empty slots are skipped, so the array can hold fewer entries than the count.
                if (l != null) {
                    list.put(l.getState(), DownloadBridge.unwrapListener(l));
                }
            }
            // The list is passed even when it is empty.
            downloadTask.a(list, chunk);
        }
    }

    /**
     * Attach task runners
     */
    private static void attachExtras(com.ss.android.socialbase.downloader.model.a downloadTask, WifiSecurityScene task) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downloadTask, task}, null, DownloadBridge.changeQuickRedirect, true, 25757, new Class[]{com.ss.android.socialbase.downloader.model.a.class, WifiSecurityScene.class}, Void.TYPE);
        if (!proxy.isSupported) {
            // Null runners are skipped, so only present runners are added, in index order.
            for (int i = 0; i < task.getCount(); ++i) {
                AidlTaskRunner runner = task.getConfigAt(i);
                if (runner != null) {
                    downloadTask.a(DownloadBridge.unwrapTaskRunner(runner));
                }
            }
        }
    }

    /**
     * The local view of a remote callback. Binder failures are logged and replaced with defaults:
     * no status delivered, check returns false, and getTag returns null.
     */
    public static DownloadCallback unwrapCallback(final DownloadAidlCallback callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{callback}, null, DownloadBridge.changeQuickRedirect, true, 25758, new Class[]{DownloadAidlCallback.class}, DownloadCallback.class);
        if (proxy.isSupported) {
            return (DownloadCallback) proxy.result;
        }
        return callback == null ? null : new DownloadCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStatus(int action, DownloadInfo info, String path, String url) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(action), info, path, url}, this, changeQuickRedirect, false, 23264, new Class[]{Integer.TYPE, DownloadInfo.class, String.class, String.class}, Void.TYPE);
                if (!proxy.isSupported) {
                    try {
                        callback.onStatus(action, info, path, url);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public boolean check(boolean isConnectedOrConnecting) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isConnectedOrConnecting ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23265, new Class[]{Boolean.TYPE}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                boolean ret = false;
                try {
                    return callback.check(isConnectedOrConnecting);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return ret;
                }
            }

            @Override
            public String getTag() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23266, new Class[0], String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                String ret = null;
                try {
                    return callback.getTag();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return ret;
                }
            }
        };
    }

    /**
     * A RemoteException in run becomes a BaseException with code 1008, so the download code sees a
     * normal download error. canRun falls back to false.
     */
    public static TaskRunner unwrapTaskRunner(final AidlTaskRunner runner) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{runner}, null, DownloadBridge.changeQuickRedirect, true, 25759, new Class[]{AidlTaskRunner.class}, TaskRunner.class);
        if (proxy.isSupported) {
            return (TaskRunner) proxy.result;
        } else if (runner == null) {
            return null;
        } else {
            return new TaskRunner() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run(DownloadInfo info) throws BaseException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 22911, new Class[]{DownloadInfo.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        try {
                            runner.run(info);
                        } catch (RemoteException e) {
                            throw new BaseException(1008, e);
                        }
                    }
                }

                @Override
                public boolean canRun(DownloadInfo info) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 22912, new Class[]{DownloadInfo.class}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    try {
                        return runner.canRun(info);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            };
        }
    }

    /**
     * A BaseException from the local runner is rethrown as an IllegalArgumentException, because
     * the AIDL method can declare only RemoteException.
     */
    public static AidlTaskRunner wrapTaskRunner(final TaskRunner runner) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{runner}, null, DownloadBridge.changeQuickRedirect, true, 25760, new Class[]{TaskRunner.class}, AidlTaskRunner.class);
        if (proxy.isSupported) {
            return (AidlTaskRunner) proxy.result;
        }
        return runner == null ? null : new AidlTaskRunner.Stub() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run(DownloadInfo info) throws RemoteException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 25295, new Class[]{DownloadInfo.class}, Void.TYPE);
                if (!proxy.isSupported) {
                    try {
                        runner.run(info);
                    } catch (BaseException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            }

            @Override
            public boolean canRun(DownloadInfo info) throws RemoteException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 25296, new Class[]{DownloadInfo.class}, Boolean.TYPE);
                return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : runner.canRun(info);
            }
        };
    }

    /**
     * A binder failure makes accept, intercept and verify all return false.
     */
    public static DownloadChecker unwrapChecker(final DownloadAidlChecker checker) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{checker}, null, DownloadBridge.changeQuickRedirect, true, 25761, new Class[]{DownloadAidlChecker.class}, DownloadChecker.class);
        if (proxy.isSupported) {
            return (DownloadChecker) proxy.result;
        }
        return checker == null ? null : new DownloadChecker() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean accept(DownloadInfo info) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 22920, new Class[]{DownloadInfo.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                boolean callback = false;
                try {
                    return checker.accept(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return callback;
                }
            }

            @Override
            public boolean intercept(DownloadInfo info) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 22921, new Class[]{DownloadInfo.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                boolean callback = false;
                try {
                    return checker.intercept(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return callback;
                }
            }

            @Override
            public boolean verify(DownloadInfo info) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 22922, new Class[]{DownloadInfo.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                boolean callback = false;
                try {
                    return checker.verify(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return callback;
                }
            }
        };
    }

    /**
     * ChunkCountCalculator -> com.ss.android.socialbase.downloader.downloader.j_2
     */
    public static com.ss.android.socialbase.downloader.downloader.j_2 unwrapLengthSource(final ChunkCountCalculator lengthSource) {
        // If the remote compute fails, the local result is 0.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{lengthSource}, null, DownloadBridge.changeQuickRedirect, true, 25762, new Class[]{ChunkCountCalculator.class}, com.ss.android.socialbase.downloader.downloader.j_2.class);
        if (proxy.isSupported) {
            return (com.ss.android.socialbase.downloader.downloader.j_2) proxy.result;
        } else if (lengthSource == null) {
            return null;
        } else {
            return new com.ss.android.socialbase.downloader.downloader.j_2() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int a(long length) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(length)}, this, changeQuickRedirect, false, 24054, new Class[]{Long.TYPE}, Integer.TYPE);
                    if (proxy.isSupported) {
                        return ((Integer) proxy.result).intValue();
                    }
                    try {
                        return lengthSource.getChunkCount(length);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        return 0;
                    }
                }
            };
        }
    }

    /**
     * A null info is never forwarded. Errors without a DownloadInfo stop here.
     */
    public static ErrorSink unwrapErrorSink(final DownloadAidlDepend errorSink) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{errorSink}, null, DownloadBridge.changeQuickRedirect, true, 25763, new Class[]{DownloadAidlDepend.class}, ErrorSink.class);
        if (proxy.isSupported) {
            return (ErrorSink) proxy.result;
        }
        return errorSink == null ? null : new ErrorSink() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(DownloadInfo info, BaseException exception, int retryUsed) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info, exception, new Integer(retryUsed)}, this, changeQuickRedirect, false, 24186, new Class[]{DownloadInfo.class, BaseException.class, Integer.TYPE}, Void.TYPE);
                if (!proxy.isSupported) {
                    if (info == null) {
                        return;
                    }
                    try {
                        errorSink.onDownloadEvent(info, exception, retryUsed);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * Returns the extended type, so getIntArray survives a round trip through wrapDataSource.
     */
    public static JsonPayload unwrapDataSource(final AidlJsonDataSource executorGroup) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{executorGroup}, null, DownloadBridge.changeQuickRedirect, true, 25764, new Class[]{AidlJsonDataSource.class}, JsonPayload.class);
        if (proxy.isSupported) {
            return (JsonPayload) proxy.result;
        } else if (executorGroup == null) {
            return null;
        } else {
            return new AbstractChunkIndexSource() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void loadJson(JSONObject jsonObject) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 25282, new Class[]{JSONObject.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        // A null object is not sent. The remote side would otherwise ignore an
                        // empty string anyway.
                        if (jsonObject == null) {
                            return;
                        }
                        try {
                            executorGroup.setData(jsonObject.toString());
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public String serialize() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25283, new Class[0], String.class);
                    if (proxy.isSupported) {
                        return (String) proxy.result;
                    }
                    try {
                        return executorGroup.getData();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        // On a binder failure the data reads as an empty string, not null.
                        return "";
                    }
                }

                @Override
                public int[] getChunkIndexes() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25284, new Class[0], int[].class);
                    if (proxy.isSupported) {
                        return (int[]) proxy.result;
                    }
                    try {
                        return executorGroup.getIntArray();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        // On a binder failure the array reads as null, the same as a source
                        // without an array.
                        return null;
                    }
                }
            };
        }
    }

    /**
     * ForbiddenCallback -> DownloadForbiddenCallback
     */
    public static DownloadForbiddenCallback wrapListCallback(final ForbiddenCallback callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{callback}, null, DownloadBridge.changeQuickRedirect, true, 25766, new Class[]{ForbiddenCallback.class}, DownloadForbiddenCallback.class);
        if (proxy.isSupported) {
            return (DownloadForbiddenCallback) proxy.result;
        } else if (callback == null) {
            return null;
        } else {
            // Calls pass straight to the local callback, so its exceptions propagate to the binder
            // caller.
            return new DownloadForbiddenCallback.DownloadForbiddenCallbackStub() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void updateForbidden(List<String> alist) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{alist}, this, changeQuickRedirect, false, 25605, new Class[]{List.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        callback.updateForbidden(alist);
                    }
                }

                @Override
                public boolean isForbidden() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25606, new Class[0], Boolean.TYPE);
                    return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : callback.isForbidden();
                }
            };
        }
    }

    /**
     * IntPairCallback -> ProcessCallback
     */
    public static ProcessCallback wrapIntPairCallback(final IntPairCallback callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{callback}, null, DownloadBridge.changeQuickRedirect, true, 25767, new Class[]{IntPairCallback.class}, ProcessCallback.class);
        if (proxy.isSupported) {
            return (ProcessCallback) proxy.result;
        } else if (callback == null) {
            return null;
        } else {
            return new ProcessCallback.Stub() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStatusChanged(int first, int second) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(first), new Integer(second)}, this, changeQuickRedirect, false, 24074, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    if (!proxy.isSupported) {
                        callback.onValues(first, second);
                    }
                }
            };
        }
    }

    /**
     * ProcessCallback -> IntPairCallback
     */
    public static IntPairCallback unwrapIntPairCallback(final ProcessCallback callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{callback}, null, DownloadBridge.changeQuickRedirect, true, 25768, new Class[]{ProcessCallback.class}, IntPairCallback.class);
        if (proxy.isSupported) {
            return (IntPairCallback) proxy.result;
        } else if (callback == null) {
            return null;
        } else {
            // A failed remote onValues is logged and lost.
            return new IntPairCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onValues(int first, int second) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(first), new Integer(second)}, this, changeQuickRedirect, false, 24173, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    if (!proxy.isSupported) {
                        try {
                            callback.onStatusChanged(first, second);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }
    }

    /**
     * AidlProgressChecker -> ProgressChecker
     */
    public static ProgressChecker unwrapProgressChecker(final AidlProgressChecker progressChecker) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{progressChecker}, null, DownloadBridge.changeQuickRedirect, true, 25769, new Class[]{AidlProgressChecker.class}, ProgressChecker.class);
        if (proxy.isSupported) {
            return (ProgressChecker) proxy.result;
        } else if (progressChecker == null) {
            return null;
        } else {
            return new ProgressChecker() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean check(long startSize, long endSize, ProgressAction action) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(startSize), new Long(endSize), action}, this, changeQuickRedirect, false, 24107, new Class[]{Long.TYPE, Long.TYPE, ProgressAction.class}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    try {
                        // The local action is wrapped so the remote checker can invoke it. A
                        // binder failure makes check return false.
                        return progressChecker.check(startSize, endSize, DownloadBridge.wrapAction(action));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            };
        }
    }

    /**
     * ProgressAction -> AidlProgressAction
     */
    public static AidlProgressAction wrapAction(final ProgressAction action) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{action}, null, DownloadBridge.changeQuickRedirect, true, 25770, new Class[]{ProgressAction.class}, AidlProgressAction.class);
        if (proxy.isSupported) {
            return (AidlProgressAction) proxy.result;
        } else if (action == null) {
            return null;
        } else {
            return new AidlProgressAction.Stub() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() throws RemoteException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24029, new Class[0], Void.TYPE);
                    if (!proxy.isSupported) {
                        // The action runs on the binder thread that made the call.
                        action.run();
                    }
                }
            };
        }
    }

    /**
     * RetryDelayTimeCalculator -> com.ss.android.socialbase.downloader.downloader.t
     */
    public static com.ss.android.socialbase.downloader.downloader.t unwrapRangeProvider(final RetryDelayTimeCalculator infoHolder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{infoHolder}, null, DownloadBridge.changeQuickRedirect, true, 25771, new Class[]{RetryDelayTimeCalculator.class}, com.ss.android.socialbase.downloader.downloader.t.class);
        if (proxy.isSupported) {
            return (com.ss.android.socialbase.downloader.downloader.t) proxy.result;
        } else if (infoHolder == null) {
            return null;
        } else {
            return new com.ss.android.socialbase.downloader.downloader.t() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public long a(int index, int ret) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index), new Integer(ret)}, this, changeQuickRedirect, false, 25281, new Class[]{Integer.TYPE, Integer.TYPE}, Long.TYPE);
                    if (proxy.isSupported) {
                        return ((Long) proxy.result).longValue();
                    }
                    try {
                        return infoHolder.calculateDelay(index, ret);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        // If the remote call fails, the range reads as 0.
                        return 0L;
                    }
                }
            };
        }
    }

    /**
     * AidlFlagSource -> FlagSource
     */
    public static FlagSource unwrapFlagSource(final AidlFlagSource wifiSource) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wifiSource}, null, DownloadBridge.changeQuickRedirect, true, 25772, new Class[]{AidlFlagSource.class}, FlagSource.class);
        if (proxy.isSupported) {
            return (FlagSource) proxy.result;
        }
        return wifiSource == null ? null : new FlagSource() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean getFlag() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24159, new Class[0], Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // A binder failure makes the flag read as false.
                boolean wifiOnly = false;
                try {
                    return wifiSource.getFlag();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return wifiOnly;
                }
            }
        };
    }

    /**
     * DownloadFileProvider -> UriResolver
     */
    public static UriResolver unwrapUriResolver(final DownloadFileProvider resolver) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resolver}, null, DownloadBridge.changeQuickRedirect, true, 25773, new Class[]{DownloadFileProvider.class}, UriResolver.class);
        if (proxy.isSupported) {
            return (UriResolver) proxy.result;
        } else if (resolver == null) {
            return null;
        } else {
            return new UriResolver() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Uri resolve(String first, String second) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 23950, new Class[]{String.class, String.class}, Uri.class);
                    if (proxy.isSupported) {
                        return (Uri) proxy.result;
                    }
                    try {
                        return resolver.getFileUri(first, second);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        // A binder failure resolves to null, the same as a resolver with no
                        // result.
                        return null;
                    }
                }
            };
        }
    }

    /**
     * DownloadAidlListener -> DownloadListener
     */
    public static DownloadListener unwrapListener(final DownloadAidlListener listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{listener}, null, DownloadBridge.changeQuickRedirect, true, 25774, new Class[]{DownloadAidlListener.class}, DownloadListener.class);
        if (proxy.isSupported) {
            return (DownloadListener) proxy.result;
        } else if (listener == null) {
            return null;
        } else {
            // Always returns a RemovableDownloadListener, so onRemoved reaches the remote listener
            // after the round trip through wrapListener.
            return new RemovableDownloadListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRemoved(DownloadInfo info) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 22984, new Class[]{DownloadInfo.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        try {
                            // Each forwarded callback logs and swallows RemoteException, so a dead
                            // remote listener never interrupts the download code.
                            listener.onRemoved(info);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onStart(DownloadInfo info) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 22985, new Class[]{DownloadInfo.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        try {
                            listener.onStart(info);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onPrepare(DownloadInfo info) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 22986, new Class[]{DownloadInfo.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        try {
                            listener.onPrepare(info);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onProgress(DownloadInfo info) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 22987, new Class[]{DownloadInfo.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        try {
                            listener.onProgress(info);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onSuccessed(DownloadInfo info) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 22988, new Class[]{DownloadInfo.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        try {
                            listener.onSuccessed(info);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onPause(DownloadInfo info) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 22989, new Class[]{DownloadInfo.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        try {
                            listener.onPause(info);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailed(DownloadInfo info, BaseException ex) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info, ex}, this, changeQuickRedirect, false, 22990, new Class[]{DownloadInfo.class, BaseException.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        try {
                            listener.onFailed(info, ex);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onCanceled(DownloadInfo info) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 22991, new Class[]{DownloadInfo.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        try {
                            listener.onCanceled(info);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onRetry(DownloadInfo info) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 22992, new Class[]{DownloadInfo.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        try {
                            listener.onRetry(info);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onIntercept(DownloadInfo info) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 22993, new Class[]{DownloadInfo.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        try {
                            listener.onIntercept(info);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onRetryFailed(DownloadInfo info, BaseException ex) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info, ex}, this, changeQuickRedirect, false, 22994, new Class[]{DownloadInfo.class, BaseException.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        try {
                            listener.onRetryFailed(info, ex);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onPostFailed(DownloadInfo info, BaseException ex) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info, ex}, this, changeQuickRedirect, false, 22995, new Class[]{DownloadInfo.class, BaseException.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        try {
                            listener.onPostFailed(info, ex);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }
    }
}
