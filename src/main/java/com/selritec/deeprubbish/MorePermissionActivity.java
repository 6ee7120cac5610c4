package com.selritec.deeprubbish;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.CommonRecyclerView;
import com.zenlenix.utils.BackgroundHandler;
import com.zenlenix.utils.ToastHelper;
import com.ads.sdk.AppContext;
import com.ads.sdk.PermissionItem;
import com.ads.sdk.PermissionItemFactory;
import com.ads.sdk.RecyclerItem;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.selritec.scanner.base.RubbishCleanScanActivity;
import com.talleren.lib.permission.PermissionCallback;
import com.talleren.lib.permission.PermissionNames;
import com.talleren.lib.permission.ui.Permissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the permissions the deep clean needs and requests the missing ones one at a time, in list
 * order. Once every item passes, it starts RubbishCleanScanActivity and closes itself.
 */
public class MorePermissionActivity extends BaseActivity implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private CommonRecyclerView recyclerView;
    private List<PermissionItem> permissionItems = new ArrayList<>();
    /**
     * True only between onCreate and the first onResume when opened with from=resultPermission. It
     * lets that first resume pass, so only a later resume counts as returning without the scan.
     */
    private boolean fromResultPermission = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If PatchProxy reports the call as handled, the body below is skipped. Every method in
        // this file starts with the same check.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 44990, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_rubbish_permission);
        setStatusBarColor2(getResources().getColor(com.dranetix.av.R.color.security_main_blue));
        LinearLayout titleLayout = findViewById(com.syvidor.applock.R.id.title_layout);
        ImageView ivBack = findViewById(com.fennevel.master.R.id.iv_back);
        TextView tvTitle = findViewById(com.fennevel.master.R.id.tv_title);

        // 设置标题栏为白色风格
        ivBack.setImageResource(R.drawable.icon_title_white_back);
        tvTitle.setTextColor(getResources().getColor(com.syvidor.applock.R.color.white));
        titleLayout.setBackgroundColor(getResources().getColor(com.fennevel.master.R.color.color_main));

        // Must be built before reload below, because the list callback reads this field when
        // loading.
        permissionItems = buildPermissionItems();

        RelativeLayout titleLayout1 = findViewById(R.id.deep_rubbish_layout);
        tvTitle.setText(R.string.string_clean_system_cache);
        ImageView ivBack1 = findViewById(com.fennevel.master.R.id.iv_back);
        recyclerView = findViewById(com.dranetix.av.R.id.common_permission_commonrecyclerview);
        TextView allow = findViewById(com.dranetix.av.R.id.common_permission_allow);

        recyclerView.setCallback(callback);
        allow.setOnClickListener(this);
        ivBack1.setOnClickListener(this);
        // The tip takes the clean-system-cache label as its format argument. Locale.US keeps the
        // formatting independent of the device locale.
        String tip = String.format(Locale.US, getString(R.string.string_grant_permissions_to_enable), getString(R.string.string_clean_system_cache));
        TextView bigContent = findViewById(com.dranetix.av.R.id.common_permission_bigcontent);
        bigContent.setText(tip);
        recyclerView.reload();
        if ("resultPermission".equals(getIntent().getStringExtra("from"))) {
            titleLayout1.setVisibility(View.GONE);
            fromResultPermission = true;
            // In resultPermission mode the header is hidden and the request chain starts by itself
            // after 800 ms, without waiting for the allow button.
            BackgroundHandler.getHandler().postDelayed(() -> requestAllPermissions(), 800);
        } else {
            titleLayout1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 44991, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == com.dranetix.av.R.id.common_permission_allow) {
            requestAllPermissions();
        } else if (id == com.fennevel.master.R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44992, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    public void requestStoragePermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44993, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Permissions.requestPermission(this, new PermissionCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(boolean showRequestPermission, String... permission) {
                if (PatchProxy.proxy(new Object[]{new Byte(showRequestPermission ? (byte) 1 : (byte) 0), permission}, this, changeQuickRedirect, false, 44987, new Class[]{Boolean.TYPE, String[].class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onResult(showRequestPermission, permission);
                // No returned names continues the chain with the next ungranted item. Any returned
                // name shows the failure toast, and the chain stops there.
                if (permission == null || permission.length == 0) {
                    requestAllPermissions();
                    return;
                } else {
                    new ToastHelper(MorePermissionActivity.this.getApplicationContext(), 0).show(com.dranetix.av.R.string.usage_access_permission_fail_toast);
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44994, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Redraws the rows so granted flags set while away from this screen show up.
        if (recyclerView != null) {
            recyclerView.refresh();
        }
        // In resultPermission mode, any resume after the first means the user came back here
        // without the scan starting, since starting it closes this screen. The screen then reports
        // failure and closes.
        if ("resultPermission".equals(getIntent().getStringExtra("from"))) {
            if (fromResultPermission) {
                fromResultPermission = false;
            } else {
                new ToastHelper(getApplicationContext(), 0).show(com.dranetix.av.R.string.usage_access_permission_fail_toast);
                finish();
            }
        }
    }

    private void requestUsageStatsPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44995, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Permissions.requestPermission(this, new PermissionCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(boolean allGranted, String... alertMessage) {
                if (PatchProxy.proxy(new Object[]{alertMessage}, this, changeQuickRedirect, false, 45013, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onResult(allGranted, alertMessage);
                // The usage-stats item is flagged as granted on return from settings, without
                // checking it again here.
                relaunchWithGranted(2);
            }
        }, "android:get_usage_stats");
    }

    private final CommonRecyclerView.Callback callback = new CommonRecyclerView.Callback() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, this, changeQuickRedirect, false, 44988, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
            return PermissionItemFactory.createViewHolder(context, parent, viewType);
        }

        @Override
        public void loadItems(List<RecyclerItem> recyclerItems) {
            if (PatchProxy.proxy(new Object[]{recyclerItems}, this, changeQuickRedirect, false, 44989, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Adds the same PermissionItem objects, so granted flags changed later show after
            // refresh.
            recyclerItems.addAll(permissionItems);
        }
    };

    /**
     * The order here is the request order. Type codes 1, 2 and 4 must match the cases in
     * checkPermission and the values passed to markGranted. On API 25 the list holds at most
     * storage and overlay; on API 26 and above it can hold all three.
     */
    private List<PermissionItem> buildPermissionItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44996, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<PermissionItem> items = new ArrayList<>();
        if (AppContext.supportsRuntimePermissions()) {
            items.add(new PermissionItem(getString(com.dranetix.av.R.string.string_storage),
                R.drawable.ic_more_clean_storage, 1));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            items.add(new PermissionItem(getString(R.string.more_clean_permission_usage),
                R.drawable.ic_more_clean_usage, 2));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            items.add(new PermissionItem(getString(R.string.more_clean_permission_window),
                R.drawable.ic_more_clean_window, 4));
        }
        return items;
    }

    /**
     * Stops at the first ungranted item whose check fails. That check has already launched the
     * request, and its callback resumes the chain. Items that pass are flagged, so later runs skip
     * their check. With an empty list the scan starts at once.
     */
    private void requestAllPermissions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44997, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < permissionItems.size(); i++) {
            PermissionItem item = permissionItems.get(i);
            if (!item.granted) {
                if (!checkPermission(item.type)) return;
            }
            item.granted = true;
        }
        startRubbishScan();
    }

    private void startRubbishScan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44998, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Copies all caller extras first and then adds the two deep-clean flags, so the flags win
        // over incoming keys with the same names.
        Intent intent = new Intent(this, RubbishCleanScanActivity.class);
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.putExtra("key_extra_is_deep_clean", true);
        intent.putExtra("key_extra_deep_clean_not_need_permission", true);
        startActivity(intent);
        // Closing here keeps back navigation from the scan screen from returning to this list.
        finish();
    }

    /**
     * Returns true when the permission is already granted. Otherwise it starts the matching
     * request, which completes later through a callback, and returns false. An unknown type
     * returns true, so it never blocks the scan.
     */
    private boolean checkPermission(int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 44999, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // 1: storage, 2: usage stats, 4: overlay window
        switch (type) {
            case 1:
                if (Permissions.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    return true;
                }
                requestStoragePermission();
                return false;
            case 2:
                if (Permissions.hasPermission(this, "android:get_usage_stats")) {
                    return true;
                }
                requestUsageStatsPermission();
                return false;
            case 4:
                if (Permissions.hasPermission(this, PermissionNames.FLOAT_WINDOW)) {
                    return true;
                }
                requestOverlayPermission(this);
                return false;
        }
        return true;
    }

    /**
     * Flags the type on this instance, then starts this activity again with CLEAR_TOP. The new
     * intent carries no extras, so it does not request resultPermission mode.
     */
    private void relaunchWithGranted(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 45000, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        markGranted(type);
        Intent intent = new Intent(this, MorePermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void requestOverlayPermission(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 45001, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        Permissions.requestPermission(activity, new PermissionCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(boolean allGranted, String... alertMessage) {
                if (PatchProxy.proxy(new Object[]{alertMessage}, this, changeQuickRedirect, false, 44986, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onResult(allGranted, alertMessage);
                relaunchWithGranted(4);
            }
        }, PermissionNames.FLOAT_WINDOW);
    }

    /**
     * Flags every item with this type. An unknown type changes nothing.
     */
    private void markGranted(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 45002, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < permissionItems.size(); i++) {
            PermissionItem item = permissionItems.get(i);
            if (item.type == type) {
                item.granted = true;
            }
        }
    }
}
