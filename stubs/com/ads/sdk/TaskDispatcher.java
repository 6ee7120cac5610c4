// Stand-in for the ad downloader's task dispatcher (ByteDance's downloadlib, flattened into the
// app's package; not served): runs the tasks AdDownloadManager hands it on one background thread,
// in the order given.
package com.ads.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskDispatcher {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void dispatch(Runnable task) {
        EXECUTOR.execute(task);
    }
}
