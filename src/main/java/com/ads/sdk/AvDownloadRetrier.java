package com.ads.sdk;

import android.content.Context;

import com.dranetix.av.lib.bean.ScanRecordBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Retries stored scan uploads, waiting longer between attempts as failures build up.
 */
public class AvDownloadRetrier {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Delays in seconds by failure level: 1 hour, 12 hours, 24 hours.
     */
    private static final long[] retryDelays = {3600, 43200, 86400};
    private final Context context;
    private int finishedCount;
    private int pendingCount;
    private final AvRecordStore store;

     public interface RetryCallback {
        void onComplete();
    }

    public AvDownloadRetrier() {
        this.pendingCount = 0;
        this.finishedCount = 0;
        this.context = AppContext.getAppContext();
        this.store = AntivirusDatabaseHolder.getDatabase().avRecordStore();
    }

    public AvDownloadRetrier(Context context) {
        this.pendingCount = 0;
        this.finishedCount = 0;
        this.context = context;
        this.store = AntivirusDatabaseHolder.getDatabase().avRecordStore();
    }

    /**
     * Converts every stored task to a bean; the result is empty, never null, when the store has
     * none.
     */
    public List<ScanRecordBean> getAll() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31755, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<ScanTaskInfo> tasks = this.store.getAll();
        ArrayList records = new ArrayList();
        if (tasks != null && tasks.size() > 0) {
            for (ScanTaskInfo scanTaskInfo : tasks) {
                ScanRecordBean scanRecordBean = new ScanRecordBean();
                scanRecordBean.fromInfo(scanTaskInfo);
                records.add(scanRecordBean);
            }
        }
        return records;
    }

    public void save(ScanRecordBean scanRecordBean) {
        if (PatchProxy.proxy(new Object[]{scanRecordBean}, this, changeQuickRedirect, false, 31756, new Class[]{ScanRecordBean.class}, Void.TYPE).isSupported || scanRecordBean == null) {
            return;
        }
        // Stamps the retry time in seconds so the delay check in retryAll starts from this save.
        scanRecordBean.retryTime = System.currentTimeMillis() / 1000;
        this.store.insert(scanRecordBean.toInfo());
    }

    public void delete(String rawPath) {
        if (PatchProxy.proxy(new Object[]{rawPath}, this, changeQuickRedirect, false, 31757, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Keys are stored encoded, so the raw path must go through XorCodec before deleting.
        this.store.deleteByPathLike(XorCodec.encode(rawPath));
    }

    /**
     * The callback fires once all due uploads report back, or at once when none are due.
     */
    public void retryAll(final RetryCallback retryCallback) {
        if (PatchProxy.proxy(new Object[]{retryCallback}, this, changeQuickRedirect, false, 31759, new Class[]{RetryCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        List<ScanRecordBean> all = getAll();
        if (all == null) {
            return;
        }
        ArrayList<ScanRecordBean> dueRecords = new ArrayList<>();
        long nowSeconds = System.currentTimeMillis() / 1000;
        for (ScanRecordBean scanRecordBean : all) {
            if (scanRecordBean != null && scanRecordBean.hasPath()) {
                String path = scanRecordBean.path;
                // Records that have already failed three times are dropped instead of retried.
                if (scanRecordBean.level >= 3) {
                    delete(path);
                } else if (ScanUtils.isPathOversized(path)) {
                    delete(path);
                } else if (scanRecordBean.type != 1 || WifiReachabilityUtils.isWifiConnected(this.context)) {
                    // the delay grows with the number of failed attempts
                    int level = scanRecordBean.level;
                    // Clamps the level to 0..2 so it stays inside retryDelays.
                    if (level < 0) {
                        level = 0;
                    } else if (level > 2) {
                        level = 2;
                    }
                    // Example: level 1 with retryTime 1000 becomes due at 1000 + 43200 = 44200
                    // seconds.
                    if (nowSeconds - scanRecordBean.retryTime >= retryDelays[level]) {
                        dueRecords.add(scanRecordBean);
                    }
                }
            }
        }
        FileUploader uploader = new ScanFileUploader(AppContext.getAppContext());
        int size = dueRecords.size();
        // Set before uploads start so the callbacks compare against the full batch size.
        this.pendingCount = size;
        if (size <= 0) {
            if (retryCallback != null) {
                retryCallback.onComplete();
            }
            return;
        }
        for (final ScanRecordBean dueRecord : dueRecords) {
            uploader.uploadAvInfo(dueRecord, new UploadCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(String response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 31546, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    delete(dueRecord.path);
                    // Counters are never reset, so a second retryAll on the same instance starts
                    // with the old finishedCount.
                    AvDownloadRetrier.this.finishedCount++;
                    if (AvDownloadRetrier.this.finishedCount >= AvDownloadRetrier.this.pendingCount && retryCallback != null) {
                        retryCallback.onComplete();
                    }
                }

                @Override
                public void onError(Throwable th) {
                    if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 31547, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A failure raises the level; on reaching 3 the record is removed, otherwise
                    // it is saved again with a new retry time.
                    dueRecord.level++;
                    if (dueRecord.level >= 3) {
                        delete(dueRecord.path);
                    } else {
                        save(dueRecord);
                    }
                    AvDownloadRetrier.this.finishedCount++;
                    if (AvDownloadRetrier.this.finishedCount >= AvDownloadRetrier.this.pendingCount && retryCallback != null) {
                        retryCallback.onComplete();
                    }
                }
            });
        }
    }
}
