package com.miletix.filesgo.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.zenlenix.ui.views.SwitchButton;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StableLinearLayoutManager;
import com.ads.sdk.BaseMultiItemAdapter;
import com.ads.sdk.NotificationSettingAdapter;
import com.ads.sdk.SpStore;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.WeatherSwitch;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.recycler.BaseRecyclerViewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.notification.scene.NotificationSceneHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification settings screen. Each row is an item type, and tapping a row's child view flips
 * that row's switch and saves the new state.
 */
public class NotificationSettingActivity extends BaseRecyclerViewActivity implements View.OnClickListener, BaseMultiItemAdapter.OnItemChildClickListener {
    private NotificationSettingAdapter adapter;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a loaded Robust patch handles this call, the rest of the body is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 41110, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setStatusBarColor2(getResources().getColor(R.color.color_white));
        setLightStatusBar(true);
        titleView.setText(R.string.notification_setting);
        recyclerView.setLayoutManager(new StableLinearLayoutManager(this));
        // Item types shown on this screen; 5 is not listed
        List<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(1);
        list.add(2);
        list.add(3);
        list.add(4);
        list.add(6);
        list.add(7);
        list.add(8);
        backView.setOnClickListener(this);
        // The adapter is built from the type list, so list order is row order.
        adapter = new NotificationSettingAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseMultiItemAdapter baseQuickAdapter, View view, int i) {
        if (PatchProxy.proxy(new Object[]{baseQuickAdapter, view, new Integer(i)}, this, changeQuickRedirect, false, 41111, new Class[]{BaseMultiItemAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Integer type = (Integer) baseQuickAdapter.getData().get(i);
        switch (type) {
            case 0:
                SwitchButton s = view.findViewById(R.id.switch_btn);
                if (s != null) {
                    // The switch is flipped before isChecked() is read, so the stored value is the
                    // new state. When the row has no switch_btn, nothing is stored.
                    s.setChecked(!s.isChecked());
                    WeatherSwitch.setWeatherEnabled(NotificationSettingActivity.this, s.isChecked());
                }
                break;
            case 2:
                SwitchButton s3 = view.findViewById(R.id.switch_btn);
                if (s3 != null) {
                    s3.setChecked(!s3.isChecked());
                    SpStore.putBoolean(NotificationSettingActivity.this, "key_dialog_remionder_open", s3.isChecked());
                }
                break;
            case 1:
                SwitchButton s2 = view.findViewById(R.id.switch_btn);
                if (s2 != null) {
                    s2.setChecked(!s2.isChecked());
                    SpStore.putBoolean(NotificationSettingActivity.this, "key_dialog_clipboard_clean", s2.isChecked());
                }
                // This runs even when the row has no switch_btn, unlike the flag stored above.
                NotificationSceneHelper.setClipboardCleanOperation(NotificationSettingActivity.this, true);
                break;
            case 4:
                SwitchButton s4 = view.findViewById(R.id.switch_btn);
                if (s4 != null) {
                    s4.setChecked(!s4.isChecked());
                    SpStore.putBoolean(NotificationSettingActivity.this, "key_nc_out_wechat_switch", s4.isChecked());
                    // Only types 3, 4, 6, 7 and 8 report a stats event, with "on" or "off" taken
                    // from the new state. Types 0, 1 and 2 only save the setting.
                    StatsReporter.reportTypedSource("Notific Set", "WeChat Cleaner", "", s4.isChecked() == false ? "off" : "on");
                }
                break;
            case 6:
                SwitchButton s5 = view.findViewById(R.id.switch_btn);
                if (s5 != null) {
                    s5.setChecked(!s5.isChecked());
                    SpStore.putBoolean(NotificationSettingActivity.this, "key_nc_out_compress_switch", s5.isChecked());
                    StatsReporter.reportTypedSource("Notific Set", "LitPic", "", s5.isChecked() == false ? "off" : "on");
                }
                break;
            case 3:
                SwitchButton s6 = view.findViewById(R.id.switch_btn);
                if (s6 != null) {
                    s6.setChecked(!s6.isChecked());
                    SpStore.putBoolean(NotificationSettingActivity.this, "key_nc_out_junk_switch", s6.isChecked());
                    StatsReporter.reportTypedSource("Notific Set", "Junk Files", "", s6.isChecked() == false ? "off" : "on");
                }
                break;
            case 7:
                SwitchButton s7 = view.findViewById(R.id.switch_btn);
                if (s7 != null) {
                    s7.setChecked(!s7.isChecked());
                    SpStore.putBoolean(NotificationSettingActivity.this, "key_nc_out_boost_switch", s7.isChecked());
                    StatsReporter.reportTypedSource("Notific Set", "Memory Boost", "", s7.isChecked() == false ? "off" : "on");
                }
                break;
            case 8:
                SwitchButton s8 = view.findViewById(R.id.switch_btn);
                if (s8 != null) {
                    s8.setChecked(!s8.isChecked());
                    SpStore.putBoolean(NotificationSettingActivity.this, "key_nc_out_home_switch", s8.isChecked());
                    StatsReporter.reportTypedSource("Notific Set", "Home", "", s8.isChecked() == false ? "off" : "on");
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 41112, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

}
