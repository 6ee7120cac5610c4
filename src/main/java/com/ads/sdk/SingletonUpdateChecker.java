package com.ads.sdk;

import android.content.Context;

import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.dorravio.library.CloudUpdater;
import org.dorravio.library.UpdateData;
import org.galsatia.HttpResult;
import com.miralor.update.UpdateInfo;

/**
 * A process-wide checker that allows at most one check at a time.
 */
public class SingletonUpdateChecker implements UpdateChecker {
    private static SingletonUpdateChecker instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    private volatile boolean checking;

    SingletonUpdateChecker() {
    }

    /**
     * The outer lock already serializes access, so the inner check and lock add nothing beyond the
     * outer block.
     */
    public static SingletonUpdateChecker getInstance() {
        SingletonUpdateChecker singletonUpdateChecker;
        synchronized (SingletonUpdateChecker.class) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6247, new Class[0], SingletonUpdateChecker.class);
            if (patchResult.isSupported) {
                singletonUpdateChecker = (SingletonUpdateChecker) patchResult.result;
            } else {
                if (instance == null) {
                    synchronized (SingletonUpdateChecker.class) {
                        if (instance == null) {
                            instance = new SingletonUpdateChecker();
                        }
                    }
                }
                singletonUpdateChecker = instance;
            }
        }
        return singletonUpdateChecker;
    }

    @Override
    public synchronized void check(final Context context, final String checkType, final ResultCallback callback) {
        if (!PatchProxy.proxy(new Object[]{context, checkType, callback}, this, changeQuickRedirect, false, 6248, new Class[]{Context.class, String.class, ResultCallback.class}, void.class).isSupported) {
            if (!checking) {
                checking = true;
                CloudUpdater.requestUpdates(context, new CloudUpdater.Callback() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(final HttpResult result) {
                        Callable task;
                        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 6246, new Class[]{HttpResult.class}, void.class).isSupported) {
                            // A null HttpResult counts as a failure. That path sends an install
                            // end event with result code -1 and calls back with (false, -1, null).
                            if (result != null) {
                                List<UpdateData> upgradeInfos = CloudUpdater.getUpdates(context);
                                final List<UpdateInfo> list = new ArrayList<>();
                                // Each CloudUpdateInfo is wrapped in an UpdateInfo. The list is
                                // built on the result thread, before the switch to the UI thread.
                                for (UpdateData info : upgradeInfos) {
                                    list.add(new UpdateInfo(info));
                                }
                                task = new Callable() {
                                    public ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public Object call() throws Exception {
                                        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6250, new Class[0], Object.class);
                                        return patchResult.isSupported ? patchResult.result : callResult();
                                    }

                                    public Void callResult() {
                                        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6249, new Class[0], Void.class);
                                        if (patchResult.isSupported) {
                                            return (Void) patchResult.result;
                                        }
                                        int code = result.code;
                                        // Success means an HTTP result code of 0. The list is
                                        // passed either way, even when the code is not 0.
                                        callback.onResult(code == 0, code, list);
                                        checking = false;
                                        return null;
                                    }
                                };
                                // The callback and the reset of checking both run on the UI
                                // thread, so the next check can start only after this callback
                                // returns.
                                Task.call(task, Task.UI_THREAD_EXECUTOR);
                            } else {
                                EventSender.sendEventIfEnabled(67297653, EventBundles.installEndEvent(checkType, -1, 0L, 0, false, 0), true);
                                task = new Callable() {
                                    public ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public Object call() throws Exception {
                                        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6255, new Class[0], Object.class);
                                        return patchResult.isSupported ? patchResult.result : callResult();
                                    }

                                    public Void callResult() throws Exception {
                                        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6254, new Class[0], Void.class);
                                        if (patchResult.isSupported) {
                                            return (Void) patchResult.result;
                                        }
                                        callback.onResult(false, -1, null);
                                        checking = false;
                                        return null;
                                    }
                                };
                                Task.call(task, Task.UI_THREAD_EXECUTOR);
                            }
                        }
                    }
                });
            }
        }
    }
}
