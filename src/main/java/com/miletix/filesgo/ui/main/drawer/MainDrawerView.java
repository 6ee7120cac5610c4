package com.miletix.filesgo.ui.main.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.CountProvider;
import com.ads.sdk.MultiTypeAdapter;
import com.ads.sdk.NotificationCleanHelper;
import com.ads.sdk.ScanDoneEvent;
import com.ads.sdk.StatsReporter;
import com.ads.view.AdOverlayManager;
import com.dranetix.av.lib.helper.VirusDbUpdateHelper;
import com.dranetix.av.ui.activity.AntivirusFullScanActivity;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.miletix.filesgo.ui.cleaner.appmanager.AppManagerActivity;
import com.miletix.filesgo.ui.setting.SettingActivity;
import com.miletix.filesgo.ui.ui.CpuScanActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.renbezo.UpdateSdk;
import com.selritec.scanner.base.RubbishCleanScanActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Side-menu drawer that lists feature entries and routes each tap to the matching screen or
 * action, then tells the callback the tap was handled.
 */
public class MainDrawerView extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final List<CountProvider> items = new ArrayList();
    private Context context;
    private MultiTypeAdapter adapter;
    private Activity activity;
    private DrawerCallback callback;
    /**
     * Posts nothing itself; a message with what == 1 only reaches the callback if one has been
     * set.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // When a patch is installed for this method, the patched body runs instead and the
            // rest is skipped.
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 42669, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            if (msg.what == 1 && callback != null) {
                callback.onItemHandled();
            }
        }
    };
    private final DrawerItemHolder.ItemClickListener itemClickListener = new DrawerItemHolder.ItemClickListener() {

        @Override
        public void onItemClick(DrawerItem item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 42670, new Class[]{DrawerItem.class}, Void.TYPE).isSupported) {
                return;
            }
            // Taps before setActivity has been called are dropped without notifying the callback.
            if (activity == null || item == null) {
                return;
            }
            // Item types here must match the ones added in populateItems and the cases in
            // DrawerItemHolder; type 4 has a name and icon but is never added, so it falls to
            // default.
            switch (item.type) {
                case 10:
                    Intent intent = new Intent(activity, NotificationBoostActivity.class);
                    intent.putExtra("key_statistic_constants_from_source", "AdvancedFeatures");
                    activity.startActivity(intent);
                    break;
                case 1:
                    StatsReporter.reportNameContainerFromSource("AdvancedFeatures", "Junk Files", null);
                    Intent cache = new Intent(activity, RubbishCleanScanActivity.class);
                    cache.putExtra("key_statistic_constants_from_source", "AdvancedFeatures");
                    activity.startActivity(cache);
                    break;
                case 2:
                    NotificationCleanHelper.openNcSetting(activity, "AdvancedFeatures");
                    // Posts a ScanDoneEvent on the default EventBus right after opening the
                    // notification cleaner.
                    EventBus.getDefault().post(new ScanDoneEvent());
                    StatsReporter.reportNameContainerFromSource("AdvancedFeatures", "Notification Cleaner", null);
                    break;
                case 3:
                    StatsReporter.reportNameContainerFromSource("AdvancedFeatures", "APP Manager", null);
                    Intent apkIntent = new Intent(activity, AppManagerActivity.class);
                    apkIntent.putExtra("key_statistic_constants_from_source", "AdvancedFeatures");
                    activity.startActivity(apkIntent);
                    break;
                case 5:
                    StatsReporter.reportNameContainerFromSource("AdvancedFeatures", "Full Scan", null);
                    StatsReporter.reportTextTypeDestination("Menu", "Full Scan", "FullScan", "3020004", AdOverlayManager.getResultAdsConfig(315), "PV", "");
                    Intent fullScanIntent = new Intent(activity, AntivirusFullScanActivity.class);
                    fullScanIntent.putExtra("AD_FROM_SOURCE", "Menu");
                    fullScanIntent.putExtra("key_statistic_constants_from_source", "AdvancedFeatures");
                    // Started for a result with request code 4, so the hosting activity's
                    // onActivityResult sees the full-scan outcome.
                    activity.startActivityForResult(fullScanIntent, 4);
                    break;
                case 6:
                    VirusDbUpdateHelper helper = new VirusDbUpdateHelper(activity);
                    helper.setPageName("Menu");
                    helper.postUpdateCheck();
                    StatsReporter.reportNameContainerFromSource("AdvancedFeatures", "Virus Definition Update", null);
                    break;
                case 7:
                    StatsReporter.reportNameContainerFromSource("AdvancedFeatures", "Update", null);
                    // Uses the view's own context rather than the activity.
                    UpdateSdk.checkUpdate(MainDrawerView.this.context);
                    break;
                case 8:
                    StatsReporter.reportNameContainerFromSource("AdvancedFeatures", "Settings", null);
                    Intent settingIntent = new Intent(activity, SettingActivity.class);
                    activity.startActivity(settingIntent);
                    break;
                case 9:
                    StatsReporter.reportNameContainerFromSource("AdvancedFeatures", "Cpu Cooler", null);
                    Intent cpuIntent = new Intent(activity, CpuScanActivity.class);
                    // CLEAR_TOP reuses an existing CpuScanActivity in the task instead of stacking
                    // another.
                    cpuIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    cpuIntent.putExtra("key_statistic_constants_from_source", "AdvancedFeatures");
                    // Passes -1 as the temperature.
                    cpuIntent.putExtra("temp", -1.0f);
                    cpuIntent.putExtra("from", 1);
                    activity.startActivity(cpuIntent);
                    break;
                default:
                    break;
            }
            // Runs for every type, including unknown ones that hit default, so the host is told of
            // each tap.
            if (callback != null) {
                callback.onItemHandled();
            }
        }
    };

    public MainDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MainDrawerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(DrawerCallback callback) {
        this.callback = callback;
    }

    /**
     * Both constructors come through here, so the layout and items are built once per view.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 42659, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setupView(context);
    }

    // Inflates the drawer layout, fills `items`, and wires the adapter.
    private void setupView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 42660, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = inflate(context, R.layout.layout_main_drawer, this);
        this.context = context;
        RecyclerView rlv = view.findViewById(R.id.rlv);
        // Items must be filled before the adapter is created, since the adapter is handed the same
        // list.
        this.populateItems();
        this.adapter = new MultiTypeAdapter(this.context, this.items, new DrawerViewHolderFactory());
        rlv.setLayoutManager(new LinearLayoutManager(this.context));
        rlv.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    private void populateItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42663, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A GapItem leads the list; the order below is the on-screen order, not the numeric type
        // order.
        this.items.add(new GapItem());
        this.items.add(new DrawerItem(1, this.itemClickListener));
        this.items.add(new DrawerItem(2, this.itemClickListener));
        this.items.add(new DrawerItem(3, this.itemClickListener));
        this.items.add(new DrawerItem(5, this.itemClickListener));
        this.items.add(new DrawerItem(9, this.itemClickListener));
        this.items.add(new DrawerItem(10, this.itemClickListener));
        this.items.add(new DrawerItem(6, this.itemClickListener));
        this.items.add(new DrawerItem(7, this.itemClickListener));
        this.items.add(new DrawerItem(8, this.itemClickListener));
    }

    @Override
    public void onClick(View v) {
    }

    public interface DrawerCallback {
        void onItemHandled();
    }
}
