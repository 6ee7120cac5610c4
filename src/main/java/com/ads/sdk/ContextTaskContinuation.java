package com.ads.sdk;

import bolts.Continuation;
import bolts.Task;

/**
 * Runs a {@link ContextTask} when the task before it has finished (for a delayed cleanup chained
 * on {@code Task.delay}); a cancelled task skips it.
 */
public class ContextTaskContinuation implements Continuation<Void, Void> {
    private final ContextTask task;

    public ContextTaskContinuation(ContextTask task) {
        this.task = task;
    }

    @Override
    public Void then(Task<Void> previous) {
        if (!previous.isCancelled()) {
            task.run();
        }
        return null;
    }
}
