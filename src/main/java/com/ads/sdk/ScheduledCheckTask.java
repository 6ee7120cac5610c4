package com.ads.sdk;

import android.content.Context;

import org.dorravio.library.CloudSdk;
import org.dorravio.library.CloudUrlProvider;
import org.dorravio.library.core.CloudBridge;
import org.dorravio.library.core.SyncTask;
import org.dorravio.library.storage.FileRecord;

import java.io.File;
import java.util.List;

/**
 * The cloud core's check of its data files, at the files' sync interval ("fsit", which
 * PeriodicJobScheduler's tick also follows): each file whose record is not finished is fetched
 * (FileDownloadTask, which checks its hash); a fetched file's record is stored finished and the
 * file's listeners are told (CloudBridge.notifyFileUpdated).
 */
public final class ScheduledCheckTask extends SyncTask {

    public ScheduledCheckTask(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "fsct";
    }

    @Override
    public String getKey() {
        return getName();
    }

    @Override
    public long getInterval() {
        return CloudConfigPrefs.getLong(context, "fsit", 600000L);
    }

    /** The files' address the app gave CloudSdk (each file is fetched from its record's URL). */
    @Override
    public String getHost() {
        CloudUrlProvider provider = CloudSdk.getUrlProvider();
        return provider != null ? provider.getFileUrl() : null;
    }

    @Override
    public boolean isEnabled() {
        return CloudBridge.isGateEnabled();
    }

    @Override
    public void handleTrigger(Trigger trigger) {
        final List<FileRecord> records = CacheManager.loadFileInfoBackups();
        if (records == null || records.isEmpty()) {
            running = false;
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (FileRecord record : records) {
                    fetch(record, null);
                }
                upload();
                running = false;
            }
        }, "fsct").start();
    }

    /**
     * Fetches the record's file now, on this thread (the app's ask for a new copy goes here too);
     * done, when given, then hears onFinish once the copy is in, or onStop when none was got (no
     * answer, a wrong hash, or the file already being fetched).
     */
    public void fetch(final FileRecord record, final TaskListener done) {
        TempFileRef ref = new TempFileRef();
        ref.resource = new CloudFileResource();
        ref.resource.name = record.fileName;
        ref.resource.url = record.downloadUrl;
        ref.resource.fileHash = record.downloadMd5;
        ref.tempFile = new File(CacheFiles.getFilesDirectory(context), record.fileName + ".tmp");
        FileDownloadTask task = new FileDownloadTask(ref, new TaskListener() {
            @Override
            public void onFinish() {
                record.status = FileDownloadTask.DOWNLOAD_FINISH;
                record.lastUpdate = System.currentTimeMillis();
                CacheManager.saveFileInfo(record);
                CloudBridge.notifyFileUpdated(record.fileName);
                if (done != null) {
                    done.onFinish();
                }
            }

            @Override
            public void onStop() {
                if (done != null) {
                    done.onStop();
                }
            }
        });
        synchronized (FileCacheManager.lock) {
            if (FileCacheManager.getInstance().cache.containsKey(record.fileName)) {
                if (done != null) {
                    done.onStop();
                }
                return;
            }
            FileCacheManager.getInstance().cache.put(record.fileName, task);
        }
        task.run();
    }
}
