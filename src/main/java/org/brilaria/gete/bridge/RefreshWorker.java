package org.brilaria.gete.bridge;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class RefreshWorker extends Worker {
    public RefreshWorker(
            Context context,
            WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Runs one refresh per WorkManager run and always reports success, so a failed refresh is not
     * retried by WorkManager.
     */
    @Override
    public Result doWork() {
        CleanBridgeManager.getInstance().refreshData();
        return Result.success();
    }
}
