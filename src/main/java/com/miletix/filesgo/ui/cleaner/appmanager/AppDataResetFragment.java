package com.miletix.filesgo.ui.cleaner.appmanager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.app.Activity;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.glidemodel.AppIconModel;
import com.zenlenix.glidemodel.ContextValidator;
import com.zenlenix.permission.PermissionConstants;
import com.zenlenix.ui.fragment.BasePagerFragment;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyHeaderRecyclerView;
import com.zenlenix.utils.AppLabelUtils;
import com.zenlenix.utils.CleanStatsUtils;
import com.zenlenix.utils.DateTimeUtils;
import com.zenlenix.utils.StorageUtils;
import com.zenlenix.utils.UsageStatsUtils;
import com.bumptech.glide.Glide;
import com.ads.sdk.AppCacheInfo;
import com.ads.sdk.AppCacheManager;
import com.ads.sdk.BaseGroup;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ads.sdk.RecyclerItem;
import com.ads.sdk.ResetChildHolder;
import com.ads.sdk.ResetChildItem;
import com.ads.sdk.ResetViewFactory;
import com.ads.sdk.UninstallGroup;
import com.ads.sdk.AppDataResetGroupHolder;
import com.ads.sdk.ValueHolder;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.dialog.DeleteConfirmDialog;
import com.miletix.filesgo.utils.DialogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.PermissionCallback;
import com.talleren.lib.permission.ui.Permissions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Page that lists installed apps by data size. Tapping a row opens the system app details screen
 * so the user can clear that app's data there. The row is dropped on the next resume after a
 * data-cleared broadcast names its package. Rows come from AppCacheManager through the recycler
 * view callback, and view changes are posted through uiHandler.
 */
public class AppDataResetFragment extends BasePagerFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LinearLayout noApkLayout;
    private View emptyProgress;
    private View usageGuideView;
    private TextView usageGuideButton;

    private StickyHeaderRecyclerView recyclerView;
    private final boolean disabled = false;
    private final List<UninstallGroup> sections = new ArrayList<>();
    private Activity activity;

    /**
     * Created at field init, so messages run on the looper of the thread that builds the fragment.
     * Receivers and cache callbacks post here rather than touching views directly.
     */
    private final Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 41226, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case 6://跳转到指导界面
                    // packageName and sizeText are set by the last row click; code 6 is only sent
                    // from onConfirm, after such a click.
                    AppResetGuideActivity.start(activity, packageName, sizeText);
                    break;
                case 101://更新界面
                    emptyProgress.setVisibility(View.GONE);
                    recyclerView.refresh();
                    break;
                case 102://重新载入数据
                    AppCacheManager.getInstance(activity.getApplicationContext()).startScan();
                    noApkLayout.setVisibility(View.GONE);
                    emptyProgress.setVisibility(View.VISIBLE);
                    break;
                case 103://读取SD卡权限
                    noApkLayout.setVisibility(View.VISIBLE);
                    emptyProgress.setVisibility(View.GONE);
                    break;
                case 104://显示权限
                    usageGuideView.setVisibility(View.VISIBLE);
                    break;
                case 105://不显示权限
                    usageGuideView.setVisibility(View.GONE);
                    break;
                case 107:
                    listLoaded = true;
                    break;
                default:
                    break;
            }
        }
    };
    private List<AppCacheInfo> packageList;
    private String packageName;
    private String sizeText;
    private DeleteConfirmDialog deleteDialog;
    private long totalSize;
    private BroadcastReceiver dataClearedReceiver;
    private boolean hasPendingReset;
    private RecyclerItem pendingItem;
    private boolean listLoaded;

    /**
     * 当前排序类型
     */
    private int sortType = 1;
    private boolean waitingUsagePermission = false;
    private BroadcastReceiver reloadReceiver;

    /**
     * The app groups now listed, for the search bar.
     */
    public List<UninstallGroup> getResetItems() {
        return sections;
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 41180, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
        // The host must be an Activity; any other Context throws ClassCastException here.
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 41181, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View view = inflater.inflate(R.layout.fragment_app_reset, null);
        initViews(view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 41182, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        noApkLayout = view.findViewById(R.id.fragment_app_reset_noapk_ll);
        emptyProgress = view.findViewById(R.id.empty_progress);
        usageGuideView = view.findViewById(R.id.fragment_app_reset_usage_guide);
        usageGuideButton = view.findViewById(R.id.fragment_app_reset_usage_guidebtn);
        usageGuideButton.setOnClickListener(this);
        recyclerView = view.findViewById(R.id.fragment_app_reset_rv);
        recyclerView.setUseStickyHeader(false);
        recyclerView.setCallback(new StickyHeaderRecyclerView.StickyHeaderCallback() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, this, changeQuickRedirect, false, 41288, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
                if (proxy.isSupported) {
                    return (RecyclerView.ViewHolder) proxy.result;
                }
                return ResetViewFactory.createViewHolder(context, parent, viewType);
            }

            @Override
            public void fillGroupList(List<BaseGroup> groups) {
                if (PatchProxy.proxy(new Object[]{groups}, this, changeQuickRedirect, false, 41289, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                packageList = AppCacheManager.getInstance(activity.getApplicationContext()).getItems();
                // An empty list adds no group and sends no finish broadcast, and the usage guide
                // keeps whatever visibility it had.
                if (packageList == null || packageList.isEmpty()) {
                    return;
                }
                // A list holding only this app is treated as empty.
                if (packageList.size() == 1 && packageList.get(0).packageName.equals(activity.getPackageName())) {
                    return;
                }
                // Only the first entry for this app's own package is removed.
                for (int i = 0; i < packageList.size(); i++) {
                    if (packageList.get(i).packageName.equals(activity.getPackageName())) {
                        packageList.remove(i);
                        break;
                    }
                }
                // 先获取使用统计
                if (UsageStatsUtils.hasUsageStatsPermission(activity)) {
                    loadUsageTimes(packageList);
                    uiHandler.sendEmptyMessage(105);
                } else {
                    // get(0) cannot fail here. The list either had more than one entry or one
                    // entry for another package, so at least one entry survives the removal.
                    // Without usage access, the guide stays hidden while that first entry reports
                    // a positive size, and is shown when it reports zero or less.
                    AppCacheInfo appCacheInfo = packageList.get(0);
                    if (appCacheInfo != null && appCacheInfo.totalSize > 0) {
                        uiHandler.sendEmptyMessage(105);
                    } else {
                        uiHandler.sendEmptyMessage(104);
                    }
                }
                // Sorted before items are built, so the row order follows sortType.
                sortList(packageList);
                // All rows go into one section. sections is cleared and refilled, so getSections
                // only ever holds the latest build.
                UninstallGroup section = new UninstallGroup();
                section.listener = sectionListener;
                List<ResetChildItem> items = section.getItems();
                ResetChildItem item;
                for (int i = 0; i < packageList.size(); i++) {
                    AppCacheInfo info = packageList.get(i);
                    item = new ResetChildItem(activity);
                    item.info = info;
                    item.clickListener = itemClickListener;
                    items.add(item);
                }

                groups.add(section);

                sections.clear();
                sections.add(section);

                // Sent only after the group has been added, so listeners see a finished list.
                sendFinishBroadcast();

                if (!sortDirty) {
                    sortDirty = false;
                }
            }
        });
        AppCacheManager cacheManager = AppCacheManager.getInstance(this.activity.getApplicationContext());
        cacheManager.setCallback(packageChangeListener);
    }


    /**
     * Copies each app's last-used time from usage stats into externalSize and marks it selected.
     * The window runs from four days ago to now, in yearly buckets. Example: called at 10:00 on
     * the 10th, the window starts at 10:00 on the 6th. Apps with no matching stats keep their
     * previous externalSize. For a package that appears in several buckets, the first matching
     * bucket wins.
     */
    private void loadUsageTimes(List<AppCacheInfo> infos) {
        if (PatchProxy.proxy(new Object[]{infos}, this, changeQuickRedirect, false, 41183, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        UsageStatsManager usageStatsManager = (UsageStatsManager) activity.getSystemService(Context.USAGE_STATS_SERVICE);
        Calendar calendar = Calendar.getInstance();
        long endTime = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_YEAR, -4);
        long startTime = calendar.getTimeInMillis();

        List<UsageStats> usageStats = usageStatsManager
                .queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, startTime, endTime);
        for (AppCacheInfo info : infos) {
            for (UsageStats usageStat : usageStats) {
                if (info.packageName.equals(usageStat.getPackageName())) {
                    info.externalSize = usageStat.getLastTimeUsed();
                    info.selected = true;
                    break;
                }
            }
        }
    }

    /**
     * 发送里列表排序已经完成的广播
     */
    private void sendFinishBroadcast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41184, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setPackage(activity.getPackageName());
        intent.setAction("finish_reset_list");
        activity.sendBroadcast(intent);
    }


    /**
     * Orders rows in place by sortType. 0 puts newest first and 4 puts oldest first: by last-used
     * time with usage access, by install time without it. 1 puts the largest totalSize first, and
     * 2 sorts labels ascending. Any other value keeps the current order. Longs are compared
     * explicitly rather than subtracted, because a difference cast to int can overflow and flip
     * the sign.
     */
    private void sortList(List<AppCacheInfo> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 41185, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 41235, new Class[]{Object.class, Object.class}, Integer.TYPE);
                if (proxy.isSupported) {
                    return (int) proxy.result;
                }
                return compareItems((AppCacheInfo) o1, (AppCacheInfo) o2);
            }

            public int compareItems(final AppCacheInfo item1, final AppCacheInfo item2) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{item1, item2}, this, changeQuickRedirect, false, 41234, new Class[]{AppCacheInfo.class, AppCacheInfo.class}, Integer.TYPE);
                if (proxy.isSupported) {
                    return (int) proxy.result;
                }
                // A null entry compares equal to anything, so it stays near its old position.
                if (item1 == null || item2 == null) {
                    return 0;
                }
                switch (sortType) {
                    case 0:
                        // Usage access is checked again on every comparison, so a permission
                        // change during a sort can mix the two keys.
                        if (!UsageStatsUtils.hasUsageStatsPermission(activity)) {
                            return item1.firstInstallTime == item2.firstInstallTime ? 0 :
                                    (item1.firstInstallTime > item2.firstInstallTime ? -1 : 1);
                        } else {
                            return item1.externalSize == item2.externalSize ? 0 : (item1.externalSize > item2.externalSize ? -1 : 1);
                        }
                    case 1:
                        return item1.totalSize == item2.totalSize ? 0 : (item1.totalSize > item2.totalSize ? -1 : 1);
                    case 2:
                        String label1 = AppLabelUtils.getAppLabel(activity, item1.packageName);
                        String label2 = AppLabelUtils.getAppLabel(activity, item2.packageName);
                        return label1.compareTo(label2);
                    case 4:
                        if (!UsageStatsUtils.hasUsageStatsPermission(activity)) {
                            return item1.firstInstallTime == item2.firstInstallTime ? 0 :
                                    (item1.firstInstallTime > item2.firstInstallTime ? 1 : -1);
                        } else {
                            return item1.externalSize == item2.externalSize ? 0 : (item1.externalSize > item2.externalSize ? 1 : -1);
                        }
                    default:
                        break;
                }
                return 0;
            }
        });
    }

    /**
     * Only onItems reacts, so the list is rebuilt once, after the whole set has arrived, not once
     * per item.
     */
    private AppCacheManager.AppCacheListener packageChangeListener = new AppCacheManager.AppCacheListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onItem(AppCacheInfo item) {

        }

        @Override
        public void onItems(List<AppCacheInfo> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 41230, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Clears sortDirty before the rebuild, so a fresh data set does not count as a pending
            // re-sort.
            sortDirty = false;
            uiHandler.sendEmptyMessage(101);
        }
    };

    /**
     * Volatile because it is written from the reload receiver and the cache callback and read in
     * fillGroupList.
     */
    private volatile boolean sortDirty;

    private final ResetChildHolder.ResetChildListener itemClickListener = new ResetChildHolder.ResetChildListener() {
        @Override
        public void onItemClick(ResetChildHolder holder, ResetChildItem item) {
            if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 41173, new Class[]{ResetChildHolder.class, ResetChildItem.class}, Void.TYPE).isSupported) {
                return;
            }
            // These fields are overwritten on every click. onConfirm and message 6 read them
            // later, so they always refer to the most recent row.
            packageName = item.info.packageName;
            sizeText = StorageUtils.formatBytes(item.info.totalSize);
            showDeleteDialog(item);
        }
    };

    private void showDeleteDialog(ResetChildItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 41186, new Class[]{ResetChildItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // While the dialog is already showing, no new one is built and the existing one is shown
        // again.
        if (deleteDialog == null || !deleteDialog.isShowing()) {
            String title = item.getSubtitle();
            AppCacheInfo info = item.info;
            if (info == null) {
                return;
            }

            // The total is kept so the data-cleared receiver can credit it. Example: 30 MB of data
            // plus 5 MB of cache credits 35 MB.
            final long size = info.totalSize + info.cacheSize;

            StringBuilder content = new StringBuilder();

            content.append(getString(R.string.data) + ":" + StorageUtils.formatBytes(info.totalSize))
                    .append("\n")
                    .append(getString(R.string.string_cache) + ":" + StorageUtils.formatBytes(info.cacheSize))
                    .append("\n")
                    .append(getString(R.string.reset_data));
            // externalSize only holds a last-used time when usage access is granted, hence the
            // permission check. Values at or below 1262275200 are left out of the text, as is the
            // install time at line 384.
            if (UsageStatsUtils.hasUsageStatsPermission(activity) && info.externalSize > 1262275200L) {
                content.append("\n")
                        .append(getString(R.string.last_used_date, DateTimeUtils.formatDateShort(info.externalSize)));
            }
            if (info.firstInstallTime > 1262275200L) {
                content.append("\n")
                        .append(getString(R.string.installed_date)).append(DateTimeUtils.formatDateShort(info.firstInstallTime));
            }

            deleteDialog = new DeleteConfirmDialog(getActivity(), title, content.toString(), getString(R.string.string_cancel), getString(R.string.string_delete));

            ImageView iconView = deleteDialog.getIconView();
            // The icon loads only while the activity is still valid; otherwise it keeps its
            // default visibility.
            if (ContextValidator.isContextValid(getActivity()) && iconView != null && !TextUtils.isEmpty(info.packageName)) {
                Glide.with(getActivity()).load(new AppIconModel(info.packageName)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(iconView);
                iconView.setVisibility(View.VISIBLE);
            }
            deleteDialog.setListener(new DeleteConfirmDialog.DeleteConfirmListener() {
                @Override
                public void onConfirm() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41168, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Order matters. The details screen is opened first. The guide message is
                    // queued, so it runs after this callback returns. The receiver is registered
                    // before the user can clear data, so the broadcast is not missed.
                    totalSize = size;
                    AppLabelUtils.openAppDetails(activity, packageName);
                    uiHandler.sendEmptyMessage(6);
                    registerDataClearedReceiver();
                    DialogUtils.dismissDialogSafely(deleteDialog);
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41169, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtils.dismissDialogSafely(deleteDialog);
                }

                @Override
                public void onDismissed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41170, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtils.dismissDialogSafely(deleteDialog);
                }
            });
        }
        DialogUtils.showDialogSafely(deleteDialog);
    }


    private void registerDataClearedReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41187, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // ACTION_PACKAGE_DATA_CLEARED carries a package: URI. A filter without the "package"
        // scheme would not match it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_DATA_CLEARED);
        filter.addDataScheme("package");
        // The receiver is created and registered once; later confirms reuse it.
        if (dataClearedReceiver == null) {
            dataClearedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 41471, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (Intent.ACTION_PACKAGE_DATA_CLEARED.equals(intent.getAction())) {
                        // totalSize is credited whichever package was cleared, then zeroed below,
                        // so a second broadcast credits nothing.
                        CleanStatsUtils.addCleanSize(activity.getApplicationContext(), totalSize);
                        Uri uri = intent.getData();
                        if (uri != null) {
                            String packageName = uri.getSchemeSpecificPart();
                            if (!TextUtils.isEmpty(packageName)) {
                                List<RecyclerItem> items = recyclerView.getRecyclerView().getItemList();
                                if (items == null || items.isEmpty()) {
                                    return;
                                }
                                for (int i = 0; i < items.size(); i++) {
                                    RecyclerItem item = items.get(i);
                                    if (item != null && item instanceof ResetChildItem) {
                                        ResetChildItem resetChildItem = (ResetChildItem) item;
                                        if (resetChildItem.info != null && resetChildItem.info.packageName.equals(packageName)) {
                                            // The row is only marked here, while the user is still
                                            // in the system screen. applyPendingReset removes it
                                            // on the next resume. If several rows match, the last
                                            // one is kept.
                                            pendingItem = item;
                                            hasPendingReset = true;
                                        }
                                    }
                                }
                            }
                        }
                        // Zeroing also matters to onResume, which reloads after a usage access
                        // request only when totalSize is at most 0.
                        totalSize = 0;
                    }
                }
            };
            try {
                activity.registerReceiver(dataClearedReceiver, filter);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Removes the marked row from both the cache manager and the list, then shows the freed size
     * unless it is 0. The flag is cleared first, so a later resume does not repeat the removal.
     */
    private void applyPendingReset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41188, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (hasPendingReset) {
            hasPendingReset = false;
            AppCacheManager.getInstance(activity.getApplicationContext()).removeItem(((ResetChildItem) pendingItem).info.packageName);
            recyclerView.removeItem((ResetChildItem) pendingItem);
            if (((ResetChildItem) pendingItem).info.totalSize != 0) {
                String result = String.format(Locale.US, getString(R.string.app_clean_h_c_d_d), StorageUtils.formatBytes(((ResetChildItem) pendingItem).info.totalSize));
                Toast.makeText(activity, result,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    private final AppDataResetGroupHolder.UninstallGroupListener sectionListener = new AppDataResetGroupHolder.UninstallGroupListener() {
        @Override
        public void onGroupClick(AppDataResetGroupHolder holder, UninstallGroup group) {
        }
    };

    /**
     * Registered once per receiver instance. WILL_RELOAD_DATA triggers a full reload.
     * SORT_LIST_DATA_FRAGMENT2 stores the new sort type, defaulting to 0 when the extra is
     * missing, then asks for a rebuild so fillGroupList sorts again.
     */
    private void registerReloadReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41189, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("WILL_RELOAD_DATA");
        filter.addAction("SORT_LIST_DATA_FRAGMENT2");
        if (reloadReceiver == null) {
            reloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 41483, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    String action = intent.getAction();
                    if ("WILL_RELOAD_DATA".equals(action)) {
                        uiHandler.sendEmptyMessage(102);
                    }
                    if ("SORT_LIST_DATA_FRAGMENT2".equals(action)) {
                        sortDirty = true;
                        sortType = intent.getIntExtra("sort_type", 0);
                        uiHandler.sendEmptyMessage(101);
                    }
                }
            };
            try {
                activity.registerReceiver(reloadReceiver, filter);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41190, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // The cache listener and reload receiver are released, and queued messages are dropped so
        // none of them touches views after destroy.
        AppCacheManager cacheManager = AppCacheManager.getInstance(this.activity.getApplicationContext());
        cacheManager.removeListener(packageChangeListener);
        unregisterReloadReceiver();
        try {
            if (dataClearedReceiver != null) {
                activity.unregisterReceiver(dataClearedReceiver);
                dataClearedReceiver = null;
            }
        } catch (Exception e) {
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41191, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Runs once after returning from the usage access request. Unregistering first nulls
        // reloadReceiver, so loadData registers a new one. The check is skipped while a confirmed
        // reset still has a size waiting to be credited.
        if (waitingUsagePermission && totalSize <= 0) {
            unregisterReloadReceiver();
            waitingUsagePermission = false;
            loadData();
        }
        // Runs on every resume; it does nothing unless a data-cleared broadcast marked a row.
        applyPendingReset();
    }

    private void unregisterReloadReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41192, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Failures are ignored. The field is nulled only when unregistering succeeds.
        try {
            if (reloadReceiver != null) {
                activity.unregisterReceiver(reloadReceiver);
                reloadReceiver = null;
            }
        } catch (Exception e) {
        }
    }

    public List<UninstallGroup> getSections() {
        return sections;
    }

    public static AppDataResetFragment newInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41193, new Class[0], AppDataResetFragment.class);
        if (proxy.isSupported) {
            return (AppDataResetFragment) proxy.result;
        }
        return new AppDataResetFragment();
    }

    public int getSortType() {
        return sortType;
    }

    public StickyHeaderRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41194, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.fragment_app_reset_usage_guidebtn) {
            // The flag is set before the request, so the next onResume knows to reload.
            waitingUsagePermission = true;
            requestUsageStatsPermission();
        }
    }

    private void requestUsageStatsPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41195, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Permissions.requestPermission(getContext(), new PermissionCallback() {
            @Override
            public void onResult(boolean allGranted, String... s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 41232, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onResult(allGranted, s);
                // Whatever result string arrives, AppManagerActivity is started.
                AppManagerActivity.start(activity);
            }
        }, "android:get_usage_stats");
    }

    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41196, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With storage permission the cache is reloaded; without it, the no-permission layout is
        // shown instead.
        if (Permissions.hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            uiHandler.sendEmptyMessage(102);
        } else {
            uiHandler.sendEmptyMessage(103);
        }
        if (!Permissions.hasPermission(getContext(), "android:get_usage_stats")) {
            // Without usage access, sort type 0 is forced; the comparator then falls back to
            // install time.
            sortType = 0;
        }
        registerReloadReceiver();
    }

    @Subscribe
    public void onScan(ValueHolder bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 41197, new Class[]{ValueHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any ValueHolder event triggers a reload, but only while all required permissions are
        // held.
        if (Permissions.hasPermission(activity, PermissionConstants.requiredPermissions))
            uiHandler.sendEmptyMessage(102);

    }

}
