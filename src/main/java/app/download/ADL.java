package app.download;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.syrenor.downloadlibrary.DownloadListener;
import com.syrenor.downloadlibrary.DownloadManager;
import com.ads.sdk.AppContext;
import com.miralor.update.DownloadEngine;
import com.privozo.DownloadInfo;

import java.io.File;

/**
 * DownloadEngine backed by the apollo DownloadManager. It forwards library callbacks to the
 * notify* hooks and maps status values onto the engine's status* methods.
 */
public class ADL extends DownloadEngine {
    private static final boolean DEBUG = false;
    private static final String TAG = "DefaultDownloader";
    private boolean mIsListenerAdded = false;
    /**
     * Several callbacks narrow long ids to int. Ids above Integer.MAX_VALUE would wrap, so the
     * engine would see different ids on progress, success and failure than on create, start, pause
     * and wait.
     */
    private DownloadListener mDownloadListener = new DownloadListener() {
        @Override
        public void onDownloadCreated(long id) {
            ADL.this.notifyDownloadCreate(id);
        }

        @Override
        public void onDownloadStarted(long id) {
            ADL.this.notifyDownloadStart(id);
        }

        @Override
        public void onDownloadRemoved(long id) {
        }

        @Override
        public void onProgressChanged(DownloadInfo info) {
            if (info != null) {
                ADL.this.notifyProgressChanged((int)info.id, info.currentBytes, info.totalBytes);
            }

        }

        @Override
        public void onDownloadSuccess(DownloadInfo info) {
            // No null check here, unlike the progress and failure callbacks; a null info throws.
            ADL.this.notifyDownloadSuccess((int)info.id, info.fileName);
        }

        @Override
        public void onDownloadPaused(DownloadInfo info) {
            ADL.this.notifyDownloadPaused(info.id);
        }

        @Override
        public void onDownloadResumed(DownloadInfo info) {
        }

        @Override
        public void onDownloadFailed(DownloadInfo info) {
            if (info != null) {
                ADL.this.notifyDownloadFailed((int)info.id, info.failMsg);
            }

        }

        @Override
        public void onDownloadWaiting(DownloadInfo info) {
            if (info != null) {
                ADL.this.notifyDownloadOnWait(info.id, info.status);
            }

        }
    };

    /**
     * Private constructor; the listener is registered once per instance, guarded by
     * mIsListenerAdded. Creating a second instance would register a second listener, and every
     * event would then be reported twice.
     */
    private ADL() {
        synchronized(ADL.class) {
            this.initListener(AppContext.getContext());
        }
    }

    private void initListener(Context context) {
        synchronized(this) {
            if (!this.mIsListenerAdded) {
                this.mIsListenerAdded = true;
                DownloadManager.getInstance(context).addListener(this.mDownloadListener);
            }

        }
    }

    @Override
    public long enqueue(Context context, String url, String fileName, String title, String mimeType, boolean wifiOnly, boolean visible) {
        DownloadManager manager = DownloadManager.getInstance(context);
        Uri down = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(down);
        // A stale file with the same name is deleted first so the new download does not collide
        // with it. The result of delete is ignored.
        File file = new File(getNeptuneDownloadDir(context), fileName);
        if (file.exists()) {
            file.delete();
        }
        request.setDestination(getNeptuneDownloadDir(context), fileName);
        request.setVisibleInDownloadsUi(false);
        // 2 and 1 match the platform DownloadManager network flags for Wi-Fi and mobile. Passing
        // only one of them means a Wi-Fi-only request never runs on mobile, and the other request
        // allows both.
        request.setAllowedNetworkTypes(wifiOnly ? 2 : 2 | 1);
        request.setNotificationVisibility(visible ? 2 : -1);
        request.setTitle((CharSequence)title);
        request.setMimeType(mimeType);
        return manager.enqueue(request);
    }

    @Override
    public long enqueue(Context context, String url, String fileName, String title, boolean wifiOnly, boolean visible) {
        // Defaults the MIME type to the APK type.
        return this.enqueue(context, url, fileName, title, "application/vnd.android.package-archive", wifiOnly, visible);
    }

    @Override
    public void cancel(Context context, long id) {
        DownloadManager manager = DownloadManager.getInstance(context);
        manager.remove(new long[]{id});
    }

    @Override
    public int queryDownloadStatus(Context context, long id) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        DownloadManager manager = DownloadManager.getInstance(context);
        Cursor cursor = manager.query(query);
        // 16 matches statusFailed(), so an unknown id or a null cursor reads as failed.
        int status = 16;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndex("status"));
            }

            cursor.close();
        }

        return status;
    }

    @Override
    public File queryDownloadLocalFile(Context context, long id) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        DownloadManager manager = DownloadManager.getInstance(context);
        String path = null;
        Cursor cursor = manager.query(query);
        if (cursor != null && cursor.moveToFirst()) {
            // Assumes local_uri is present; a null column value would make Uri.parse throw before
            // the cursor is closed.
            path = Uri.parse(cursor.getString(cursor.getColumnIndex("local_uri"))).getPath();
        }

        if (cursor != null) {
            cursor.close();
        }

        // Returns null both for no matching row and for an empty path, so callers must check for
        // null.
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    @Override
    public boolean isDownloading(Context context, long id) {
        // Negative ids are treated as no download without querying.
        if (id < 0L) {
            return false;
        } else {
            boolean downloading = false;
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(id);
            DownloadManager manager = DownloadManager.getInstance(context);
            Cursor cursor = manager.query(query);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    if (this.isDownloading(status)) {
                        downloading = true;
                    }
                }

                cursor.close();
            }

            return downloading;
        }
    }

    @Override
    public boolean isDownloaded(Context context, long id) {
        if (id < 0L) {
            return false;
        } else {
            boolean downloaded = false;
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(id);
            DownloadManager manager = DownloadManager.getInstance(context);
            Cursor cursor = manager.query(query);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int sta = cursor.getInt(cursor.getColumnIndex("status"));
                    // 8 is the value of statusFinish(); every other status counts as not
                    // downloaded.
                    downloaded = sta == 8;
                }
                cursor.close();
            }

            return downloaded;
        }
    }

    @Override
    public boolean isDownloading(int status) {
        // 1, 2 and 4 are pending, running (statusStart) and paused (statusPause), so a paused
        // download still counts as downloading. 32 and 64 are also treated as active.
        return status == 1 || status == 2 || status == 4 || status == 32 || status == 64;
    }

    @Override
    public int statusFailed() {
        return 16;
    }

    @Override
    public int statusFinish() {
        return 8;
    }

    @Override
    public int statusPause() {
        return 4;
    }

    @Override
    public int statusStart() {
        return 2;
    }
}
