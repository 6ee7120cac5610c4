package com.syvidor.applock.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.ui.views.RippledTextView;
import com.zenlenix.utils.BackgroundHandler;
import com.zenlenix.utils.LauncherAnimUtils;
import com.zenlenix.utils.ToastHelper;
import com.ads.sdk.ActivityStackNavigator;
import com.ads.sdk.LockableApp;
import com.ads.sdk.AppLockItemViewHolder;
import com.ads.sdk.CardEntry;
import com.ads.sdk.CounterPrefs;
import com.ads.sdk.EventTracker;
import com.ads.sdk.ExpandableGroup;
import com.ads.sdk.GuideItem;
import com.ads.sdk.PackageIconLoader;
import com.ads.sdk.ListItemData;
import com.ads.sdk.MessageDialog;
import com.ads.sdk.AppLockPermissionUtils;
import com.ads.sdk.StatReporter;
import com.ads.sdk.StatsReporter;
import com.syvidor.applock.R;
import com.syvidor.applock.ServiceHolder;
import com.syvidor.applock.base.BaseProtectedActivity;
import com.syvidor.applock.service.AppLockService;
import com.syvidor.applock.share.AppLockBridge;
import com.syvidor.applock.share.DefaultPrefs;
import com.syvidor.applock.share.LockOptionShare;
import com.syvidor.applock.utils.AppInfoLoader;
import com.syvidor.applock.utils.LockManager;
import com.syvidor.applock.utils.PackageInstalledChecker;
import com.syvidor.applock.utils.RecoveryAccountStore;
import com.syvidor.applock.utils.RecoverySettings;
import com.syvidor.applock.utils.UiUtils;
import com.syvidor.applock.widget.AppLockLayout;
import com.syvidor.applock.widget.SearchBarLayout;
import com.syvidor.applock.widget.expandable.AppLockListAdapter;
import com.syvidor.applock.widget.expandable.StickyHeaderExpandableListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.PermissionCallback;
import com.talleren.lib.permission.ui.Permissions;
import org.zenlatec.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Main app-lock screen. It shows a header with the lock status, an expandable list of apps grouped
 * as "more", recommended and others, and a search bar that filters the list. Loading runs on a
 * background handler and UI updates are posted back to uiHandler.
 */
public class AppLockMainActivity2 extends BaseProtectedActivity implements View.OnClickListener, SearchBarLayout.SearchCallback {

    /**
     * Every method first calls PatchProxy. When the returned result reports isSupported, the
     * method skips its own body, and value-returning methods return the proxied result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean trackedOnResume;
    private boolean lockStateChanged;
    private ImageView backButton;
    private ImageView searchButton;
    private ImageView settingButton;
    private AppLockLayout statusLayout;
    private ImageView permissionButton;
    private ImageView loadingImage;
    private RelativeLayout upLayout;
    private TextView warningTitle;
    private TextView warningDescription;
    private RippledTextView openButton;
    private ObjectAnimator loadingAnimator;
    private StickyHeaderExpandableListView listView;
    private AppLockListAdapter adapter;
    private SearchBarLayout searchBar;
    private View titleBar;
    private List<ExpandableGroup> groups;
    private boolean usageAccessGranted;
    private boolean justFinish;
    private ToastHelper toast;
    private MessageDialog usageAccessDialog;
    /**
     * Runs on the main looper. Messages 100 to 105 are posted from the background handler and the
     * toggle listener, so each arrives in the order it was sent.
     */
    private final Handler uiHandler = new Handler() {

        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 34553, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (msg.what) {
                case 100 :
                    // refresh the sticky header of the list
                    if (AppLockMainActivity2.this.isFinishing()) {
                        return;
                    }
                    if (AppLockMainActivity2.this.listView != null) {
                        AppLockMainActivity2.this.listView.refreshStickyHeader();
                    }
                    break;
                case 101 :
                    // app groups changed
                    if (AppLockMainActivity2.this.isFinishing()) {
                        return;
                    }
                    if (AppLockMainActivity2.this.adapter != null) {
                        // The adapter's selection mode always follows the current password flag,
                        // which may have changed since the adapter was created.
                        AppLockMainActivity2.this.adapter.setSelectionMode(AppLockMainActivity2.this.usageAccessGranted);
                        AppLockMainActivity2.this.adapter.notifyDataSetChanged();
                    }
                    break;
                case 102 :
                    AppLockMainActivity2.this.updateWarningHeader();
                    break;
                case 103 :
                    // start the loading animation
                    AppLockMainActivity2.this.loadingImage.setVisibility(View.VISIBLE);
                    // The animator is created lazily. Message 104 cancels it and sets it to null,
                    // so the next 103 builds a fresh one.
                    if (AppLockMainActivity2.this.loadingAnimator == null) {
                        // One counter-clockwise turn per 1000 ms. A repeat count of -1 (INFINITE)
                        // keeps it spinning until 104 cancels it.
                        AppLockMainActivity2.this.loadingAnimator = LauncherAnimUtils.createAnimatorByName(AppLockMainActivity2.this.loadingImage, "rotation", 0.0F, -360.0F).setDuration(1000L);
                        AppLockMainActivity2.this.loadingAnimator.setRepeatCount(-1);
                    }
                    AppLockMainActivity2.this.loadingAnimator.start();
                    break;
                case 104 :
                    // stop the loading animation
                    if (AppLockMainActivity2.this.loadingAnimator != null) {
                        AppLockMainActivity2.this.loadingAnimator.cancel();
                        AppLockMainActivity2.this.loadingAnimator = null;
                    }
                    if (AppLockMainActivity2.this.loadingImage != null) {
                        AppLockMainActivity2.this.loadingImage.setVisibility(View.GONE);
                    }
                    break;
                case 105 :
                    // loading finished, attach the adapter
                    if (AppLockMainActivity2.this.listView != null) {
                        // The adapter is attached only after loading, so the list never shows the
                        // empty placeholder groups as final content.
                        AppLockMainActivity2.this.listView.setStickyAdapter(AppLockMainActivity2.this.adapter, AppLockMainActivity2.this.adapter);
                    }
                    break;
                default :
                    break;
            }
        }
    };
    private Handler workHandler = null;
    private final List<LockableApp> registeredApps = new ArrayList<>();
    private String trackId = "";
    private final GuideItem.ActionListener questionRecoveryListener = new GuideItem.ActionListener() {

        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAction() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34423, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Opens the recovery setup with request code 102. onActivityResult here does nothing
            // beyond the superclass.
            AppLockGpResetActivity.start(AppLockMainActivity2.this, 102, 1, null, null, "way_question");
        }
    };
    private final AppLockItemViewHolder.ToggleListener appToggleListener = new AppLockItemViewHolder.ToggleListener() {

        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onToggle(LockableApp item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 34155, new Class[]{LockableApp.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null item is ignored, so no lock state or counters change.
            if (item == null) {
                return;
            }
            // isLocked() is read as the state to apply: true adds the package to the lock list,
            // false removes it.
            AppLockMainActivity2.this.lockStateChanged = true;
            if (item.isLocked()) {
                if (AppLockMainActivity2.this.usageAccessGranted) {
                    // Separate event ids are used depending on whether a password is set. The
                    // "applock_open" action is reported only when it is set.
                    EventTracker.log(1030);
                    StatsReporter.reportListAction(AppLockMainActivity2.this.getApplicationContext(), "applock_open", "Add", item.getPackageName(), "AppLockMainPage");
                } else {
                    EventTracker.log(1065);
                }
                AppLockBridge.lockApp(AppLockMainActivity2.this.getApplicationContext(), item.getPackageName());
                if (AppLockMainActivity2.this.usageAccessGranted) {
                    AppLockMainActivity2.this.showToast(String.format(Locale.US, AppLockMainActivity2.this.getString(R.string.applock_tips_new_locked_app), item.getLabel()));
                }
            } else {
                if (AppLockMainActivity2.this.usageAccessGranted) {
                    EventTracker.log(1031);
                    StatsReporter.reportListAction(AppLockMainActivity2.this.getApplicationContext(), "applock_open", "Remove", item.getPackageName(), "AppLockMainPage");
                } else {
                    EventTracker.log(1066);
                }
                AppLockBridge.unlockApp(AppLockMainActivity2.this.getApplicationContext(), item.getPackageName());
                if (AppLockMainActivity2.this.usageAccessGranted) {
                    AppLockMainActivity2.this.showToast(String.format(Locale.US, AppLockMainActivity2.this.getString(R.string.applock_tips_new_unlocked_app), item.getLabel()));
                }
            }
            // Called once after every single change, in the same way the featured-app batch calls
            // it once after locking all of them.
            AppLockBridge.resetAppLock(AppLockMainActivity2.this.getApplicationContext());
            // The header shows the locked-app count, so it is refreshed after each toggle, but
            // only when a password is set.
            if (AppLockMainActivity2.this.usageAccessGranted) {
                AppLockMainActivity2.this.uiHandler.obtainMessage(102).sendToTarget();
            }
        }
    };

    public static void start(Context context, String fromSource) {
        if (PatchProxy.proxy(new Object[]{context, fromSource}, null, changeQuickRedirect, true, 33606, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        startWithExtras(context, fromSource, null);
    }

    /**
     * A null context does nothing. Users who are not logged in are sent to the intro screen
     * instead of this activity.
     */
    public static void startWithExtras(Context context, String fromSource, Bundle extras) {
        if (PatchProxy.proxy(new Object[]{context, fromSource, extras}, null, changeQuickRedirect, true, 33607, new Class[]{Context.class, String.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        StatReporter.reportClick("ProcessCreate", "Activity", "AppLock", fromSource);
        if (AppLockPasswordInitActivity.isAppLockLoggedIn(context)) {
            Intent i = new Intent(context, AppLockMainActivity2.class);
            // A non-Activity context has no task to launch into, so NEW_TASK is required there.
            if (!(context instanceof Activity)) {
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // CLEAR_TOP finishes anything above an existing instance. If that instance is reused,
            // onNewIntent re-reads the extras.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (extras != null) {
                i.putExtras(extras);
            }
            context.startActivity(i);
        } else {
            AppLockIntroActivity.launch(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 33608, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_main2);
        EventTracker.log(1033);
        // App loading and preference writes run on the shared background looper. Every view change
        // is handed back through uiHandler.
        workHandler = new Handler(BackgroundHandler.getLooper()) {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 34534, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                switch (msg.what) {
                    case 200 :
                        // initial load of the app list
                        AppInfoLoader.loadAppList(getApplicationContext());
                        // Cleared after the first load. initialize() reads this key with a default
                        // of true to decide whether to create the placeholder adapter.
                        DefaultPrefs.putBoolean(getApplicationContext(), "key_first_launch", false);
                        // Featured apps are locked at most once. The "save_recommend_data_before"
                        // flag keeps later loads from locking them again after the user unlocks
                        // them.
                        if (!DefaultPrefs.getBoolean(getApplicationContext(), "save_recommend_data_before", false) && AppInfoLoader.featuredApps != null && !AppInfoLoader.featuredApps.isEmpty()) {
                            for (CardEntry entry : AppInfoLoader.featuredApps) {
                                // featuredApps is declared as CardEntry, but its entries are
                                // expected to be LockableApp here.
                                AppLockBridge.lockApp(getApplicationContext(), ((LockableApp) entry).getPackageName());
                            }
                            AppLockBridge.resetAppLock(getApplicationContext());
                            DefaultPrefs.putBoolean(getApplication(), "save_recommend_data_before", true);
                        }
                        AppLockMainActivity2.this.initGroups();
                        updateSearchApps(AppLockMainActivity2.this.groups);
                        if (AppLockMainActivity2.this.adapter != null) {
                            AppLockMainActivity2.this.adapter.setGroups(AppLockMainActivity2.this.groups);
                            // The order matters. First selection mode and data, then the spinner
                            // stops, then the adapter is attached, and the sticky header is
                            // refreshed last, once the adapter is in place.
                            AppLockMainActivity2.this.uiHandler.obtainMessage(101).sendToTarget();
                            AppLockMainActivity2.this.uiHandler.obtainMessage(104).sendToTarget();
                            AppLockMainActivity2.this.uiHandler.obtainMessage(105).sendToTarget();
                            AppLockMainActivity2.this.uiHandler.obtainMessage(100).sendToTarget();
                            return;
                        }
                        return;
                    case 201 :
                        // refresh the app list on the UI thread, where the displayed groups live
                        AppLockMainActivity2.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (AppLockMainActivity2.this.adapter != null) {
                                    // Refreshing also drops uninstalled apps and re-reads each app's lock
                                    // state (see rebuildGroups).
                                    List< ExpandableGroup > newGroups = AppLockMainActivity2.this.rebuildGroups();
                                    AppLockMainActivity2.this.adapter.setGroups(newGroups);
                                    AppLockMainActivity2.this.updateSearchApps(newGroups);
                                    AppLockMainActivity2.this.uiHandler.obtainMessage(101).sendToTarget();
                                    AppLockMainActivity2.this.uiHandler.obtainMessage(102).sendToTarget();
                                }
                            }
                        });
                        return;
                    default :
                }
            }
        };
        // initialize() runs before refreshUsageAccess(), so inside it usageAccessGranted still has
        // its default of false.
        initialize();
        handleIntent(getIntent());
        refreshUsageAccess();
        List< String > lockApps = AppLockBridge.getLockedAppList(getApplicationContext());
        // The header is green (color_main) and the lock service is started only when a password is
        // set and at least one app is locked. Otherwise it is yellow.
        int bgColor;
        int count = lockApps == null ? 0 : lockApps.size();
        if (usageAccessGranted) {
            if (count > 0) {
                bgColor = getResources().getColor(R.color.color_main);
                statusLayout.setOpen(true);
                AppLockService.launch(getApplicationContext());
            } else {
                bgColor = getResources().getColor(R.color.applock_main_activity_yellow);
                statusLayout.setOpen(false);
            }
        } else {
            bgColor = getResources().getColor(R.color.applock_main_activity_yellow);
            statusLayout.setOpen(false);
        }
        setStatusBarColor2(bgColor);
        upLayout.setBackgroundColor(bgColor);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33609, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // A new id for every visible session. onStop logs the time event under the same id,
        // pairing the two.
        trackId = "track-" + System.currentTimeMillis();
        logEventStart("FunctionPage", "Activity", "AppLock", null);
    }

    /**
     * Recomputes the header from the current locked-app list. With no password, only the
     * permission prompt and the open button are shown.
     */
    private void updateWarningHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33610, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List< String > lockApps = AppLockBridge.getLockedAppList(getApplicationContext());
        int count = lockApps == null ? 0 : lockApps.size();
        int bgColor;
        int txtRes;
        // Count of featured apps as text, for example "5", or "" when the list is null or empty.
        // It is the format argument for the title.
        String otherApps = AppInfoLoader.featuredApps != null && AppInfoLoader.featuredApps.size() > 0 ? String.valueOf(AppInfoLoader.featuredApps.size()) : "";
        // A string resource id for the title. -1 means no title.
        int predefNum = -1;
        if (usageAccessGranted) {
            this.openButton.setVisibility(View.GONE);
            if (count > 0) {
                bgColor = getResources().getColor(R.color.color_main);
                txtRes = R.drawable.ic_app_lock_bg_lock;
                predefNum = R.string.applock_main_warning_title_open;
                // The description embeds the locked count, for example 3 locked apps puts "3" into
                // the format.
                String description = String.format(Locale.US, getString(R.string.applock_main_warning_description_open), Integer.valueOf(count));
                this.warningDescription.setVisibility(View.VISIBLE);
                this.warningDescription.setText(description);
                this.statusLayout.setOpen(true);
            } else {
                bgColor = getResources().getColor(R.color.applock_main_activity_yellow);
                txtRes = R.drawable.ic_app_lock_bg_eye;
                predefNum = R.string.applock_main_warning_title_open_empty;
                getString(R.string.applock_main_warning_description_open_empty);
                this.warningDescription.setVisibility(View.INVISIBLE);
                this.statusLayout.setOpen(false);
            }
        } else {
            bgColor = getResources().getColor(R.color.applock_main_activity_yellow);
            txtRes = R.drawable.ic_app_lock_bg_eye;
            predefNum = R.string.applock_need_permission;
            this.openButton.setVisibility(View.VISIBLE);
            this.warningDescription.setVisibility(View.GONE);
            this.statusLayout.setOpen(false);
        }
        setStatusBarColor2(bgColor);
        this.upLayout.setBackgroundColor(bgColor);
        if (predefNum > -1) {
            this.warningTitle.setVisibility(View.VISIBLE);
            this.warningTitle.setText(String.format(Locale.US, getString(predefNum), otherApps));
            return;
        }
        this.warningTitle.setVisibility(View.GONE);
        this.warningDescription.setTextColor(-1);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 33611, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33612, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onRestart();
        // Verification is suppressed just before the relaunch that follows a granted permission,
        // and it is turned back on here.
        setVerifySuppressed(false);
    }

    private void handleIntent(Intent intent) {
        Bundle extras;
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 33613, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing key reads as false. An intent without extras keeps the previous value.
        if (intent != null && (extras = intent.getExtras()) != null) {
            this.justFinish = extras.getBoolean("extra_just_finish");
        }
    }

    private void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33614, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        bindViews();
        bindListeners();
        if (this.adapter == null) {
            // On the call from onCreate, usageAccessGranted is still false here, so the empty
            // placeholder adapter is created. Message 101 updates its selection mode later.
            if (DefaultPrefs.getBoolean(getApplicationContext(), "key_first_launch", true) || !this.usageAccessGranted) {
                this.adapter = new AppLockListAdapter(getApplicationContext(), Collections.EMPTY_LIST);
            }
            this.adapter.setSelectionMode(this.usageAccessGranted);
            this.listView.setOnGroupClickListener(this.adapter);
        }
        // The spinner starts before the background load is queued. Message 104 stops it once
        // loading completes.
        this.uiHandler.obtainMessage(103).sendToTarget();
        loadAppsInBackground();
    }

    private void loadAppsInBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33615, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.workHandler.obtainMessage(200).sendToTarget();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33616, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        refreshUsageAccess();
        // The list is rebuilt on every resume, because apps may have been installed, removed or
        // locked while the screen was away.
        this.workHandler.obtainMessage(201).sendToTarget();
        if (this.usageAccessGranted) {
            // Read back by isProxyStarted().
            DefaultPrefs.putBoolean(getApplication(), "sp_key_start_proxy", true);
            sendBroadcast(new Intent("com.doit.aar.applock.ACTION_CHANGE_LOCK"));
            // Event 1071 is logged only on the first resume with a password set. Every later
            // resume logs 1072.
            if (DefaultPrefs.getBoolean(getApplicationContext(), "sp_key_is_applock_launched", false)) {
                EventTracker.log(1072);
            } else {
                DefaultPrefs.putBoolean(getApplicationContext(), "sp_key_is_applock_launched", true);
                EventTracker.log(1071);
            }
            // The usage counters are bumped once per activity instance, not on every resume.
            if (!this.trackedOnResume) {
                CounterPrefs.saveLong(getApplicationContext(), "track_time_app_lock", System.currentTimeMillis());
                CounterPrefs.incrementCount(getApplicationContext(), "track_count_func_all");
                CounterPrefs.incrementCount(getApplicationContext(), "track_count_app_lock");
                this.trackedOnResume = true;
            }
            CounterPrefs.saveLastUserAction(getApplicationContext(), 999);
        } else {
            EventTracker.log(1070);
        }
        if (this.searchBar != null) {
            // Any open search is closed when the screen comes back.
            this.searchBar.handleBackPressed();
        }
    }

    public static boolean isProxyStarted(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33617, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null context reads as not started.
        return context != null && DefaultPrefs.getBoolean(context, "sp_key_start_proxy", false);
    }

    /**
     * Only entries whose count is 0 become searchable. App items are reset to 0 during rebuild,
     * and the guide card is created with count 1, so guide cards are never searchable.
     */
    private void updateSearchApps(List< ExpandableGroup > groups) {
        if (PatchProxy.proxy(new Object[]{groups}, this, changeQuickRedirect, false, 33618, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        List< LockableApp > items = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            for (Object child : groups.get(i).getChildren()) {
                CardEntry entry = (CardEntry) child;
                if (entry.count() == 0) {
                    items.add((LockableApp) entry);
                }
            }
        }
        this.searchBar.setApps(items);
    }

    private void refreshUsageAccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33619, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag tracks whether a lock password is set, not the system usage-stats permission.
        // handleBack checks that permission on its own.
        this.usageAccessGranted = LockManager.isPasswordSet(getApplicationContext());
    }

    private List< ExpandableGroup > rebuildGroups() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33620, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List< ExpandableGroup > newGroups = new ArrayList<>();
        if (this.groups != null) {
            int size = this.groups.size();
            for (int i = 0; i < size; i++) {
                List< CardEntry > validChildren = new ArrayList<>();
                ListItemData group = (ListItemData) this.groups.get(i);
                // The "more" group (type 3) is skipped here and rebuilt fresh below, so the guide
                // card disappears once recovery is configured.
                if (group.groupType != 3) {
                    for (LockableApp child : (List< LockableApp >) group.getItems()) {
                        child.setCount(0);
                        child.setLocked(AppLockBridge.isAppLocked(getApplicationContext(), child.getPackageName()));
                        child.toggleListener = this.appToggleListener;
                        // Each rebuild appends again, so an item can be listed more than once.
                        // onDestroy detaches the listener from every entry.
                        this.registeredApps.add(child);
                        // Uninstalled apps are left out of the group and removed from the shared
                        // featured or other list, so a later initGroups does not show them either.
                        if (PackageInstalledChecker.isPackageInstalled(getApplicationContext(), child.getPackageName())) {
                            validChildren.add(child);
                        } else if (AppInfoLoader.featuredApps != null && AppInfoLoader.featuredApps.contains(child)) {
                            AppInfoLoader.featuredApps.remove(child);
                        } else {
                            AppInfoLoader.otherApps.remove(child);
                        }
                    }
                    // The group object is changed in place, and it is the same object held in
                    // this.groups.
                    group.items = validChildren;
                    newGroups.add(group);
                }
            }
        }
        ListItemData moreGroup = createMoreGroup();
        if (moreGroup != null) {
            // The "more" group is always placed first.
            newGroups.add(0, moreGroup);
        }
        return newGroups;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 33621, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the "more" group holding guide cards. Returns null when there are no cards, and
     * callers skip it then.
     */
    private ListItemData createMoreGroup() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33622, new Class[0], ListItemData.class);
        if (result.isSupported) {
            return (ListItemData) result.result;
        }
        List< CardEntry > children = new ArrayList<>();
        // The question-recovery card is offered only when the recovery type is not "question", no
        // answer is stored and no recovery account is stored.
        if (!RecoverySettings.getRecoveryType(getApplicationContext()).equals("recovery_type_question") && TextUtils.isEmpty(RecoverySettings.getRecoveryAnswer(getApplicationContext())) && TextUtils.isEmpty(RecoveryAccountStore.getAccount(getApplicationContext()))) {
            GuideItem guideQuestionRecovery = new GuideItem();
            guideQuestionRecovery.setCount(1);
            guideQuestionRecovery.listener = this.questionRecoveryListener;
            guideQuestionRecovery.title = getString(R.string.applock_question_recovery_title);
            guideQuestionRecovery.description = getString(R.string.applock_question_recovery_desc);
            guideQuestionRecovery.iconRes = R.drawable.ic_app_lock_security_question;
            children.add(guideQuestionRecovery);
        }
        if (children.size() > 0) {
            ListItemData group = new ListItemData();
            group.title = getString(R.string.app_plus__more);
            group.items = children;
            group.groupType = 3;
            group.setEnabled(true);
            return group;
        }
        return null;
    }

    private void initGroups() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33623, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Group order is: "more" (if any), recommended (type 1), then others (type 2). A null or
        // empty source list produces no group.
        this.groups = new ArrayList<>();
        ListItemData group = createMoreGroup();
        if (group != null) {
            this.groups.add(group);
        }
        if (!(AppInfoLoader.featuredApps == null || AppInfoLoader.featuredApps.size() <= 0)) {
            ListItemData group1 = new ListItemData();
            group1.title = getString(R.string.applock_main_group_list_title_recommend);
            // The items are copied so that group lists and the shared loader lists can change
            // independently.
            group1.items = new ArrayList<>(AppInfoLoader.featuredApps);
            group1.groupType = 1;
            group1.setEnabled(true);
            this.groups.add(group1);
        }
        if (!(AppInfoLoader.otherApps == null || AppInfoLoader.otherApps.size() <= 0)) {
            ListItemData group12 = new ListItemData();
            group12.title = getString(R.string.applock_main_group_list_title_others);
            group12.items = new ArrayList<>(AppInfoLoader.otherApps);
            group12.groupType = 2;
            group12.setEnabled(true);
            this.groups.add(group12);
        }
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33624, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.upLayout = (RelativeLayout) findViewById(R.id.applock_main2_up_layout);
        this.backButton = (ImageView) findViewById(R.id.applock_main2_back_btn);
        this.searchButton = (ImageView) findViewById(R.id.applock_main2_search_btn);
        this.settingButton = (ImageView) findViewById(R.id.applock_main2_setting_btn);
        this.permissionButton = (ImageView) findViewById(R.id.applock_main2_permisson_btn);
        this.warningTitle = (TextView) findViewById(R.id.applock_main2_up_warning_title);
        this.warningDescription = (TextView) findViewById(R.id.applock_main2_up_warning_description);
        this.listView = (StickyHeaderExpandableListView) findViewById(R.id.applock_main2_listview);
        this.titleBar = findViewById(R.id.titlebar_linear_layout);
        this.loadingImage = (ImageView) findViewById(R.id.applock_main2_loading_image);
        this.searchBar = (SearchBarLayout) findViewById(R.id.applock_main2_search_linear);
        this.statusLayout = (AppLockLayout) findViewById(R.id.applock_main2_up_warning_scanview);
        // The search bar reports back through onResultsReady and onSearchCleared.
        this.searchBar.setSearchCallback(this);
        this.openButton = (RippledTextView) findViewById(R.id.applock_main2_open);
        this.openButton.setOnClickListener(this);
        this.openButton.start();
        // The search bar is given the title bar and settings button, which it manages while search
        // is active.
        this.searchBar.setContentViews(this.titleBar, this.settingButton);
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33626, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.backButton.setOnClickListener(this);
        this.searchButton.setOnClickListener(this);
        this.settingButton.setOnClickListener(this);
        this.permissionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 33627, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        if (id == R.id.applock_main2_back_btn) {
            StatsReporter.reportNameContainerSource("AppLockGuidePage", "Back", null);
            handleBack();
        } else if (id == R.id.applock_main2_search_btn) {
            StatsReporter.reportNameContainerSource("AppLockGuidePage", "Search", null);
            EventTracker.log(1041);
            if (this.searchBar != null) {
                this.searchBar.setUsageAccessStatus(this.usageAccessGranted);
                this.searchBar.setSearchActive(true);
            }
        } else if (id == R.id.applock_main2_setting_btn) {
            EventTracker.log(1002);
            AppLockSettingActivity2.start(this);
        } else if (id == R.id.applock_main2_permisson_btn) {
            StatsReporter.reportNameContainerSource("AppLockGuidePage", "Open", null);
            EventTracker.log(1064);
            this.searchBar.handleBackPressed();
            // A logged-in user is asked to verify the password first. Otherwise the password setup
            // screen opens.
            if (AppLockPasswordInitActivity.isAppLockLoggedIn(getApplicationContext())) {
                AppLockVerifyPasswordActivity.startVerify(this, "act_main", "act_permission_guide");
            } else {
                AppLockPasswordInitActivity.launch((Context) this, 0);
            }
        } else if (id == android.R.id.home) {
            this.searchBar.handleBackPressed();
        } else if (id == R.id.applock_main2_open) {
            requestUsageAccess();
            StatsReporter.reportNameContainerSource("AppLockGuidePage", "Allow", null);
        }
    }

    public void handleBack() {
        // Back is first offered to the search bar. The activity finishes directly only when the
        // usage-stats permission is already granted.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33628, new Class[0], Void.TYPE).isSupported && (this.searchBar == null || !this.searchBar.handleBackPressed())) {
            if (!AppLockPermissionUtils.hasUsageStatsPermission(this)) {
                // The dialog is built once and reused on later back presses. "No" finishes the
                // screen, and "yes" asks for the permission again.
                if (this.usageAccessDialog == null) {
                    this.usageAccessDialog = new MessageDialog(this);
                    this.usageAccessDialog.setLeftText(R.string.applock_usage_access_tips_dialog_no);
                    this.usageAccessDialog.setRightText(R.string.applock_usage_access_tips_dialog_yes);
                    this.usageAccessDialog.setListener(new MessageDialog.ConfirmClickListener() {

                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onNegativeClick(MessageDialog dialog) {
                            if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 33722, new Class[]{MessageDialog.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            UiUtils.dismissDialog(dialog);
                            AppLockMainActivity2.this.finishWithResult();
                        }

                        @Override
                        public void onPositiveClick(MessageDialog dialog) {
                            if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 33723, new Class[]{MessageDialog.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            UiUtils.dismissDialog(dialog);
                            AppLockMainActivity2.this.requestUsageAccess();
                        }
                    });
                }
                UiUtils.showDialog(this.usageAccessDialog);
                return;
            }
            finishWithResult();
        }
    }

    @Override
    public void onBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33629, new Class[0], Void.TYPE).isSupported) {
            handleBack();
        }
    }

    private void finishWithResult() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33630, new Class[0], Void.TYPE).isSupported) {
            // With extra_just_finish set, the screen closes without relaunching anything.
            // Otherwise 999 is passed when a password is set, and -1 when it is not.
            if (!this.justFinish) {
                ActivityStackNavigator.restartInStack(this, this.usageAccessGranted ? 999 : -1);
            }
            finish();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33631, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        UiUtils.hideKeyboard(this);
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "Time");
        bundle.putString("container_s", "Activity");
        bundle.putString("from_source_s", "AppLockGuidePage");
        // Logged under the trackId set in onStart.
        AnalyticsTracker.getInstance().getEventLogger().withTrackId(this.trackId).logEvent(67240565, bundle);
    }

    private void showToast(final String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 33632, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        runOnUiThread(new Runnable() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                // Runs on the UI thread whatever thread the caller is on. One ToastHelper is
                // created lazily and reused.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33564, new Class[0], Void.TYPE).isSupported) {
                    if (AppLockMainActivity2.this.toast == null) {
                        AppLockMainActivity2.this.toast = new ToastHelper(AppLockMainActivity2.this.getApplicationContext(), 0);
                    }
                    AppLockMainActivity2.this.toast.show(text);
                }
            }
        });
    }

    @Override
    public void onResultsReady(List< ExpandableGroup > results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 33633, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.adapter != null) {
            // Search results replace the adapter's groups. The sticky header is refreshed after
            // notifying so it matches the new first group.
            this.adapter.setGroups(results);
            this.adapter.notifyDataSetChanged();
            this.listView.refreshStickyHeader();
        }
    }

    @Override
    public void onSearchCleared() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33634, new Class[0], Void.TYPE).isSupported && this.adapter != null) {
            // Restores the full grouped list kept in this.groups.
            this.adapter.setGroups(this.groups);
            this.adapter.notifyDataSetChanged();
            this.listView.refreshStickyHeader();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33635, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // A failure while releasing the image loader is ignored so that the cleanup below still
        // runs.
        try {
            PackageIconLoader.getInstance(getApplicationContext()).release();
        } catch (Throwable th) {
        }
        // Items live in the static AppInfoLoader lists. Clearing their listener keeps them from
        // holding on to this activity.
        if (this.registeredApps.size() > 0) {
            for (LockableApp item : this.registeredApps) {
                item.toggleListener = null;
            }
            this.registeredApps.clear();
        }
    }

    private void requestUsageAccess() {
        // Does nothing below Lollipop.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33636, new Class[0], Void.TYPE).isSupported && AppLockPermissionUtils.isLollipopOrAbove()) {
            try {
                // Failures while pausing the monitor are ignored, and the request goes ahead
                // anyway.
                ServiceHolder.getDefaultInstance().startLockService();
            } catch (Exception e) {
            }
            // The settings package is added to the ignore list before the permission screen is
            // opened.
            LockOptionShare.addIgnorePackage("com.android.settings");
            Permissions.requestPermission(this, new PermissionCallback() {

                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(boolean grantAll, String... permissions) {
                    if (!PatchProxy.proxy(new Object[]{new Byte(grantAll ? (byte) 1 : 0), permissions}, this, changeQuickRedirect, false, 33921, new Class[]{Boolean.TYPE, String[].class}, Void.TYPE).isSupported) {
                        super.onResult(grantAll, permissions);
                        // nothing left to grant
                        if (permissions == null || permissions.length == 0) {
                            AppLockMainActivity2.this.showToast(AppLockMainActivity2.this.getString(R.string.applock_usage_access_granted));
                            AppLockMainActivity2.this.setVerifySuppressed(true);
                            AppLockMainActivity2.start(AppLockMainActivity2.this.getApplicationContext(), null);
                        }
                    }
                }
            }, "android:get_usage_stats");
            StatsReporter.reportFullPageEvent(getApplicationContext(), "Enable", "UsageAccessPopup", "AppLock", null, null, -1, null, "-1", null);
            // This is checked right after the request is issued, not when the result arrives.
            if (shouldFinishOnGrant()) {
                finish();
            }
        }
    }

    /**
     * Returns false here, so requesting access keeps this screen open.
     */
    public boolean shouldFinishOnGrant() {
        return false;
    }
}
