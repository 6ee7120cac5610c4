package com.syrenor.downloadlibrary;

import android.app.Service;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.privozo.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's download queue, with the request/query shape of the system DownloadManager; the
 * bytes are fetched by FileDownloader. Downloads that may use Wi-Fi only wait until Wi-Fi is on;
 * processQueue starts every pending download that may run now.
 */
public final class DownloadManager {

    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_SUCCESSFUL = 8;
    public static final int STATUS_FAILED = 16;

    private static volatile DownloadManager instance;
    private final Context context;
    private final Map<Long, DownloadState> downloads = new LinkedHashMap<>();
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private long lastId;
    private Service service;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
        FileDownloader.setup(this.context);
    }

    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager(context);
                }
            }
        }
        return instance;
    }

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    public synchronized long enqueue(Request request) {
        DownloadState state = new DownloadState();
        state.id = ++lastId;
        state.url = request.uri.toString();
        state.destination = request.destination;
        state.fileName = request.fileName;
        state.title = request.title == null ? null : request.title.toString();
        state.mimeType = request.mimeType;
        state.supportNetwork = request.allowedNetworkTypes;
        state.lastModified = System.currentTimeMillis();
        downloads.put(state.id, state);
        for (DownloadListener listener : listeners) {
            listener.onDownloadCreated(state.id);
        }
        processQueue();
        return state.id;
    }

    /** Stops and forgets the downloads; returns how many there were. */
    public synchronized int remove(long... ids) {
        int removed = 0;
        for (long id : ids) {
            DownloadState state = downloads.remove(id);
            if (state == null) {
                continue;
            }
            removed++;
            if (state.taskId != 0) {
                FileDownloader.getImpl().pause(state.taskId);
            }
            for (DownloadListener listener : listeners) {
                listener.onDownloadRemoved(id);
            }
        }
        return removed;
    }

    /** Rows with the columns _id, status, title, local_uri, total_size and bytes_so_far. */
    public synchronized Cursor query(Query query) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "status", "title", "local_uri", "total_size", "bytes_so_far"});
        for (DownloadState state : downloads.values()) {
            if (query.ids != null && !contains(query.ids, state.id)) {
                continue;
            }
            String localUri = Uri.fromFile(new File(state.destination, state.fileName)).toString();
            cursor.addRow(new Object[]{state.id, state.status, state.title, localUri, state.totalBytes, state.currentBytes});
        }
        return cursor;
    }

    private static boolean contains(long[] ids, long id) {
        for (long each : ids) {
            if (each == id) {
                return true;
            }
        }
        return false;
    }

    /** The service that keeps the process alive while downloads run. */
    public void attachService(Service service) {
        this.service = service;
    }

    /** Starts each pending download whose network is available now; the others wait. */
    public synchronized void processQueue() {
        for (DownloadState state : new ArrayList<>(downloads.values())) {
            if (state.status != STATUS_PENDING) {
                continue;
            }
            if (!networkAllowed(state.supportNetwork)) {
                for (DownloadListener listener : listeners) {
                    listener.onDownloadWaiting(new DownloadInfo(state));
                }
                continue;
            }
            start(state);
        }
    }

    /** Pauses the running downloads and lets the service go. */
    public synchronized void shutdown() {
        for (DownloadState state : downloads.values()) {
            if (state.status == STATUS_RUNNING && state.taskId != 0) {
                FileDownloader.getImpl().pause(state.taskId);
            }
        }
        service = null;
    }

    synchronized DownloadState firstRunning() {
        for (DownloadState state : downloads.values()) {
            if (state.status == STATUS_RUNNING) {
                return state;
            }
        }
        return null;
    }

    private boolean networkAllowed(int allowed) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return false;
        }
        return allowed != Request.NETWORK_WIFI || info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void start(final DownloadState state) {
        state.status = STATUS_RUNNING;
        String path = new File(state.destination, state.fileName).getAbsolutePath();
        state.taskId = FileDownloader.getImpl().create(state.url).setPath(path).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void started(BaseDownloadTask task) {
                for (DownloadListener listener : listeners) {
                    listener.onDownloadStarted(state.id);
                }
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                state.currentBytes = soFarBytes;
                state.totalBytes = totalBytes;
                for (DownloadListener listener : listeners) {
                    listener.onProgressChanged(new DownloadInfo(state));
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                state.status = STATUS_SUCCESSFUL;
                state.currentBytes = state.totalBytes = new File(task.getTargetFilePath()).length();
                for (DownloadListener listener : listeners) {
                    listener.onDownloadSuccess(new DownloadInfo(state));
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                state.status = STATUS_PAUSED;
                for (DownloadListener listener : listeners) {
                    listener.onDownloadPaused(new DownloadInfo(state));
                }
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                state.status = STATUS_FAILED;
                state.retryCount++;
                DownloadInfo info = new DownloadInfo(state);
                info.failMsg = String.valueOf(e.getMessage());
                for (DownloadListener listener : listeners) {
                    listener.onDownloadFailed(info);
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        }).start();
    }

    public static final class Request {
        /** Only on Wi-Fi (the value of the system DownloadManager). */
        public static final int NETWORK_WIFI = 2;
        final Uri uri;
        String destination;
        String fileName;
        CharSequence title;
        String mimeType;
        int allowedNetworkTypes;
        boolean visibleInDownloadsUi = true;
        int notificationVisibility;

        public Request(Uri uri) {
            this.uri = uri;
        }

        public Request setDestination(String dir, String fileName) {
            this.destination = dir;
            this.fileName = fileName;
            return this;
        }

        public Request setVisibleInDownloadsUi(boolean visible) {
            this.visibleInDownloadsUi = visible;
            return this;
        }

        public Request setAllowedNetworkTypes(int types) {
            this.allowedNetworkTypes = types;
            return this;
        }

        public Request setNotificationVisibility(int visibility) {
            this.notificationVisibility = visibility;
            return this;
        }

        public Request setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Request setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }
    }

    public static final class Query {
        long[] ids;

        public Query setFilterById(long... ids) {
            this.ids = ids;
            return this;
        }
    }
}
