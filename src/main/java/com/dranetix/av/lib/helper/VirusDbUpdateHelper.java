package com.dranetix.av.lib.helper;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenlenix.utils.DialogUtils;
import com.zenlenix.utils.StorageUtils;
import com.dranetix.av.R;
import com.dranetix.av.lib.bean.ScanConfig;
import com.dranetix.av.ui.activity.AntiVirusFastScanActivity;
import com.ads.sdk.AntiVirusManager;
import com.ads.sdk.VirusDbCheckListener;
import com.ads.sdk.LoadingDialog;
import com.ads.sdk.ProgressListener;
import com.ads.sdk.SpStore;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.UpdateDialog;
import com.ads.sdk.UpdateProgressDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

/**
 * 杀毒数据库的更新管理
 */
public class VirusDbUpdateHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reported with the Update and Cancel choices; callers override it through setPageName.
     */
    private String pageName = "SettingsPage";
    private final Activity activity;
    private final String lastUpdateKey = "key_last_update_av_db_time";
    /**
     * Each dialog is created once on first use and reused, so text baked in at creation, such as
     * version strings, is not refreshed on later shows.
     */
    private UpdateDialog downloadSuccessDialog, downloadFailedDialog, alreadyLatestDialog, updateAvailableDialog;
    private UpdateDialog resultDialog, checkFailedDialog;
    private UpdateProgressDialog progressDialog;
    private LoadingDialog loadingDialog;
    /**
     * Set when the user closes or dismisses the progress dialog; later ticks and the finish
     * callback then stay silent. Reset to false at the start of every download.
     */
    private boolean dbUpdateCancelled;
    /**
     * Set when the loading dialog is cancelled or dismissed; late check callbacks are dropped so
     * no dialog pops up after the user walked away.
     */
    private boolean loadingCancelled;

    public VirusDbUpdateHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 通知主线程开始检查杀毒数据库更新
     */
    public void postUpdateCheck() {
        // When a patch claims this call, the original body is skipped entirely; the same guard
        // opens every non-trivial method below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31709, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Posting instead of calling directly lets this be invoked from any thread; the check
        // itself runs on the main looper.
        handler.obtainMessage(NOTIFY_START_UPDATE_DB).sendToTarget();
    }

    /**
     * 检查是否有可用的杀毒数据库
     */
    private void checkForUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31710, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Callbacks may arrive off the main thread, so they only post messages and never touch
        // dialogs themselves.
        final VirusDbCheckListener listener = new VirusDbCheckListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProgress(int i) {
                if (PatchProxy.proxy(new Object[]{i}, this, changeQuickRedirect, false, 32277, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (VirusDbUpdateHelper.this.loadingCancelled) {
                    return;
                }
                // Both -2 and -1 close the loading dialog and go to the result dialog; other
                // values are ignored here.
                if (i == -2 || i == -1) {
                    VirusDbUpdateHelper.this.handler.obtainMessage(NOTIFY_DIALOG_DISMISS, VirusDbUpdateHelper.this.loadingDialog).sendToTarget();
                    VirusDbUpdateHelper.this.handler.sendEmptyMessage(NOTIFY_UPDATE_RESULT);
                }
            }

            @Override
            public void onStatus(ScanConfig scanConfig) {
                if (PatchProxy.proxy(new Object[]{scanConfig}, this, changeQuickRedirect, false, 32278, new Class[]{ScanConfig.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (scanConfig == null) {
                    return;
                }
                if (VirusDbUpdateHelper.this.loadingCancelled) {
                    return;
                }
                // Dismiss is posted before show, and the handler keeps that order, so the loading
                // dialog is gone before the offer dialog appears.
                VirusDbUpdateHelper.this.handler.obtainMessage(NOTIFY_DIALOG_DISMISS, VirusDbUpdateHelper.this.loadingDialog).sendToTarget();
                VirusDbUpdateHelper.this.handler.obtainMessage(NOTIFY_SHOW_DIALOG, scanConfig).sendToTarget();
            }

            @Override
            public void onStart() {
            }
        };
        // The loading dialog is shown before the task is queued so a fast callback always finds it
        // there to dismiss.
        showLoadingDialog();
        AntiVirusManager.enqueueTask(listener);
    }

    private void downloadDatabase() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31711, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cleared before queueing so a cancel from an earlier run cannot suppress this run's
        // progress and success dialogs.
        this.dbUpdateCancelled = false;
        AntiVirusManager.enqueueResult(new ProgressListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProgress(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 32667, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // -1 means failure and leads to the retry dialog; 0 and a progress of 100 are
                // recorded as a successful update, and a progress moves the progress dialog
                // (at 100 it shows the success dialog).
                if (i == -1) {
                    VirusDbUpdateHelper.this.handler.sendEmptyMessage(NOTIFY_SHOW_DOWNLOAD_ERROR);
                } else if (i == 0) {
                    AntiVirusManager.markUpdateSuccess(VirusDbUpdateHelper.this.activity);
                } else {
                    if (i >= 100) {
                        AntiVirusManager.markUpdateSuccess(VirusDbUpdateHelper.this.activity);
                    }
                    VirusDbUpdateHelper.this.handler.obtainMessage(107, i).sendToTarget();
                }
            }

            @Override
            public void onStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32665, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Cleared again here, since the progress dialog that follows checks this flag
                // before showing.
                VirusDbUpdateHelper.this.dbUpdateCancelled = false;
                VirusDbUpdateHelper.this.handler.sendEmptyMessage(NOTIFY_SHOW_DOWNLOAD_PROGRESS);
            }
        });
    }

    private void showDownloadFailedDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31712, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.downloadFailedDialog == null) {
            // Title plus cancel and try-again buttons only; no description or size line.
            this.downloadFailedDialog = new UpdateDialog(this.activity, this.activity.getString(R.string.db_update_result_error), null, null, this.activity.getString(R.string.string_cancel), this.activity.getString(R.string.string_try_again));
            this.downloadFailedDialog.setListener(new UpdateDialog.Listener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onConfirm() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32502, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtils.dismissDialogSafely(VirusDbUpdateHelper.this.downloadFailedDialog);
                    // Retrying starts a fresh download directly, without a new update check.
                    VirusDbUpdateHelper.this.downloadDatabase();
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32501, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtils.dismissDialogSafely(VirusDbUpdateHelper.this.downloadFailedDialog);
                }

                @Override
                public void onDismiss3() {
                }
            });
        }
        // The progress dialog is closed first so the failure dialog is not stacked over it.
        DialogUtils.dismissDialogSafely(this.progressDialog);
        DialogUtils.showDialogSafely(this.downloadFailedDialog);
    }

    private void showLoadingDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31713, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reset on every show, because the same dialog instance and listener are reused across
        // checks.
        this.loadingCancelled = false;
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this.activity);
            this.loadingDialog.setListener(new LoadingDialog.Listener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss2() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32438, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Dismissing counts as cancelling, so late results from this check are
                    // dropped.
                    VirusDbUpdateHelper.this.loadingCancelled = true;
                    DialogUtils.dismissDialogSafely(VirusDbUpdateHelper.this.loadingDialog);
                }

                @Override
                public void onCancel2() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32437, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    VirusDbUpdateHelper.this.loadingCancelled = true;
                }
            });
        }
        DialogUtils.showDialogSafely(this.loadingDialog);
    }

    /**
     * Chooses the dialog for a check result by retryCount: -1 check failed, 0 already latest, 1
     * update available. Any other value or a null config returns null.
     */
    private UpdateDialog getUpdateDialog(ScanConfig scanConfig) {
        UpdateDialog updateDialog;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{scanConfig}, this, changeQuickRedirect, false, 31714, new Class[]{ScanConfig.class}, UpdateDialog.class);
        if (proxy.isSupported) {
            return (UpdateDialog) proxy.result;
        }
        if (scanConfig == null) {
            return null;
        }
        switch (scanConfig.retryCount) {
            case -1:
                if (this.checkFailedDialog == null) {
                    this.checkFailedDialog = new UpdateDialog(this.activity, this.activity.getString(R.string.db_update_title_failed), null, null, this.activity.getString(R.string.string_cancel), this.activity.getString(R.string.string_try_again));
                    this.checkFailedDialog.setListener(new UpdateDialog.Listener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onConfirm() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31798, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // Retry goes back through the handler, which shows the loading dialog
                            // and runs a new check.
                            VirusDbUpdateHelper.this.handler.sendEmptyMessage(NOTIFY_START_UPDATE_DB);
                            VirusDbUpdateHelper.this.handler.obtainMessage(NOTIFY_DIALOG_DISMISS, VirusDbUpdateHelper.this.checkFailedDialog).sendToTarget();
                        }

                        @Override
                        public void onCancel() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31797, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            VirusDbUpdateHelper.this.handler.obtainMessage(NOTIFY_DIALOG_DISMISS, VirusDbUpdateHelper.this.checkFailedDialog).sendToTarget();
                        }

                        @Override
                        public void onDismiss3() {
                        }
                    });
                }
                updateDialog = this.checkFailedDialog;
                break;
            case 0:
                if (this.alreadyLatestDialog == null) {
                    // The version text is formatted once, at creation; a later check with a
                    // different tokenValue still shows the first one.
                    this.alreadyLatestDialog = new UpdateDialog(this.activity, this.activity.getString(R.string.db_update_dialog_title_already_updated), String.format(Locale.US, this.activity.getString(R.string.db_update_current_ver_text), scanConfig.tokenValue), null, this.activity.getString(R.string.string_cancel), this.activity.getString(R.string.card_btn_scan_device));
                    this.alreadyLatestDialog.setListener(new UpdateDialog.Listener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onConfirm() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32171, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            VirusDbUpdateHelper.this.handler.sendEmptyMessage(NOTIFY_START_FAST_SCAN);
                            VirusDbUpdateHelper.this.handler.obtainMessage(NOTIFY_DIALOG_DISMISS, VirusDbUpdateHelper.this.alreadyLatestDialog).sendToTarget();
                        }

                        @Override
                        public void onCancel() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32170, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            VirusDbUpdateHelper.this.handler.obtainMessage(NOTIFY_DIALOG_DISMISS, VirusDbUpdateHelper.this.alreadyLatestDialog).sendToTarget();
                        }

                        @Override
                        public void onDismiss3() {
                        }
                    });
                }
                updateDialog = this.alreadyLatestDialog;
                break;
            case 1:
                if (this.updateAvailableDialog == null) {
                    // cacheKey fills the new-version text and cacheTime, formatted as a byte size,
                    // fills the size line; both are fixed at first creation.
                    this.updateAvailableDialog = new UpdateDialog(this.activity, this.activity.getString(R.string.db_update_dialog_title_update_available), String.format(Locale.US, this.activity.getString(R.string.db_update_new_ver_text), scanConfig.cacheKey), String.format(Locale.US, this.activity.getString(R.string.db_update_size_text), StorageUtils.formatBytes(scanConfig.cacheTime)), this.activity.getString(R.string.string_cancel), this.activity.getString(R.string.string_update_now));
                    this.updateAvailableDialog.setListener(new UpdateDialog.Listener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onConfirm() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31849, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            StatsReporter.reportNameContainerSource(VirusDbUpdateHelper.this.pageName, "Update", null);
                            // Dismiss is queued ahead of the download start, so the offer closes
                            // before the progress dialog opens.
                            VirusDbUpdateHelper.this.handler.obtainMessage(NOTIFY_DIALOG_DISMISS, VirusDbUpdateHelper.this.updateAvailableDialog).sendToTarget();
                            VirusDbUpdateHelper.this.handler.sendEmptyMessage(NOTIFY_START_DOWNLOAD_DB);
                        }

                        @Override
                        public void onCancel() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31848, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            StatsReporter.reportNameContainerSource(VirusDbUpdateHelper.this.pageName, "Cancel", null);
                            VirusDbUpdateHelper.this.handler.obtainMessage(NOTIFY_DIALOG_DISMISS, VirusDbUpdateHelper.this.updateAvailableDialog).sendToTarget();
                        }

                        @Override
                        public void onDismiss3() {
                        }
                    });
                }
                updateDialog = this.updateAvailableDialog;
                break;
            default:
                updateDialog = null;
                break;
        }
        return updateDialog;
    }

    private void showUpdateResultDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31716, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stores -1 under the last-update key whenever the result dialog is shown.
        SpStore.putLong(this.activity.getApplicationContext(), "key_last_update_av_db_time", -1L);
        String title = this.activity.getString(R.string.db_update_result_success);
        String description = this.activity.getString(R.string.db_update_dialog_title_already_updated);
        if (this.resultDialog == null) {
            // Success text as title and already-updated text as description, with a single OK
            // button.
            this.resultDialog = new UpdateDialog(this.activity, title, description, null, null, this.activity.getString(R.string.string_ok));
            this.resultDialog.setDescTextSize(14);
            this.resultDialog.setListener(new UpdateDialog.Listener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onConfirm() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31954, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtils.dismissDialogSafely(VirusDbUpdateHelper.this.resultDialog);
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onDismiss3() {
                }
            });
        }
        DialogUtils.showDialogSafely(this.resultDialog);
    }

    /**
     * Bound to the main looper; every message handled here runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        public ChangeQuickRedirect changeQuickRedirect;

        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 31534, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // Cases are message codes from the constants below; unknown codes are ignored.
            switch (message.what) {
                case 101:
                    VirusDbUpdateHelper.this.checkForUpdate();
                    return;
                case 102:
                    ScanConfig scanConfig = (ScanConfig) message.obj;
                    DialogUtils.showDialogSafely(VirusDbUpdateHelper.this.getUpdateDialog(scanConfig));
                    return;
                case VirusDbUpdateHelper.NOTIFY_DIALOG_DISMISS /* 105 */:
                    // The object must be a Dialog; every sender passes one of this class's
                    // dialogs.
                    DialogUtils.dismissDialogSafely((Dialog) message.obj);
                    return;
                case VirusDbUpdateHelper.NOTIFY_START_DOWNLOAD_DB /* 103 */:
                    VirusDbUpdateHelper.this.downloadDatabase();
                    return;
                case VirusDbUpdateHelper.NOTIFY_START_FAST_SCAN /* 104 */:
                    AntiVirusFastScanActivity.start(VirusDbUpdateHelper.this.activity, "Update", "");
                    return;
                case VirusDbUpdateHelper.NOTIFY_UPDATE_RESULT /* 109 */:
                    VirusDbUpdateHelper.this.showUpdateResultDialog();
                    return;
                case VirusDbUpdateHelper.NOTIFY_SHOW_DOWNLOAD_ERROR /* 108 */:
                    VirusDbUpdateHelper.this.showDownloadFailedDialog();
                    return;
                case 106:
                    if (VirusDbUpdateHelper.this.progressDialog == null) {
                        VirusDbUpdateHelper.this.progressDialog = new UpdateProgressDialog(VirusDbUpdateHelper.this.activity, VirusDbUpdateHelper.this.activity.getString(R.string.av_dialog_updating_db));
                        // Progress runs from 0 to 100, so ticks and progress values are expected
                        // to be percentages.
                        VirusDbUpdateHelper.this.progressDialog.setMaxProgress(100);
                        VirusDbUpdateHelper.this.progressDialog.setListener(new UpdateProgressDialog.Listener() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onFinish() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32112, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                // After the user closed the progress dialog, no success dialog is
                                // shown for that run.
                                if (VirusDbUpdateHelper.this.dbUpdateCancelled) {
                                    return;
                                }
                                if (VirusDbUpdateHelper.this.downloadSuccessDialog == null) {
                                    // getCachedText is read only when this dialog is first built,
                                    // so later successes reuse that version text.
                                    VirusDbUpdateHelper.this.downloadSuccessDialog = new UpdateDialog(VirusDbUpdateHelper.this.activity, VirusDbUpdateHelper.this.activity.getString(R.string.db_update_result_success), String.format(Locale.US, VirusDbUpdateHelper.this.activity.getString(R.string.db_update_current_ver_text), AntiVirusManager.getCachedText()), null, VirusDbUpdateHelper.this.activity.getString(R.string.string_cancel), VirusDbUpdateHelper.this.activity.getString(R.string.card_btn_scan_device));
                                    VirusDbUpdateHelper.this.downloadSuccessDialog.setListener(new UpdateDialog.Listener() {
                                        public ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onConfirm() {
                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32748, new Class[0], Void.TYPE).isSupported) {
                                                return;
                                            }
                                            DialogUtils.dismissDialogSafely(VirusDbUpdateHelper.this.downloadSuccessDialog);
                                            AntiVirusFastScanActivity.start(VirusDbUpdateHelper.this.activity, "Update", "");
                                        }

                                        @Override
                                        public void onCancel() {
                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32747, new Class[0], Void.TYPE).isSupported) {
                                                return;
                                            }
                                            DialogUtils.dismissDialogSafely(VirusDbUpdateHelper.this.downloadSuccessDialog);
                                        }

                                        @Override
                                        public void onDismiss3() {
                                        }
                                    });
                                }
                                // The progress dialog is closed before success is shown so the two
                                // never stack.
                                DialogUtils.dismissDialogSafely(VirusDbUpdateHelper.this.progressDialog);
                                DialogUtils.showDialogSafely(VirusDbUpdateHelper.this.downloadSuccessDialog);
                            }

                            @Override
                            public void onAction() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32109, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                VirusDbUpdateHelper.this.dbUpdateCancelled = true;
                                DialogUtils.dismissDialogSafely(VirusDbUpdateHelper.this.progressDialog);
                            }

                            @Override
                            public void onClose() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32110, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                VirusDbUpdateHelper.this.dbUpdateCancelled = true;
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 32111, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Ticks reopen the progress dialog unless the user closed it; the
                                // bar value is still updated either way.
                                if (!VirusDbUpdateHelper.this.dbUpdateCancelled) {
                                    DialogUtils.showDialogSafely(VirusDbUpdateHelper.this.progressDialog);
                                }
                                if (VirusDbUpdateHelper.this.progressDialog != null) {
                                    // The long tick is narrowed to int; values meant for a 0 to
                                    // 100 bar fit without loss.
                                    VirusDbUpdateHelper.this.progressDialog.setStatusProgress((int) millisUntilFinished);
                                }
                            }
                        });
                    }
                    DialogUtils.showDialogSafely(VirusDbUpdateHelper.this.progressDialog);
                    return;
                case 107:
                    // Expects an Integer; any other object type throws here.
                    int progressValue = (int) ((Integer) message.obj);
                    if (VirusDbUpdateHelper.this.progressDialog != null) {
                        UpdateProgressDialog updateProgressDialog = VirusDbUpdateHelper.this.progressDialog;
                        updateProgressDialog.setProgress(progressValue, true);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };
    private static final int NOTIFY_START_UPDATE_DB = 101;
    private static final int NOTIFY_START_DOWNLOAD_DB = 103;
    private static final int NOTIFY_START_FAST_SCAN = 104;
    private static final int NOTIFY_DIALOG_DISMISS = 105;
    private static final int NOTIFY_SHOW_DOWNLOAD_PROGRESS = 106;
    private static final int NOTIFY_SHOW_DOWNLOAD_ERROR = 108;
    private static final int NOTIFY_UPDATE_RESULT = 109;
    private static final int NOTIFY_SHOW_DIALOG = 102;

    /**
     * Sets the page name sent with the Update and Cancel reports.
     */
    public void setPageName(String name) {
        this.pageName = name;
    }
}
