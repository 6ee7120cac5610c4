/*
 * Enqueues file downloads with the system DownloadManager, remembers the ids it enqueued, and
 * hands a finished package archive to ApkUtils for install. startDownload enqueues a request,
 * records the id in the shared singleton through trackDownload, and registers that singleton for
 * the completion broadcast once, guarded by the static registered flag. When a completion
 * broadcast arrives, onReceive ignores ids it did not record, drops the recorded id, checks the
 * MIME type, then resolves the local file through getDownloadedFile. An id must be recorded before
 * its broadcast arrives, or that completion is ignored.
 */
package com.telbetec.newera.feed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.ads.sdk.ApkUtils;
import com.ads.sdk.AppContext;
import com.telbetec.newera.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ids enqueued by startDownload that still wait for their completion broadcast; each id is
     * removed on its first matching broadcast, so a repeated broadcast for it is ignored.
     */
    public Set<Long> pendingDownloadIds = new HashSet<>();
    /**
     * Static so the static startDownload can tell whether the singleton is already registered; set
     * only after registerReceiver is called and never cleared here.
     */
    public static boolean registered = false;

    /**
     * Holder idiom: the nested class is initialized on first access, so INSTANCE is created lazily
     * and only once.
     */
    public static class InstanceHolder {

        public static final DownloadCompleteReceiver INSTANCE = new DownloadCompleteReceiver();
    }

    public static DownloadCompleteReceiver getInstance() {
        return DownloadCompleteReceiver.InstanceHolder.INSTANCE;
    }

    /**
     * Returns the local file only when the DownloadManager row for downId has status successful
     * and a non-empty local URI; otherwise null, including for the -1 that onReceive uses when the
     * id extra is missing.
     */
    public static File getDownloadedFile(Context context, long downId) {
        // When the patch redirect reports the call as handled, its result is returned and the body
        // is skipped; the same check opens every patched method in this document.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Long.valueOf(downId)}, null, changeQuickRedirect, true, 4327, new Class[]{Context.class, Long.TYPE}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        File file = null;
        if (downId != -1L) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downId);
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cur = manager.query(query);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    String localUri = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(localUri)) {
                        // The local URI is parsed as a file URI, so only its path part becomes the
                        // File.
                        file = new File(Uri.parse(localUri).getPath());
                    }
                }
                cur.close();
            }
        }
        return file;
    }

    public static void startDownload(Context context, String url, String contentDisposition, String mimeType) {
        if (PatchProxy.proxy(new Object[]{context, url, contentDisposition, mimeType}, null, changeQuickRedirect, true, 4328, new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null context or url shows the failure toast through the application context, since the
        // given context may be the missing one.
        if (context == null || url == null) {
            Toast.makeText(AppContext.getAppContext(), AppContext.getAppContext().getResources().getText(R.string.era_web_download_failed), Toast.LENGTH_SHORT).show();

            return;
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.allowScanningByMediaScanner();
        //通知栏显示下载进度，完成后保留通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedOverMetered(false);     //设置下载的网络类型为非计费流量
        request.setVisibleInDownloadsUi(false);   //设置下载信息不显示在系统下载管理界面
        request.setAllowedOverRoaming(true);    //设置漫游状态下是否可以下载
        //仅允许通过 Wi-Fi 下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        // The name comes from the url, Content-Disposition and MIME type, e.g. a url ending in
        // app.apk with the package archive type yields app.apk.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        //保存到应用外部文件目录下的 Download 文件夹
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = downloadManager.enqueue(request);
        // The id is recorded before registration so the completion broadcast, which can only
        // follow enqueue, finds it in the set.
        getInstance().trackDownload(id);
        // Registration uses the application context, so the receiver is not tied to the calling
        // context.
        if (!registered) {
            getInstance().register(AppContext.getApplication());
        }
    }

    public void trackDownload(long id) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(id)}, this, changeQuickRedirect, false, 4329, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The field is public and can be reassigned, so a null set is replaced before adding.
        if (pendingDownloadIds == null) {
            pendingDownloadIds = new HashSet<>();
        }
        pendingDownloadIds.add(id);
    }

    public void register(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 4330, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        if (context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(this, filter);
        registered = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 4332, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (intent == null) {
            return;
        }

        long id;

        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            // Broadcasts for downloads not enqueued here, or already handled, stop here; removing
            // the id means each download is processed at most once.
            if (!pendingDownloadIds.contains(id)) {
                return;
            } else {
                pendingDownloadIds.remove(id);
            }
            String mimeType;
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            //获取下载文件的类型
            mimeType = downloadManager.getMimeTypeForDownloadedFile(id);
            // A missing type becomes the wildcard, which fails the package archive check below and
            // ends handling.
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = "*/*";
            }

            // Only package archives reach the toast and install step; other finished downloads
            // stay where they were saved.
            if (!"application/vnd.android.package-archive".equals(mimeType)) {
                return;
            }

            Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
            try {
                // getDownloadedFile can return null if the row is no longer successful; any
                // exception from the install step is caught so handling ends quietly.
                ApkUtils.installApk(context, getDownloadedFile(context, id));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Private so the only instance comes from InstanceHolder.
     */
    private DownloadCompleteReceiver() {

    }
}
