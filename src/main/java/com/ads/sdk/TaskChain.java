package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.SoftReference;

/**
 * One node of a singly linked chain. Each node applies its processor to its input, then runs the
 * next node with that result available.
 */
public class TaskChain<P, R> implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private R result;
    private TaskChain<R, ?> next;
    /**
     * Held softly: if the processor is collected, run() stops at this node and later nodes never
     * execute.
     */
    private SoftReference<Processor<P, R>> processorRef;
    private TaskChain<?, P> previous;
    private P input;
    private int mode;

    public interface Processor<PARAM, RESULT> {
        RESULT apply(PARAM param);
    }

    private TaskChain(int mode, Processor<P, R> processor, P input) {
        this.mode = mode;
        this.processorRef = new SoftReference<>(processor);
        this.input = input;
    }

    public static <P, R> TaskChain<P, R> create(Processor<P, R> processor, final P input) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{processor, input}, null, changeQuickRedirect, true, 25064, new Class[]{Processor.class, Object.class}, TaskChain.class);
        if (proxyResult.isSupported) {
            return (TaskChain) proxyResult.result;
        }
        // The head defaults to mode 2: it moves to a background thread when started from the main
        // thread.
        return new TaskChain<>(2, processor, input);
    }

    /**
     * Replaces any earlier next of this node, so only the last then() per node stays in the chain.
     */
    public <NR> TaskChain<R, NR> then(final int mode, final Processor<R, NR> processor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(mode), processor}, this, changeQuickRedirect, false, 25065, new Class[]{Integer.TYPE, Processor.class}, TaskChain.class);
        if (proxyResult.isSupported) {
            return (TaskChain) proxyResult.result;
        }
        // Input is left null so run() takes the previous node's result.
        TaskChain<R, NR> taskChain = new TaskChain<>(mode, processor, null);
        this.next = taskChain;
        taskChain.previous = this;
        return taskChain;
    }

    public <NR> TaskChain<R, NR> then(final Processor<R, NR> processor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{processor}, this, changeQuickRedirect, false, 25066, new Class[]{Processor.class}, TaskChain.class);
        if (proxyResult.isSupported) {
            return (TaskChain) proxyResult.result;
        }
        // Default mode 0: this step runs on the main thread.
        return then(0, processor);
    }

    /**
     * Walks back to the head and runs from there, so start() on any node runs the whole chain from
     * the first step.
     */
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25067, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TaskChain<?, P> previousChain = this.previous;
        if (previousChain != null) {
            previousChain.start();
        } else {
            run();
        }
    }

    @Override
    public void run() {
        TaskChain<?, P> previousChain;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25068, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // mode 0 runs on the main thread, modes 1 and 2 are moved off the main thread
        if (this.mode == 0 && !PackageUtils.isMainThread()) {
            DownloadTaskManager.getInstance().getMainHandler().post(this);
        } else if (this.mode == 1 && PackageUtils.isMainThread()) {
            TaskExecutor.getInstance().runOnWorker(this);
        } else if (this.mode != 2 || !PackageUtils.isMainThread()) {
            // Input is taken from the previous node only when null. A head created with a null
            // input passes null to its processor.
            if (this.input == null && (previousChain = this.previous) != null) {
                this.input = previousChain.getResult();
            }
            Processor<P, R> processor = this.processorRef.get();
            if (processor == null) {
                return;
            }
            this.result = processor.apply(this.input);
            TaskChain<R, ?> nextChain = this.next;
            if (nextChain != null) {
                // Runs synchronously on this thread. The next node's own mode check may post it
                // elsewhere.
                nextChain.run();
            }
        } else {
            TaskExecutor.getInstance().runInBackground(this);
        }
    }

    private R getResult() {
        return this.result;
    }
}
