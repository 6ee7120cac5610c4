package com.miletix.filesgo.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ads.sdk.CountProvider;
import com.ads.sdk.MultiTypeAdapter;
import com.ads.sdk.SettingItem;
import com.ads.sdk.SettingItemHolder;
import com.ads.sdk.SettingUpdateHolder;
import com.ads.sdk.SettingViewHolderFactory;
import com.ads.sdk.SwitchSettingItem;
import com.ads.sdk.UpdateListItem;
import com.dranetix.av.ui.activity.AntiVirusSettingsActivity;
import com.miletix.filesgo.R;
import com.miletix.filesgo.floatwindow.ui.FloatWindowSetting;
import com.miletix.filesgo.ui.about.AboutUsActivity;
import com.miletix.filesgo.ui.recycler.BaseRecyclerViewActivity;
import com.miletix.filesgo.ui.web.WebActivity;
import com.miletix.filesgo.utils.PermanentNotificationHelper;
import com.telbetec.newera.activity.UnifiedSceneManagementActivity;
import com.telbetec.newera.SceneManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.renbezo.UpdateSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Main settings list. Rows come from initItems, and taps on SettingItem rows are routed by their
 * type code.
 */
public class SettingActivity extends BaseRecyclerViewActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final List<CountProvider> items = new ArrayList();
    private final SettingItemHolder.OnItemClickListener itemClickListener = new SettingItemHolder.OnItemClickListener() {

        @Override
        public void onItemClick(SettingItem settingItem) {
            // When a loaded Robust patch handles this call, the rest of the body is skipped.
            if (PatchProxy.proxy(new Object[]{settingItem}, this, changeQuickRedirect, false, 41082, new Class[]{SettingItem.class}, Void.TYPE).isSupported) {
                return;
            }
            // Codes 105 and 106 are handled, but initItems never adds them. Other codes are
            // ignored.
            switch (settingItem.type) {
                case 100:
                    Intent intent = new Intent(SettingActivity.this, AboutUsActivity.class);
                    SettingActivity.this.startActivity(intent);
                    return;

                case 101:
                    Intent antiVirusSettingsIntent = new Intent(SettingActivity.this, AntiVirusSettingsActivity.class);
                    SettingActivity.this.startActivity(antiVirusSettingsIntent);
                    return;

                case 102:
                    Intent sceneManagementIntent = new Intent(SettingActivity.this, UnifiedSceneManagementActivity.class);
                    SettingActivity.this.startActivity(sceneManagementIntent);
                    return;

                case 103:
                    SettingActivity settingActivity = SettingActivity.this;
                    // The policy and agreement pages take their URLs from string resources, while
                    // 106 uses a fixed address.
                    SettingActivity.openWebPage(settingActivity, settingActivity.getString(R.string.policy_url));
                    return;

                case 104:
                    SettingActivity activity = SettingActivity.this;
                    SettingActivity.openWebPage(activity, activity.getString(R.string.agreement_url));
                    return;

                case 105:
                    Intent floatWindowIntent = new Intent(SettingActivity.this, FloatWindowSetting.class);
                    SettingActivity.this.startActivity(floatWindowIntent);
                    return;

                case 106:
                    SettingActivity.openWebPage(SettingActivity.this, "https://www.apps.example/policy/app_main/PurchaseAgreement.html");
                    return;

                default:
                    return;
            }
        }
    };
    private final SettingUpdateHolder.UpdateClickListener switchListener = new SettingUpdateHolder.UpdateClickListener() {

        @Override
        public void onItemClick(UpdateListItem updateListItem) {
            if (PatchProxy.proxy(new Object[]{updateListItem}, this, changeQuickRedirect, false, 41081, new Class[]{UpdateListItem.class}, Void.TYPE).isSupported) {
                return;
            }
            // Every UpdateListItem tap starts an update check, whichever item was tapped.
            UpdateSdk.checkUpdate(SettingActivity.this);
        }
    };

    /**
     * Opens url in WebActivity under the "url" extra. No FLAG_ACTIVITY_NEW_TASK is
     * added, so context should be an Activity. The shown callers pass this screen.
     */
    public static void openWebPage(Context context, String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 41106, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 41107, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setStatusBarColor2(getResources().getColor(R.color.white));
        setLightStatusBar(true);
        // This must run before the adapter is built, so the adapter receives the filled list.
        initItems();
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(this, this.items, new SettingViewHolderFactory());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.titleView.setText(R.string.string_setting);
        this.backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 41083, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                SettingActivity.this.finish();
            }
        });
        this.recyclerView.setAdapter(multiTypeAdapter);
    }

    private void initItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41108, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The order of adds here is the display order.
        this.items.add(new SettingItem(101, this.itemClickListener));
        // The scene management row appears only when at least one module is loaded. This is
        // checked once, at creation.
        if (SceneManager.countLoadedModules() > 0) {
            this.items.add(new SettingItem(102, this.itemClickListener));
        }
        // This switch row appears only when isNotifictoolsEnabled returns true at creation.
        if (PermanentNotificationHelper.isNotifictoolsEnabled(getApplicationContext())) {
            this.items.add(new SwitchSettingItem(3));
        }
        this.items.add(new SwitchSettingItem(107));
        this.items.add(new SettingItem(104, this.itemClickListener));
        this.items.add(new SettingItem(103, this.itemClickListener));
        // The update row takes switchListener rather than itemClickListener, so its taps go to
        // UpdateSdk.checkUpdate.
        this.items.add(new UpdateListItem(4, this.switchListener));
        this.items.add(new SettingItem(100, this.itemClickListener));
    }
}
