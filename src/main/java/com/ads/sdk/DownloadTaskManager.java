package com.ads.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps one download task per ad id in activeTasks, recycles released tasks through idleTasks, and
 * relays download events to registered listeners on the main thread.
 */
public class DownloadTaskManager {
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * manager.
     */
    private static volatile DownloadTaskManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tasks here are not in activeTasks; releaseTask moves a task here only when its release()
     * returns true.
     */
    private final List<DownloadTask2> idleTasks = new CopyOnWriteArrayList<>();
    private final Map<String, DownloadTask2> activeTasks = new ConcurrentHashMap<>();
    /**
     * Holds either AdAppDownloadListener objects or SoftReferences to them, chosen per listener
     * when it is added; every dispatch method accepts both forms.
     */
    private final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler;
    /**
     * Wall-clock time of the last trim check; it starts at 0, so the first release of a known task
     * always runs a check.
     */
    private long lastCleanTime;

    private DownloadTaskManager() {
        // Bound to the main looper, so every dispatch method delivers callbacks on the UI thread
        // whatever thread calls it.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public static DownloadTaskManager getInstance() {
        // When a Robust patch handles this method, the patched result is returned and the body
        // below is skipped; every method here opens with the same guard.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 23412, new Class[0], DownloadTaskManager.class);
        if (patchResult.isSupported) {
            return (DownloadTaskManager) patchResult.result;
        }
        // The outer check skips locking once the manager exists; the inner one stops two threads
        // that both saw null from creating two managers.
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager();
                }
            }
        }
        return instance;
    }

    public void startDownload(Context context, int taskKey, ItemLifecycleListener lifecycle, AdResponse data) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(taskKey), lifecycle, data}, this, changeQuickRedirect, false, 23413, new Class[]{Context.class, Integer.TYPE, ItemLifecycleListener.class, AdResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // The id is the map key, so a task without one could never be found again; such requests
        // are dropped silently.
        if (data == null || TextUtils.isEmpty(data.getId())) {
            return;
        }
        // A task already active for this id is reconfigured and started again, not duplicated.
        DownloadTask2 task = this.activeTasks.get(data.getId());
        if (task != null) {
            task.withContext(context).withStatusListener(taskKey, lifecycle).withData(data).start();
        } else if (!this.idleTasks.isEmpty()) {
            startPooledTask(context, taskKey, lifecycle, data);
        } else {
            createAndStart(context, taskKey, lifecycle, data);
        }
    }

    /**
     * Returns null for an empty id, an unknown id, or an active task that is not a
     * DefaultDownloadTask.
     */
    public DefaultDownloadTask findTask(String adId) {
        DownloadTask2 result;
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{adId}, this, changeQuickRedirect, false, 23414, new Class[]{String.class}, DefaultDownloadTask.class);
        if (patchResult.isSupported) {
            return (DefaultDownloadTask) patchResult.result;
        } else if (this.activeTasks == null || this.activeTasks.size() == 0 || TextUtils.isEmpty(adId) || (result = this.activeTasks.get(adId)) == null || !(result instanceof DefaultDownloadTask)) {
            return null;
        } else {
            return (DefaultDownloadTask) result;
        }
    }

    /**
     * synchronized so two callers can never remove and start the same idle task.
     */
    private synchronized void startPooledTask(Context context, int taskKey, ItemLifecycleListener lifecycle, AdResponse data) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(taskKey), lifecycle, data}, this, changeQuickRedirect, false, 23415, new Class[]{Context.class, Integer.TYPE, ItemLifecycleListener.class, AdResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.idleTasks.size() <= 0) {
            createAndStart(context, taskKey, lifecycle, data);
        } else {
            // Released tasks are appended, so taking index 0 reuses the one released earliest.
            DownloadTask2 task = this.idleTasks.remove(0);
            task.withContext(context).withStatusListener(taskKey, lifecycle).withData(data).start();
            this.activeTasks.put(data.getId(), task);
        }
    }

    private void createAndStart(Context context, int taskKey, ItemLifecycleListener lifecycle, AdResponse data) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(taskKey), lifecycle, data}, this, changeQuickRedirect, false, 23416, new Class[]{Context.class, Integer.TYPE, ItemLifecycleListener.class, AdResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            return;
        }
        // New tasks are always DefaultDownloadTask, the type findTask returns.
        DownloadTask2 task = new DefaultDownloadTask();
        task.withContext(context).withStatusListener(taskKey, lifecycle).withData(data).start();
        this.activeTasks.put(data.getId(), task);
    }

    /**
     * Lets the task decide through release(g) whether it can be pooled; an empty or unknown key
     * does nothing, including no trim check.
     */
    public void releaseTask(String taskKey, int g) {
        if (PatchProxy.proxy(new Object[]{taskKey, new Integer(g)}, this, changeQuickRedirect, false, 23417, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(taskKey)) {
            return;
        }
        DownloadTask2 task = this.activeTasks.get(taskKey);
        if (task != null) {
            if (task.release(g)) {
                // Added to the idle list before leaving the active map, so the task is never
                // briefly in neither collection.
                this.idleTasks.add(task);
                this.activeTasks.remove(taskKey);
            }
            // Runs on every release of a known task, even when release() refused to pool it.
            maybeTrimIdle();
        }
    }

    /**
     * Only reaches an active task; an empty or unknown id is ignored.
     */
    public void setTaskFlag(String adId, boolean canceled) {
        if (PatchProxy.proxy(new Object[]{adId, new Byte(canceled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23418, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        DownloadTask2 task = this.activeTasks.get(adId);
        if (task != null) {
            task.setFlag(canceled);
        }
    }

    public void updateTask(String adId, long downloadTimeout, int absoluteTimeout, AdMeta metaView, AdStrategy config) {
        if (PatchProxy.proxy(new Object[]{adId, new Long(downloadTimeout), new Integer(absoluteTimeout), metaView, config}, this, changeQuickRedirect, false, 23419, new Class[]{String.class, Long.TYPE, Integer.TYPE, AdMeta.class, AdStrategy.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes null for both the action listener and the timeout listener.
        updateTask(adId, downloadTimeout, absoluteTimeout, metaView, config, (AdReadyListener) null, (StateListener) null);
    }

    public void updateTask(String adId, long downloadTimeout, int absoluteTimeout, AdMeta metaView, AdStrategy config, AdReadyListener listener, StateListener timeoutListener) {
        if (PatchProxy.proxy(new Object[]{adId, new Long(downloadTimeout), new Integer(absoluteTimeout), metaView, config, listener, timeoutListener}, this, changeQuickRedirect, false, 23420, new Class[]{String.class, Long.TYPE, Integer.TYPE, AdMeta.class, AdStrategy.class, AdReadyListener.class, StateListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        DownloadTask2 task = this.activeTasks.get(adId);
        if (task != null) {
            // Settings apply only to a task that is already active; for an id not started yet this
            // call has no effect.
            task.withDownloadTimeout(downloadTimeout).withController(metaView).withEventConfig(config).withActionListener(listener).withTimeoutListener(timeoutListener).withAbsoluteTimeout(absoluteTimeout);
        }
    }

    /**
     * Null listeners are ignored. Duplicates are not checked, so adding one listener twice
     * delivers each event to it twice.
     */
    public void addListener(AdAppDownloadListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 23421, new Class[]{AdAppDownloadListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            // Listeners are held softly when the "fix_listener_oom" setting is on
            if (DownloadSettings.getInstance().getBoolean("fix_listener_oom", false)) {
                // Under memory pressure the listener can be collected; its entry stays in the list
                // and dispatch passes over it.
                this.listeners.add(new SoftReference(listener));
            } else {
                this.listeners.add(listener);
            }
        }
    }

    // Runs the idle cleanup at most once every five minutes
    private void maybeTrimIdle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23422, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long current = System.currentTimeMillis();
        // 300000 ms is five minutes. The clock is wall time, so if it is set backwards the
        // difference goes negative and checks pause until it catches up.
        if (current - this.lastCleanTime < 300000) {
            return;
        }
        // Recorded even when nothing is idle, so the next check waits a full five minutes again.
        this.lastCleanTime = current;
        if (!this.idleTasks.isEmpty()) {
            trimIdleTasks();
        }
    }

    // Destroys idle tasks that are not busy and have been unused for over five minutes
    private void trimIdleTasks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23423, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long now = System.currentTimeMillis();
        List<DownloadTask2> toRemove = new ArrayList<>();
        // The CopyOnWriteArrayList iterator walks a snapshot, so removals are collected and
        // applied in one removeAll afterwards.
        for (DownloadTask2 task : this.idleTasks) {
            // A task idle for exactly 300000 ms is kept; only strictly longer idle time qualifies.
            if (!task.isBusy() && now - task.getLastActiveTime() > 300000) {
                task.destroy();
                toRemove.add(task);
            }
        }
        if (!toRemove.isEmpty()) {
            this.idleTasks.removeAll(toRemove);
        }
    }

    /**
     * Every dispatch method only posts and returns at once; the listener list is read when the
     * runnable runs on the main thread, not when it is posted.
     */
    public void dispatchEvent(final AdResponse data, final AdStrategy config, final AdMeta metaView) {
        if (PatchProxy.proxy(new Object[]{data, config, metaView}, this, changeQuickRedirect, false, 23424, new Class[]{AdResponse.class, AdStrategy.class, AdMeta.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mainHandler.post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22923, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The iterator is a snapshot, so a listener added while this loop runs misses this
                // event.
                Iterator it = DownloadTaskManager.this.listeners.iterator();
                while (it.hasNext()) {
                    Object o = it.next();
                    // Plain listeners are called directly, soft ones only while their referent is
                    // still alive; cleared references are skipped.
                    if (o instanceof AdAppDownloadListener) {
                        ((AdAppDownloadListener) o).onAdLoaded(data, config, metaView);
                    } else if ((o instanceof SoftReference) && (((SoftReference) o).get() instanceof AdAppDownloadListener)) {
                        ((AdAppDownloadListener) ((SoftReference) o).get()).onAdLoaded(data, config, metaView);
                    }
                }
            }
        });
    }

    public void dispatchError(final DownloadInfo downloadInfo, final BaseException e, final String fromWhere) {
        if (PatchProxy.proxy(new Object[]{downloadInfo, e, fromWhere}, this, changeQuickRedirect, false, 23425, new Class[]{DownloadInfo.class, BaseException.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mainHandler.post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23255, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Iterator it = DownloadTaskManager.this.listeners.iterator();
                while (it.hasNext()) {
                    Object o = it.next();
                    if (o instanceof AdAppDownloadListener) {
                        ((AdAppDownloadListener) o).onDownloadFailed(downloadInfo, e, fromWhere);
                    } else if ((o instanceof SoftReference) && (((SoftReference) o).get() instanceof AdAppDownloadListener)) {
                        ((AdAppDownloadListener) ((SoftReference) o).get()).onDownloadFailed(downloadInfo, e, fromWhere);
                    }
                }
            }
        });
    }

    /**
     * Delivered to listeners as onDownloadFinished.
     */
    public void onDownloadEvent(final DownloadInfo downloadInfo, final String fromWhere) {
        if (PatchProxy.proxy(new Object[]{downloadInfo, fromWhere}, this, changeQuickRedirect, false, 23426, new Class[]{DownloadInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mainHandler.post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25459, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Iterator it = DownloadTaskManager.this.listeners.iterator();
                while (it.hasNext()) {
                    Object o = it.next();
                    if (o instanceof AdAppDownloadListener) {
                        ((AdAppDownloadListener) o).onDownloadFinished(downloadInfo, fromWhere);
                    } else if ((o instanceof SoftReference) && (((SoftReference) o).get() instanceof AdAppDownloadListener)) {
                        ((AdAppDownloadListener) ((SoftReference) o).get()).onDownloadFinished(downloadInfo, fromWhere);
                    }
                }
            }
        });
    }

    /**
     * Delivered to listeners as onInstallStart.
     */
    public void onDownloadStatus(final DownloadInfo downloadInfo, final String fromWhere) {
        if (PatchProxy.proxy(new Object[]{downloadInfo, fromWhere}, this, changeQuickRedirect, false, 23427, new Class[]{DownloadInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mainHandler.post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24711, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Iterator it = DownloadTaskManager.this.listeners.iterator();
                while (it.hasNext()) {
                    Object o = it.next();
                    if (o instanceof AdAppDownloadListener) {
                        ((AdAppDownloadListener) o).onInstallStart(downloadInfo, fromWhere);
                    } else if ((o instanceof SoftReference) && (((SoftReference) o).get() instanceof AdAppDownloadListener)) {
                        ((AdAppDownloadListener) ((SoftReference) o).get()).onInstallStart(downloadInfo, fromWhere);
                    }
                }
            }
        });
    }

    public void onDownloadStart(final DownloadInfo downloadInfo) {
        if (PatchProxy.proxy(new Object[]{downloadInfo}, this, changeQuickRedirect, false, 23428, new Class[]{DownloadInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mainHandler.post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25229, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Iterator it = DownloadTaskManager.this.listeners.iterator();
                while (it.hasNext()) {
                    Object o = it.next();
                    if (o instanceof AdAppDownloadListener) {
                        ((AdAppDownloadListener) o).onDownloadStart(downloadInfo);
                    } else if ((o instanceof SoftReference) && (((SoftReference) o).get() instanceof AdAppDownloadListener)) {
                        ((AdAppDownloadListener) ((SoftReference) o).get()).onDownloadStart(downloadInfo);
                    }
                }
            }
        });
    }

    public Handler getMainHandler() {
        return this.mainHandler;
    }
}
