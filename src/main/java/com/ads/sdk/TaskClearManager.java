package com.ads.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zenlenix.utils.HomeWatcher;
import com.miletix.filesgo.taskmanager.OptimizerConfigUtil;
import com.miletix.filesgo.taskmanager.processclear.ProcessClearHelper;
import com.miletix.filesgo.taskmanager.processclear.RunningProcess;
import com.miletix.filesgo.ui.ui.ProcessClearQueue;
import com.syvidor.applock.ServiceHolder;
import com.syvidor.applock.share.LockOptionShare;
import com.syvidor.applock.utils.ActionCounter;
import com.syvidor.applock.utils.ClassUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 根据传入的 TaskClearManager.ClearTask 执行具体的杀进程任务。
 * 负责按顺序处理待清理项，并向 UI 推送进度与事件。
 */
public class TaskClearManager {
    private static TaskClearManager instance = null;
    private final Context mContext;
    private final ProcessClearHelper processClearer;
    private final ProcessClearQueue uiController;
    private final UsageStatsPermissionChecker permissionChecker;
    private Handler handler = null;
    private final CallStateMonitor usageMonitor;
    private HomeWatcher homeWatcher = null;
    private ClearTask currentTask = null;

    private final CallStateMonitor.CallStateListener screenListener = new CallStateMonitor.CallStateListener() {
        @Override
        public void onOffHook(String incomingNumber) {
        }

        @Override
        public void onIdle(String incomingNumber) {
        }

        @Override
        public void onRinging(String incomingNumber) {
            // Reads currentTask once into a local, because the worker may clear the field at any
            // moment.
            ClearTask task = currentTask;
            if (null == task) return;
            // Cancelling also marks the task started, so the worker stops before its next item.
            task.markCancelled();
            ClearMessage data = new ClearMessage();
            data.callback = task.callback;
            if (null == data.callback) return;
            // Sends 105, which reaches the callback as onViewReady, on the main thread.
            handler.obtainMessage(105, data).sendToTarget();
        }
    };

    private TaskClearManager(Context context) {
        mContext = context;
        processClearer = new ProcessClearHelper(mContext);
        uiController = new ProcessClearQueue(context);
        permissionChecker = new UsageStatsPermissionChecker(mContext);
        initHandler();
        usageMonitor = CallStateMonitor.getInstance(context);
        homeWatcher = new HomeWatcher(mContext);
    }

    /**
     * @return 单例实例，保证清理流程只维护一份状态。
     */
    public static TaskClearManager getInstance(Context context) {
        // The whole check and creation are inside the lock, so two callers racing here still get
        // one instance.
        synchronized (TaskClearManager.class) {
            if (null == instance) {
                instance = new TaskClearManager(context);
            }
        }


        return instance;
    }

    // 待处理任务队列与工作线程
    private final List<ClearTask> pendingTasks = new ArrayList<ClearTask>();
    private boolean running = false;
    private Thread worker = null;

    /**
     * 将任务加入待处理队列，等待后台线程依次执行。
     */
    private void enqueue(ClearTask task) {
        // Guards the queue against the worker thread polling it at the same time.
        synchronized (pendingTasks) {
            // Null tasks and tasks already waiting are ignored; the same task can be queued again
            // once it has been polled.
            if (null != task && !pendingTasks.contains(task)) {
                if (null == task.items) {
                    // Lets the worker iterate items without a null check; ClearTask.create leaves
                    // items null for an empty or null name list.
                    task.items = Collections.emptyList();
                }
                pendingTasks.add(task);
            }
        }
    }

    /**
     * 线程安全地取出下一个待执行任务。
     *
     * @return 下一个任务，若队列为空返回 null。
     */
    private ClearTask pollTask() {
        synchronized (pendingTasks) {
            if (pendingTasks.isEmpty()) {
                worker = null;
                running = false;
                return null;
            }
            // Removes from the head, so tasks come out in the order they were added.
            return pendingTasks.remove(0);
        }
    }

    /**
     * 为包名列表创建清理任务并提交执行。
     *
     * @param packageNames 需要清理的包名集合。
     * @param callback     清理过程回调。
     * @return 构造出的任务实例。
     */
    public ClearTask schedule(List<String> packageNames, ClearCallback callback) {
        ClearTask task = ClearTask.create(packageNames, callback);
        // Returns the task at once; the work runs later on the worker thread.
        return submit(task);
    }

    /**
     * 提交一个已经构建好的任务，由后台线程负责顺序执行。
     */
    public ClearTask submit(ClearTask task) {
        enqueue(task);
        // 若当前没有工作线程，则启动一个后台线程循环处理队列。
        synchronized (pendingTasks) {
        if (!running) {
            running = true;
            worker = new Thread("\u200bcom.valdeza.service.TurboSavePowerModel$2") {
                @Override
                public void run() {
                    Map<Integer, String> innerUrls = new HashMap<Integer, String>();
                    ClearTask t = null;
                    HomeWatcher.HomeKeyCallback homeKeyListener = new HomeWatcher.HomeKeyCallback() {
                        @Override
                        public void onHomePressed() {
                            if (null == currentTask) return;
                            if (currentTask.callback != null) {
                                currentTask.callback.onPause();
                            }
                        }

                        @Override
                        public void onRecentAppsPressed() {
                            if (null == currentTask) return;
                            if (currentTask.callback != null) {
                                currentTask.callback.onResume();
                            }
                        }
                    };

                    // Tasks run strictly one after another in submission order; the loop ends, and
                    // the worker resets itself, only once the queue is empty at poll time.
                    while ((t = pollTask()) != null) {
                        // Waits once for 1.5 seconds when the service is not yet available, then
                        // proceeds whether or not it has appeared.
                        if (null == ServiceHolder.getInstance(mContext)) {
                            try {
                                Thread.sleep(1500);
                            } catch (Exception e) {
                            }
                        }
                        // currentTask is what the ringing and home-key listeners act on, so it
                        // must be set before they are registered below.
                        currentTask = t;
                        t.handler = handler;
                        homeWatcher.setListener(homeKeyListener);
                        homeWatcher.register();
                        ActionCounter.increment(ClassUtils.getObjectClass(currentTask).getSimpleName(), Integer.valueOf(ClassUtils.getObjectClass(currentTask).hashCode()));
                        usageMonitor.addListener(screenListener);
                        List<ClearItem> items = t.items;
                        ClearCallback callback = t.callback;
                        final int maxCount = items.size();
                        List<String> pendingNames = new ArrayList<String>();
                        List<String> finalNames = new ArrayList<String>();
                        for (ClearItem clearItem : items) {
                            pendingNames.add(clearItem.packageName);
                            finalNames.add(clearItem.packageName);
                        }
                        // pendingPackages mirrors pendingNames so dispatch() can report the
                        // remaining items from another thread; both lists start in item order.
                        synchronized (t.pendingPackages) {
                            t.pendingPackages.addAll(pendingNames);
                        }
                        // Events go out in order 104, 106, 107 before any item is processed, so
                        // the callback sees the ready, queued and scan-finished steps first.
                        if (null != callback) {
                            ClearMessage data = new ClearMessage();
                            data.callback = callback;
                            List<String> names = new ArrayList<String>();
                            names.addAll(pendingNames);
                            data.packageNames = names;
                            data.task = t;
                            handler.obtainMessage(104, data).sendToTarget();
                        }
                        if (null != callback) {
                            ClearMessage data = new ClearMessage();
                            data.callback = callback;
                            List<String> names = new ArrayList<String>();
                            names.addAll(pendingNames);
                            data.packageNames = names;
                            data.task = t;
                            handler.obtainMessage(106, data).sendToTarget();
                        }
                        // Records are removed for every item up front, not per item, so this
                        // happens even if the task is stopped partway.
                        if (processClearer.isTestSupported()) {
                            processClearer.removeRecords(finalNames);
                        }
                        if (null != callback) {
                            ClearMessage data = new ClearMessage();
                            data.callback = callback;
                            List<String> names = new ArrayList<String>();
                            names.addAll(pendingNames);
                            data.packageNames = names;
                            data.task = t;
                            handler.obtainMessage(107, data).sendToTarget();
                        }
                        boolean bStop = false;
                        // 逐个处理队列中的清理项，调用底层 Helper 杀进程并刷新 UI 状态
                        int index = 0;
                        // index is 1-based: for three items the progress values sent are 1, 2 and
                        // 3, each with total 3.
                        for (final ClearItem item : items) {
                            LockOptionShare.addIgnorePackage("com.android.settings");
                            final String packageName = item.packageName;
                            index++;
                            // A started task (set by dispatch() or markCancelled()) stops the loop
                            // before its next item, and bStop suppresses the final 102 event.
                            if (t.isStarted()) {
                                if (null != callback) {
                                    ClearMessage cm = new ClearMessage();
                                    cm.callback = callback;
                                    cm.progress = index;
                                    cm.total = maxCount;
                                    cm.packageName = packageName;
                                    cm.task = t;
                                    List<String> names = new ArrayList<String>();
                                    names.addAll(pendingNames);
                                    cm.packageNames = names;
                                    cm.stopped = t.cancelled;
                                }
                                bStop = true;
                                break;
                            }
                            // Sent before the item is processed, carrying a copy of the names
                            // still pending, including this one.
                            if (null != callback) {
                                ClearMessage cm = new ClearMessage();
                                cm.callback = callback;
                                cm.progress = index;
                                cm.total = maxCount;
                                cm.packageName = packageName;
                                cm.task = t;
                                List<String> names = new ArrayList<String>();
                                names.addAll(pendingNames);
                                cm.packageNames = names;
                                handler.obtainMessage(100, cm).sendToTarget();
                            }
                            if (permissionChecker.hasPermission()) {
                                processClearer.clearRecords();
                            }
                            // Type 101 kills the package directly; any other type, including the
                            // default 102, goes through the record and pid comparison path.
                            if (item.actionType == 101) {
                                // actionType 为 101 时直接走杀死流程。
                                processClearer.killProcess(packageName);
                                OptimizerConfigUtil.resetTime(mContext, packageName);
                            } else {
                                // Reused across items, so it is cleared to keep pid names from an
                                // earlier item out of this comparison.
                                innerUrls.clear();
                                if (null != item.pids) {
                                    for (int i = 0; i < item.pids.length; i++) {
                                        int pid = item.pids[i];
                                        // Pids below 1 and pids whose command line reads empty are
                                        // skipped, so they never enter the comparison.
                                        if (pid < 1) continue;
                                        String name = RunningProcess.readCmdline(item.pids[i]);
                                        if (TextUtils.isEmpty(name)) continue;
                                        innerUrls.put(pid, name);
                                    }
                                }
                                processClearer.insertGoBackRecord(packageName, false);
                                if (AppLabelCache.isAppInstalled(mContext, packageName)) {
                                    OptimizerConfigUtil.resetTime(mContext, packageName);
                                } else {
                                    // Only non-101 items reach this branch, so the 101 test here
                                    // is always false and markDelayed is what runs.
                                    if (item.actionType == 101) {
                                        OptimizerConfigUtil.resetTime(mContext, packageName);
                                    } else {
                                        OptimizerConfigUtil.markDelayed(mContext, packageName);
                                    }
                                }
                                // 清理后再次读取进程名，与清理前一致的进程会被记录下来。
                                if (null != item.pids && item.pidsRequired) {
                                    for (int i = 0; i < item.pids.length; i++) {
                                        int pid = item.pids[i];
                                        if (pid < 1) continue;
                                        String name = RunningProcess.readCmdline(item.pids[i]);
                                        if (TextUtils.isEmpty(name)) continue;
                                        String orig = innerUrls.get(pid);
                                        if (TextUtils.isEmpty(orig)) continue;
                                        if (!orig.equals(name)) continue;
                                        OptimizerConfigUtil.storePair(mContext, packageName, name);
                                    }
                                }
                            }
                            // The head of both pending lists is removed only when a callback
                            // exists, and always the first entry, which matches this item because
                            // items are handled in order.
                            if (null != callback) {
                                ClearMessage cm = new ClearMessage();
                                cm.callback = callback;
                                cm.packageName = packageName;
                                cm.task = t;
                                pendingNames.remove(0);
                                synchronized (t.pendingPackages) {
                                    t.pendingPackages.remove(0);
                                }
                                handler.obtainMessage(101, cm).sendToTarget();
                            }
                        }
                        uiController.addItem("com.android.settings");
                        // 102 is sent only when every item ran without the loop being stopped.
                        if (null != callback && !bStop) {
                            ClearMessage cm = new ClearMessage();
                            cm.callback = callback;
                            cm.task = t;
                            handler.obtainMessage(102, cm).sendToTarget();
                        }
                        // Balances the increment made when the task began; it must run before
                        // currentTask is cleared, because it reads currentTask.
                        ActionCounter.decrement(ClassUtils.getObjectClass(currentTask).getSimpleName(), Integer.valueOf(ClassUtils.getObjectClass(currentTask).hashCode()), mContext.getPackageName());
                        currentTask = null;
                        // The listeners are detached after each task and attached again for the
                        // next, so events between tasks do nothing.
                        usageMonitor.removeListener(screenListener);
                        homeWatcher.unregister();
                        homeWatcher.setListener(null);
                    }
                }
            };
            if (null != worker) {
              NamedThread.applyName(worker, "\u200bcom.valdeza.service.TurboSavePowerModel").start();
            }

        }
        }
        return task;
    }


    /**
     * Carries one event from the worker thread to the main-thread handler; a new instance is built
     * per message, so the handler never sees a reused one.
     */
    public static class ClearMessage {
        ClearCallback callback;
        String packageName;
        int progress;
        int total;
        List<String> packageNames;
        ClearTask task;
        boolean stopped = false;

        private ClearMessage() {
        }
    }


    /**
     * 初始化主线程 Handler，将杀进程进度通过主线程分发给 UI。
     */
    private void initHandler() {
        // Bound to the main looper, so every ClearCallback method runs on the main thread
        // whichever thread sent the message.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ClearMessage cm = (ClearMessage) msg.obj;
                // Messages with no payload or no callback are dropped, and unknown codes fall to
                // the empty default.
                ClearCallback cb = cm != null ? cm.callback : null;
                if (null == cb) return;
                switch (msg.what) {
                    case 100: {
                        cb.onItemClearing(cm.packageName, cm.progress, cm.total, cm.packageNames);
                        break;
                    }
                    case 101: {
                        cb.onItemCleared(cm.packageName);
                        break;
                    }
                    case 102: {
                        cb.onAllCleared();
                        break;
                    }
                    // 103 comes only from ClearTask.dispatch(), not from the worker loop.
                    case 103: {
                        cb.onItemSkipped(cm.packageName, cm.progress, cm.total, cm.packageNames, cm.stopped);
                        break;
                    }
                    case 104: {
                        cb.onTaskReady(cm.task, cm.packageNames);
                        break;
                    }
                    case 105: {
                        cb.onViewReady();
                        break;
                    }
                    case 106: {
                        cb.onItemsQueued(cm.packageNames);
                        break;
                    }
                    case 107: {
                        cb.onScanFinished();
                        break;
                    }
                    default: {
                    }
                }
            }
        };
    }

    /**
     * 描述一次批量清理任务，维护包含的待清理项、回调以及执行状态。
     */
    public static class ClearTask {
        public Handler handler = null;
        public List<ClearItem> items;
        public ClearCallback callback;

        public List<String> pendingPackages = new ArrayList<String>();
        private boolean started = false;
        boolean cancelled = false;

        public static ClearTask create(List<String> packageNames, ClearCallback callback) {
            ClearTask task = new ClearTask();
            task.callback = callback;
            if (null == packageNames || packageNames.isEmpty()) {
                return task;
            }
            task.items = new ArrayList<ClearItem>();
            for (String packageName : packageNames) {
                ClearItem item = ClearItem.create(packageName);
                task.items.add(item);
            }
            return task;
        }

        /**
         * 将当前任务的执行信息推送给 Handler。
         */
        public void dispatch() {
            if (started) return;
            started = true;
            if (null == handler) return;
            List<ClearItem> items = this.items;
            int total;
            if (null == items) {
                total = 0;
            } else {
                total = items.size();
            }
            List<String> packageNames = new ArrayList<String>();
            packageNames.addAll(this.pendingPackages);
            if (packageNames.isEmpty()) return;
            ClearMessage cm = new ClearMessage();
            cm.callback = callback;
            // Progress counts finished items: with 5 items and 2 still pending, progress is 3 and
            // the reported package is the next pending one.
            cm.progress = total - packageNames.size();
            cm.total = total;
            cm.packageName = packageNames.get(0);
            cm.task = this;
            cm.packageNames = packageNames;
            cm.stopped = cancelled;
            handler.obtainMessage(103, cm).sendToTarget();
        }

        public boolean isStarted() {
            return started;
        }

        /**
         * Sets started as well, so the worker loop treats a cancel the same as a dispatch and
         * stops before the next item.
         */
        public void markCancelled() {
            started = true;
            cancelled = true;
        }
    }

    /**
     * 单个清理项的描述，包含包名和需要处理的进程 PID 信息。
     */
    public static class ClearItem {
        public int[] pids = null;
        public String packageName = null;
        public boolean pidsRequired = false;
        /**
         * Items made by create() are always type 102, the non-kill path.
         */
        public int actionType = 102;

        private ClearItem() {
        }

        public static ClearItem create(String packageName) {
            ClearItem item = new ClearItem();
            item.packageName = packageName;
            item.actionType = 102;
            return item;
        }
    }


    /**
     * ClearTask 的执行结果回调。
     */
    public interface ClearCallback {
        void onTaskReady(ClearTask task, List<String> packageNames);

        void onItemClearing(String packageName, int position, int total, List<String> packageNames);

        void onItemCleared(String packageName);

        void onAllCleared();

        void onItemSkipped(String packageName, int position, int total, List<String> packageNames, boolean stopped);

        void onViewReady();

        void onItemsQueued(List<String> packageNames);

        void onScanFinished();

        void onPause();

        void onResume();
    }

}
