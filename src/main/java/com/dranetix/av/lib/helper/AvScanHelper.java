package com.dranetix.av.lib.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.zenlenix.utils.AppLabelUtils;
import com.zenlenix.utils.ToastUtils;
import com.ads.sdk.AntiVirusManager;
import com.ads.sdk.AvConfigReader;
import com.ads.sdk.AvErrorListener;
import com.ads.sdk.FileOperationUtils;
import com.dranetix.av.R;
import com.dranetix.av.lib.bean.AvInfo;
import com.dranetix.av.lib.service.AntivirusRtpService;
import com.dranetix.av.ui.activity.AntivirusRtpActivity;
import com.dranetix.av.ui.view.AvRtpToastView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AvScanHelper implements AvErrorListener {

    private final Context context;
    public ScanListener listener;
    private final List<ScanItem> queue = new ArrayList<>();
    private ScanItem pendingItem;
    private final boolean showSafeToast;

    public AvScanHelper(Context context, ScanListener scanListener) {
        this.context = context;
        this.listener = scanListener;
        showSafeToast = AvConfigReader.getIntConfig("av_rtp_show_safe_toast") == 1;
    }

    /**
     * 处理intent扫描任务
     * @param intent intent
     */
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle data = intent.getExtras();
        if (data == null) {
            return;
        }
        // A package extra takes precedence; the path extra is queued only when no package was
        // queued.
        if (enqueue(data.getString("extra_pkg"),
                0)) {
            return;
        }
        if (enqueue(data.getString("extra_path"),
                1)) {

        }
    }

    /**
     * 添加待扫描项目
     *
     * @param path     路径
     * @param scanType 类型
     */
    public boolean enqueue(String path, int scanType) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (isQueued(path)) {
            return false;
        }
        ScanItem item = new ScanItem();
        item.scanType = scanType;
        item.path = path;
        queue.add(item);
        scanNext();
        return true;
    }

    /**
     * 是否在队列中
     *
     * @param path 路径
     * @return bool
     */
    private boolean isQueued(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (queue != null && queue.size() > 0) {
            for (ScanItem item : queue) {
                if (path.equalsIgnoreCase(item.path)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 扫描下一项
     */
    private void scanNext() {
        synchronized (queue) {
            // An empty queue posts MSG_QUEUE_EMPTY so the listener runs on the handler's thread,
            // not inside this lock.
            if (queue.isEmpty()) {
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_QUEUE_EMPTY);
                }
                return;
            }
            ScanItem item = queue.get(0);
            if (item == null) {
                return;
            }
            switch (item.scanType) {
                case 0: {
                    if (AntiVirusManager.shouldSkipScan()) {
                        return;
                    }
                    // pendingItem is what onResult reports as safe, so it must be set before the
                    // manager is called back.
                    pendingItem = item;
                    queue.remove(item);
                    AntiVirusManager.scanPackage(item.path,this);
                    break;
                }
                case 1: {
                    if (AntiVirusManager.shouldSkipUpdate()) {
                        return;
                    }
                    pendingItem = item;
                    queue.remove(item);
                    AntiVirusManager.scanApp(item.path,this);
                    break;
                }
            }
        }
    }

    @Override
    public void onResult(AvInfo info) {
        if (info != null && !info.isSafe()) {
            AntivirusRtpActivity.start(context, info);
        }else {
            if (showSafeToast) {
                if (pendingItem != null) {
                    AntivirusRtpService.notifySafe(context, pendingItem);
                }
            }
        }
        // Clearing pendingItem and moving on keeps one item in flight at a time.
        pendingItem = null;
        scanNext();
    }

    @Override
    public void onError(String path, String msg) {

    }

    private Toast toast;
    private AvRtpToastView toastView;

    private final static int MSG_SHOW_TOAST = 0X01;
    private final static int MSG_QUEUE_EMPTY = 0X02;

    /**
     * Created without a Looper, so the helper must be constructed on a thread that has one.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_TOAST: {
                    if (toast == null) {
                        toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 0);
                    }
                    if (toastView == null) {
                        toastView = new AvRtpToastView(context);
                    }
                    try {
                        Bundle bundle = msg.getData();
                        // Reads the scan type: 0 treats the text as a package and shows its label,
                        // 1 as a path and shows its file name; other values leave the title
                        // unchanged.
                        int type = bundle.getInt("extra_scan_text");
                        String text = bundle != null ? bundle.getString("extra_toast_text") : null;
                        switch (type) {
                            case 0: {
                                CharSequence appName = AppLabelUtils.getAppLabel(context,text);
                                String showText = String.format(Locale.US, context.getString(R.string.string_av_rtp_x_is_safe),
                                        appName);
                                toastView.setTitle(showText);
                                break;
                            }
                            case 1: {
                                String appName = FileOperationUtils.getFileName(text);
                                String showText = String.format(Locale.US, context.getString(R.string.string_av_rtp_x_is_safe),
                                        appName);
                                toastView.setTitle(showText);
                                break;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    toast.setView(toastView);
                    ToastUtils.showToast(toast);
                    break;
                }
                case MSG_QUEUE_EMPTY:
                    if (listener != null) {
                        listener.onQueueEmpty();
                    }
                    break;
            }
        }
    };

    /**
     * Parcel order is scanType then path; the reading constructor must match writeToParcel.
     */
    public static class ScanItem implements Parcelable {
        public int scanType = 0;
        public String path;

        public ScanItem() {
        }

        public ScanItem(Parcel in) {
            scanType = in.readInt();
            path = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(scanType);
            dest.writeString(path);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ScanItem> CREATOR = new Creator<ScanItem>() {
            @Override
            public ScanItem createFromParcel(Parcel in) {
                return new ScanItem(in);
            }

            @Override
            public ScanItem[] newArray(int size) {
                return new ScanItem[size];
            }
        };
    }

    /**
     * 扫描监听
     */
    public interface ScanListener {
        void onQueueEmpty();
    }
}
