package com.syvidor.applock.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.CommonRecyclerView;
import com.zenlenix.utils.BackgroundHandler;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.ToastHelper;
import com.ads.sdk.AppItem;
import com.ads.sdk.AppLockSelectViewHolder;
import com.ads.sdk.LockableApp;
import com.ads.sdk.CardEntry;
import com.ads.sdk.RecyclerItem;
import com.ads.sdk.IntroViewFactory;
import com.ads.sdk.NotificationCanceller;
import com.ads.sdk.NotificationSceneReporter;
import com.ads.sdk.StatReporter;
import com.syvidor.applock.R;
import com.syvidor.applock.base.ProcessBaseAppCompatActivity;
import com.syvidor.applock.share.AppLockBridge;
import com.syvidor.applock.share.DefaultPrefs;
import com.syvidor.applock.utils.AppInfoLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.PermissionCallback;
import com.talleren.lib.permission.PermissionNames;
import com.talleren.lib.permission.ui.Permissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 介绍页面
 *
 */

public class AppLockIntroActivity extends ProcessBaseAppCompatActivity{

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void launch(Context context) {
        // When a Robust redirect is installed in changeQuickRedirect, PatchProxy runs the
        // replacement body and isSupported is true, so this method returns without running its own
        // code. Every method in this class starts with the same guard.
        if(PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34396, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AppLockIntroActivity.class);
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // so the flag is added only in that case. Any launch failure is ignored.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    private final boolean enabled = false;
    private CommonRecyclerView recyclerView;
    private TextView titleView;
    private TextView startButton;

    private final CommonRecyclerView.Callback itemCallback = new CommonRecyclerView.Callback() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, this, changeQuickRedirect, false, 34374, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (proxyResult.isSupported) {
                return (RecyclerView.ViewHolder) proxyResult.result;
            }
            return IntroViewFactory.createViewHolder(context, parent, viewType);
        }

        @Override
        public void loadItems(List<RecyclerItem> items) {
            if(PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 34375, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Copies whatever list the activity field points to when the recycler reloads.
            // buildItems swaps in a new list, so a reload after it picks up the fresh entries.
            items.addAll(AppLockIntroActivity.this.items);
        }
    };
    private List<AppItem> items = new ArrayList<>();
    /**
     * Built with no looper, so it runs on the thread that constructs the activity. That is where
     * recyclerView.reload and refreshTexts must run.
     */
    private final Handler recommendHandler = new Handler() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if(PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 34395, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            if (msg.what == 1) {
                if (recyclerView != null) {
                    recyclerView.reload();
                }
                // The featured apps are locked only once per install. The flag is set only when
                // the featured list is non-empty, so an empty first load leaves the auto-lock
                // pending for a later visit.
                if (!DefaultPrefs.getBoolean(getApplicationContext(), "save_recommend_data_before", false)) {
                    if (AppInfoLoader.featuredApps != null && !AppInfoLoader.featuredApps.isEmpty()) {
                        for (CardEntry card : AppInfoLoader.featuredApps) {
                            // Assumes every featured card is an LockableApp; any other CardEntry
                            // type throws ClassCastException here.
                            LockableApp item = (LockableApp) card;
                            AppLockBridge.lockApp(getApplicationContext(), item.getPackageName());
                        }
                        // Reset once after the whole batch rather than once per locked app.
                        AppLockBridge.resetAppLock(getApplicationContext());
                        DefaultPrefs.putBoolean(getApplication(), "save_recommend_data_before", true);
                    }
                }
                // Runs after the auto-lock so the button count already includes the newly locked
                // apps.
                refreshTexts();
            }
        }
    };

    /**
     * Loads the app list on the background looper to keep it off the main thread. buildItems
     * depends on the loaded lists, so it must follow loadAppList. Reloading is then handed to
     * recommendHandler.
     */
    Handler launchHandler = new Handler(BackgroundHandler.getLooper()) {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {

            if(PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 34551, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }

            if (msg.what == 1) {
                AppInfoLoader.loadAppList(getApplicationContext());
                DefaultPrefs.putBoolean(getApplicationContext(), "key_first_launch", false);
                buildItems();
                if (recommendHandler != null) {
                    recommendHandler.sendEmptyMessage(1);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if(PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 34397, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_intro);

        View statusBar = findViewById(R.id.status_bar);
        // With a translucent status bar the content draws under it. The status_bar view is sized
        // to the bar height below to act as a spacer.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
        }
        int statusBarHeight = DeviceUtils.getStatusBarHeight(this);
        // Cast requires status_bar's parent in the layout to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) statusBar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBar.setLayoutParams(layoutParams);
        statusBar.setVisibility(View.VISIBLE);

        initViews();
        // Loads only when both lists are empty or null. Otherwise the lists already held by
        // AppInfoLoader are reused and the items are built right away.
        if ((AppInfoLoader.featuredApps == null || AppInfoLoader.featuredApps.isEmpty())
                && (AppInfoLoader.otherApps == null || AppInfoLoader.otherApps.isEmpty())) {
            if (launchHandler != null) {
                launchHandler.sendEmptyMessage(1);
            }
        } else {
            buildItems();
            if (recommendHandler != null) {
                recommendHandler.sendEmptyMessage(1);
            }
        }

        String scene = getIntent().getStringExtra("key_notification");
        if (!TextUtils.isEmpty(scene)) {
            NotificationSceneReporter.reportScene(scene);
        }

        // 消除通知
        NotificationCanceller.cancelByKey(getApplicationContext(), "key_app_lock");
        NotificationCanceller.cancelNotification(getApplicationContext(), 8008);
    }

    AppLockSelectViewHolder.ItemSelectListener recommendListener = new AppLockSelectViewHolder.ItemSelectListener() {
        public ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onItemSelected(LockableApp model) {

            if(PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 34264, new Class[]{LockableApp.class}, Void.TYPE).isSupported) {
                return;
            }

            if (model == null) {
                return;
            }
            // The checkbox state decides the action. The lock state is reset and the button count
            // refreshed after every single toggle.
            if (model.isChecked()) {
                AppLockBridge.lockApp(getApplicationContext(), model.getPackageName());
            } else {
                AppLockBridge.unlockApp(getApplicationContext(), model.getPackageName());
            }
            AppLockBridge.resetAppLock(getApplicationContext());
            recyclerView.notifyDataChanged();
            refreshTexts();
        }
    };

    private void navigateNext() {

        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34398, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (AppLockPasswordInitActivity.isAppLockLoggedIn(this)) {
            AppLockMainActivity2.start(this, null);
        } else {
            // 跳转到初始设置页面
            AppLockPasswordInitActivity.launch(this, 0);
        }
        // Finishes either way, so back from the next screen does not return here.
        finish();
    }

    private void buildItems() {

        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34399, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A new list is assigned instead of clearing the old one.
        items = new ArrayList<>();
        if (AppInfoLoader.featuredApps != null && AppInfoLoader.featuredApps.size() > 0) {
            for (int i = 0; i < AppInfoLoader.featuredApps.size(); i++) {
                AppItem item = new AppItem();
                item.app = (LockableApp) AppInfoLoader.featuredApps.get(i);
                item.listener = recommendListener;
                item.setViewType(2);
                items.add(item);
            }
        }
        if (AppInfoLoader.otherApps != null && AppInfoLoader.otherApps.size() > 0) {
            for (int i = 0; i < AppInfoLoader.otherApps.size(); i++) {
                AppItem item = new AppItem();
                item.app = (LockableApp) AppInfoLoader.otherApps.get(i);
                item.listener = recommendListener;
                item.setViewType(2);
                items.add(item);
            }
        }
        // Three view-type-3 entries are always appended after the apps, so the list is never empty
        // even when both app lists are.
        for (int i = 0; i < 3; i++) {
            AppItem item = new AppItem();
            item.setViewType(3);
            items.add(item);
        }
    }

    /**
     * called from the "onCreate"
     */
    private void initViews() {

        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34400, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        bindViews();
    }

    private void bindViews() {

        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34401, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        startButton = (TextView) findViewById(R.id.start);
        View back = findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.applock_intro_title);

        startButton.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {

                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33538, new Class[]{View.class}, Void.TYPE).isSupported) {

                    return;
                }

                Permissions.requestPermission(AppLockIntroActivity.this, new PermissionCallback() {
                    public ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onResult(boolean allOk, String... permissions) {

                        if(PatchProxy.proxy(new Object[]{new Byte(allOk ? (byte) 1 : (byte) 0), permissions}, this, changeQuickRedirect, false, 34210, new Class[]{Boolean.TYPE, String[].class}, Void.TYPE).isSupported) {
                            return;
                        }

                        super.onResult(allOk, permissions);
                        // A non-empty permissions array is treated as a refusal and only shows a
                        // toast. An empty or null array counts as success and moves on.
                        if(permissions != null && permissions.length != 0){
                            new ToastHelper(getApplicationContext(), Toast.LENGTH_SHORT).show(getString(R.string.usage_access_permission_fail_toast));
                        }else{
                            // The entry is enabled here only for users who already have a
                            // password. Others go through the password setup first.
                            if(AppLockPasswordInitActivity.isAppLockLoggedIn(getApplicationContext())) {
                                AppLockEntryActivity.setEntryEnabled(getApplicationContext(), true);
                            }
                            navigateNext();
                        }
                    }
                }, "android:get_usage_stats", PermissionNames.PACKAGE_USAGE_STATS);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {

                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 34448, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                finish();
            }
        });

        recyclerView = (CommonRecyclerView) findViewById(R.id.applock_intro_list_view);
        // Three-column grid.
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setCallback(itemCallback);
    }

    private void refreshTexts() {

        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34402, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        String count = "";
        if (AppInfoLoader.featuredApps != null && AppInfoLoader.featuredApps.size() > 0) {
            count = String.valueOf(AppInfoLoader.featuredApps.size());
        }
        // -1 marks "no title". The title appears only when at least one featured app exists.
        int titleTextId = 0;
        if (TextUtils.isEmpty(count)) {
            titleTextId = -1;
        } else {
            titleTextId = R.string.applock_main_warning_title_close;
        }
        if (titleTextId > -1) {
            titleView.setVisibility(View.VISIBLE);
            // Locale.US keeps the format call from applying locale-specific formatting to the
            // title string.
            titleView.setText(String.format(Locale.US, getString(titleTextId), count));
        } else {
            titleView.setVisibility(View.GONE);
        }

        // 底部按钮
        List<String> lockApps = AppLockBridge.getLockedAppList(getApplicationContext());
        int lockAppCount = 0;
        if (lockApps != null) {
            lockAppCount = lockApps.size();
        }
        // A null locked list counts as zero, which shows the bare label. With 4 locked apps the
        // label gains " (4)".
        if (lockAppCount < 1) {
            startButton.setText(getString(R.string.string_immediately_protect));
        } else {
            startButton.setText(getString(R.string.string_immediately_protect) + " (" + lockAppCount + ")");
        }
    }

    @Override
    public void onBackPressed() {

        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34403, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onDestroy() {

        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34404, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroy();
        // Drops queued messages so neither handler reloads views or locks apps after the activity
        // is gone.
        if (recommendHandler != null) {
            recommendHandler.removeCallbacksAndMessages(null);
        }
        if (launchHandler != null) {
            launchHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onStart() {

        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34405, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onStart();
        // Reported on every onStart, so returning to the page counts as another exposure.
        StatReporter.reportExposure("GuidePage", "Activity", "AppLock", null);
    }
}
