package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Abstract class for updating download notifications on status changes.
 */
public abstract class AbstractNotificationHandler extends AbstractDownloadListener implements CompleteStatusListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onStart(DownloadInfo status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 23930, new Class[]{DownloadInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onStart(status);
        // Runs before notifyStatus so that a newly created item is already registered when
        // notifyStatus looks it up by g(). Otherwise notifyStatus would update a fresh,
        // unregistered item.
        this.showOrUpdateNotification(status);
        // true marks the update as coming from onStart; onIdle passes true as well.
        this.notifyStatus(1, status, (BaseException) null, true);
    }

    @Override
    public void onPaused(DownloadInfo status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 23931, new Class[]{DownloadInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPaused(status);
        this.notifyStatus(2, status, (BaseException) null, false);
    }

    @Override
    public void onCompleted(DownloadInfo status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 23932, new Class[]{DownloadInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCompleted(status);
        // Completion does not go through notifyStatus, which ignores status 4.
        this.showFinishedNotification(status);
    }

    @Override
    public void onCanceled(DownloadInfo status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 23933, new Class[]{DownloadInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCanceled(status);
        this.notifyStatus(-2, status, (BaseException) null, false);
    }

    @Override
    public void onSuspended(DownloadInfo status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 23934, new Class[]{DownloadInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSuspended(status);
        this.notifyStatus(-3, status, (BaseException) null, false);
    }

    /**
     * @param status The download.
     * @param error The error details associated with the failure.
     */
    @Override
    public void onError(DownloadInfo status, BaseException error) {
        if (PatchProxy.proxy(new Object[]{status, error}, this, changeQuickRedirect, false, 23935, new Class[]{DownloadInfo.class, BaseException.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onError(status, error);
        this.notifyStatus(-1, status, error, false);
    }

    /**
     * Registers a new notification item or updates the existing one.
     *
     * @param status The download.
     */
    private void showOrUpdateNotification(DownloadInfo status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 23936, new Class[]{DownloadInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing happens unless aA() is true. Items are looked up by the download's g() value.
        if (status != null && status.aA()) {
            com.ss.android.socialbase.downloader.notification.a notificationItem =
                    com.ss.android.socialbase.downloader.notification.b.a().e(status.g());
            if (notificationItem == null) {
                notificationItem = this.createNotifier();
                // Only here is a newly created item registered with the shared manager.
                com.ss.android.socialbase.downloader.notification.b.a().a(notificationItem);
            } else {
                notificationItem.a(status);
            }
        }
    }

    /**
     * Passes the status change of the download to its notification item.
     *
     * @param status The status code.
     * @param info The download.
     * @param error The error details, if any.
     * @param isFromOnStart Flag forwarded to the notification item.
     */
    private void notifyStatus(int status, DownloadInfo info, BaseException error, boolean isFromOnStart) {
        // The boolean reaches the patch hook as a byte 1 or 0, while the declared parameter type
        // stays boolean.
        if (PatchProxy.proxy(new Object[]{status, info, error, Byte.valueOf((byte)(isFromOnStart ? 1 : 0))}, this, changeQuickRedirect, false, 23937, new Class[]{Integer.TYPE, DownloadInfo.class, BaseException.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null download is ignored for every status.
        if (info == null) {
            return;
        }
        // Status 4 is skipped here; showFinishedNotification handles it instead.
        if (info.aA() && status != 4) {
            com.ss.android.socialbase.downloader.notification.a notificationItem =
                    com.ss.android.socialbase.downloader.notification.b.a().e(info.g());
            if (notificationItem == null) {
                // Unlike in showOrUpdateNotification, an item created here is not registered, so a
                // later lookup by g() will not return it.
                notificationItem = this.createNotifier();
            }
            notificationItem.b(info.av());
            // For -3 the item receives av() through both b and a; every other status passes at()
            // to a.
            if (status == -3) {
                notificationItem.a(info.av());
            } else {
                notificationItem.a(info.at());
            }
            notificationItem.a(status, error, isFromOnStart);
        }
    }

    /**
     * Updates the notification item of a download whose status is 4.
     *
     * @param status The download.
     */
    private void showFinishedNotification(DownloadInfo status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 23938, new Class[]{DownloadInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Acts only when q() is 4, so a completion callback for a download in any other state
        // changes nothing.
        if (status != null && status.aA() && status.q() == 4) {
            com.ss.android.socialbase.downloader.notification.a notificationItem =
                    com.ss.android.socialbase.downloader.notification.b.a().e(status.g());
            if (notificationItem == null) {
                // As in notifyStatus, an item created here is not registered.
                notificationItem = this.createNotifier();
            }
            notificationItem.a(status.at(), status.av());
        }
    }

    /**
     * @param status The download.
     */
    @Override
    public void onIdle(DownloadInfo status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 23939, new Class[]{DownloadInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (status != null) {
            // Idle updates are sent only when aC() is false, flagged like onStart.
            if (!status.aC()) {
                this.notifyStatus(11, status, (BaseException) null, true);
            }
        }
    }

    /**
     * Called whenever no item exists for a download. Its result is used without a null check.
     */
    public abstract com.ss.android.socialbase.downloader.notification.a createNotifier();
}
