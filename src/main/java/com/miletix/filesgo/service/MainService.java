package com.miletix.filesgo.service;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.zenlenix.utils.HomeKeyListener;
import com.zenlenix.utils.TimeUtils;
import com.ads.sdk.ClipboardCleaner;
import com.ads.sdk.NotificationUtils;
import com.ads.sdk.SpStore;
import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.taskmanager.processclear.ProcessClearManager;
import com.miletix.filesgo.taskmanager.processclear.ProcessRunningInfo;
import com.miletix.filesgo.ui.ui.MemoryMonitor;
import com.miletix.filesgo.utils.NCUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.notification.scene.PhoneSlowScanTrigger;

import java.util.ArrayList;
import java.util.List;

/**
 * 主服务。
 * <p>
 * 处理：
 * 1. HOME 键监听
 * 2. 通知场景触发的进程扫描
 */
public class MainService extends BaseService {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PhoneSlowScanTrigger sceneHelper = null;
    private HomeKeyListener homeKeyListener;
    private boolean scanning = false;
    private boolean skipNotify = false;


    @Override
    public void onAgree() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44504, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final Context context = getApplicationContext();
        sceneHelper = new PhoneSlowScanTrigger(context);
        sceneHelper.registerReceivers();
        MemoryMonitor.getInstance(this).startSampling();

        homeKeyListener = new HomeKeyListener(this);
        // Home key and screen on follow the same rule. A clipboard clean is scheduled only after
        // agreement, and only when ClipboardCleaner says the dialog should show.
        homeKeyListener.setCallback(new HomeKeyListener.HomeKeyCallback() {
            @Override
            public void onHomeKey() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44511, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (!SwitchGate.isAgreed()) {
                    return;
                }
                if (ClipboardCleaner.shouldShowClipboardDialog(context)) {
                    ClipboardCleaner.scheduleClean(context);
                }
            }

            @Override
            public void onRecentApps() {
            }

            @Override
            public void onScreenOn() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44512, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (!SwitchGate.isAgreed()) {
                    return;
                }
                if (ClipboardCleaner.shouldShowClipboardDialog(context)) {
                    ClipboardCleaner.scheduleClean(context);
                }
            }
        });
        homeKeyListener.register();
        registerClipboardListener();
        NCUtils.getInstance().scheduleCheck();
    }

    @Override
    public void onAction(String action, Intent intent) {
        if (PatchProxy.proxy(new Object[]{action, intent}, this, changeQuickRedirect, false, 44505, new Class[]{String.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // sceneHelper is null when onAgree has not run in this instance, for example when
        // agreement came after onCreate without the AGREE action. It is set up here before the
        // first intent is handled.
        if (sceneHelper == null) onAgree();

        sceneHelper.handleIntent(intent);
        // The callback is replaced on every action, so only the latest listener receives scan
        // requests.
        sceneHelper.setListener(new PhoneSlowScanTrigger.ScanRequestListener() {
            @Override
            public void onScanRequest() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44498, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                startProcessScan();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44506, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // onAgree may never have run, so each registered part is checked for null before teardown.
        if (sceneHelper != null) {
            sceneHelper.unregisterReceivers();
        }
        if (homeKeyListener != null) {
            homeKeyListener.unregister();
        }
        unregisterClipboardListener();
        NCUtils.getInstance().stopLoop();
    }

    private void startProcessScan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44507, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // At most one scan runs at a time. The flag is cleared only in onSuggestedListUpdated, so
        // a scan that never reports there blocks every later request.
        if (scanning) {
            return;
        }
        scanning = true;
        ProcessClearManager processClearManager = new ProcessClearManager(this, processListener);
        processClearManager.setForceClean(false);
        // Reset on each scan so that the slow-phone notification is shown for this scan.
        skipNotify = false;
        processClearManager.clearAsync(false);
    }

    /**
     * One callback instance serves every scan, so suggestedNames keeps its contents between scans
     * unless cleared.
     */
    private final ProcessClearManager.ClearCallback processListener = new ProcessClearManager.ClearCallback() {
        final List<String> suggestedNames = new ArrayList<>();

        @Override
        public void onStarted() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44500, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            suggestedNames.clear();
        }

        @Override
        public void onPackageScanned(String runningPkgName) {
        }

        @Override
        public void onSuggestedListUpdated(List<ProcessRunningInfo> result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 44501, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (result != null) {
                for (ProcessRunningInfo run : result) {
                    suggestedNames.add(run.packageName);
                }
            }
            suggestedNames.clear();
            // Ends the scan so startProcessScan can run again.
            scanning = false;
        }

        @Override
        public void onRunningListUpdated(List<ProcessRunningInfo> runningApps) {
            if (PatchProxy.proxy(new Object[]{runningApps}, this, changeQuickRedirect, false, 44499, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (runningApps == null) {
                return;
            }
            List<String> todoList = new ArrayList<>();
            List<String> runningList = new ArrayList<>();
            for (ProcessRunningInfo run : runningApps) {
                todoList.add(run.packageName);

                if (!run.isSystem && run.isActive()) {
                    runningList.add(run.packageName);
                }
            }
            suggestedNames.addAll(runningList);
            if (!skipNotify) {
                NotificationUtils.showPhoneSlowNotification(getApplication(), todoList, runningList);
            }
        }

        @Override
        public void onFinished(long cleanedSize, int cleanedAppCount, List<ProcessRunningInfo> cleanedApps) {

        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private ClipboardManager clipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener clipListener;

    private void registerClipboardListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44508, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The listener reads clipboardManager, so the manager must be assigned before the listener
        // is registered.
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44514, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Only the first item is read. Empty text or a single space is not treated as a
                // copy. Otherwise the current time in milliseconds is stored under
                // key_clipboard_copy_time.
                if (clipboardManager.hasPrimaryClip()) {
                    ClipData clipData = clipboardManager.getPrimaryClip();
                    if (clipData != null && clipData.getItemCount() > 0) {
                        ClipData.Item item = clipData.getItemAt(0);
                        if (TextUtils.isEmpty(item.getText()) || " ".equals(item.getText())) {
                            return;
                        }
                        //  剪贴板记录下时间
                        SpStore.putLong(getApplicationContext(), "key_clipboard_copy_time", TimeUtils.getCurrentTimeMillis());
                    }
                }
            }
        };

        // A failure to add the listener is swallowed, which leaves copies untracked without
        // interrupting onAgree.
        try {
            clipboardManager.addPrimaryClipChangedListener(clipListener);
        } catch (Exception e) {
        }
    }

    public void unregisterClipboardListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44509, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both fields are null when onAgree never ran, so destroying the service before agreement
        // skips the removal.
        if (clipboardManager != null && clipListener != null) {
            try {
                clipboardManager.removePrimaryClipChangedListener(clipListener);
            } catch (Exception e) {
            }
        }
    }
}
