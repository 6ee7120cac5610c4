package com.valdeza.activity;

import com.ads.sdk.PropertyUtils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.ads.view.AdOverlayManager;
import com.zenlenix.ui.views.AlphaImageAnimView;
import com.zenlenix.ui.views.RotationView;
import com.zenlenix.utils.ToastUtils;
import com.zenlenix.utils.TimeUtils;
import com.valdeza.cloud.db.database.PowerDataManager;
import com.valdeza.db.MemoryLogContract;
import com.valdeza.view.ValdeZaDialog;
import com.valdeza.view.ToastHelper;
import com.ads.sdk.ActivityStackNavigator;
import com.ads.sdk.BatteryAppInfo;
import com.ads.sdk.BatteryGroupViewHolder;
import com.ads.sdk.ValdeZaIconsViewHolder;
import com.ads.sdk.ValdeZaManager;
import com.ads.sdk.CardMarker;
import com.ads.sdk.ClearScheduler;
import com.miletix.filesgo.taskmanager.OptimizerStoreFactory;
import com.ads.sdk.TaskClearManager;
import com.ads.sdk.ComponentNames;
import org.teltabex.referrer.ReferrerHelper;
import com.ads.sdk.NotificationCanceller;
import com.ads.sdk.NotificationReporter;
import com.ads.sdk.PageAccessibilityChecker;
import com.ads.sdk.PageSource;
import com.ads.sdk.ProcessChildItem;
import com.ads.sdk.ProcessGroupItem;
import com.ads.sdk.SpStore;
import com.ads.sdk.StatReporter;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.StickyExpandableAdapter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.taskmanager.MemoryInfo;
import com.miletix.filesgo.taskmanager.processclear.ProcessRunningInfo;
import com.miletix.filesgo.ui.result.ResultCommonTransitionActivity;
import com.miletix.filesgo.ui.result.ResultDataManager;
import com.miletix.filesgo.ui.ui.MemoryMonitor;
import com.miletix.filesgo.utils.DimensionUtils;
import com.syvidor.applock.base.ProcessBaseAppCompatActivity;
import com.syvidor.applock.widget.expandable.StickyHeaderExpandableListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.PermissionCallback;
import com.talleren.lib.permission.PermissionNames;
import com.talleren.lib.permission.ui.Permissions;

import org.zenlatec.analytics.AnalyticsTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 电池省电页面（一键加速）
 */
public class SavePowerActivity extends ProcessBaseAppCompatActivity implements View.OnClickListener {
    /**
     * Hot-patch hook; every method below first offers its call to PatchProxy and returns early
     * when a patch handled it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Guards selectedProcesses, which list callbacks, scan callbacks and the boost snapshot all
     * touch.
     */
    private static final Object lock = new Object();

    private ValdeZaManager manager;
    /** 引导加速的工具类*/
    private PageAccessibilityChecker boostHelper;

    private StickyHeaderExpandableListView listView;
    private TextView bottomButton;
    private StickyExpandableAdapter adapter;
    private View emptyView;
    private View progressView;
    private View checkingView;

    private RotationView scanRotation;
    private ImageView thunderView;

    private Toast toast;
    private boolean hasAccessibility;

    private Context appContext;

    private BroadcastReceiver packageReceiver;
    /**
     * Fires once the power data cache is ready and asks the handler to start the scan (message
     * 12). A 5 s delayed message 12 from initDataAndAds covers the case where this never fires,
     * and boostDone keeps the scan from starting twice.
     */
    private final PowerDataManager.DoneCallback cacheCallback = new PowerDataManager.DoneCallback() {
        @Override
        public void onDone() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39276, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            if (handler != null) {
                handler.sendEmptyMessage(12);
            }
        }
    };
    private ToastHelper rootTipsDialog;

    /**
     * Set by message 12 so the scan starts only once, whether the cache callback or the 5 s
     * timeout arrives first.
     */
    private boolean boostDone = false;

    /**
     * 一键加速的分组信息
     */
    private final List<ProcessGroupItem> groups = new ArrayList<>();
    /**
     * Processes the boost acts on. Scan callbacks replace it wholesale, and list and icon toggles
     * edit it. Always access it under lock.
     */
    private final Set<ProcessRunningInfo> selectedProcesses = new HashSet<>();
    /** 扫描是否完成的标识*/
    private boolean scanComplete = false;
    /**
     * Passed to ValdeZaManager; -1 when the intent carries no "caller" extra.
     */
    private int caller = -1;

    /**
     * True for 400 ms after a confirm click, so a second tap in that window does not run the
     * accessibility check again.
     */
    private boolean clickCooldown = false;

    private String fromSource;

    /**
     * Chooses the "Accessibility" or "default" label for animation stats and is passed to
     * showProgress. It is reset on every confirm click and set only by onProceed or a granted
     * permission.
     */
    private boolean accessibilityMode;

    private boolean animating = false;

    private LinearLayout titleLayout;
    private TextView titleView;
    private ImageView backButton;

    /**
     * 选框被点击时的回调接口（大条目）
     */
    public BatteryGroupViewHolder.OnGroupToggleListener groupCheckListener = new BatteryGroupViewHolder.OnGroupToggleListener() {
        @Override
        public void onToggle(boolean isSelected, int groupIndex, int childIndex) {
            if (PatchProxy.proxy(new Object[]{new Byte(isSelected ? (byte) 1 : (byte) 0), new Integer(groupIndex), new Integer(childIndex)}, this, changeQuickRedirect, false, 39307, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            ProcessGroupItem processGroupItem = null;
            // Out-of-range indices are ignored rather than thrown.
            if (groupIndex >= 0 && groupIndex < groups.size()) {
                processGroupItem = groups.get(groupIndex);
            }
            if (processGroupItem == null) {
                return;
            }
            // Cleared first so that a select rebuilds the list from allProcesses without
            // duplicates, and a deselect leaves it empty.
            if (processGroupItem.unstoppedProcesses != null) {
                processGroupItem.unstoppedProcesses.clear();
            }
            if (isSelected) {
                synchronized (lock) {
                    selectedProcesses.addAll(processGroupItem.allProcesses);
                }
                if (processGroupItem.unstoppedProcesses != null) {
                    processGroupItem.unstoppedProcesses.addAll(processGroupItem.allProcesses);
                }
            } else {
                synchronized (lock) {
                    selectedProcesses.removeAll(processGroupItem.allProcesses);
                }
            }
            refreshList();
        }
    };
    /**
     * 选框被点击时的回调接口（小条目）
     */
    public ValdeZaIconsViewHolder.OnIconClickListener childCheckListener = new ValdeZaIconsViewHolder.OnIconClickListener() {
        @Override
        public void onIconClick(ProcessChildItem parent, int groupIndex, int childIndex, int processIndex) {
            if (PatchProxy.proxy(new Object[]{parent, new Integer(groupIndex), new Integer(childIndex), new Integer(processIndex)}, this, changeQuickRedirect, false, 39275, new Class[]{ProcessChildItem.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (parent == null || parent.processes == null) {
                return;
            }
            // Stays -1 when the index is out of range or the group is null; only the manager
            // update uses it.
            int groupInt = -1;
            if (groupIndex >= 0 && groupIndex < groups.size()) {
                ProcessGroupItem groupItem = groups.get(groupIndex);
                if (groupItem != null) {
                    groupInt = groupItem.getType();
                }
            }
            // processIndex is only checked against the upper bound here.
            if (processIndex < parent.processes.size()) {
                ProcessRunningInfo info = parent.processes.get(processIndex);
                if (info.isWhiteApp()) {
                    groups.get(groupIndex).unstoppedProcesses.remove(info);
                    synchronized (lock) {
                        selectedProcesses.remove(info);
                    }
                } else {
                    groups.get(groupIndex).unstoppedProcesses.add(info);
                    synchronized (lock) {
                        selectedProcesses.add(info);
                    }
                }
                // The flip must come after the selection update, because the branch above reads
                // the old flag.
                info.setWhiteApp(!info.isWhiteApp());
                if (manager != null) {
                    manager.updateGroupItem(groupInt, info, info.isWhiteApp());
                }
                reportSelection(info.packageName, info.isWhiteApp());
                refreshList();
            }
        }
    };

    /**
     * Main-thread message codes: 1 refresh list and button, 2 and 3 show and hide the progress
     * bar, 5 root tip, 7 toast with msg.obj as text, 8 accessibility flag from msg.obj, 9 regroup
     * the sticky list, 10 accessibility result, 11 poll for scan end, 12 start the scan once.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 39301, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (msg.what) {
                case 1: {
                    updateBottomButton();
                    noop();
                    if (groups.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // The adapter is created on the first non-empty result, and the page-show
                        // stat is logged only then. Later refreshes reuse it.
                        if (adapter == null) {
                            adapter = new StickyExpandableAdapter(getApplicationContext(), groups);
                            listView.setOnGroupClickListener(adapter);
                            listView.setStickyAdapter(adapter, adapter);
                            StatsReporter.reportNameContainerFromSource("FunctionPage", "Power Saver", fromSource);
                        } else {
                            adapter.setGroups(groups);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                }

                case 2: {
                    if (progressView != null) {
                        progressView.setVisibility(View.VISIBLE);
                    }
                    break;
                }

                case 3: {
                    if (progressView != null) {
                        progressView.setVisibility(View.GONE);
                    }
                    break;
                }

                case 5: {
                    if (rootTipsDialog == null) {
                        rootTipsDialog = new ToastHelper(getApplicationContext());
                    }
                    rootTipsDialog.showMessage(getResources().getString(R.string.string_battery_root_tips_text));
                    break;
                }
                case 7: {
                    String tips = (String) msg.obj;
                    // A single Toast is reused so rapid messages replace its text instead of
                    // stacking.
                    if (toast == null) {
                        toast = Toast.makeText(getApplicationContext(), tips, Toast.LENGTH_SHORT);
                    }
                    toast.setText(tips);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    ToastUtils.showToast(toast);
                    break;
                }
                case 8:
                    // Granted if msg.obj says so, or if the permission checker already reports the
                    // service.
                    hasAccessibility = ((Boolean) msg.obj) || Permissions.hasPermission(SavePowerActivity.this, "accessibility_service");
                    break;
                case 9:
                    listView.refreshGroups();
                    break;
                case 10:
                    // A pending confirm re-runs the confirm path once. Otherwise the result counts
                    // as a grant.
                    if (confirmPending) {
                        confirmPending = false;
                        trackConfirmClick();
                    } else {
                        onAccessibilityGranted();
                    }
                    break;
                // Sent first 3 s after bindViews and then every 1 s until scanComplete, so the
                // scanning animation plays for at least 3 s before the exit animation.
                case 11:
                    if (scanComplete) {
                        playExitAnimation();
                    } else {
                        sendEmptyMessageDelayed(11, 1000);
                    }
                    break;
                case 12: {
                    // Both the cache callback and the 5 s fallback send 12; only the first one
                    // scans.
                    if (boostDone) {
                        return;
                    }
                    boostDone = true;
                    startProcessScan();
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Set from the "WM_GUIDE" extra in onNewIntent; a true value skips cooling handling for that
     * intent.
     */
    private boolean guideShown = false;

    /*** 扫描的回调*/
    private final ValdeZaManager.ValdeZaListener processListener = new ValdeZaManager.ValdeZaListener() {
        @Override
        public void onDataUpdated(int groupCount, List<ProcessGroupItem> groupItems, List<ProcessRunningInfo> defaultSelections) {
            if (PatchProxy.proxy(new Object[]{new Integer(groupCount), groupItems, defaultSelections}, this, changeQuickRedirect, false, 39284, new Class[]{Integer.TYPE, List.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Drops callbacks from a manager whose listener is no longer this one, so results from
            // an older scan never overwrite the list.
            if (manager == null || manager.getListener() != this) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            // Unlocks the bottom button and lets message 11 play the exit animation.
            scanComplete = true;
            // The scanner's default choices replace any earlier selection, including the user's
            // toggles.
            synchronized (lock) {
                selectedProcesses.clear();
                if (defaultSelections != null) {
                    selectedProcesses.addAll(defaultSelections);
                }
            }
            groups.clear();
            groups.addAll(groupItems);
            refreshList();
            hideProgressView();
            // A "DesktopPopup" source sends code 13, which the handler has no case for, so the
            // list is not regrouped.
            if ("DesktopPopup".equals(fromSource)) {
                handler.sendEmptyMessage(13);
            } else if (handler != null) {
                handler.sendEmptyMessage(9);
            }
        }

        @Override
        public void onDataUpdated(int groupCount, List<ProcessGroupItem> groupItems,
                      List<ProcessRunningInfo> defaultSelections, boolean scanComplete) {
            if (PatchProxy.proxy(new Object[]{new Integer(groupCount), groupItems, defaultSelections, new Byte(scanComplete ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39285, new Class[]{Integer.TYPE, List.class, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (manager == null || manager.getListener() != this) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            // Partial results can flip scanComplete in either direction; the button stays disabled
            // until the final pass sets it.
            SavePowerActivity.this.scanComplete = scanComplete;
            synchronized (lock) {
                selectedProcesses.clear();
                if (defaultSelections != null) {
                    selectedProcesses.addAll(defaultSelections);
                }
            }
            groups.clear();
            groups.addAll(groupItems);
            refreshList();
            if (handler != null) {
                handler.sendEmptyMessage(9);
            }
        }
    };

    /**
     * 0 for the normal accessibility popup and 1 for the forced one (cancel hidden); this decides
     * the stat label in onContinue.
     */
    private int popupType = 0;
    private ValdeZaDialog accessibilityDialog;
    private final ValdeZaDialog.DialogActionListener dialogListener = new ValdeZaDialog.DialogActionListener() {
        /** 用户针对功能提示框做出选择操作后的选项，点击 CANCEL, CONTINUE, CLOSE*/
        @Override
        public void onContinue() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39272, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            MemoryInfo.dismissDialog(accessibilityDialog);
            requestAccessibilityPermission();
            // popupType was set by showAccessibilityDialog just before the dialog appeared.
            if (popupType == 0) {
                StatsReporter.reportNameContainerFromSource("Freeze", "Enable", "AccessibilityPopup");
            } else {
                StatsReporter.reportNameContainerFromSource("Freeze", "Enable", "ForceAccessibilityPopup");
            }
            StatReporter.reportText("AuthorizePopup", "PowerSaver", "Continue");
        }

        @Override
        public void onCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39273, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // "Later" still runs the boost, without accessibility mode.
            startBoostAnimation();
            StatReporter.reportText("AuthorizePopup", "PowerSaver", "Later");
        }

        @Override
        public void onClose() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39274, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            StatsReporter.reportNameContainerFromSource("Freeze", "Cancel", "ForceAccessibilityPopup");
            MemoryInfo.dismissDialog(accessibilityDialog);
        }
    };
    /**
     * Session id for the confirm analytics event, renewed in every onStart.
     */
    private String trackId = "";
    private int fromType = -1;

    /**
     * When set, the next message 10 repeats trackConfirmClick instead of treating the result as a
     * grant. Nothing in this class sets it.
     */
    private boolean confirmPending = false;

    private final CardMarker interstitialListener = new CardMarker() {
    };
    private final CardMarker rewardListener = new CardMarker() {
    };

    /**
     * Opens the page with the given stats source. Non-activity contexts need
     * FLAG_ACTIVITY_NEW_TASK, and launch failures are swallowed.
     */
    public static void start2(Context context, String from) {
        if (PatchProxy.proxy(new Object[]{context, from}, null, changeQuickRedirect, true, 39209, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SavePowerActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("key_statistic_constants_from_source", from);
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads the persisted "battery page used" flag, which defaults to false.
     */
    public static boolean isBoostUsed(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 39210, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return SpStore.getBoolean(context, "sp_key_battery_act_used", false);
    }

    public static void setBoostUsed(Context context, boolean value) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 39211, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SpStore.putBoolean(context, "sp_key_battery_act_used", value);
    }

    /*** 上报选择变化*/
    private void reportSelection(String pkgName, boolean white) {
        if (PatchProxy.proxy(new Object[]{pkgName, new Byte(white ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39213, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        StatsReporter.reportListAction(getApplicationContext(), "Power Saver", white ? "Add" : "Remove", pkgName, "PowerSavePage");
    }

    private void playExitAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39214, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Rotation stops before the finishing check, so it stops even on a finishing page.
        scanRotation.stopRotation();
        if (isFinishing()) {
            return;
        }
        // Fades and slightly enlarges the scanner over 300 ms, then dims the checking panel to 0.2
        // over 375 ms and hides it. The thunder icon fades in parallel.
        ViewCompat.animate(scanRotation).setDuration(300).alpha(0).scaleX(1.1f).scaleY(1.1f).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39265, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ViewCompat.animate(checkingView).alpha(0.2f).setDuration(375).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39208, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        checkingView.setVisibility(View.GONE);
                    }
                }).start();
            }
        }).start();
        ViewCompat.animate(thunderView).setDuration(300).alpha(0).start();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 39215, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // A relaunch carrying a positive EXTRA_MINUTES_EXTENDED goes straight to the result page.
        // It returns before setContentView, so no views or handler messages are set up.
        if (handleCoolingIntent(getIntent())) {
            return;
        }
        setContentView(R.layout.activity_battery_save);
        setStatusBarColor2(getResources().getColor(com.syvidor.applock.R.color.white));
        setLightStatusBar(true);
        // Falls back to "Power Saver" when the launching intent has no source.
        if (TextUtils.isEmpty(fromSource)) {
            fromSource = "Power Saver";
        }
        StatReporter.reportClickWithType("ProcessCreate", "Activity", "PowerSaver", fromSource, "Active");

        initialize();
        ReferrerHelper.init(appContext);
        AdOverlayManager.getInstance().loadInterstitialAd(420, this, null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 39216, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // A guide intent is ignored entirely: no cooling check, and fromSource is not re-read.
        guideShown = intent.getBooleanExtra("WM_GUIDE", false);
        if (guideShown) {
            return;
        }
        handleCoolingIntent(intent);
    }

    /*** 扩展时间的来源*/
    private boolean handleCoolingIntent(Intent intent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 39217, new Class[]{Intent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (intent == null) {
            return false;
        }
        int extendedMinutes = intent.getIntExtra("EXTRA_MINUTES_EXTENDED", -1);
        fromSource = getIntent().getStringExtra("key_statistic_constants_from_source");
        if (extendedMinutes > 0) {
            StatReporter.reportClickWithType("ProcessCreate", "Activity", "PowerSaver", fromSource, "Cooling");
            openResultPage(extendedMinutes);
            return true;
        }
        return false;
    }

    /*** 初始化加速页面*/
    private void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39218, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        appContext = getApplicationContext();

        // Order matters: extras set caller and fromType before the scan, views must exist before
        // updateBottomButton, and the handler messages queued in bindViews and initDataAndAds need
        // the views.
        readIntentExtras();
        bindViews();
        updateBottomButton();
        initBoostHelper();
        registerPackageReceiverInternal();
        initDataAndAds();
        NotificationCanceller.cancelByKey(getApplicationContext(), "key_freeze_app");
    }

    private void initDataAndAds() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39219, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DimensionUtils.applyWindowStyle(this, true);
        // Written only on first run; an existing value is never overwritten.
        if (SpStore.getString(this, "install_build", null) == null) {
            SpStore.putString(this, "install_build", "1.0.0.1602");
        }
        PowerDataManager.getInstance().init(getApplicationContext(), cacheCallback);
        // Starts the scan after 5 s even if the cache callback never arrives.
        handler.sendEmptyMessageDelayed(12, 5000);
    }

    /*** 读取从入口传递过来的参数*/
    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39220, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            caller = intent.getIntExtra("caller", -1);
            intent.getBooleanExtra("force_turbo", false);

            fromType = intent.getIntExtra("from", -1);
            // Values 1 to 3 all mark the page source as "Notification"; only 2 also logs a
            // notification click. Other values leave PageSource untouched.
            switch (fromType) {
                case 1:
                    PageSource.source = "Notification";
                    break;
                case 2:
                    PageSource.source = "Notification";
                    StatsReporter.reportNameContainerFromSource("Notification", "Power Saver", null);
                    break;
                case 3:
                    PageSource.source = "Notification";
                    break;
                default:
                    break;
            }
            String notificationId = intent.getStringExtra("key_notification");
            if (!TextUtils.isEmpty(notificationId)) {
                NotificationReporter.report(notificationId);
            }
        }
    }

    /*** 开始扫描进程*/
    private void startProcessScan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39221, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (manager == null) {
            manager = new ValdeZaManager(getApplicationContext(), caller);
            manager.setChildListener(processListener);
            manager.setIconClickListener(childCheckListener);
            manager.setGroupToggleListener(groupCheckListener);
        }
        if (boostHelper != null) {
            hasAccessibility = Permissions.hasPermission(appContext, "accessibility_service");
        }
        manager.setLoading(hasAccessibility);
        showProgressView();
        manager.startScan();
    }

    private void hideProgressView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39222, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (handler != null) {
            handler.sendEmptyMessage(3);
        }
    }

    private void showProgressView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39223, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (handler != null) {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Relaunches this activity through the go-back bridge with the cleared score sum as
     * EXTRA_MINUTES_EXTENDED. handleCoolingIntent then turns it into the result page. A sum of 0
     * would not trigger it.
     */
    private void scheduleCooling(int memoryClearedKB) {
        if (PatchProxy.proxy(new Object[]{new Integer(memoryClearedKB)}, this, changeQuickRedirect, false, 39224, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt("EXTRA_MINUTES_EXTENDED", memoryClearedKB);
        args.putString("key_statistic_constants_from_source", fromSource);
        ActivityStackNavigator.startGobackBridgeWithExtras(this, new ComponentName(getApplicationContext(), SavePowerActivity.class), args);
    }

    /**
     * Hands the extended time to the shared result screen: RESULT_TYPE 304 and ad interaction type
     * 420, matching the ad prepared in onCreate. This page then finishes.
     */
    private void openResultPage(int minutesExtended) {
        if (PatchProxy.proxy(new Object[]{new Integer(minutesExtended)}, this, changeQuickRedirect, false, 39225, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, ResultCommonTransitionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_statistic_constants_from_container", "Power Saver");
        bundle.putString("key_statistic_constants_from_source", fromSource);
        // The string resource is a format taking the formatted minutes, for example 90 minutes
        // rendered by TimeUtils.
        bundle.putString("commontransition_bottomtitle_text", String.format(Locale.US, getResources().getString(R.string.string_extend_battery_life), TimeUtils.formatMinutes(this, minutesExtended)));
        bundle.putString("commontransition_bottomcontent_text", "");
        bundle.putInt("commontransition_bottomcontent_textsize", 24);
        bundle.putString("commontransition_title_text", getString(R.string.name_battery_save));
        intent.putExtra("EXTRA_MINUTES_EXTENDED", minutesExtended);
        intent.putExtra("RESULT_TYPE", 304);
        intent.putExtra("AD_INTERACTION_TYPE", 420);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void refreshList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39226, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }


    /**
     * Besides binding views, this starts the scan animation and queues the first message 11 three
     * seconds later.
     */
    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39227, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        checkingView = findViewById(R.id.layout_battery_checking);
        thunderView = findViewById(R.id.layout_battery_thunder);
        titleView = findViewById(com.fennevel.master.R.id.tv_title);
        titleView.setTextColor(getResources().getColor(com.dranetix.av.R.color.color_black));

        titleLayout = findViewById(com.syvidor.applock.R.id.title_layout);
        titleView.setText(R.string.name_battery_save);

        backButton = findViewById(com.fennevel.master.R.id.iv_back);

        listView = findViewById(R.id.act_battery_save_list_view);
        bottomButton = findViewById(R.id.act_battery_save_bottom_btn);
        emptyView = findViewById(R.id.act_battery_save_empty_view);
        progressView = findViewById(R.id.act_battery_save_progressbar);

        SpStore.getBoolean(getApplicationContext(), "sp_key_battery_header_tips_click", false);
        backButton.setOnClickListener(this);

        ImageView backView = findViewById(R.id.back);
        TextView headerTitle = findViewById(com.miralor.R.id.title);
        backView.setOnClickListener(this);
        backView.setImageResource(com.dranetix.av.R.drawable.ic_cleaner_title_back);
        headerTitle.setTextColor(getResources().getColor(com.dranetix.av.R.color.color_black));

        AlphaImageAnimView scanAnim = findViewById(R.id.layout_battery_scan_aliv);
        scanRotation = (RotationView) findViewById(R.id.layout_scan_smiv);
        scanAnim.startAnimation();
        scanRotation.startRotation();
        // Minimum scan-animation time before message 11 starts polling for completion.
        handler.sendEmptyMessageDelayed(11, 3000);
    }

    /**
     * Hidden when there are no groups. Enabled only after a full scan with a non-empty selection,
     * e.g. "<label> (3)" for three selected processes. Otherwise it is gray, unclickable and shows
     * the bare label.
     */
    private void updateBottomButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39228, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (bottomButton != null) {
            if (!groups.isEmpty()) {
                bottomButton.setVisibility(View.VISIBLE);
                String boostString = getResources().getString(com.dranetix.av.R.string.string_save_power);
                // The count is the selection size, not the number of apps shown.
                if (scanComplete && selectedProcesses.size() > 0) {
                    bottomButton.setText(boostString + " (" + selectedProcesses.size() + ")");
                    bottomButton.setOnClickListener(this);
                    bottomButton.setBackgroundResource(com.dranetix.av.R.drawable.selector_green_btn);
                } else {
                    bottomButton.setOnClickListener(null);
                    bottomButton.setBackgroundResource(R.drawable.shape_rect_gray_corner_2);
                    bottomButton.setText(boostString);
                }
            } else {
                bottomButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39229, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.act_battery_save_bottom_btn) {
            StatReporter.reportText("FunctionPageConfirm", "PowerSaver", "Confirm");
            trackConfirmClick();
        } else if (id == R.id.back || id == com.fennevel.master.R.id.iv_back) {
            StatsReporter.reportNameContainerFromSource("PowerSavePage", "Back", null);
            onBackPressed();
        }
    }

    /*** 初始化加速的工具类*/
    private void initBoostHelper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39230, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boostHelper = new PageAccessibilityChecker(getApplicationContext(), "MemoryBoostPage");
        boostHelper.setListener(new PageAccessibilityChecker.AccessibilityCheckListener() {
            @Override
            public void onAccessibilityPrompt() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39269, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (OptimizerStoreFactory.shouldShowDialog(getApplicationContext())) {
                    showAccessibilityDialog();
                } else {
                    startBoostAnimation();
                }
            }
            @Override
            public void onProceed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39270, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                accessibilityMode = true;
                StatsReporter.reportNameContainerFromSource("PowerSavePage", "Freeze", null);
                startBoostAnimation();
            }
        });

        // Marks the helper as skipped right after setup.
        boostHelper.setSkipped(true);
    }

    /*** 防止重复点击后检查无障碍权限*/
    private void registerPackageReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39231, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!clickCooldown) {
            clickCooldown = true;
            accessibilityMode = false;
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39258, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        clickCooldown = false;
                    }
                }, 400);
            }
            if (boostHelper != null) {
                boostHelper.checkAccessibility();
            }
        }
    }

    /**
     * Entry point of the actual clearing. It does nothing while an animation is running or when
     * nothing is selected. The dialog is dismissed and the stat is logged even in those cases.
     */
    private void startBoostAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39232, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.reportNameContainerFromSource("AnimationPage", "Power Saver", fromSource);
        MemoryInfo.dismissDialog(accessibilityDialog);
        if (animating) {
            return;
        }
        if (selectedProcesses.isEmpty()) {
            return;
        }

        long totalProcesses = 0;
        for (ProcessGroupItem groupItem : groups) {
            totalProcesses += groupItem.count;
        }
        // Records a full-clean time (type 6) only when every scanned process is selected.
        if (totalProcesses == selectedProcesses.size()) {
            ResultDataManager.getInstance().saveLastCompleteTime(
                    SavePowerActivity.this, 6, System.currentTimeMillis());
        }
        // This local list shadows the field. It is a locked snapshot, so clearing callbacks index
        // a stable order even if the selection changes meanwhile.
        final List<ProcessRunningInfo> selectedProcesses = new ArrayList<>();
        synchronized (lock) {
            selectedProcesses.addAll(SavePowerActivity.this.selectedProcesses);
        }
        final List<String> pkgNameList = new ArrayList<String>();
        for (ProcessRunningInfo process : selectedProcesses) {
            pkgNameList.add(process.packageName);
        }
        ClearScheduler clearScheduler = new ClearScheduler(appContext);
        clearScheduler.schedule(appContext, pkgNameList, new ClearScheduler.ClearCallbackForwarder(appContext) {
            // Sum of manager scores for packages actually cleared; it becomes the extended-minutes
            // value.
            private int clearedCount;
            private TaskClearManager.ClearTask clearTask;
            private ProcessRunningInfo currentProcess;
            long startTime = -1;
            @Override
            public void onTaskReady(TaskClearManager.ClearTask clearTask, List<String> pkg) {
                if (PatchProxy.proxy(new Object[]{clearTask, pkg}, this, changeQuickRedirect, false, 39259, new Class[]{TaskClearManager.ClearTask.class, List.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onTaskReady(clearTask, pkg);
                this.clearTask = clearTask;
                // showCounts needs the manager created by the scan, and the animation flag is only
                // set once clearing really starts.
                clearedCount = 0;
                showCounts(manager.getScores());
                showProgress(accessibilityMode);
                animating = true;
                MemoryMonitor.reportPercent(appContext, -1f);
                startTime = SystemClock.elapsedRealtime();
                StatReporter.reportExposure("AnimationPage", "Animation", "PowerSaver", accessibilityMode ? "Accessibility" : "default");
            }

            @Override
            public void onAllCleared() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39260, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onAllCleared();
                animating = false;
                // Detaching the task callback after the result stops further events from reaching
                // this page.
                scheduleCooling(clearedCount);
                if (clearTask != null) {
                    clearTask.callback = null;
                }
                StatsReporter.reportStatusWithStandby(appContext, "complete", Permissions.hasPermission(SavePowerActivity.this, "accessibility_service")
                                && ComponentNames.isServiceAlive(),
                        Permissions.hasPermission(SavePowerActivity.this, "accessibility_service"),
                        SystemClock.elapsedRealtime() - startTime, true, "freeze");
                StatReporter.reportDuration("AnimationPage", "PowerSaver", SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void onItemSkipped(String name, int position, int total, List<String> pkgs, boolean all) {
                if (PatchProxy.proxy(new Object[]{name, new Integer(position), new Integer(total), pkgs, new Byte(all ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39261, new Class[]{String.class, Integer.TYPE, Integer.TYPE, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onItemSkipped(name, position, total, pkgs, all);
                boolean accessibility = Permissions.hasPermission(SavePowerActivity.this,
                        "accessibility_service");
                StatsReporter.reportStatusWithStandby(appContext, "cancel", accessibility && ComponentNames.isServiceAlive(),
                        accessibility, SystemClock.elapsedRealtime() - startTime, true, "freeze");
                animating = false;

                // A skip that is not "all" leaves the page. If anything was cleared, it goes to
                // the cooling result. Otherwise it relaunches this page without extras, which
                // lands on a fresh scan.
                if (!all) {
                    if (clearedCount > 0) {
                        scheduleCooling(clearedCount);
                    } else {
                        ActivityStackNavigator.startGobackBridgeWithExtras(
                                SavePowerActivity.this,
                                new ComponentName(getApplicationContext(), SavePowerActivity.class),
                                null);
                    }
                }
                if (clearTask != null) {
                    clearTask.callback = null;
                }
            }
            @Override
            public void onItemClearing(String name, int position, int total, List<String> pkgs) {
                if (PatchProxy.proxy(new Object[]{name, new Integer(position), new Integer(total), pkgs}, this, changeQuickRedirect, false, 39262, new Class[]{String.class, Integer.TYPE, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onItemClearing(name, position, total, pkgs);
                // position is 1-based against the snapshot order; out-of-range positions keep the
                // previous currentProcess.
                if (position - 1 >= 0 && position - 1 < selectedProcesses.size()) {
                    currentProcess = selectedProcesses.get(position - 1);
                }
            }

            @Override
            public void onItemCleared(String pkg) {
                if (PatchProxy.proxy(new Object[]{pkg}, this, changeQuickRedirect, false, 39263, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onItemCleared(pkg);
                // Packages without a score are not counted and are not logged to the database.
                Integer value = manager.getScores().get(pkg);
                if (value == null) {
                    return;
                }
                clearedCount += value;
                if (currentProcess != null) {
                    saveBoostRecord(currentProcess);
                }
            }

            @Override
            public void onScanFinished() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39264, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onScanFinished();
            }
        });
    }


    /** 保存加速记录*/
    private void saveBoostRecord(ProcessRunningInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 39233, new Class[]{ProcessRunningInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Save to Database
        if (info == null) {
            return;
        }
        try {
            ContentValues cv = new ContentValues();
            cv.put("packageName", info.packageName);
            cv.put("memory", info.memory);
            cv.put("boostTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            ContentResolver resolver = getContentResolver();
            if (resolver != null) {
                resolver.insert(MemoryLogContract.MemoryLogColumns.CONTENT_URI, cv);
            }
        } catch (Exception ignored) {
        }
    }

    /*** 注册应用卸载广播*/
    private void registerPackageReceiverInternal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39234, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (appContext == null) {
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addDataScheme("package");
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);

        if (packageReceiver == null) {
            packageReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 39283, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    String action = intent.getAction();
                    String pkg = null;
                    Uri data = intent.getData();
                    if (data != null) {
                        pkg = data.getSchemeSpecificPart();
                    }
                    boolean groupChanged = false;

                    // Iterates a copy of the group list so a rescan replacing groups cannot
                    // disturb the loop. The children lists themselves are shared and edited in
                    // place.
                    List<ProcessGroupItem> tmpGroups = new ArrayList<>();
                    tmpGroups.addAll(groups);
                    // Only the first matching app in type 0 groups (type 1 children) is removed,
                    // and then every loop stops. An app listed under several groups keeps its
                    // other entries.
                    if (Intent.ACTION_PACKAGE_REMOVED.equals(action) && !TextUtils.isEmpty(pkg)) {
                        for (int i = 0; i < tmpGroups.size(); i++) {
                            ProcessGroupItem group = tmpGroups.get(i);
                            if ((group != null) && (group.getType() == 0)) {
                                List<BatteryAppInfo> children = group.getChildren();
                                if (children != null) {
                                    for (int k = 0; k < children.size(); k++) {
                                        BatteryAppInfo temp = children.get(k);
                                        if ((temp != null) && (temp.getType() == 1)) {
                                            ProcessChildItem appInfo = (ProcessChildItem) temp;
                                            if (appInfo.processes != null) {
                                                for (int r = 0; r < appInfo.processes.size(); r++) {
                                                    ProcessRunningInfo tempProcessRunningInfo = appInfo.processes.get(r);
                                                    if (tempProcessRunningInfo != null && tempProcessRunningInfo.packageName != null) {
                                                        if (tempProcessRunningInfo.packageName.equals(pkg)) {
                                                            children.remove(appInfo);
                                                            groupChanged = true;
                                                            break;
                                                        }
                                                    }
                                                }
                                                if (groupChanged) {
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if (groupChanged) {
                                break;
                            }
                        }
                    } else {
                        return;
                    }

                    if (groupChanged) {
                        refreshList();
                    }
                }
            };
        }
        appContext.registerReceiver(packageReceiver, filter);
    }

    private void unregisterPackageReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39235, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Paired with registerPackageReceiverInternal; skipped if registration never happened.
        if (appContext != null && packageReceiver != null) {
            appContext.unregisterReceiver(packageReceiver);
        }
    }

    /*** 跳转到动画*/
    private void trackConfirmClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39236, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        registerPackageReceiver();
        Bundle extras = new Bundle();
        extras.putString("name_s", "Time");
        extras.putString("container_s", "Activity");
        extras.putString("from_source_s", "PowerSavePage");
        AnalyticsTracker.getInstance().getEventLogger().withTrackId(trackId).logEvent(67240565, extras);
    }

    private void onAccessibilityGranted() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39237, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Called on message 10 or on an empty permission result; either way the boost runs in
        // accessibility mode.
        hasAccessibility = true;
        accessibilityMode = true;
        startBoostAnimation();
    }

    /**
     * Builds the dialog once and reuses it. Each show recomputes whether the cancel button
     * appears. Remote prop 1 hides cancel when an alarm clock app was detected. Prop 2 shows
     * cancel only if an app lock or a virus was detected. Any other value always shows it.
     */
    private void showAccessibilityDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39238, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.reportNameContainerFromSource("Dialog Power Accessibility Guide", "Dialog", "PowerSavePage");
        MemoryInfo.dismissDialog(accessibilityDialog);
        if (accessibilityDialog == null) {
            accessibilityDialog = new ValdeZaDialog(this);
            accessibilityDialog.setListener(dialogListener);
            accessibilityDialog.setTitle(getString(R.string.string_battery_access_dialog_title));
            accessibilityDialog.setCancelText(getString(R.string.string_boost_dialog_btn_cancel_do_it_next));
            accessibilityDialog.setContinueText(getString(com.dranetix.av.R.string.applock_gp_reset_dialog_ok));
            accessibilityDialog.setTitleImage(R.drawable.img_battery_header_icon);
            accessibilityDialog.setCloseImage(com.dranetix.av.R.drawable.icon_x);
            accessibilityDialog.setDescTwo(getString(R.string.string_battery_access_desc_two));
            accessibilityDialog.setTipImage(R.drawable.tips_bulb);
        }
        // Needs the manager, so this is only valid after a scan has started.
        boolean applockDetected = manager.hasUnstopGroup();
        boolean alarmClockDetected = manager.hasRecommendedGroup();
        boolean virusDetected = manager.hasChildGroup();
        String popupType = null;
        int negativeBtnStatus = PropertyUtils.getInt("common_prop.prop", "battery_access_dialog_negative_btn_status", 0);
        boolean cancelVisible;
        if (negativeBtnStatus == 1) {
            cancelVisible = !alarmClockDetected;
            popupType = "ForceAccessibilityPopup";
        } else if (negativeBtnStatus == 2) {
            cancelVisible = applockDetected || virusDetected;
            popupType = "AccessibilityPopup";
        } else {
            cancelVisible = true;
        }

        // Exactly one of cancel and close is visible. The second description appears only with
        // close, in the forced variant.
        accessibilityDialog.setCancelVisible(cancelVisible);
        accessibilityDialog.setCloseVisible(!cancelVisible);
        accessibilityDialog.setDescTwoVisible(!cancelVisible);
        if (cancelVisible) {
            StatsReporter.reportNameContainerFromSource("PowerSavePage", "AccessibilityPopup", null);
            accessibilityDialog.setDescOne(getString(R.string.string_battery_access_dialog_desc));
        } else {
            accessibilityDialog.setDescOne(String.format(Locale.US, getString(R.string.string_battery_access_desc_one), getString(com.qq.e.R.string.app_name)));
        }

        // Recorded for onContinue's stat label: 1 for the forced (no-cancel) variant, 0 otherwise.
        this.popupType = 0;
        if (!cancelVisible) {
            this.popupType = 1;
            StatsReporter.reportNameContainerFromSource("PowerSavePage", "ForceAccessibilityPopup", null);
        }
        MemoryInfo.showDialog(accessibilityDialog);
        StatReporter.reportExposure("AuthorizePopup", "Popup", "PowerSaver", null);
        StatsReporter.reportTextStyle(fromSource, "AuthorizePopup", "Power Saver", null, popupType);
    }

    /*** 申请权限*/
    public void requestAccessibilityPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39239, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Permissions.requestPermission(this, new PermissionCallback() {
            @Override
            public void onResult(boolean allPermissionGranted, String... goodDog) {
                if (PatchProxy.proxy(new Object[]{new Byte(allPermissionGranted ? (byte) 1 : (byte) 0), goodDog}, this, changeQuickRedirect, false, 39302, new Class[]{Boolean.TYPE, String[].class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onResult(allPermissionGranted, goodDog);
                // An empty list of missing permissions counts as granted, whatever
                // allPermissionGranted says.
                if (goodDog == null || goodDog.length == 0) {
                    onAccessibilityGranted();
                }
            }
            @Override
            public void onDenied(String denied, boolean alwaysDeny) {
                if (PatchProxy.proxy(new Object[]{denied, new Byte(alwaysDeny ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39304, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onDenied(denied, alwaysDeny);
                StatReporter.reportStateChange("Accessibility", "0", alwaysDeny ? "0" : "1");
            }
        }, "accessibility_service");
    }


    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39240, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        trackId = "track-" + System.currentTimeMillis();
        logEventStart("ScanningPage", "Animation", "PowerSaver", fromSource);
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        logEventEnd("ScanningPage", "PowerSaver");
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39242, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Entries that came with a "from" value above 0 open the stack activity on back before
        // this page finishes.
        if (fromType > 0) {
            ActivityStackNavigator.startStackActivity(appContext, -1);
        }
        StatReporter.reportText("FunctionPageExit", "PowerSaver", "back");
        finish();
    }
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        Log.v("ValdeZaActivity", "onDestroy: start");
        // Drops pending scan, poll and cooldown messages so none run against a destroyed page.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Attaches this page's empty listeners to the shared interstitial (304) and reward (326)
        // ads.
        AdOverlayManager.getInterstitialLoader(getApplicationContext(), 304).setAdListener(interstitialListener);
        AdOverlayManager.getResultPageLoader(getApplicationContext(), 326).setAdListener(rewardListener);
        unregisterPackageReceiver();
        Log.v("ValdeZaActivity", "onDestroy: end");
    }

    private void noop() {
    }
}
