package com.miletix.filesgo.ui.main.tip;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zenlenix.ui.activity.BaseActivity;
import com.ads.sdk.AdEventReporter;
import com.ads.sdk.BaseMultiItemAdapter;
import com.ads.sdk.OptionsPickerView;
import com.ads.sdk.OptionsSelectListener;
import com.ads.sdk.PickerBuilder;
import com.ads.sdk.ReminderInfo;
import com.ads.sdk.TipCardBinder;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.quamerel.ReminderManager;
import com.talleren.lib.permission.PermissionCallback;
import com.talleren.lib.permission.ui.Permissions;

import java.util.ArrayList;

/**
 * Lists the available tips. Picking one either schedules it straight away (type_4) or asks for a
 * time of day first.
 */
public class AddTipActivity extends BaseActivity implements View.OnClickListener,
        BaseMultiItemAdapter.OnItemClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView recyclerView;
    private TipCardBinder tipAdapter;
    /**
     * Remembered so that the permission callback and the time picker, which finish later, act on
     * the tapped row.
     */
    private int selectedPosition;
    private OptionsPickerView<String> pickerView;
    private final ArrayList<String> amPmItems = new ArrayList<>();
    private final ArrayList<String> hourItems = new ArrayList<>();
    private final ArrayList<String> minuteItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 43102, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_add);

        initViews();
        initAdapter();
        initTimeData();

        AdEventReporter.reportPageShowEvent("remind store", null, null);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43103, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setStatusBarColor2(getResources().getColor(R.color.white));
        setLightStatusBar(true);
        recyclerView = findViewById(R.id.rv_tip);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.add_tip_title);
    }

    private void initAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43104, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tipAdapter = new TipCardBinder(R.layout.tip_manager_content, R.layout.tip_manager_head,
                TipManager.getTipItems(this));
        tipAdapter.setOnItemClickListener(this);
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (animator != null) {
            // Without change animations, notifyItemChanged redraws a toggled row in place instead
            // of cross-fading it.
            animator.setSupportsChangeAnimations(false);
        }
        recyclerView.setAdapter(tipAdapter);
    }

    @Override
    public void onItemClick(BaseMultiItemAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 43105, new Class[]{BaseMultiItemAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        selectedPosition = position;

        final TipItem tipItem = tipAdapter.getData().get(position).info;

        // From Android M on, a type_1 tip needs coarse location granted at runtime. The tip is
        // applied only once that permission is granted. Earlier versions grant it at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && "type_1".equals(tipItem.getType())
            && (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {

            Permissions.requestPermission(
                    this,
                    new PermissionCallback() {

                        @Override
                        public void onGranted(String permission) {
                            if (PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 43114, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            super.onGranted(permission);
                            if (tipAdapter == null) {
                                return;
                            }
                            // Re-reads the row at selectedPosition after the permission result,
                            // rather than the row captured when it was tapped.
                            TipItem tipItem = tipAdapter.getData().get(selectedPosition).info;
                            if (tipItem == null) {
                                return;
                            }
                            applyTip(tipItem);
                        }
                    },
                    Manifest.permission.ACCESS_COARSE_LOCATION
            );
        } else {
            applyTip(tipItem);
        }
    }

    private void applyTip(final TipItem tipItem) {
        if (PatchProxy.proxy(new Object[]{tipItem}, this, changeQuickRedirect, false, 43106, new Class[]{TipItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // A type_4 tip needs no time, so it is saved at once with a trigger time of 0.
        if ("type_4".equals(tipItem.getType())) {
            saveRemindTime(0L);
        } else {
            // The picker is built on first use and then reused for later picks.
            if (pickerView == null) {
                showTimePicker();
            }
            pickerView.show();
        }
        AdEventReporter.reportNameContainerSource("remind store", TipManager.getRemindText(tipItem.getType()), null);
    }

    private void showSavedToast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View layout = getLayoutInflater().inflate(R.layout.tip_toast, null);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43108, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    private void showTimePicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43109, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pickerView = new PickerBuilder(this, new OptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (PatchProxy.proxy(new Object[]{new Integer(options1), new Integer(options2), new Integer(options3), v}, this, changeQuickRedirect, false, 43121, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (tipAdapter == null) {
                    return;
                }
                // Receives picker indices, not labels. The hour index equals the hour, and the
                // minute index is minutes divided by 5.
                long timeInMills = TipManager.computeTriggerTime(options1, options2, options3);
                saveRemindTime(timeInMills);
            }
        })
                .setItemsVisibleCount(9)
                .setSelectedOptions(0, 6, 6)
                .build();

        pickerView.setPicker(amPmItems, hourItems, minuteItems);
    }

    private void saveRemindTime(long timeInMills) {
        if (PatchProxy.proxy(new Object[]{new Long(timeInMills)}, this, changeQuickRedirect, false, 43110, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TipItem tipItem = tipAdapter.getData().get(selectedPosition).info;

        // Only a successful schedule changes the row. Its enabled flag is set, the row is
        // redrawn, the reminder info is stored and a toast is shown.
        if (ReminderManager
                .getInstance()
                .schedule(
                        tipItem.getType(),
                        timeInMills)) {
            tipAdapter.getData().get(selectedPosition).info.setEnabled(true);
            tipAdapter.notifyItemChanged(selectedPosition);
            TipManager.scheduleReminder(this, new ReminderInfo(true, timeInMills, tipItem.getType()));
            showSavedToast();
        }
    }

    /**
     * Builds the wheel data: 2 am/pm items, hours "0" to "11", and minutes in 5-minute steps. The
     * minutes give 12 items, "00", "05" up to "55", padded to two digits.
     */
    private void initTimeData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43111, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        amPmItems.add("上午");
        amPmItems.add("下午");

        for (int i = 0; i < 12; i++) {
            hourItems.add(i + "");
        }

        for (int i = 0; i < 60; i++) {
            if (i % 5 == 0) {
                if (i < 10) {
                    minuteItems.add("0" + i);
                } else {
                    minuteItems.add(i + "");
                }
            }
        }
    }
}
