package com.miletix.filesgo.floatwindow.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.ui.views.SwitchButton;
import com.ads.sdk.FloatSwitchManager;
import com.ads.sdk.SpStore;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Settings screen for two switches: the float window and the float on the desktop. Each switch is
 * loaded from FloatSwitchManager, and each change is saved in the "float_switch" file.
 */
public class FloatWindowSetting extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SwitchButton desktopSwitch;
    private SwitchButton openSwitch;

    public FloatWindowSetting() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 43764, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.activity_float_window_setting);
            this.setStatusBarColor2(this.getResources().getColor(R.color.color_white));
            this.setLightStatusBar(true);
            this.initViews();
        }
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43765, new Class[0], Void.TYPE).isSupported) {
            TextView tvTitle = this.findViewById(R.id.tv_title);
            tvTitle.setText(R.string.float_window);
            ImageView ivBack = this.findViewById(R.id.iv_back);
            ivBack.setOnClickListener(this);
            this.openSwitch = this.findViewById(R.id.float_open_switch);
            this.desktopSwitch = this.findViewById(R.id.float_desktop_switch);
            RelativeLayout rlOpen = this.findViewById(R.id.rl_floatwindow_switch);
            RelativeLayout rlDesk = this.findViewById(R.id.rl_desktop_switch);
            rlOpen.setOnClickListener(this);
            rlDesk.setOnClickListener(this);
            // The switches themselves take no taps. Clicks land on the surrounding rows, so each
            // tap reaches onClick once and flips a switch once.
            this.openSwitch.setClickable(false);
            this.desktopSwitch.setClickable(false);
            this.openSwitch.setChecked(FloatSwitchManager.isFloatWindowEnabled(this.getApplicationContext()));
            this.desktopSwitch.setChecked(FloatSwitchManager.isFloatDesktopEnabled(this.getApplicationContext()));
        }
    }

    private void toggleFloatWindowSwitch() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43766, new Class[0], Void.TYPE).isSupported) {
            // Flips the state the switch shows. The manager, the stored preference and the switch
            // all receive the same new value, so the switch must show the current state before
            // this runs.
            boolean checked = this.openSwitch.isChecked();
            FloatSwitchManager.setFloatWindowEnabled(!checked);
            SpStore.putBooleanInFile(this.getApplicationContext(), "key_float_window_open_switch", "float_switch", !checked);
            this.openSwitch.setChecked(!checked);
        }
    }

    private void toggleDesktopSwitch() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43767, new Class[0], Void.TYPE).isSupported) {
            boolean checked = this.desktopSwitch.isChecked();
            FloatSwitchManager.setFloatDesktopEnabled(!checked);
            SpStore.putBooleanInFile(this.getApplicationContext(), "key_float_desktop_switch", "float_switch", !checked);
            this.desktopSwitch.setChecked(!checked);
        }
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43768, new Class[]{View.class}, Void.TYPE).isSupported) {
            int id = v.getId();
            if (id == R.id.iv_back) {
                this.finish();
            } else if (id == R.id.rl_floatwindow_switch) {
                this.toggleFloatWindowSwitch();
                // Records that the user changed this switch by hand. This screen only ever sets
                // the flag to true.
                SpStore.putBooleanInFile(this.getApplicationContext(), "float_manual_switch", "float_switch", true);
            } else if (id == R.id.rl_desktop_switch) {
                this.toggleDesktopSwitch();
                SpStore.putBooleanInFile(this.getApplicationContext(), "float_desk_manual_switch", "float_switch", true);
            }
        }
    }

    @Override
    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43769, new Class[0], Void.TYPE).isSupported) {
            super.onStop();
            // Finishing on stop keeps this screen out of the back stack. When it is opened again,
            // the switches are read fresh from FloatSwitchManager.
            this.finish();
        }
    }
}
