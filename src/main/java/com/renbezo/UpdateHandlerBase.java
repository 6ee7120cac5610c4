package com.renbezo;

import android.content.Context;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.ads.sdk.InstallChecks;
import com.ads.sdk.ApkUtils;
import com.ads.sdk.PluginFiles;
import com.ads.sdk.PluginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.miralor.update.DoNotDownloadStore;
import com.miralor.update.UpdateDownloader;
import com.miralor.update.UpdateInfo;
import com.miralor.update.UpdateInfoStore;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Decides whether a plugin update needs a download and reports success through onReady.
 */
public abstract class UpdateHandlerBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected final Context context;
    /**
     * Time this handler was created, in milliseconds since the epoch.
     */
    private long createdAt = System.currentTimeMillis();
    private String name;

    public abstract void onReady(PluginInfo pluginInfo);

    public UpdateHandlerBase(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public final void performUpdate(PluginInfo pluginInfo) {
        if (PatchProxy.proxy(new Object[]{pluginInfo}, this, changeQuickRedirect, false, 6281, new Class[]{PluginInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The check runs on a background thread. onReady is then called on the UI thread, only
        // when the check returned true.
        Task.callInBackground(new Callable() {

            public Object call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6245, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return checkInBackground();
            }

            public Boolean checkInBackground() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6244, new Class[0], Boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return Boolean.valueOf(UpdateHandlerBase.this.tryUpdate(pluginInfo));
            }
        }).continueWith(new Continuation() {

            public Object then(Task task) throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 5968, new Class[]{Task.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return handleResult(task);
            }

            public Void handleResult(Task<Boolean> task) throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 5967, new Class[]{Task.class}, Void.class);
                if (result.isSupported) {
                    return (Void) result.result;
                }
                Boolean taskResult = task.getResult();
                if (taskResult.booleanValue()) {
                    UpdateHandlerBase.this.onReady(pluginInfo);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Runs the check on the calling thread and never calls onReady.
     */
    public final void run(PluginInfo pluginInfo) {
        if (PatchProxy.proxy(new Object[]{pluginInfo}, this, changeQuickRedirect, false, 6282, new Class[]{PluginInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        tryUpdate(pluginInfo);
    }

    public boolean tryUpdate(PluginInfo pluginInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pluginInfo}, this, changeQuickRedirect, false, 6283, new Class[]{PluginInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (pluginInfo.flags == -1) {
            return false;
        } else {
            if (!pluginInfo.isUpgradable()) {
                return false;
            }
            // The result is true only when a download was started.
            boolean downloadNeeded = isDownloadNeeded(pluginInfo);
            if (downloadNeeded) {
                UpdateDownloader updateDownloader = UpdateDownloader.getInstance(this.context);
                // The package is marked pending before the download request.
                updateDownloader.addPending(pluginInfo.packageName);
                updateDownloader.downloadIfNeeded(pluginInfo.packageName, pluginInfo.versionCode, pluginInfo.flags, getName());
            } else {
                // When no download is needed, the stored update info may be recorded as
                // do-not-download.
                scheduleDownload(this.context, pluginInfo);
            }
            return downloadNeeded;
        }
    }

    private boolean isDownloadNeeded(PluginInfo info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 6284, new Class[]{PluginInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (TextUtils.isEmpty(info.fallbackUrl) && !isVerified(this.context, info)) {
            return false;
        } else {
            // Not installed: download when no archive file exists, or when the offered version is
            // at least the archive's. An equal version also downloads.
            if (!ApkUtils.isPackageInstalled(this.context, info.packageName)) {
                File file = PluginFiles.getPluginFile(this.context, info);
                if (file == null || !file.exists()) {
                    return true;
                }
                int infoVersionCode = info.versionCode;
                int fileVersionCode = PluginFiles.getArchiveVersionCode(this.context, file.getAbsolutePath());
                if (infoVersionCode >= fileVersionCode) {
                    return true;
                }
                return false;
            }
            int versionCode = info.versionCode;
            // An offer older than the installed version is skipped.
            if (versionCode < ApkUtils.getPackageVersionCode(this.context, info.packageName)) {
                return false;
            }
            File pluginFile = PluginFiles.getPluginFile(this.context, info);
            if (pluginFile == null || !pluginFile.exists()) {
                return true;
            }
            String signature = PluginFiles.resolveFileKey(this.context, info.packageName);
            String fileSignature = PluginFiles.getArchiveSignature(this.context, pluginFile.getAbsolutePath());
            // A matching signature decides by version. A mismatch, or a signature that cannot be
            // read, always downloads.
            if (signature != null && fileSignature != null && signature.equals(fileSignature)) {
                int archiveVersionCode = PluginFiles.getArchiveVersionCode(this.context, pluginFile.getAbsolutePath());
                if (versionCode >= archiveVersionCode) {
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    private boolean isVerified(Context context, PluginInfo info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, info}, this, changeQuickRedirect, false, 6285, new Class[]{Context.class, PluginInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Unverified only when the plugin has a market URL and cannot be installed silently.
        if (info.hasMarketUrl() && !InstallChecks.canInstallSilently(context, info)) {
            return false;
        }
        return true;
    }

    private void scheduleDownload(Context context, PluginInfo info) {
        if (PatchProxy.proxy(new Object[]{context, info}, this, changeQuickRedirect, false, 6286, new Class[]{Context.class, PluginInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        UpdateInfo updateInfo = UpdateInfoStore.loadUpdateInfo(context, info.packageName);
        // Stored info with flags -1 is left unrecorded.
        if (updateInfo.flags != -1) {
            DoNotDownloadStore.getInstance(context).save(DoNotDownloadStore.keyOf(updateInfo));
        }
    }
}
