package com.miletix.filesgo.ui.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zenlenix.utils.MainThreadExecutors;
import com.miletix.filesgo.taskmanager.OptimizerConfigUtil;
import com.miletix.filesgo.taskmanager.processclear.ProcessClearManager;
import com.miletix.filesgo.taskmanager.processclear.ProcessRunningInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one process-clear pass and reports it through ProcessClearListener. Results reach the
 * listener through resultHandler, whose Handler is bound to the looper of the creating thread, so
 * construct this on a thread that has a looper.
 */
public class ProcessClearController {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context appContext;
    private ProcessClearListener listener;
    private ProcessClearManager worker;
    private ProcessClearQueue whiteList = null;
    private boolean cancelled;
    private boolean running;
    private boolean ignoreSystem = false;
    private long elapsedMillis;
    private String source;
    private boolean autoClean;
    private long totalMemory = 0;
    private final Handler resultHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 39993, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only what 1 carries a freed-memory value; any other message is ignored. msg.obj must
            // be a Long, which finishClear always supplies.
            if ((msg.what == 1 ? (char) 1 : 0) == 1 && ProcessClearController.this.listener != null) {
                ProcessClearController.this.listener.onMemoryFreed(((Long) msg.obj).longValue());
            }
        }
    };

    public void setListener(ProcessClearListener newListener) {
        this.listener = newListener;
    }

    public interface ProcessClearListener {
        void onMemoryFreed(long j);

        void onPackageNamesReady(List<String> list);

        void onProcessCleared(long j, int i, List<ProcessRunningInfo> list);

        void onProcessesFound(List<ProcessRunningInfo> list);
    }

    public ProcessClearController(Context context, String sourceName) {
        this.appContext = context;
        this.source = sourceName;
        this.running = false;
        this.cancelled = false;
    }

    public ProcessClearController(Context context, String sourceName, ProcessClearListener newListener) {
        this(context, sourceName);
        this.source = sourceName;
        setListener(newListener);
    }

    public void clearProcesses(boolean check) {
        if (!PatchProxy.proxy(new Object[]{new Byte(check ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 39953, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            startClearing(true, false, check);
        }
    }

    public void startClearing(boolean promptPackageNames, boolean requestedIgnoreSystem, boolean requestedAutoClean) {
        if (PatchProxy.proxy(new Object[]{new Byte(promptPackageNames ? (byte) 1 : 0), new Byte(requestedIgnoreSystem ? (byte) 1 : 0), new Byte(requestedAutoClean ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 39954, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // autoClean is set from promptPackageNames, not from requestedAutoClean; requestedAutoClean
        // is only captured by the worker callback and later passed to dispatchResult.
        this.autoClean = promptPackageNames;
        this.running = true;
        this.cancelled = false;
        // running stays true when there is no context, because this path never reaches
        // finishClear.
        if (this.appContext == null) {
            return;
        }
        boolean optimizable = isProcessClearSupported(this.appContext);
        this.elapsedMillis = 0;
        // If clearing is neither forced by requestedIgnoreSystem nor supported on the device, the
        // listener gets an empty process list and finishClear(0) runs straight away.
        if (requestedIgnoreSystem || optimizable) {
            // The worker and its callback are built once and reused. The callback captures the
            // promptPackageNames and requestedAutoClean of that first call, so later calls keep the
            // first call's values.
            if (this.worker == null) {
                this.worker = new ProcessClearManager(this.appContext, new ProcessClearManager.ClearCallback() {

                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onSuggestedListUpdated(List<ProcessRunningInfo> suggestedList) {
                        if (PatchProxy.proxy(new Object[]{suggestedList}, this, changeQuickRedirect, false, 39967, new Class[]{List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ProcessClearController.this.notifyPackageNames(suggestedList);
                    }

                    @Override
                    public void onRunningListUpdated(List<ProcessRunningInfo> allList) {
                        if (PatchProxy.proxy(new Object[]{allList}, this, changeQuickRedirect, false, 39966, new Class[]{List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (ProcessClearController.this.listener != null) {
                            ProcessClearController.this.listener.onProcessesFound(allList);
                        }
                    }

                    @Override
                    public void onPackageScanned(String packageName) {
                    }

                    @Override
                    public void onFinished(long freeMemory, int count, List<ProcessRunningInfo> selectedList) {
                        if (PatchProxy.proxy(new Object[]{new Long(freeMemory), new Integer(count), selectedList}, this, changeQuickRedirect, false, 39965, new Class[]{Long.TYPE, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (ProcessClearController.this.listener != null) {
                            ProcessClearController.this.listener.onProcessCleared(freeMemory, count, selectedList);
                        }
                        // Without promptPackageNames the pass ends at onProcessCleared;
                        // dispatchResult never runs, so finishClear is not reached and running
                        // stays true.
                        if (promptPackageNames) {
                            ProcessClearController.this.dispatchResult(selectedList, freeMemory, requestedAutoClean);
                        }
                    }
                });
            }
            // This passes the field ignoreSystem, which is only ever false here, not the
            // requestedIgnoreSystem argument.
            this.worker.setForceClean(this.ignoreSystem);
            this.worker.clearAsync(true);
            return;
        }
        if (this.listener != null) {
            this.listener.onProcessesFound(new ArrayList());
        }
        finishClear(0);
    }

    /**
     * Does nothing when there is no listener or the list is null. Each entry adds its package name
     * in order, so duplicates are kept.
     */
    private void notifyPackageNames(List<ProcessRunningInfo> selectedList) {
        if (!PatchProxy.proxy(new Object[]{selectedList}, this, changeQuickRedirect, false, 39955, new Class[]{List.class}, Void.TYPE).isSupported && this.listener != null && selectedList != null) {
            ArrayList<String> packageNames = new ArrayList<>();
            for (ProcessRunningInfo info : selectedList) {
                packageNames.add(info.packageName);
            }
            this.listener.onPackageNamesReady(packageNames);
        }
    }

    /**
     * Returns false for a null context; otherwise the answer comes from BoostUtils using the
     * application context.
     */
    public static boolean isProcessClearSupported(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 39956, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (context == null) {
            return false;
        } else {
            return BoostUtils.canBoost(context.getApplicationContext());
        }
    }

    /**
     * A cancelled pass ends without finishClear. A non-empty list is cleared when
     * requestedAutoClean is set or when freeMemory is positive; every other case finishes with 0.
     * selectedList must not be null.
     */
    private void dispatchResult(List<ProcessRunningInfo> selectedList, long freeMemory, boolean requestedAutoClean) {
        if (!PatchProxy.proxy(new Object[]{selectedList, new Long(freeMemory), new Byte(requestedAutoClean ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 39959, new Class[]{List.class, Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (this.cancelled) {
                return;
            } else if (!selectedList.isEmpty() && requestedAutoClean) {
                clearProcessesAsync(selectedList, freeMemory);
            } else if (!selectedList.isEmpty() && freeMemory > 0) {
                clearProcessesAsync(selectedList, freeMemory);
            } else {
                finishClear(0);
            }
        }
    }

    /**
     * Resets running and cancelled, then posts the freed amount as message 1 so the listener hears
     * of it on the handler's thread. A value of 0 is not reported to the estimator.
     */
    private void finishClear(long freeMemory) {
        if (!PatchProxy.proxy(new Object[]{new Long(freeMemory)}, this, changeQuickRedirect, false, 39960, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            if (freeMemory != 0) {
                MemoryMonitor.reportUsedMemory(this.appContext, freeMemory);
            }
            this.running = false;
            this.cancelled = false;
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = Long.valueOf(freeMemory);
            this.resultHandler.sendMessage(msg);
            if (!"strike".equals(this.source) && !"shot".equals(this.source)) {
                "tap".equals(this.source);
            }
        }
    }

    /**
     * The kill work runs through MainThreadExecutors. Packages listed by OptimizerConfigUtil and
     * null entries are skipped.
     */
    public void clearProcessesAsync(List<ProcessRunningInfo> rList, long freeMemory) {
        if (!PatchProxy.proxy(new Object[]{rList, new Long(freeMemory)}, this, changeQuickRedirect, false, 39961, new Class[]{List.class, Long.TYPE}, Void.TYPE).isSupported) {
            MainThreadExecutors.execute(new Runnable() {

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40007, new Class[0], Void.TYPE).isSupported) {
                        ProcessClearController.this.elapsedMillis = 0;
                        long currentTimeMillis = System.currentTimeMillis();
                        List<String> forceStopPkgs = new ArrayList<>();
                        List<String> mProcKillList = new ArrayList<>();
                        List<String> optimizePkgs = OptimizerConfigUtil.getOptimizerPackages(ProcessClearController.this.appContext);
                        List<String> mOptimizePkgs = optimizePkgs == null ? new ArrayList<>() : optimizePkgs;
                        // Passing -1 records nothing, because recordPercent only accepts values
                        // strictly between 0 and 1.
                        MemoryMonitor.reportPercent(ProcessClearController.this.appContext, -1.0f);
                        for (ProcessRunningInfo info : rList) {
                            if (!(info == null || mOptimizePkgs.contains(info.packageName))) {
                                // Critical or non-killable processes go to forceStopPkgs, which
                                // uses addAllItems; the rest use addItems. Both lists are marked
                                // delayed.
                                if (info.isCritical() || !info.isKillable()) {
                                    forceStopPkgs.add(info.packageName);
                                } else {
                                    mProcKillList.add(info.packageName);
                                }
                                // Only non-critical processes of low importance count towards the freed memory
                                if (!info.isCritical() && info.importance <= 300) {
                                    // totalMemory keeps growing across passes and is never reset.
                                    ProcessClearController.this.totalMemory += info.memory;
                                }
                            }
                        }
                        if (ProcessClearController.this.whiteList == null) {
                            ProcessClearController.this.whiteList = new ProcessClearQueue(ProcessClearController.this.appContext.getApplicationContext());
                        }
                        ProcessClearController.this.whiteList.addAllItems(forceStopPkgs);
                        for (String markPackages : forceStopPkgs) {
                            OptimizerConfigUtil.markDelayed(ProcessClearController.this.appContext, markPackages);
                        }
                        ProcessClearController.this.whiteList.addItems(mProcKillList);
                        for (String delayedPackage : mProcKillList) {
                            OptimizerConfigUtil.markDelayed(ProcessClearController.this.appContext, delayedPackage);
                        }
                        // The settings package is added on every pass, before boost runs.
                        ProcessClearController.this.whiteList.addItem("com.android.settings");
                        BoostUtils.boost(ProcessClearController.this.appContext);
                        ProcessClearController.this.elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
                        // The caller's freeMemory is reported, not the totalMemory summed above.
                        ProcessClearController.this.finishClear(freeMemory);
                        ProcessClearController.this.running = false;
                    }
                }
            });
        }
    }
}
