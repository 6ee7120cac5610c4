/*
 * Enqueues URL downloads with the system DownloadManager into the app's external Downloads folder,
 * and uses one shared receiver to hand finished APK downloads to ApkUtils.installApk.
 * startDownload stores each enqueued id in the singleton's pendingDownloadIds and registers that
 * singleton on the application context the first time, guarded by the static registered flag.
 * onReceive acts only on ids found in that set and removes each one as it handles it.
 * getDownloadedFile turns a successful download id into a File through its local URI column. When
 * changeQuickRedirect is set and PatchProxy reports a call as supported, each method returns the
 * proxied result instead of running its own body.
 */
package com.galmera.locker.sdk;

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

import com.ads.sdk.AppContext;
import com.ads.sdk.ApkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    /**
     * While this is null, every method skips the PatchProxy step and runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ids that startDownload has enqueued and that have not yet had a completion broadcast.
     * onReceive ignores any id not in this set, so downloads started elsewhere are never
     * installed. Because it is a HashSet, adding the same id twice has no effect.
     */
    public Set<Long> pendingDownloadIds = new HashSet<>();
    /**
     * Static, so it is shared by the single instance. register sets it to true only when it is
     * given a non-null context, and no shown code sets it back, so startDownload registers the
     * receiver at most once after that.
     */
    public static boolean registered = false;

    private DownloadCompleteReceiver() {
    }


    /**
     * Holder idiom: INSTANCE is created when the JVM first initialises this nested class, which
     * happens on the first getInstance call.
     */
    public static class InstanceHolder {
        public static final DownloadCompleteReceiver INSTANCE = new DownloadCompleteReceiver();
    }

    public static DownloadCompleteReceiver getInstance() {
        return InstanceHolder.INSTANCE;
    }



    /**
     * Returns null when downloadId is -1, when no row has that id with STATUS_SUCCESSFUL, or when
     * the local URI is empty. Otherwise it builds a File from the path part of the URI, so a file:
     * URI ending in /Download/app.apk yields the path ending in /Download/app.apk.
     */
    public static File getDownloadedFile(Context context, long downloadId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Long(downloadId)}, null, changeQuickRedirect, true, 10640, new Class[]{Context.class, Long.TYPE}, File.class);
            if (proxy.isSupported) {
                return (File) proxy.result;
            }
        }
        File file = null;
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // -1 is the value onReceive falls back to when the broadcast carries no download id.
        if (downloadId != -1) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            // Because status is filtered too, a download that failed or is still running produces
            // no row, and the result is null.
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor result = downloadManager.query(query);
            if (result != null) {
                if (result.moveToFirst()) {
                    int columnIndex = result.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                    String uriString = result.getString(columnIndex);
                    if (!TextUtils.isEmpty(uriString)) {
                        file = new File(Uri.parse(uriString).getPath());
                    }
                }
                // The cursor is closed whether or not a row was found.
                result.close();
            }
        }
        return file;
    }

    /**
     * 开始下载，下载完成后自动安装
     */
    public static void startDownload(final Context context, final String url, String contentDisposition, String mimeType) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, url, contentDisposition, mimeType}, null, changeQuickRedirect, true, 10641, new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        // A null context or url shows the failure toast through the application context, because
        // the given context may be null. Nothing is enqueued in that case.
        if (context == null || url == null) {
            Toast.makeText(AppContext.getAppContext(), AppContext.getAppContext().getResources().getText(R.string.web_download_failed), Toast.LENGTH_SHORT).show();
            return;
        }
            // The request shows a notification during and after the download, disallows metered
            // networks, allows roaming and hides the entry from the Downloads UI.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setAllowedOverMetered(false);
            request.setVisibleInDownloadsUi(false);
            request.setAllowedOverRoaming(true);
            request.setAllowedNetworkTypes(2);
            // guessFileName builds the name from Content-Disposition, the URL path and mimeType.
            // The file is written under the app-specific external Downloads directory.
            String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // enqueue returns the id that ACTION_DOWNLOAD_COMPLETE will later carry in
            // EXTRA_DOWNLOAD_ID. Storing it here is what lets onReceive pick out this download.
            long downloadId = downloadManager.enqueue(request);
            getInstance().addPendingId(downloadId);
            // Registering on the application context lets the receiver outlive the calling screen.
            // Later calls skip this step because registered is static and stays true.
            if (!registered)
                getInstance().register(AppContext.getApplication());
    }

    /**
     * If the set has been nulled it is recreated first, so adding an id never hits a null set.
     */
    public  void addPendingId(long id) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 10642, new Class[]{Long.TYPE}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        if (this.pendingDownloadIds == null) {
            this.pendingDownloadIds = new HashSet<>();
        }
        this.pendingDownloadIds.add(id);
    }

    /**
     * With a null context nothing is registered and registered stays false, so the next
     * startDownload tries again.
     */
    public void register(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10643, new Class[]{Context.class}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        if (context != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            context.registerReceiver(this, intentFilter);
            registered = true;
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 10645, new Class[]{Context.class, Intent.class}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        // Null intents and any other action are ignored.
        if (intent != null && DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // An id that is not in the set ends handling here: another app's download, one already
            // handled, or -1 when the extra is missing. Removing the id before processing means a
            // repeated broadcast for the same id does nothing.
            if (!this.pendingDownloadIds.contains(downloadId)) {
                return;
            }
            this.pendingDownloadIds.remove(downloadId);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            String downloadMime = downloadManager.getMimeTypeForDownloadedFile(downloadId);
            if (TextUtils.isEmpty(downloadMime)) {
                downloadMime = "*/*";
            }
            if ("application/vnd.android.package-archive".equals(downloadMime)) {
                Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
                // getDownloadedFile may return null. Any exception from the lookup or from
                // installApk is caught here, so it never leaves onReceive.
                try {
                    File file = getDownloadedFile(context, downloadId);
                    ApkUtils.installApk(context, file);
                } catch (Exception e) {
                }
            }
        }
    }
}
