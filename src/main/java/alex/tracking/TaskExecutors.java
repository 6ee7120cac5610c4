package alex.tracking;

import com.ads.sdk.TaskExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutors {

    /**
     * Example: on 4 cores, each pool has 5 core threads and at most 9 threads.
     */
    private static final int CORE_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CORE_COUNT + 1;
    private static final int MAX_POOL_SIZE = CORE_COUNT * 2 + 1;

    public static final ThreadPoolExecutor executorOne = createExecutor();
    public static final ThreadPoolExecutor executorTwo = createExecutor();
    public static final ThreadPoolExecutor executorThree = createExecutor();

    /**
     * The queue is unbounded, so threads beyond the core size are never created. The max size is
     * effectively unused.
     */
    private static ThreadPoolExecutor createExecutor() {
        ThreadPoolExecutor executor;
        executor = new TaskExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 10L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), "\u200balex.b.c", false);

        // Lets idle core threads exit after 10 s, so idle pools hold no threads.
        setCoreTimeout(executor, true);
        return executor;
    }

    private static void setCoreTimeout(ThreadPoolExecutor executor, boolean value) {
        executor.allowCoreThreadTimeOut(value);
    }

}
