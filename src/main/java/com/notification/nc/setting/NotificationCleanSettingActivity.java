package com.notification.nc.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.ui.views.CommonSwitchButton;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyHeaderRecyclerView;
import com.zenlenix.utils.DialogUtils;
import com.zenlenix.utils.ToastHelper;
import com.ads.sdk.AppListLoader;
import com.ads.sdk.BaseGroup;
import com.ads.sdk.ConfirmDialog;
import com.ads.sdk.IgnoreAppsManager;
import com.ads.sdk.PackageIconLoader;
import com.ads.sdk.ListItemData;
import com.ads.sdk.NcIgnoreAppsStore;
import com.ads.sdk.NotificationCleanChildHolder;
import com.ads.sdk.NotificationCleanHelper;
import com.ads.sdk.NotificationCleanItem;
import com.ads.sdk.StatsReporter;
import com.dranetix.view.SearchBarLayout;
import com.miletix.filesgo.R;
import com.lib.notification.NotificationGuideCallbacks;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.notification.utils.NotificationDataPool;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 通知清理总开关设置
 */

public class NotificationCleanSettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView statusText;

    private ImageView searchButton;

    private View titleBarLayout;
    private SearchBarLayout searchBarLayout;

    private CommonSwitchButton switchButton;

    private final List<ListItemData> appGroups = new ArrayList<>();

    private boolean blockingEnabled = false;

    private ToastHelper toastView = null;
    private StickyHeaderRecyclerView stickyListView;
    private ConfirmDialog permissionDialog;
    private Context appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38539, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);

        // Layout must be set before initViews, whose findViewById calls would otherwise return
        // null.
        setContentView(R.layout.activity_notification_clean_setting);
        setStatusBarColor2(getResources().getColor(com.syvidor.applock.R.color.white));
        setLightStatusBar(true);
        appContext = getApplicationContext();
        initViews();
        initSwitchState();
        // fillGroupList passes the app list to the search bar only when searchBarLayout is set, so
        // the search bar is set up before the list is refreshed.
        initSearchBar();

        if(stickyListView!=null){
            stickyListView.refresh();
        }
    }

    /**
     * Applies the stored master switch state without animation, since this is the first display
     * rather than a user toggle.
     */
    private void initSwitchState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38540, new Class[0], Void.TYPE).isSupported) return;
        if (switchButton == null) return;
        blockingEnabled = NotificationCleanHelper.isNcEnabled(getApplicationContext());
        switchButton.setCheckedState(blockingEnabled, false);

    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38541, new Class[0], Void.TYPE).isSupported) return;

        stickyListView = findViewById(R.id.notify_clean_setting_list_view);
        stickyListView.setCallback(stickyCallback);

        statusText = findViewById(R.id.notify_clean_setting_status);
        switchButton = findViewById(R.id.notify_clean_setting_switchbutton);

        findViewById(R.id.notify_clean_back).setOnClickListener(this);
        switchButton.setOnClickListener(this);
    }


    /**
     * Initialize the search UI components.
     */
    private void initSearchBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38542, new Class[0], Void.TYPE).isSupported) return;
        titleBarLayout = findViewById(R.id.notify_clean_title_bar_layout);
        searchButton = findViewById(R.id.notify_clean_setting_search);
        searchBarLayout = findViewById(R.id.notify_clean_setting_search_layout);

        findViewById(R.id.notify_clean_setting_fl).setOnClickListener(this);

        searchBarLayout.setSearchCallback(searchCallback);
        searchBarLayout.setContentAndAnchorViews(titleBarLayout, null);

        searchButton.setOnClickListener(this);
    }

    /**
     * enabled is the item's state before the tap, so the message describes the new state: a
     * previously unchecked app is now reported as blocked. An empty app name shows no toast. The
     * ToastHelper is created once and reused.
     */
    private void showBlockToast(boolean enabled, CharSequence appName) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0), appName}, this, changeQuickRedirect, false, 38543, new Class[]{boolean.class, CharSequence.class}, Void.TYPE).isSupported) return;
        if (TextUtils.isEmpty(appName)) return;
        if (toastView == null) {
            toastView = new ToastHelper(getApplicationContext(), 0);
        }
        String msg;
        if (!enabled) {
            msg = String.format(Locale.US, getString(com.lib.notification.R.string.string_single_apps_blocked), appName);
        } else {
            msg = String.format(Locale.US, getString(com.lib.notification.R.string.string_single_apps_not_blocked), appName);
        }

        toastView.show(msg);
    }

    private void refreshStickyList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38544, new Class[0], Void.TYPE).isSupported) return;
        if(stickyListView!=null){
            stickyListView.requestStickyRefresh();
        }
    }

    private final StickyHeaderRecyclerView.StickyHeaderCallback stickyCallback = new StickyHeaderRecyclerView.StickyHeaderCallback() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, this, changeQuickRedirect, false, 38571, new Class[]{Context.class, ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
            if (proxyResult.isSupported) {
                return (RecyclerView.ViewHolder) proxyResult.result;
            }
            return NotificationSettingViewFactory.createViewHolder(context, parent, viewType);
        }

        @Override
        public void fillGroupList(List<BaseGroup> groupList) {
            if (PatchProxy.proxy(new Object[]{groupList}, this, changeQuickRedirect, false, 38572, new Class[]{List.class}, Void.TYPE).isSupported) return;
            loadApps();
            groupList.addAll(appGroups);
        }
    };

    /**
     * Builds up to two groups, checked apps first and then unchecked ones. A group with no apps is
     * left out rather than shown empty.
     */
    private void loadApps() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38545, new Class[0], Void.TYPE).isSupported) return;
        List<ListItemData> allGroup = new ArrayList<>();
        List<NotificationCleanItem> enabledChildItemList = new ArrayList<>();
        List<NotificationCleanItem> disabledChildItemList = new ArrayList<>();

        // A stored state, when present, always wins over the default ignore list.
        Map<String, Integer> allStateMap = NcIgnoreAppsStore.getIgnoreAppStates(getApplicationContext());
        List<String> defaultIgnoreApps = IgnoreAppsManager.getIgnoreApps(getApplicationContext());
        List<NotificationCleanItem> allItemList = new ArrayList<>();
        List<AppListLoader.AppInfo> appInfos = AppListLoader.loadApps(getApplicationContext());
        for (AppListLoader.AppInfo appInfo : appInfos) {
            String packageName = appInfo.packageName;
            String title = (String) appInfo.label;
            NotificationCleanItem item = new NotificationCleanItem();
            item.packageName = packageName;
            item.title = title;
            allItemList.add(item);
        }

        for (NotificationCleanItem singleItem : allItemList) {
            NotificationCleanItem item = new NotificationCleanItem();
            item.listener = switchCallback;
            item.packageName = singleItem.packageName;
            item.title = singleItem.title;

            // -1 means no user choice is stored. 0 means the user unchecked the app; any other
            // value means checked.
            int state = -1;
            if (allStateMap != null && allStateMap.containsKey(item.packageName)) {
                state = allStateMap.get(item.packageName);
            }

            boolean enabled;
            if (state != -1) {
                enabled = state != 0;
            } else {
                enabled = !defaultIgnoreApps.contains(item.packageName);
            }

            item.checked = enabled;
            if (enabled) {
                enabledChildItemList.add(item);
            } else {
                disabledChildItemList.add(item);
            }
        }

        if (!enabledChildItemList.isEmpty()) {
            ListItemData group = new ListItemData();
            group.listener = groupCallback;
            // count tells the groups apart: 1 for the checked apps, 0 for the unchecked ones, 2
            // for search results.
            group.count = 1;
            group.items.clear();
            group.items.addAll(enabledChildItemList);
            allGroup.add(group);
        }

        if (!disabledChildItemList.isEmpty()) {
            ListItemData group = new ListItemData();
            group.listener = groupCallback;
            group.count = 0;
            group.items.clear();
            group.items.addAll(disabledChildItemList);
            allGroup.add(group);
        }
        // Search gets every item from both groups, checked ones first. appGroups is replaced only
        // after the new groups are complete.
        updateSearchApps(allGroup);
        appGroups.clear();
        appGroups.addAll(allGroup);
    }


    private void updateSearchApps(List<ListItemData> group) {
        if (PatchProxy.proxy(new Object[]{group}, this, changeQuickRedirect, false, 38546, new Class[]{List.class}, Void.TYPE).isSupported) return;
        List<NotificationCleanItem> listAllItem = new ArrayList<>();
        for (ListItemData groupData : group) {
            // getItems is untyped here, so the items are cast through a raw List.
            for (NotificationCleanItem apps : (List<NotificationCleanItem>) groupData.getItems()) {
                listAllItem.add(apps);
            }
        }
        if (searchBarLayout != null) {
            searchBarLayout.setApps(listAllItem);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38547, new Class[]{View.class}, Void.TYPE).isSupported) return;
        int id = view.getId();
        if (id == R.id.notify_clean_back) {
            onBackPressed();
        } else if (id == R.id.notify_clean_setting_switchbutton) {
            if (switchButton != null) {
                // Turning the feature off goes through a confirmation dialog. Turning it on takes
                // effect at once with no dialog.
                if (switchButton.isChecked()) {
                    showDisableDialog();
                } else {
                    StatsReporter.reportNameContainerSource("NotificationCleanSettingPage", "notification-on", "status");
                    blockingEnabled = true;
                    NotificationCleanHelper.setNcEnabled(getApplicationContext(), blockingEnabled);
                    switchButton.setCheckedState(true, true);
                    refreshStickyList();
                    updateStatusText();
                }
            }
        } else if (id == R.id.notify_clean_setting_search) {
            StatsReporter.reportNameContainerSource(
                    "NotifyCleanerSettingPage",
                    "Search",
                    null
            );
            if (searchBarLayout != null) {
                searchBarLayout.setSearching(true);
            }
        } else if (id == R.id.notify_clean_setting_fl) {
            StatsReporter.reportNameContainerSource("NotifyCleanerSettingPage", "Search", null);
            if (searchBarLayout != null) {
                searchBarLayout.setSearching(true);
            }
        }
    }

    private void updateStatusText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38548, new Class[0], Void.TYPE).isSupported) return;
        if (statusText != null) {
            // The on and off labels come from different resource modules.
            statusText.setText(getString(blockingEnabled ? com.lib.notification.R.string.string_on : com.dranetix.av.R.string.string_off));
        }
    }


    /**
     * A null context is ignored. Starting an Activity from a non-Activity context requires
     * FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
     */
    public static void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38549, new Class[]{Context.class}, Void.TYPE).isSupported) return;
        if (context != null) {
            Intent intent = new Intent(context, NotificationCleanSettingActivity.class);
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    private final NotificationCleanChildHolder.ChildClickListener switchCallback = new NotificationCleanChildHolder.ChildClickListener() {
        @Override
        public void onChildClick(NotificationCleanChildHolder holder, NotificationCleanItem item) {
            if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 38569, new Class[]{NotificationCleanChildHolder.class, NotificationCleanItem.class}, Void.TYPE).isSupported)
                return;
            String packageName = item.packageName;
            String title = item.title;

            boolean checked = item.checked;
            boolean enabled = !checked;

            NcIgnoreAppsStore.setIgnoreAppByUser(getApplicationContext(), packageName, enabled);
            if (holder != null) {
                holder.setChecked(enabled);
            }
            showBlockToast(checked, title);
        }

        // Rows are drawn shaded while the master switch is off.
        @Override
        public boolean isShaded() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38570, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            return !blockingEnabled;
        }
    };

    private final ListItemData.Listener groupCallback = new ListItemData.Listener() {

        @Override
        public void onChanged(ListItemData group) {
            if (PatchProxy.proxy(new Object[]{group}, this, changeQuickRedirect, false, 38557, new Class[]{ListItemData.class}, Void.TYPE).isSupported)
                return;
            if (stickyListView != null) {
                stickyListView.requestStickyRefresh();
            }
        }
    };

    private final ConfirmDialog.ConfirmDialogListener dialogCallback = new ConfirmDialog.ConfirmDialogListener() {
        // The positive button keeps the feature on, so it only closes the dialog.
        @Override
        public void onPositive() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38561, new Class[0], Void.TYPE).isSupported)
                return;
            DialogUtils.dismissDialogSafely(permissionDialog);
        }

        @Override
        public void onNegative() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38562, new Class[0], Void.TYPE).isSupported)
                return;
            if (switchButton != null) {
                switchButton.setCheckedState(false, true);
            }
            DialogUtils.dismissDialogSafely(permissionDialog);

            blockingEnabled = false;
            NotificationCleanHelper.setNcEnabled(getApplicationContext(), blockingEnabled);
            NotificationCleanHelper.setManualNcClosed(getApplicationContext());
            refreshStickyList();
            updateStatusText();
            NotificationDataPool.refreshBadges(getApplicationContext());
        }
    };

    /**
     * Any showing instance is dismissed first so the dialog is never shown twice. The dialog is
     * built only once and then reused, so the badge text in its message is the value from the
     * first time it was opened.
     */
    private void showDisableDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38550, new Class[0], Void.TYPE).isSupported) return;
        DialogUtils.dismissDialogSafely(permissionDialog);
        if (permissionDialog == null) {
            permissionDialog = new ConfirmDialog(this);
            permissionDialog.setListener(dialogCallback);
            permissionDialog.setNegativeText(getString(R.string.string_disabled));
            permissionDialog.setPositiveText(getString(com.lib.notification.R.string.string_continue_use));

            String appName = NotificationDataPool.getNcBadgeText(getApplicationContext());
            // The badge text is wrapped in a font tag so Html.fromHtml renders it in colour inside
            // the message.
            String tips = String.format(Locale.US, getString(com.lib.notification.R.string.string_haved_stop_useless_notification_want_disable_it), "<font color='#FC4366'>" + appName + "</font>");
            permissionDialog.setContent(Html.fromHtml(tips));
        }
        DialogUtils.showDialogSafely(permissionDialog);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38551, new Class[0], Void.TYPE).isSupported) return;
        // Back first closes an open search and stays on the page.
        if (searchBarLayout != null && searchBarLayout.dismissIfShowing()) {
            return;
        }
        super.onBackPressed();

        // The guide callback runs only when the page is left with the feature off. This check runs
        // after super.onBackPressed, which is also reached from the title bar back button.
        if(!NotificationCleanHelper.isNcEnabled(getApplicationContext())){
            NotificationGuideCallbacks.getCallback().onAccessGuideShown(this);
        }
    }


    private final SearchBarLayout.SearchCallback searchCallback = new SearchBarLayout.SearchCallback() {
        @Override
        public void onResultsReady(List results) {
            if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 38558, new Class[]{List.class}, Void.TYPE).isSupported)
                return;
            List<ListItemData> groups = new ArrayList<>();
            if (results != null) {
                ListItemData group = new ListItemData();
                group.listener = groupCallback;
                group.count = 2;
                group.items.addAll(results);
                groups.add(group);
            }
            if(stickyListView!=null){
                stickyListView.setItemList(groups);
                stickyListView.requestStickyRefresh();
            }
        }

        @Override
        public void onQueryCleared() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38559, new Class[0], Void.TYPE).isSupported)
                return;
            if(stickyListView!=null){
                stickyListView.setItemList(appGroups);
                stickyListView.requestStickyRefresh();
            }
        }

        @Override
        public void onBackClicked() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38560, new Class[0], Void.TYPE).isSupported)
                return;
            if (searchBarLayout != null) {
                searchBarLayout.dismissIfShowing();
            }
        }
    };

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38552, new Class[0], Void.TYPE).isSupported) return;
        // The shared image loader is released every time the page stops.
        super.onStop();
        PackageIconLoader.getInstance(getApplicationContext()).release();
    }

    /**
     * When a patch is loaded for a method, PatchProxy reports isSupported and the method returns
     * the patch result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
