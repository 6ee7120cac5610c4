// Stand-in for ByteDance's downloader (not served): the notification item of one download (its id,
// bytes done and total, last status and error). The downloader's notification UI is not rebuilt:
// an item keeps what it is told and posts nothing.
package com.ss.android.socialbase.downloader.notification;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class a {
    private int id;
    private long currentBytes;
    private long totalBytes;
    private int status;
    private BaseException error;

    public a(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** Takes the download's id and bytes. */
    public void a(DownloadInfo info) {
        if (info != null) {
            id = info.g();
            a(info.at(), info.av());
        }
    }

    /** Bytes done. */
    public void a(long current) {
        currentBytes = current;
    }

    /** Total bytes. */
    public void b(long total) {
        totalBytes = total;
    }

    public void a(long current, long total) {
        currentBytes = current;
        totalBytes = total;
    }

    public void a(int status, BaseException error, boolean fromStart) {
        this.status = status;
        this.error = error;
    }
}
