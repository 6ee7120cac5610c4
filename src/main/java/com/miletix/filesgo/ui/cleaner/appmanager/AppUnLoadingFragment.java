package com.miletix.filesgo.ui.cleaner.appmanager;

import com.ads.sdk.AdSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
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
import com.ads.sdk.AppUsageInfo;
import com.ads.sdk.AdCacheItem;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.AdInfo;
import com.ads.sdk.BaseCacheItem;
import com.ads.sdk.BaseGroup;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.ConfigProxy;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ads.sdk.ItemViewFactory;
import com.ads.sdk.NativeAdListener;
import com.ads.sdk.MediationAdSize;
import com.ads.sdk.PackageStatsCache;
import com.ads.sdk.RecyclerItem;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.UninstallChildViewHolder;
import com.ads.sdk.UninstallGroupItem;
import com.ads.sdk.UninstallGroupViewHolder;
import com.ads.sdk.ValueHolder;
import com.miletix.filesgo.App;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.dialog.DeleteConfirmDialog;
import com.miletix.filesgo.utils.AppListUtils;
import com.miletix.filesgo.utils.DialogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.AppOpener;
import com.talleren.lib.permission.PermissionCallback;
import com.talleren.lib.permission.ui.Permissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.lorvaria.mediation.core.base.AdResult;
import org.lorvaria.mediation.openapi.AdRequestConfig;
import org.lorvaria.mediation.openapi.MediationNativeAd;
import org.lorvaria.mediation.openapi.NativeAdLoader;
import org.lorvaria.mediation.openapi.NativeAdRecycler;

public class AppUnLoadingFragment extends BasePagerFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected AppManagerActivity activity;
    private StickyHeaderRecyclerView recyclerView;
    private View emptyProgress;
    private TextView cleanButton;
    private View usageGuide;
    private LinearLayout noApkLayout;
    private List<AppUsageInfo> apps;
    private DeleteConfirmDialog detailDialog;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver reloadReceiver;
    private final List<String> selectedPackages = new ArrayList<>();
    private final List<UninstallGroupItem> groups = new ArrayList<>();
    private int sortType = 1;
    private long selectedSize = 0;
    private boolean adLoaded;
    private NativeAdLoader nativeAd;
    private List<AdCacheItem> adHolders = new ArrayList<>();

    public static AppUnLoadingFragment newInstance() {
        // When the patch proxy reports a result as supported, that result replaces the method
        // body. The same check opens every method here.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41332,
                new Class[0], AppUnLoadingFragment.class);
        if (result.isSupported) {
            return (AppUnLoadingFragment) result.result;
        }
        return new AppUnLoadingFragment();
    }

    private final UninstallGroupViewHolder.RowActionListener groupCallback =
            new UninstallGroupViewHolder.RowActionListener() {

                @Override
                public void onRowClick(UninstallGroupViewHolder uninstallGroupViewHolder,
                                       UninstallGroupItem uninstallGroupItem) {
                }

                @Override
                public void onCheckClick(UninstallGroupViewHolder uninstallGroupViewHolder,
                                         UninstallGroupItem uninstallGroupItem) {
                    if (PatchProxy.proxy(new Object[]{uninstallGroupViewHolder, uninstallGroupItem}, this,
                            changeQuickRedirect, false, 41223,
                            new Class[]{UninstallGroupViewHolder.class, UninstallGroupItem.class}, void.class)
                            .isSupported) {
                        return;
                    }
                    List<BaseCacheItem> children = uninstallGroupItem.getChildren();
                    // Group states are 101 unchecked, 102 all checked and 103 partly checked. Item
                    // types are 101 unselected and 102 selected. From unchecked, every child is
                    // selected. From 102 or 103, every child is cleared.
                    if (uninstallGroupItem.checkState == 101) {
                        uninstallGroupItem.checkState = 102;
                        StatsReporter.reportNameContainerSource("Unused Apps", "All Select", null);
                        for (BaseCacheItem baseCacheItem : children) {
                            if (baseCacheItem.cardInfo != null) {
                                // Only children that were unselected add their size. This keeps
                                // already-selected rows from being counted twice. Example: sizes
                                // 10 and 20 with 20 already selected add only 10.
                                if (baseCacheItem.type == 101) {
                                    AppUnLoadingFragment.this.selectedSize += baseCacheItem.cardInfo.size;
                                }
                                // The selection list is guarded against duplicates because the
                                // receiver removes one occurrence per package.
                                if (!AppUnLoadingFragment.this.selectedPackages.contains(
                                        baseCacheItem.cardInfo.packageName)) {
                                    AppUnLoadingFragment.this.selectedPackages.add(
                                            baseCacheItem.cardInfo.packageName);
                                }
                                baseCacheItem.type = 102;
                            }
                        }
                    } else {
                        uninstallGroupItem.checkState = 101;
                        for (BaseCacheItem childItem : children) {
                            if (childItem.cardInfo != null) {
                                // This mirrors the select branch: only children that were selected
                                // subtract their size. `selectedSize` then cannot go below the sum
                                // of the selected rows.
                                if (childItem.type == 102) {
                                    AppUnLoadingFragment.this.selectedSize -= childItem.cardInfo.size;
                                }
                                AppUnLoadingFragment.this.selectedPackages.remove(
                                        childItem.cardInfo.packageName);
                                childItem.type = 101;
                            }
                        }
                    }
                    AppUnLoadingFragment.this.refreshList();
                    AppUnLoadingFragment.this.updateCleanButton();
                }
            };
    private boolean scanDone = false;
    private final UninstallChildViewHolder.ChildActionListener itemCallback =
            new UninstallChildViewHolder.ChildActionListener() {

                @Override
                public void onRowClick(UninstallChildViewHolder uninstallChildViewHolder,
                                       BaseCacheItem baseCacheItem) {
                    if (PatchProxy.proxy(new Object[]{uninstallChildViewHolder, baseCacheItem}, this,
                            changeQuickRedirect, false, 41327,
                            new Class[]{UninstallChildViewHolder.class, BaseCacheItem.class}, void.class)
                            .isSupported) {
                        return;
                    }
                    AppUnLoadingFragment.this.showDetailDialog(baseCacheItem);
                }

                @Override
                public void onCheckClick(UninstallChildViewHolder uninstallChildViewHolder,
                                         BaseCacheItem baseCacheItem) {
                    if (PatchProxy.proxy(new Object[]{uninstallChildViewHolder, baseCacheItem}, this,
                            changeQuickRedirect, false, 41328,
                            new Class[]{UninstallChildViewHolder.class, BaseCacheItem.class}, void.class)
                            .isSupported) {
                        return;
                    }
                    // Toggling one row updates its group. All children selected makes the group
                    // 102; otherwise it is 103. Example: 3 children with 2 selected gives 103.
                    if (baseCacheItem.type == 101) {
                        if (!AppUnLoadingFragment.this.selectedPackages.contains(
                                baseCacheItem.cardInfo.packageName)) {
                            AppUnLoadingFragment.this.selectedPackages.add(baseCacheItem.cardInfo.packageName);
                        }
                        baseCacheItem.type = 102;
                        AppUnLoadingFragment.this.selectedSize += baseCacheItem.cardInfo.size;
                        // `icon` holds the owning group. It is set when rows are built in
                        // `fillGroupList`.
                        UninstallGroupItem uninstallGroupItem = baseCacheItem.icon;
                        List<BaseCacheItem> children = uninstallGroupItem.getChildren();
                        int i = 0;
                        for (BaseCacheItem childItem : children) {
                            if (childItem.type == 102) {
                                i++;
                            }
                        }
                        if (i == children.size()) {
                            uninstallGroupItem.checkState = 102;
                        } else {
                            uninstallGroupItem.checkState = 103;
                        }
                    } else {
                        AppUnLoadingFragment.this.selectedPackages.remove(baseCacheItem.cardInfo.packageName);
                        baseCacheItem.type = 101;
                        UninstallGroupItem parentGroup = baseCacheItem.icon;
                        List<BaseCacheItem> children = parentGroup.getChildren();
                        // `size` counts down the unselected children. Zero left means nothing is
                        // selected, so the group becomes unchecked (101); otherwise it is partial
                        // (103).
                        int size = children.size();
                        for (BaseCacheItem sibling : children) {
                            if (sibling.type == 101) {
                                size--;
                            }
                        }
                        if (size == 0) {
                            parentGroup.checkState = 101;
                        } else {
                            parentGroup.checkState = 103;
                        }
                        AppUnLoadingFragment.this.selectedSize -= baseCacheItem.cardInfo.size;
                    }
                    AppUnLoadingFragment.this.refreshList();
                    AppUnLoadingFragment.this.updateCleanButton();
                }
            };
    // 101 scan finished, 102 start scan, 103 nothing to show, 104/105 show/hide usage guide,
    // 106 re-sort, 107 list filled, 108 load native ad
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 41227,
                    new Class[]{Message.class}, void.class).isSupported) {
                return;
            }
            // The messages are posted to this handler, so view changes run on the thread that
            // created it, not on the scanner's or receivers' threads.
            super.handleMessage(message);
            switch (message.what) {
                case 101:
                    AppUnLoadingFragment.this.recyclerView.refresh();
                    AppUnLoadingFragment.this.updateCleanButton();
                    return;
                case 102:
                    // This replaces the scan listener set in `initViews`. The replacement behaves
                    // the same: it resets `selectedSize` at the start and posts 101 when the scan
                    // finishes.
                    PackageStatsCache.getInstance(AppUnLoadingFragment.this.activity).setListener(
                            new PackageStatsCache.Listener() {

                                @Override
                                public void onItemScanned(AppUsageInfo appInfo) {
                                }

                                @Override
                                public void onScanFinished(List<AppUsageInfo> list) {
                                    if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 41283,
                                            new Class[]{List.class}, void.class).isSupported) {
                                        return;
                                    }
                                    AppUnLoadingFragment.this.handler.sendEmptyMessage(101);
                                }

                                @Override
                                public void onScanStarted() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41282,
                                            new Class[0], void.class).isSupported) {
                                        return;
                                    }
                                    AppUnLoadingFragment.this.selectedSize = 0L;
                                }
                            });
                    // The scan is started before the views switch to the progress state. Its
                    // result comes back through the listener as message 101.
                    PackageStatsCache.getInstance(AppUnLoadingFragment.this.activity).startScan();
                    AppUnLoadingFragment.this.noApkLayout.setVisibility(View.GONE);
                    AppUnLoadingFragment.this.emptyProgress.setVisibility(View.VISIBLE);
                    AppUnLoadingFragment.this.cleanButton.setVisibility(View.GONE);
                    return;
                case 103:
                    AppUnLoadingFragment.this.noApkLayout.setVisibility(View.VISIBLE);
                    AppUnLoadingFragment.this.emptyProgress.setVisibility(View.GONE);
                    AppUnLoadingFragment.this.cleanButton.setVisibility(View.GONE);
                    AppUnLoadingFragment.this.cleanButton.setEnabled(false);
                    AppUnLoadingFragment.this.cleanButton.setText("");
                    return;
                case 104:
                    AppUnLoadingFragment.this.usageGuide.setVisibility(View.VISIBLE);
                    return;
                case 105:
                    AppUnLoadingFragment.this.usageGuide.setVisibility(View.GONE);
                    return;
                case 106:
                    // Only the children inside each group are re-sorted. The order of the groups
                    // stays fixed.
                    if (!AppUnLoadingFragment.this.groups.isEmpty()) {
                        for (UninstallGroupItem uninstallGroupItem : AppUnLoadingFragment.this.groups) {
                            AppUnLoadingFragment.this.sortItems(uninstallGroupItem.getChildren());
                        }
                        AppUnLoadingFragment.this.refreshList();
                        return;
                    }
                    return;
                case 107:
                    AppUnLoadingFragment.this.emptyProgress.setVisibility(View.GONE);
                    AppUnLoadingFragment.this.cleanButton.setEnabled(true);
                    AppUnLoadingFragment.this.cleanButton.setVisibility(View.VISIBLE);
                    AppUnLoadingFragment.this.updateCleanButton();
                    // falls through to load the ad
                case 108:
                    AppUnLoadingFragment.this.loadNativeAd();
                    return;
                default:
                    return;
            }
        }
    };

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 41345,
                new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // Only the first selected package is uninstalled here. The rest follow one at a time from
        // the package-removed receiver.
        if (view.getId() == R.id.fragment_app_uninstall_clean_btn && !this.selectedPackages.isEmpty()) {
            StatsReporter.reportTextTypeFlag("Unused Apps", "Delete", null, "" + selectedSize, "" + this.selectedPackages.size(), null);
            AppLabelUtils.uninstallApp(this.activity, this.selectedPackages.get(0));
        }
        if (view.getId() == R.id.fragment_app_uninstall_usage_guidebtn) {
            requestUsageAccess();
        }
    }

    private void requestUsageAccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41346,
                new Class[0], void.class).isSupported) {
            return;
        }
        Permissions.requestPermission(getActivity(),
                new PermissionCallback() {

                    @Override
                    public void onGranted(String grantedPermission) {
                        if (PatchProxy.proxy(new Object[]{grantedPermission}, this, changeQuickRedirect, false, 41204,
                                new Class[]{String.class}, void.class).isSupported) {
                            return;
                        }
                        super.onGranted(grantedPermission);
                        if (AppUnLoadingFragment.this.selectedPackages != null) {
                            AppUnLoadingFragment.this.selectedPackages.clear();
                        }
                        AppManagerActivity.start(AppUnLoadingFragment.this.activity);
                    }
                }, "android:get_usage_stats");
    }

    private void registerPackageReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41347,
                new Class[0], void.class).isSupported) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction("WILL_RELOAD_DATA");
        // With a "package" data scheme, only intents carrying a package URI match this filter.
        // Package-removed broadcasts carry one.
        intentFilter.addDataScheme("package");
        // The receiver is created and registered only once. Repeated `loadData` calls reuse it and
        // do not register twice.
        if (this.packageReceiver == null) {
            this.packageReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 41238,
                            new Class[]{Context.class, Intent.class}, void.class).isSupported) {
                        return;
                    }
                    if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                        Uri data = intent.getData();
                        if (data != null) {
                            String schemeSpecificPart = data.getSchemeSpecificPart();
                            if (!TextUtils.isEmpty(schemeSpecificPart)) {
                                List itemList = AppUnLoadingFragment.this.recyclerView.getRecyclerView().getItemList();
                                List<AppUsageInfo> pendingItems = PackageStatsCache.getInstance(AppUnLoadingFragment.this.activity.getApplicationContext()).getPendingItems();
                                // The loop scans the whole list rather than stopping at the first
                                // match. The list is read by index while `removeItem` may change
                                // it.
                                for (int i = 0; i < itemList.size(); i++) {
                                    RecyclerItem recyclerItem = (RecyclerItem) itemList.get(i);
                                    if ((recyclerItem != null) && ((recyclerItem instanceof BaseCacheItem))) {
                                        BaseCacheItem baseCacheItem = (BaseCacheItem) recyclerItem;
                                        if (baseCacheItem.cardInfo != null && baseCacheItem.cardInfo.packageName != null && baseCacheItem.cardInfo.packageName.equals(schemeSpecificPart)) {
                                            if (pendingItems != null) {
                                                pendingItems.remove(baseCacheItem.cardInfo);
                                            }
                                            // Size is subtracted only for a selected item (type
                                            // 102). This keeps `selectedSize` equal to the sum of
                                            // the selected rows.
                                            if (baseCacheItem.type == 102) {
                                                AppUnLoadingFragment.this.selectedSize -= baseCacheItem.cardInfo.size;
                                            }
                                            PackageStatsCache.getInstance(AppUnLoadingFragment.this.activity.getApplicationContext()).removeItem(baseCacheItem.cardInfo.packageName);
                                            AppUnLoadingFragment.this.recyclerView.removeItem(baseCacheItem);
                                            long removedSize = baseCacheItem.cardInfo.size;
                                            // Only the removed package's own size is recorded as
                                            // cleaned.
                                            CleanStatsUtils.addCleanSize(
                                                    AppUnLoadingFragment.this.activity.getApplicationContext(),
                                                    removedSize);
                                            StatsReporter.reportNameIntervalFrom("Idle_Applications_Cleaning_Capacity", "Home", removedSize);
                                            Toast.makeText(AppUnLoadingFragment.this.activity, String.format(Locale.US, AppUnLoadingFragment.this.getString(R.string.app_clean_h_c_d_d), StorageUtils.formatBytes(removedSize)), Toast.LENGTH_SHORT).show();
                                            UninstallGroupItem uninstallGroupItem = baseCacheItem.icon;
                                            List<BaseCacheItem> children = uninstallGroupItem.getChildren();
                                            // The group state is recomputed from its remaining
                                            // children. The count starts at the child total and
                                            // drops by one per unselected child. Example: 4
                                            // children with 1 unselected gives 3, which is partial
                                            // (103). A result of 0 gives unchecked (101).
                                            int size = children.size();
                                            for (BaseCacheItem childItem : children) {
                                                if (childItem.type == 101) {
                                                    size--;
                                                }
                                            }
                                            if (size == 0) {
                                                uninstallGroupItem.checkState = 101;
                                            } else {
                                                uninstallGroupItem.checkState = 103;
                                            }
                                            AppUnLoadingFragment.this.refreshList();
                                        }
                                    }
                                }
                                // The removed package is dropped from the selection whether or not
                                // it was in the list. Then the next selected package, if any, is
                                // uninstalled. Each removal broadcast thus drives the next step of
                                // a one-by-one uninstall chain, started in `onClick`.
                                AppUnLoadingFragment.this.selectedPackages.remove(schemeSpecificPart);
                                CacheCleaner.getInstance().removePackage(schemeSpecificPart);
                                if (AppUnLoadingFragment.this.selectedPackages != null && !AppUnLoadingFragment.this.selectedPackages.isEmpty()) {
                                    String firstPackage = AppUnLoadingFragment.this.selectedPackages.get(0);
                                    AppLabelUtils.uninstallApp(AppUnLoadingFragment.this.activity, firstPackage);
                                }
                                AppUnLoadingFragment.this.updateCleanButton();
                            }
                        }
                    }
                }
            };
            try {
                this.activity.registerReceiver(this.packageReceiver, intentFilter);
            } catch (Exception ignored) {
            }
        }
    }

    private void unregisterReceivers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41348,
                new Class[0], void.class).isSupported) {
            return;
        }
        try {
            if (this.packageReceiver != null) {
                this.activity.unregisterReceiver(this.packageReceiver);
            }
            if (this.reloadReceiver != null) {
                this.activity.unregisterReceiver(this.reloadReceiver);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41333,
                new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        if (this.handler != null && this.activity != null) {
            // The second, identical check sits inside the first. `scanDone` makes the scan run
            // only once per fragment. Without usage access, the guide is shown instead, until a
            // scan has completed.
            if (UsageStatsUtils.hasUsageStatsPermission(this.activity) && !this.scanDone) {
                if (UsageStatsUtils.hasUsageStatsPermission(this.activity) && !this.scanDone) {
                    this.scanDone = true;
                    this.usageGuide.setVisibility(View.GONE);
                    this.handler.sendEmptyMessage(102);
                }
            } else if (!this.scanDone) {
                this.handler.sendEmptyMessage(104);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 41334,
                new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        super.onAttach(context);
        // This cast requires the host to be an `AppManagerActivity`. Any other host throws
        // `ClassCastException` here.
        this.activity = (AppManagerActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 41335,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View inflate = layoutInflater.inflate(R.layout.fragment_app_uninstall, null);
        initViews(inflate);
        // The EventBus registration made here is undone in `onDestroy`, not in `onDestroyView`.
        EventBus.getDefault().register(this);
        return inflate;
    }

    private void registerReloadReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41336,
                new Class[0], void.class).isSupported) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WILL_RELOAD_DATA");
        intentFilter.addAction("SORT_LIST_DATA_FRAGMENT1");
        if (this.reloadReceiver == null) {
            this.reloadReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 41233,
                            new Class[]{Context.class, Intent.class}, void.class).isSupported) {
                        return;
                    }
                    String action = intent.getAction();
                    if ("WILL_RELOAD_DATA".equals(action)) {
                        AppUnLoadingFragment.this.handler.sendEmptyMessage(102);
                    }
                    if ("SORT_LIST_DATA_FRAGMENT1".equals(action)) {
                        // A missing extra gives sort type 0, which is newest first.
                        AppUnLoadingFragment.this.sortType = intent.getIntExtra("sort_type", 0);
                        AppUnLoadingFragment.this.handler.sendEmptyMessage(106);
                    }
                }
            };
            try {
                this.activity.registerReceiver(this.reloadReceiver, intentFilter);
            } catch (Exception ignored) {
            }
        }
    }

    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 41337,
                new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        this.noApkLayout = (LinearLayout) view.findViewById(R.id.fragment_app_uninstall_noapk_ll);
        this.emptyProgress = view.findViewById(R.id.empty_progress);
        this.usageGuide = view.findViewById(R.id.fragment_app_uninstall_usage_guide);
        ((TextView) view.findViewById(R.id.fragment_app_uninstall_usage_guidebtn)).setOnClickListener(this);
        TextView textView = (TextView) view.findViewById(R.id.fragment_app_uninstall_clean_btn);
        this.cleanButton = textView;
        textView.setOnClickListener(this);
        this.recyclerView = (StickyHeaderRecyclerView) view.findViewById(R.id.fragment_app_uninstall_rv);
        this.recyclerView.setUseStickyHeader(false);
        this.recyclerView.setCallback(new StickyHeaderRecyclerView.StickyHeaderCallback() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, viewGroup, new Integer(i)}, this,
                        changeQuickRedirect, false, 41174, new Class[]{Context.class, ViewGroup.class, int.class},
                        RecyclerView.ViewHolder.class);
                if (result.isSupported) {
                    return (RecyclerView.ViewHolder) result.result;
                }
                return ItemViewFactory.createViewHolder(context, viewGroup, i, AppUnLoadingFragment.this.recyclerView);
            }

            @Override
            public void fillGroupList(List<BaseGroup> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 41175,
                        new Class[]{List.class}, void.class).isSupported) {
                    return;
                }
                // Message 107 is posted before the data is read. Because handler messages run
                // later, the views still switch out of the progress state even when the empty case
                // posts 103 right after.
                AppUnLoadingFragment.this.handler.sendEmptyMessage(107);
                AppUnLoadingFragment.this.apps = PackageStatsCache.getInstance(AppUnLoadingFragment.this.activity.getApplicationContext()).getCachedItems();
                // `apps` is read from the cache before `activity` is null-checked.
                if (AppUnLoadingFragment.this.apps.isEmpty() || AppUnLoadingFragment.this.activity == null) {
                    AppUnLoadingFragment.this.handler.sendEmptyMessage(103);
                } else {
                    AppUnLoadingFragment.this.groups.clear();
                    // There are two layouts. Without usage access, or after a scan has completed,
                    // all apps go into one unchecked group. With usage access on the first pass,
                    // apps are split into an unused group and a recently used group.
                    if (!UsageStatsUtils.hasUsageStatsPermission(AppUnLoadingFragment.this.activity) || AppUnLoadingFragment.this.scanDone) {
                        if (!AppUnLoadingFragment.this.scanDone) {
                            AppUnLoadingFragment.this.handler.sendEmptyMessage(104);
                        }
                        AppUnLoadingFragment appUnLoadingFragment = AppUnLoadingFragment.this;
                        appUnLoadingFragment.sortApps(appUnLoadingFragment.apps);
                        UninstallGroupItem uninstallGroupItem = new UninstallGroupItem();
                        uninstallGroupItem.listener = AppUnLoadingFragment.this.groupCallback;
                        uninstallGroupItem.showCount = false;
                        List<BaseCacheItem> children = uninstallGroupItem.getChildren();
                        for (AppUsageInfo appInfo : AppUnLoadingFragment.this.apps) {
                            BaseCacheItem baseCacheItem = new BaseCacheItem(AppUnLoadingFragment.this.activity);
                            baseCacheItem.icon = uninstallGroupItem;
                            // These rows start hidden and are not pre-checked.
                            baseCacheItem.visible = false;
                            baseCacheItem.adListener = AppUnLoadingFragment.this.itemCallback;
                            baseCacheItem.cardInfo = appInfo;
                            children.add(baseCacheItem);
                        }
                        list.add(uninstallGroupItem);
                        AppUnLoadingFragment.this.groups.add(uninstallGroupItem);
                        AppUnLoadingFragment.this.sendFinishBroadcast();
                    } else {
                        AppUnLoadingFragment.this.handler.sendEmptyMessage(105);
                        List<AppUsageInfo> usedApps = AppListUtils.getRecentlyUsedApps(AppUnLoadingFragment.this.activity,
                                AppUnLoadingFragment.this.apps);
                        List<AppUsageInfo> unusedApps = AppListUtils.getUnusedApps(AppUnLoadingFragment.this.activity,
                                AppUnLoadingFragment.this.apps, usedApps);
                        // The unused apps are stored as pending items. The package-removed
                        // receiver later drops uninstalled entries from them.
                        PackageStatsCache.getInstance(
                                AppUnLoadingFragment.this.activity.getApplicationContext()).setPendingItems(
                                unusedApps);
                        // When both lists are empty, the scan is marked done and the list
                        // refreshes with no groups. This return also skips message 108, so no ad
                        // is requested.
                        if (usedApps.isEmpty() && unusedApps.isEmpty()) {
                            AppUnLoadingFragment.this.scanDone = true;
                            AppUnLoadingFragment.this.recyclerView.refresh();
                            return;
                        }
                        AppUnLoadingFragment.this.sortApps(usedApps);
                        AppUnLoadingFragment.this.sortApps(unusedApps);
                        // The unused group is added first, so it is group 0. The ad is inserted
                        // there.
                        if (unusedApps != null && !unusedApps.isEmpty()) {
                            UninstallGroupItem unusedGroup = new UninstallGroupItem();
                            unusedGroup.listener = AppUnLoadingFragment.this.groupCallback;
                            unusedGroup.isUnused = true;
                            List<BaseCacheItem> unusedChildren = unusedGroup.getChildren();
                            for (AppUsageInfo unusedApp : unusedApps) {
                                BaseCacheItem unusedItem = new BaseCacheItem(AppUnLoadingFragment.this.activity);
                                unusedItem.icon = unusedGroup;
                                // Rows in the unused group are marked checked. Their `type` is
                                // still left as is, so they do not count toward `selectedSize`
                                // until toggled.
                                unusedItem.checked = true;
                                unusedItem.adListener = AppUnLoadingFragment.this.itemCallback;
                                unusedItem.cardInfo = unusedApp;
                                unusedChildren.add(unusedItem);
                            }
                            list.add(unusedGroup);
                            AppUnLoadingFragment.this.groups.add(unusedGroup);
                        }
                        if (usedApps != null && !usedApps.isEmpty()) {
                            UninstallGroupItem usedGroup = new UninstallGroupItem();
                            usedGroup.listener = AppUnLoadingFragment.this.groupCallback;
                            List<BaseCacheItem> usedChildren = usedGroup.getChildren();
                            for (AppUsageInfo usedApp : usedApps) {
                                BaseCacheItem usedItem = new BaseCacheItem(AppUnLoadingFragment.this.activity);
                                usedItem.icon = usedGroup;
                                usedItem.checked = false;
                                usedItem.adListener = AppUnLoadingFragment.this.itemCallback;
                                usedItem.cardInfo = usedApp;
                                usedChildren.add(usedItem);
                            }
                            list.add(usedGroup);
                            AppUnLoadingFragment.this.groups.add(usedGroup);
                        }
                        AppUnLoadingFragment.this.sendFinishBroadcast();
                    }
                    // Message 108 may fire many times. `loadNativeAd` guards against a second
                    // load.
                    AppUnLoadingFragment.this.handler.sendEmptyMessage(108);
                }
            }
        });
        // This listener is set at view creation so a scan started before `loadData` still reports
        // back. It is replaced again each time message 102 arrives.
        PackageStatsCache.getInstance(this.activity.getApplicationContext()).setListener(
                new PackageStatsCache.Listener() {

                    @Override
                    public void onItemScanned(AppUsageInfo appInfo) {
                    }

                    @Override
                    public void onScanFinished(List<AppUsageInfo> list) {
                        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 41287,
                                new Class[]{List.class}, void.class).isSupported) {
                            return;
                        }
                        AppUnLoadingFragment.this.handler.sendEmptyMessage(101);
                    }

                    @Override
                    public void onScanStarted() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41286,
                                new Class[0], void.class).isSupported) {
                            return;
                        }
                        AppUnLoadingFragment.this.selectedSize = 0L;
                    }
                });
        this.handler.sendEmptyMessage(108);
    }

    private void sendFinishBroadcast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41338,
                new Class[0], void.class).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setPackage(this.activity.getPackageName());
        intent.setAction("finish_uninstall_list");
        this.activity.sendBroadcast(intent);
    }

    public UninstallGroupViewHolder.RowActionListener getGroupCallback() {
        return this.groupCallback;
    }

    private void sortItems(List<BaseCacheItem> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 41339,
                new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        Collections.sort(list, new Comparator<BaseCacheItem>() {

            @Override
            public int compare(BaseCacheItem baseCacheItem,
                               BaseCacheItem baseCacheItem2) {
                PatchProxyResult proxy = PatchProxy.proxy(
                        new Object[]{baseCacheItem, baseCacheItem2}, this, changeQuickRedirect,
                        false, 41171,
                        new Class[]{BaseCacheItem.class, BaseCacheItem.class},
                        int.class);
                if (proxy.isSupported) {
                    return (Integer) proxy.result;
                }
                if (baseCacheItem == null || baseCacheItem2 == null) {
                    return 0;
                }
                // Sort types: 0 is most recent first, 1 is largest first, 2 is label A–Z, and 4 is
                // oldest first. Types 0 and 4 use the last-used time with usage access, and the
                // install time without it. Any other value leaves the order unchanged.
                int i = AppUnLoadingFragment.this.sortType;
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 4 || baseCacheItem.cardInfo == null ||
                                    baseCacheItem2.cardInfo == null) {
                                return 0;
                            }
                            if (!UsageStatsUtils.hasUsageStatsPermission(
                                    AppUnLoadingFragment.this.activity)) {
                                if (baseCacheItem.cardInfo.installTime ==
                                        baseCacheItem2.cardInfo.installTime) {
                                    return 0;
                                }
                                return baseCacheItem.cardInfo.installTime >
                                        baseCacheItem2.cardInfo.installTime ? 1 : -1;
                            } else if (baseCacheItem.cardInfo.lastUsedTime ==
                                    baseCacheItem2.cardInfo.lastUsedTime) {
                                return 0;
                            } else {
                                return baseCacheItem.cardInfo.lastUsedTime >
                                        baseCacheItem2.cardInfo.lastUsedTime ? 1 : -1;
                            }
                        } else if (baseCacheItem.cardInfo == null ||
                                baseCacheItem2.cardInfo == null) {
                            return 0;
                        } else {
                            String leftLabel = AppLabelUtils.getAppLabel(
                                    AppUnLoadingFragment.this.activity,
                                    baseCacheItem.cardInfo.packageName);
                            String rightLabel = AppLabelUtils.getAppLabel(
                                    AppUnLoadingFragment.this.activity,
                                    baseCacheItem2.cardInfo.packageName);
                            // `compareTo` is case-sensitive and does not use the locale. Labels
                            // are fetched anew on every comparison.
                            return leftLabel.compareTo(rightLabel);
                        }
                    } else if (baseCacheItem.cardInfo == null ||
                            baseCacheItem2.cardInfo == null) {
                        return 0;
                    } else {
                        if (baseCacheItem.cardInfo.size == baseCacheItem2.cardInfo.size) {
                            return 0;
                        }
                        return baseCacheItem.cardInfo.size > baseCacheItem2.cardInfo.size ?
                                -1 : 1;
                    }
                } else if (baseCacheItem.cardInfo == null || baseCacheItem2.cardInfo == null) {
                    return 0;
                } else {
                    if (!UsageStatsUtils.hasUsageStatsPermission(
                            AppUnLoadingFragment.this.activity)) {
                        if (baseCacheItem.cardInfo.installTime ==
                                baseCacheItem2.cardInfo.installTime) {
                            return 0;
                        }
                        return baseCacheItem.cardInfo.installTime >
                                baseCacheItem2.cardInfo.installTime ? -1 : 1;
                    } else if (baseCacheItem.cardInfo.lastUsedTime ==
                            baseCacheItem2.cardInfo.lastUsedTime) {
                        return 0;
                    } else {
                        return baseCacheItem.cardInfo.lastUsedTime >
                                baseCacheItem2.cardInfo.lastUsedTime ? -1 : 1;
                    }
                }
            }
        });
    }

    private void sortApps(List<AppUsageInfo> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 41340,
                new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        Collections.sort(list, new Comparator<AppUsageInfo>() {

            @Override
            public int compare(AppUsageInfo appInfo, AppUsageInfo appInfo2) {
                PatchProxyResult proxy = PatchProxy.proxy(
                        new Object[]{appInfo, appInfo2}, this, changeQuickRedirect, false,
                        41469, new Class[]{AppUsageInfo.class, AppUsageInfo.class}, int.class);
                if (proxy.isSupported) {
                    return (Integer) proxy.result;
                }
                if (appInfo == null || appInfo2 == null) {
                    return 0;
                }
                // This must stay in step with `sortItems`. `fillGroupList` orders with this
                // comparator, while message 106 re-sorts built rows with the other one.
                int i = AppUnLoadingFragment.this.sortType;
                if (i == 0) {
                    if (!UsageStatsUtils.hasUsageStatsPermission(AppUnLoadingFragment.this.activity)) {
                        if (appInfo.installTime == appInfo2.installTime) {
                            return 0;
                        }
                        return appInfo.installTime > appInfo2.installTime ? -1 : 1;
                    } else if (appInfo.lastUsedTime == appInfo2.lastUsedTime) {
                        return 0;
                    } else {
                        return appInfo.lastUsedTime > appInfo2.lastUsedTime ? -1 : 1;
                    }
                } else if (i == 1) {
                    if (appInfo.size == appInfo2.size) {
                        return 0;
                    }
                    return appInfo.size > appInfo2.size ? -1 : 1;
                } else if (i == 2) {
                    String leftLabel = AppLabelUtils.getAppLabel(AppUnLoadingFragment.this.activity, appInfo.packageName);
                    String rightLabel = AppLabelUtils.getAppLabel(AppUnLoadingFragment.this.activity, appInfo2.packageName);
                    return leftLabel.compareTo(rightLabel);
                } else if (i != 4) {
                    return 0;
                } else {
                    if (!UsageStatsUtils.hasUsageStatsPermission(AppUnLoadingFragment.this.activity)) {
                        if (appInfo.installTime == appInfo2.installTime) {
                            return 0;
                        }
                        return appInfo.installTime > appInfo2.installTime ? 1 : -1;
                    } else if (appInfo.lastUsedTime == appInfo2.lastUsedTime) {
                        return 0;
                    } else {
                        return appInfo.lastUsedTime > appInfo2.lastUsedTime ? 1 : -1;
                    }
                }
            }
        });
    }

    public List<UninstallGroupItem> getGroups() {
        return this.groups;
    }

    private void showDetailDialog(BaseCacheItem baseCacheItem) {
        if (PatchProxy.proxy(new Object[]{baseCacheItem}, this, changeQuickRedirect, false,
                41341, new Class[]{BaseCacheItem.class}, void.class).isSupported) {
            return;
        }
        DeleteConfirmDialog deleteConfirmDialog = this.detailDialog;
        // A new dialog is built only when none is showing. When one is already up, the call below
        // just shows the existing dialog again.
        if (deleteConfirmDialog == null || !deleteConfirmDialog.isShowing()) {
            String subtitle = baseCacheItem.getSubtitle();
            final AppUsageInfo appInfo = baseCacheItem.cardInfo;
            // A row without app info opens no dialog.
            if (appInfo == null) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.string_app_uninstall_apk_size, StorageUtils.formatBytes(appInfo.updateTime)));
            sb.append("\n");
            sb.append(getString(R.string.string_app_uninstall_data_size, StorageUtils.formatBytes(appInfo.extraTime)));
            sb.append("\n");
            sb.append(getString(R.string.string_av_malware_version));
            sb.append(AppLabelUtils.getVersionName(this.activity, appInfo.packageName));
            // The last-used line is shown only with usage access and only when the time is above
            // this lower limit. Smaller values are left out, not formatted. The same limit applies
            // to the install date.
            if (UsageStatsUtils.hasUsageStatsPermission(this.activity) && appInfo.lastUsedTime > 1262275200L) {
                sb.append("\n");
                sb.append(getString(R.string.last_used_date, DateTimeUtils.formatDateShort(appInfo.lastUsedTime)));
            }
            if (appInfo.installTime > 1262275200L) {
                sb.append("\n");
                sb.append(getString(R.string.installed_date));
                sb.append(DateTimeUtils.formatDateShort(appInfo.installTime));
            }
            String message = sb.toString();
            this.detailDialog = new DeleteConfirmDialog(getActivity(), subtitle, message, getString(R.string.wa_clean_dialog_cancel_text), getString(R.string.notify_clean_authorize_app));
            ImageView iconView = this.detailDialog.getIconView();
            if (ContextValidator.isContextValid(getActivity()) && iconView != null &&
                    !TextUtils.isEmpty(appInfo.packageName)) {
                Glide.with(getActivity()).load(new AppIconModel(appInfo.packageName))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(iconView);
                iconView.setVisibility(View.VISIBLE);
            }
            this.detailDialog.setListener(new DeleteConfirmDialog.DeleteConfirmListener() {

                @Override
                public void onConfirm() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41484,
                            new Class[0], void.class).isSupported) {
                        return;
                    }
                    DialogUtils.dismissDialogSafely(AppUnLoadingFragment.this.detailDialog);
                    // Confirming opens the app, it does not uninstall it. The dialog is dismissed
                    // first.
                    AppOpener.open((Context) AppUnLoadingFragment.this.getActivity(), appInfo.packageName);
                    StatsReporter.reportNameContainerSource("Unused Apps", "Open", "DetailesDialog");
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41485,
                            new Class[0], void.class).isSupported) {
                        return;
                    }
                    DialogUtils.dismissDialogSafely(AppUnLoadingFragment.this.detailDialog);
                    StatsReporter.reportNameContainerSource("Unused Apps", "Cancel", "DetailesDialog");
                }

                @Override
                public void onDismissed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41486,
                            new Class[0], void.class).isSupported) {
                        return;
                    }
                    DialogUtils.dismissDialogSafely(AppUnLoadingFragment.this.detailDialog);
                }
            });
        }
        DialogUtils.showDialogSafely(this.detailDialog);
    }

    public int getSortType() {
        return this.sortType;
    }

    public StickyHeaderRecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    private void updateCleanButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41342,
                new Class[0], void.class).isSupported) {
            return;
        }
        // With nothing sized selected, the button shows the plain label. It stays enabled without
        // usage access if any package is selected, since rows can be selected with a size of zero.
        // With usage access it is disabled.
        if (this.selectedSize == 0) {
            if (!UsageStatsUtils.hasUsageStatsPermission(this.activity)) {
                this.cleanButton.setEnabled(!this.selectedPackages.isEmpty());
            } else {
                this.cleanButton.setEnabled(false);
            }
            this.cleanButton.setText(this.activity.getResources().getString(R.string.string_uninstall));
            return;
        }
        this.cleanButton.setEnabled(true);
        StringBuilder sb = new StringBuilder();
        sb.append(this.activity.getResources().getString(R.string.string_uninstall));
        // The size is wrapped in a font tag so that `Html.fromHtml` colors it.
        sb.append(" <font color='#FFE900'>");
        sb.append(StorageUtils.formatBytes(this.selectedSize));
        sb.append("</font>");
        this.cleanButton.setText(Html.fromHtml(sb.toString()));
    }

    private void refreshList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41343,
                new Class[0], void.class).isSupported) {
            return;
        }
        StickyHeaderRecyclerView stickyHeaderRecyclerView = this.recyclerView;
        if (stickyHeaderRecyclerView != null) {
            stickyHeaderRecyclerView.requestStickyRefresh();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41344,
                new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        // Receivers are unregistered against the activity they were registered on. Any exception,
        // for example from a receiver that was never registered, is swallowed.
        unregisterReceivers();
        EventBus.getDefault().unregister(this);
        Handler handler = this.handler;
        if (handler != null) {
            // Pending messages are cleared so that no queued message touches views after
            // destruction.
            handler.removeCallbacksAndMessages(null);
        }
        DialogUtils.dismissDialogSafely(this.detailDialog);
        PackageStatsCache.getInstance(App.instance.getApplication()).clearListeners();
        NativeAdLoader nativeAdLoader = this.nativeAd;
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
            this.nativeAd = null;
        }
        // Each ad that was placed is destroyed and its reference cleared. Ads recycled on load
        // never enter `adHolders`.
        for (AdCacheItem adCacheItem : adHolders) {
            if (adCacheItem != null && adCacheItem.adData != null) {
                adCacheItem.adData.destroy();
                adCacheItem.adData = null;
            }
        }
        adHolders.clear();
    }

    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41349,
                new Class[0], void.class).isSupported) {
            return;
        }
        registerReloadReceiver();
        registerPackageReceiver();
        // A scan starts only once the required permissions are held. Otherwise the list stays as
        // it is until `onScan` or `onResume` posts 102.
        if (Permissions.hasPermission(this.activity, PermissionConstants.requiredPermissions)) {
            this.handler.sendEmptyMessage(102);
        }
    }

    @Subscribe
    public void onScan(ValueHolder valueHolder) {
        if (PatchProxy.proxy(new Object[]{valueHolder}, this, changeQuickRedirect, false,
                41351, new Class[]{ValueHolder.class}, void.class).isSupported) {
            return;
        }
        // Each posted `ValueHolder` event restarts the scan when the permissions are held. No
        // check is made for a scan already running.
        if (Permissions.hasPermission(this.activity, PermissionConstants.requiredPermissions)) {
            this.handler.sendEmptyMessage(102);
        }
    }

    private void loadNativeAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41350,
                new Class[0], void.class).isSupported) {
            return;
        }
        FragmentActivity currentActivity = getActivity();
        // This is guarded three ways: a live activity, no ad already placed, and no request in
        // flight. Together these keep repeated 107/108 messages from stacking up loads.
        if (currentActivity != null && !currentActivity.isFinishing() && !this.adLoaded) {
            NativeAdLoader nativeAdLoader = this.nativeAd;
            if (nativeAdLoader == null || !nativeAdLoader.isLoading()) {
                boolean adEnabled = false;
                if (ConfigProxy.getInt("juhe_result_ads_config.prop", "file_clean_list_native_ad_is_open", 0) == 1) {
                    adEnabled = true;
                }
                // The ad loads only when the remote switch reads exactly 1. The default of 0
                // leaves it off.
                if (adEnabled) {
                    String positionId = ConfigProxy.getString("juhe_result_ads_config.prop", "app_uninstall_list_native_ad_posid", "AD_POSITION_ID");
                    String strategy = ConfigProxy.getString("juhe_result_ads_config.prop", "app_uninstall_list_native_ad_stay", "plnf:AD_UNIT_ID,txn:AD_UNIT_ID");
                    NativeAdLoader previousLoader = this.nativeAd;
                    // Any earlier loader is destroyed before being replaced, so only one loader
                    // ever exists.
                    if (previousLoader != null) {
                        previousLoader.destroy();
                    }
                    AdRequestConfig requestConfig = new AdRequestConfig.AdRequestConfigBuilder(MediationAdSize.NATIVE_TYPE_156_100)
                            .setLoadCount(1).setLayoutFlags(16).build();
                    this.nativeAd = new NativeAdLoader(currentActivity.getApplicationContext(), positionId, strategy, requestConfig);
                    this.nativeAd.setAdListener(new NativeAdListener() {

                        @Override
                        public void succeed(AdSource adInfo) {
                        }

                        @Override
                        public void fail(MediationAdError adError, AdSource adInfo) {
                        }

                        @Override
                        public void notifyState(MediationNativeAd adResult, boolean isAd) {
                            if (PatchProxy.proxy(new Object[]{adResult, new Byte(isAd ? (byte) 1 : (byte) 0)}, this,
                                    changeQuickRedirect, false, 41127,
                                    new Class[]{MediationNativeAd.class, boolean.class}, void.class).isSupported) {
                                return;
                            }
                            handleLoadedAd(adResult, isAd);
                        }

                        public void handleLoadedAd(MediationNativeAd loadedAd, boolean isAd) {
                            if (PatchProxy.proxy(new Object[]{loadedAd, new Byte(isAd ? (byte) 1 : (byte) 0)}, this,
                                    changeQuickRedirect, false, 41126,
                                    new Class[]{MediationNativeAd.class, boolean.class}, void.class).isSupported) {
                                return;
                            }
                            if (loadedAd == null) {
                                return;
                            }
                            Activity activity = AppUnLoadingFragment.this.getActivity();
                            if (activity != null && !activity.isFinishing()) {
                                List<BaseGroup> groupList = AppUnLoadingFragment.this.recyclerView.getGroupList();
                                if (!groupList.isEmpty()) {
                                    UninstallGroupItem uninstallGroupItem = (UninstallGroupItem) groupList.get(0);
                                    List<BaseCacheItem> children = uninstallGroupItem.getChildren();
                                    // The ad is shown only when the first group holds at least two
                                    // entries. Otherwise the loaded ad is handed back to
                                    // `NativeAdRecycler` below.
                                    if (children.size() > 1) {
                                        AdCacheItem adCacheItem = new AdCacheItem(AppUnLoadingFragment.this.recyclerView.getContext(), loadedAd);
                                        AppUnLoadingFragment.this.adHolders.add(adCacheItem);
                                        // The ad goes in at index 2, after the first two apps. The
                                        // `size() > 1` check makes that index valid: with exactly
                                        // 2 children, `add(2, …)` appends at the end.
                                        children.add(2, adCacheItem);
                                        // Once `adLoaded` is set, `loadNativeAd` does nothing
                                        // more. Later 107/108 messages and list rebuilds therefore
                                        // never insert a second ad.
                                        AppUnLoadingFragment.this.adLoaded = true;
                                        // This marks the first group as holding an entry that is
                                        // not an app row. Set it together with the insertion.
                                        uninstallGroupItem.excludesSelf = true;
                                        AppUnLoadingFragment.this.recyclerView.requestStickyRefresh();
                                        return;
                                    }
                                }
                            }
                            // This is reached when the activity is gone or there is no room for
                            // the ad. The ad is then recycled instead of being kept in
                            // `adHolders`, so `onDestroy` will not see it.
                            NativeAdRecycler.recycle(loadedAd);
                        }
                    });
                    this.nativeAd.load();
                }
            }
        }
    }
}
