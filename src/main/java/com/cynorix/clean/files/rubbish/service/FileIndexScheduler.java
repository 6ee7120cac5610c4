package com.cynorix.clean.files.rubbish.service;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ads.sdk.FileIndexScanner;
import com.ads.sdk.IndexCleaner;
import com.ads.sdk.NamedHandlerThread;
import com.ads.sdk.NamedThread;
import com.ads.sdk.RemoteConfig;
import com.ads.sdk.SpHelper;

/**
 * Runs the index and upload actions on its own handler thread. Each message carries the action
 * string as obj.
 */
public class FileIndexScheduler implements FileIndexScanner.ResultCallback, IndexCleaner.CleanupCallback {
    public Handler handler = null;
    public Context context = null;
    public boolean pendingRequest = false;

    public FileIndexScheduler(Context context) {
        this.context = context.getApplicationContext();
        HandlerThread thread = new NamedHandlerThread("FileOperationService",
                "\u200bcom.scanengine.clean.files.rubbish.service.FileOperationService");
        NamedThread.applyName(thread, "\u200bcom.scanengine.clean.files.rubbish.service.FileOperationService").start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handleAction((String) msg.obj);
                // Drops any queued messages for the same action, so a burst collapses into one
                // run. removeMessages compares obj by identity, which works here because every
                // sender uses the same string constants.
                removeMessages(0, msg.obj);
            }
        };
    }

    private void handleAction(String action) {
        if ("action_cancel_index".equals(action)) {
        } else if ("action_upload_index".equals(action)) {
            scheduleUpload(context);
        } else if ("action_create_index".equals(action)) {
            scheduleIndex(context);
        }
    }

    public static long nextCheckTime = -1;

    /**
     * nextCheckTime of -1 means no cached window, so the prefs must be read. The default interval,
     * 172800000 ms, is 48 hours. If the stored time lies in the future (clock set back), indexing
     * is allowed.
     */
    public static boolean shouldIndex(Context appContext) {
        final long now = System.currentTimeMillis();
        if (nextCheckTime >= 0) {
            if (now < nextCheckTime) {
                return false;
            }
        } else {
            final long lastTime = SpHelper.getLongFromFile(appContext, "key_last_file_index_time",
                    "file_operation_shared_prefs", -1L);
            final long nextTime = lastTime + RemoteConfig.getInstance(appContext).getInitialInterval(172800000L);
            if (now >= lastTime && now < nextTime) {
                // Remember the end of the current window so the prefs are not read again until then
                nextCheckTime = nextTime;
                return false;
            }
        }
        nextCheckTime = -1;
        return true;
    }

    private void scheduleIndex(Context appContext) {
        final long lastTime = SpHelper.getLongFromFile(appContext, "key_last_file_index_time",
                "file_operation_shared_prefs", -1L);
        final RemoteConfig remoteConfig = RemoteConfig.getInstance(appContext);
        final long interval = remoteConfig.getInitialInterval(172800000L);
        final long now = System.currentTimeMillis();
        // Skips the scan while the last index is within the interval. A last time later than now
        // does not block the scan.
        if (now >= lastTime && now - lastTime <= interval) {
            return;
        }
        FileIndexScanner.runScan(appContext, this);
    }

    private void scheduleUpload(Context appContext) {
        final long lastTime = SpHelper.getLongFromFile(appContext, "key_last_path_upload_time",
                "file_operation_shared_prefs", -1L);
        final RemoteConfig remoteConfig = RemoteConfig.getInstance(appContext);
        final long interval = remoteConfig.getPullInterval(86400000L);
        final int minInterval = remoteConfig.getPollWindow(1);
        final long now = System.currentTimeMillis();
        // A poll window of 0 disables the upload completely.
        if ((now >= lastTime && now - lastTime <= interval)
                || minInterval == 0) {
            return;
        }
        IndexCleaner.runCleanup(appContext, this);
    }

    public void startIndexing() {
        FileIndexScanner.setEnabled(true);

        if (!FileIndexScanner.isRunning() && !pendingRequest) {
            pendingRequest = true;
        }
        handler.obtainMessage(0, "action_create_index").sendToTarget();
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            SpHelper.putLongToFile(context, "key_last_file_index_time",
                    "file_operation_shared_prefs", System.currentTimeMillis());
        } else {
            // On failure, the stored time is backdated so the next attempt opens about an hour
            // later. With the 48 h default, the stored time becomes now minus 47 h, so the 48 h
            // window ends in 1 h.
            final long interval = RemoteConfig.getInstance(context).getInitialInterval(172800000L) - 3600000L;
            if (interval > 0) {
                final long lastTime = SpHelper.getLongFromFile(context, "key_last_file_index_time",
                        "file_operation_shared_prefs", -1L);
                // A value of 0 or less means no successful index has been recorded.
                if (lastTime <= 0) {
                    SpHelper.putBooleanToFile(context, "key_last_file_index_time",
                            "file_operation_indexed", false);
                }
                SpHelper.putLongToFile(context, "key_last_file_index_time",
                        "file_operation_shared_prefs", System.currentTimeMillis() - interval);
            }
        }
    }

    @Override
    public void onFinished(boolean result) {
        // The time is stored only on success, so a failed upload is attempted again on the next
        // request.
        if (result) {
            SpHelper.putLongToFile(context, "key_last_path_upload_time",
                    "file_operation_shared_prefs", System.currentTimeMillis());
        }
    }
}
