package com.ads.sdk;

import android.os.AsyncTask;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Runs AsyncTasks through one shared executor. Any Throwable from scheduling is caught and
 * dropped, so callers get no failure signal.
 */
public class AsyncTaskExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declared as SerialExecutor but holds a ParallelExecutor, so execute() dispatches to the
     * thread pool.
     */
    static final SerialExecutor EXECUTOR = new ParallelExecutor();

    public static class SerialExecutor {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SerialExecutor() {
        }

        public <T> void execute(AsyncTask<T, ?, ?> asyncTask, T... params) {
            if (PatchProxy.proxy(new Object[]{asyncTask, params}, this, changeQuickRedirect, false, 25084, new Class[]{AsyncTask.class, Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                // Uses AsyncTask's default execute(), whose executor depends on the platform.
                asyncTask.execute(params);
            } catch (Throwable t) {
            }
        }
    }

    public static class ParallelExecutor extends SerialExecutor {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ParallelExecutor() {
        }

        @Override
        public <T> void execute(AsyncTask<T, ?, ?> asyncTask, T... params) {
            if (PatchProxy.proxy(new Object[]{asyncTask, params}, this, changeQuickRedirect, false, 23613, new Class[]{AsyncTask.class, Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                // Tasks scheduled here may run concurrently with each other.
                asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
            } catch (Throwable t) {
            }
        }
    }

    public static <T> void execute(AsyncTask<T, ?, ?> asyncTask, T... params) {
        if (PatchProxy.proxy(new Object[]{asyncTask, params}, null, changeQuickRedirect, true, 25280, new Class[]{AsyncTask.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        EXECUTOR.execute(asyncTask, params);
    }
}
