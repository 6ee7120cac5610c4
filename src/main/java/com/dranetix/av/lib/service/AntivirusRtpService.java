package com.dranetix.av.lib.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.ads.sdk.IMainService;
import com.ads.sdk.ScanCallbackHolder;
import com.ads.sdk.ScanNotifier;
import com.dranetix.av.lib.helper.AvScanHelper;
import com.dranetix.av.lib.helper.AntivirusNotificationHelper;
import com.dranetix.av.lib.helper.RealTimeProtectionHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Background service that scans newly installed or updated packages through a bound IMainService,
 * queues requests while binding, and accumulates items for the safe-result notification.
 */
public class AntivirusRtpService extends Service {

    /**
     * 启动实时防护服务
     */
    public static void startRtp(Context ctx) {
        if (PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 32318, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skipped on platforms ScanCallbackHolder reports as unsupported; a startService failure
        // is swallowed.
        if (ctx != null && ScanCallbackHolder.isPlatformSupported()) {
            try {
                Intent service = new Intent(ctx.getApplicationContext(), AntivirusRtpService.class);
                ctx.startService(service);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 实时防护的安全结果通知
     */
    public static void notifySafe(Context ctx, AvScanHelper.ScanItem item) {

        if (PatchProxy.proxy(new Object[]{ctx, item}, null, changeQuickRedirect, true, 32319, new Class[]{Context.class, AvScanHelper.ScanItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ctx == null || !ScanCallbackHolder.isPlatformSupported()) {
            return;
        }
        Intent notifyIntent = new Intent(ctx, AntivirusRtpService.class);
        notifyIntent.setAction(ACTION_NOTIFY_SAFE);
        notifyIntent.putExtra(AntivirusRtpService.EXTRA_NOTIFY_SAFE, item);
        try {
            ctx.startService(notifyIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 通知扫描结束
     */
    public static void notifyScanFinish(Context ctx) {
        if (PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 32320, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ctx == null || !ScanCallbackHolder.isPlatformSupported()) {
            return;
        }
        Intent notifyIntent = new Intent(ctx, AntivirusRtpService.class);
        notifyIntent.setAction(ACTION_SCAN_FINISH);
        try {
            ctx.startService(notifyIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 扫描结束
     */
    public static final String ACTION_SCAN_FINISH = "action_scan_finish";

    /**
     * 清除安全通知
     */
    public static final String ACTION_CLEAR_NOTIFY_SAFE = "action_clear_notify_safe";

    /**
     * 安全通知
     */
    public static final String ACTION_NOTIFY_SAFE = "action_notify_safe";

    /**
     * intent extra 参数的key
     */
    public static final String EXTRA_NOTIFY_SAFE = "extra_notify_safe";

    /**
     * 扫描指定包名
     */
    public static final String ACTION_SCAN_PACKAGE = "action_scan_package";

    /**
     * intent extra 参数的key
     */
    public static final String EXTRA_SCAN_PACKAGE = "extra_scan_package";

    public static final String ACTION_SET_SAFETY_ACT_RUNNING = "action_set_safety_act_running";

    public static final String EXTRA_IS_SAFETY_ACT_RUNNING = "extra_is_safety_act_running";

    /**
     * 包名更新监听
     */
    private BroadcastReceiver packageReceiver;

    /**
     * 已扫描的包及其扫描时记录的更新时间
     */
    private final Map<String, Long> packageUpdateTimes = new HashMap<>();

    /**
     * 待扫描的包及扫描类型
     */
    private final LinkedHashMap<String, Integer> pendingScans = new LinkedHashMap<>();

    /**
     * 是否正在安全措施执行中
     */
    private boolean isSafetyActRunning;

    /**
     * 安全扫描的结果列表
     */
    private ArrayList<AvScanHelper.ScanItem> notifySafeItems;

    private final Handler scanHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 32457,
                    new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (msg.what) {
                case 1: {
                    if (msg.obj == null || !(msg.obj instanceof String)) {
                        break;
                    }

                    String pkg = (String) msg.obj;
                    int scanType = msg.arg1;
                    if (scanner != null) {
                        try {
                            long updateTime = 0;
                            switch (scanType) {
                                case 2: {
                                    // Type 2 keys the entry by a file path rather than a package
                                    // name, so its time comes from the file's modification time
                                    // instead of PackageManager.
                                    scanner.pauseTask(pkg);
                                    File file = new File(pkg);
                                    updateTime = file.lastModified();
                                    break;
                                }
                                case 1: {
                                    scanner.startTask(pkg);
                                    updateTime = getLastUpdateTime(pkg);
                                    break;
                                }
                            }

                            // The recorded time is what requestScan compares against later; 0 is
                            // stored when the package lookup fails or the file does not exist, so
                            // a later lookup that succeeds counts as changed and rescans.
                            packageUpdateTimes.put(pkg, updateTime);
                            // Dropping the package from the pending queue only after its task call
                            // returns means a package whose call threw stays queued and is picked
                            // up again by processNextScan.
                            pendingScans.remove(pkg);
                        } catch (Exception e) {
                            // A thrown call is treated as a dead binder: clearing scanner makes
                            // the next requestScan bind again instead of posting to a broken
                            // interface.
                            scanner = null;
                            processNextScan();
                        }
                    }

                    break;
                }
                case 2: {
                    // Forgets the recorded time so the next request for this key is scanned
                    // unconditionally.
                    packageUpdateTimes.remove(msg.obj);
                    break;
                }
            }

        }
    };

    /**
     * 实时扫描文件
     */
    private IMainService scanner;

    /**
     * 是否正在绑定服务
     */
    private boolean isBinding;

    private final ServiceConnection scanConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {

            if (PatchProxy.proxy(new Object[]{className, binder}, this, changeQuickRedirect, false, 31544, new Class[]{ComponentName.class, IBinder.class}, Void.TYPE).isSupported) {
                return;
            }
            isBinding = false;
            scanner = IMainService.Stub.asInterface(binder);
            if (scanner != null) {
                try {
                    // On binder death both fields reset so the next requestScan rebinds; pending
                    // entries are kept and resumed after reconnect.
                    scanner.asBinder().linkToDeath(new IBinder.DeathRecipient() {

                        @Override
                        public void binderDied() {
                            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 32175, new Class[]{}, Void.TYPE).isSupported) {
                                return;
                            }
                            scanner = null;
                            isBinding = false;
                        }
                    }, 0);
                } catch (Exception e) {
                }
            }
            //尝试寻找下一个需要处理的item
            processNextScan();

        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            if (PatchProxy.proxy(new Object[]{className}, this, changeQuickRedirect, false, 31545, new Class[]{ComponentName.class}, Void.TYPE).isSupported) {
                return;
            }
            isBinding = false;

        }
    };

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 32321, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        registerPackageReceiver();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, flags, startId}, this, changeQuickRedirect, false, 32322, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // When real-time protection is off every command stops the service, whatever its action.
        if (!RealTimeProtectionHelper.isRealTimeProtectionEnabled(getApplicationContext())) {
            stopSelf();

        } else if (intent != null) {
            String action = intent.getAction();
            if (ACTION_NOTIFY_SAFE.equals(action)) {
                // Needed so the ScanItem parcelable can be unparcelled with this app's class
                // loader.
                intent.setExtrasClassLoader(getClassLoader());
                final AvScanHelper.ScanItem item = intent.getParcelableExtra(EXTRA_NOTIFY_SAFE);
                if (item != null) {
                    if (notifySafeItems != null) {
                        boolean needAdd = true;
                        // Items are deduplicated by path; the first item seen for a path is kept
                        // and later ones are dropped.
                        for (int i = 0; i < notifySafeItems.size(); i++) {
                            final AvScanHelper.ScanItem existItem = notifySafeItems.get(i);
                            if (existItem != null && existItem.path != null && existItem.path.equals(item.path)) {
                                needAdd = false;
                                break;
                            }
                        }
                        if (needAdd) {
                            notifySafeItems.add(item);
                        }

                    } else {
                        notifySafeItems = new ArrayList<>();
                        notifySafeItems.add(item);
                    }
                    // The whole accumulated list is sent each time, so the safe notification shows
                    // every item since the last clear.
                    if (notifySafeItems != null && !notifySafeItems.isEmpty()) {
                        ScanNotifier.sendSafeAppList(getApplicationContext(), notifySafeItems);
                    }
                }
            } else if (ACTION_CLEAR_NOTIFY_SAFE.equals(action)) {
                clearSafeNotifications();
            } else if (ACTION_SCAN_PACKAGE.equals(action)) {
                final String pkg = intent.getStringExtra(EXTRA_SCAN_PACKAGE);
                requestScan(pkg, 1);
            } else if (ACTION_SET_SAFETY_ACT_RUNNING.equals(action)) {
                isSafetyActRunning = intent.getBooleanExtra(EXTRA_IS_SAFETY_ACT_RUNNING, false);
            } else if (ACTION_SCAN_FINISH.equals(action)) {
                processNextScan();
            }
        }
        // START_STICKY is passed through so the system restarts the service after it is killed;
        // the list, queue and recorded times are not kept across a restart.
        return super.onStartCommand(intent, flags, START_STICKY);
    }

    /**
     * 清除安全通知
     */
    private void clearSafeNotifications() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 32323, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (notifySafeItems != null) {
            notifySafeItems.clear();
        }
        // Cancels notification 2004 and clears the list, so the next safe item starts a new list.
        AntivirusNotificationHelper.getNotificationManager(getApplicationContext()).cancel(2004);
    }

    /**
     * 注册广播，接受包名相关消息
     */
    private void registerPackageReceiver() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 32324, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        // The receiver is created once and reused, so calling this again does not leak a second
        // instance.
        if (packageReceiver == null) {
            packageReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 32279, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (intent == null) {
                        return;
                    }
                    String action = intent.getAction();
                    Uri data = intent.getData();
                    if (data == null) {
                        return;
                    }
                    String pkg = data.getSchemeSpecificPart();
                    if (pkg == null) {
                        return;
                    }
                    // Changes to this app's own package are ignored.
                    if (pkg.equals(context.getPackageName())) {
                        return;
                    }
                    // On an update the system sends REMOVED then ADDED, both with EXTRA_REPLACING
                    // set; those are skipped here because REPLACED covers the update.
                    if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_INSTALL.equals(action)) {
                        //更新时，会先发：PACKAGE_REMOVED，再 PACKAGE_ADDED。如果是更新状态，则不处理；否则就应该是新安装或者卸载后的安装
                        boolean isReplacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                        if (!isReplacing) {
                            requestScan(pkg, 1);
                        }
                    } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
                        requestScan(pkg, 1);
                    } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                        boolean isReplacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                        // Only a real uninstall is forwarded; the REMOVED half of an update is
                        // skipped.
                        if (!isReplacing) {
                            Bundle b = new Bundle();
                            b.putString("extra_package_name", pkg);

                            AntivirusBaseMainService.dispatchAction(context, "ACTION_ON_PACKAGE_REMOVED", b);

                        }
                    }

                }
            };
        }
        try {
            registerReceiver(packageReceiver, filter);
        } catch (Exception e) {
        }

    }

    /**
     * Drives the queue one item at a time, oldest first. When the queue is empty it stops the scan
     * task, drops the binder and hands scanConnection to AntivirusMainService.
     */
    private void processNextScan() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 32326, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (pendingScans.size() > 0) {
            try {
                Set<Map.Entry<String, Integer>> sets = pendingScans.entrySet();
                Iterator<Map.Entry<String, Integer>> iterator = sets.iterator();

                // Only the head entry is taken; the rest wait for the next ACTION_SCAN_FINISH or
                // connect callback to call this again.
                if (iterator != null && iterator.hasNext()) {
                    Map.Entry<String, Integer> entry = iterator.next();
                    requestScan(entry.getKey(), entry.getValue());
                }

            } catch (Exception e) {
            }

        } else {
            if (scanner != null) {
                try {
                    scanner.stopTask("rtp_scan_action");
                } catch (RemoteException e) {
                }
            }
            // Cleared even if stopTask threw, so the next request always binds afresh.
            scanner = null;
            AntivirusMainService.unbindFromService(getApplicationContext(), scanConnection);

        }

    }

    /**
     * Returns 0 when the package is unknown or the lookup throws.
     */
    private long getLastUpdateTime(final String pkg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pkg}, this, changeQuickRedirect, false, 32327, new Class[]{String.class}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        long updateTime = 0;
        PackageManager pm = getApplicationContext().getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(pkg, 0);
            if (info != null) {
                updateTime = info.lastUpdateTime;
            }
        } catch (Exception e) {
        }
        return updateTime;
    }

    private void requestScan(final String pkg, final int scanType) {
        if (PatchProxy.proxy(new Object[]{pkg, scanType}, this, changeQuickRedirect, false, 32328, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        boolean canProcess = false;
        if (packageUpdateTimes.containsKey(pkg)) {
            switch (scanType) {
                case 2: {
                    //已经扫描过了，不再重复扫描
                    canProcess = false;

                    break;
                }
                case 1: {
                    //检测一下更新时间，如果更新时间和上次扫描的一致，说明已经扫描过了
                    final long oldLastModified = packageUpdateTimes.get(pkg);
                    final long lastModified = getLastUpdateTime(pkg);
                    // Rescans only when the install time moved, e.g. stored 1000 and now 2500
                    // means the package was updated since its last scan; equal values skip it.
                    canProcess = oldLastModified != lastModified;
                    break;
                }
                default: {
                    canProcess = true;
                    break;
                }
            }
        } else {
            canProcess = true;
        }

        if (canProcess) {
            // The first queued type for a package wins; a later request with a different type does
            // not overwrite it, and LinkedHashMap keeps first-request order for processNextScan.
            if (!pendingScans.containsKey(pkg)) {
                pendingScans.put(pkg, scanType);
            }

            // While a bind is in flight the request only queues; onServiceConnected drains the
            // queue through processNextScan once the binder arrives.
            if (isBinding) {
                return;
            }

            if (scanner == null) {
                // Set before binding so concurrent requests during the bind do not start a second
                // bind; cleared in both connection callbacks and on binder death.
                isBinding = true;
                AntivirusMainService.bindWithAction(this, scanConnection, "com.albeno.security.pro.action.MainService");
            } else {
                if (scanHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = pkg;
                    msg.arg1 = scanType;
                    scanHandler.sendMessage(msg);
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 32329, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        super.onDestroy();
        unregisterPackageReceiver();
        if (scanHandler != null) {
            // Drops queued scan messages so none run against a destroyed service.
            scanHandler.removeCallbacksAndMessages(null);
        }

    }

    private void unregisterPackageReceiver() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 32330, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (packageReceiver == null) {
            return;
        }
        try {
            unregisterReceiver(packageReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
