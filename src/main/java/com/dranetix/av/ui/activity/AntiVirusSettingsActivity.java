package com.dranetix.av.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.ui.views.SwitchButton;
import com.zenlenix.utils.TimeUtils;
import com.ads.sdk.AvEngineConfig;
import com.ads.sdk.AntiVirusManager;
import com.dranetix.av.R;
import com.dranetix.av.lib.helper.VirusDbUpdateHelper;
import com.dranetix.av.lib.helper.RealTimeProtectionHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

/**
 * Activity for antivirus settings page
 */
public class AntiVirusSettingsActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView backButton;
    private TextView titleView;
    private View realTimeLayout;
    private View ignoredThreatsLayout;
    private View autoUpdateDbLayout;
    private View checkDbUpdateLayout;
    private SwitchButton realTimeSwitch;
    private SwitchButton autoUpdateSwitch;


    private TextView currentVersionDesc;
    private TextView dbLastUpdateDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a patch is installed for this method, the patched version runs instead and the
        // original body is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 32690, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_av_settings);
        setStatusBarColor2(getResources().getColor(R.color.color_white));
        setLightStatusBar(true);

        initViews();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32691, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        updateSwitchStates();
        updateDbInfo();
    }

    private void updateSwitchStates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32692, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both switches reflect stored preferences, and this runs on every resume so changes made
        // elsewhere while the page was hidden are picked up.
        if (realTimeSwitch != null) {
            boolean isRealTimeEnabled = RealTimeProtectionHelper.isRealTimeProtectionEnabled(getApplicationContext());
            // The immediate setter is used so the stored state appears without a toggle animation
            // each time the page returns.
            realTimeSwitch.setCheckedImmediately(isRealTimeEnabled);
        }
        if (autoUpdateSwitch != null) {
            boolean isDbAutoUpdateEnabled = RealTimeProtectionHelper.isDbAutoUpdateEnabled(getApplicationContext());
            autoUpdateSwitch.setCheckedImmediately(isDbAutoUpdateEnabled);
        }
    }

    private void updateDbInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32693, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Database text is shown only when the engine is enabled and has completed at least one
        // update; otherwise both views keep whatever visibility the layout gives them.
        boolean isEngineReady = AvEngineConfig.isEngineEnabled() && AntiVirusManager.hasEverUpdated(getApplicationContext());
        if (!isEngineReady) {
            return;
        }
        //设置数据库版本
        if (null != currentVersionDesc) {
            // The version string is formatted with a fixed US locale so digits and separators do
            // not change with the device language.
            String recentDateText = String.format(Locale.US, getString(R.string.db_update_current_ver_text), AntiVirusManager.getCachedText());
            currentVersionDesc.setVisibility(View.VISIBLE);
            currentVersionDesc.setText(recentDateText);
        }
        //设置数据库更新日期
        if (dbLastUpdateDate != null) {
            // The last update time is turned into display text here before being placed into the
            // localized template.
            String dateText = TimeUtils.formatDateText(AntiVirusSettingsActivity.this, AntiVirusManager.getLastUpdateTime(), true);
            String result = String.format(Locale.US, getString(R.string.string_av_db_last_updated_date), dateText);
            dbLastUpdateDate.setVisibility(View.VISIBLE);
            dbLastUpdateDate.setText(result);
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32694, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The views looked up here are dereferenced right away without null checks, so the layout
        // must contain all of these ids.
        titleView = findViewById(R.id.tv_title);
        titleView.setText(R.string.string_av_settings_title);
        realTimeSwitch = findViewById(R.id.av_settings_real_time_switch);
        autoUpdateSwitch = findViewById(R.id.av_settings_auto_update_switch);

        backButton = findViewById(R.id.iv_back);
        realTimeLayout = findViewById(R.id.av_settings_real_time_layout);
        ignoredThreatsLayout = findViewById(R.id.av_settings_ignored_threats_layout);
        autoUpdateDbLayout = findViewById(R.id.av_settings_auto_update_db_layout);
        checkDbUpdateLayout = findViewById(R.id.av_settings_check_db_update_layout);
        currentVersionDesc = findViewById(R.id.av_current_version_desc);
        dbLastUpdateDate = findViewById(R.id.av_db_last_update_date_text);
        // Switches are not clickable themselves; taps go to the surrounding row layouts, so the
        // toggle logic lives in one place and a tap on the switch cannot flip it without saving
        // the preference.
        realTimeSwitch.setClickable(false);
        autoUpdateSwitch.setClickable(false);

        backButton.setOnClickListener(this);
        realTimeLayout.setOnClickListener(this);
        ignoredThreatsLayout.setOnClickListener(this);
        autoUpdateDbLayout.setOnClickListener(this);
        checkDbUpdateLayout.setOnClickListener(this);
    }


    private void toggleRealTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32695, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (realTimeSwitch != null) {
            // The new state is derived from the switch as drawn, then saved before the switch is
            // updated, so the stored preference and the view agree even if the animation is
            // interrupted.
            boolean newState = !realTimeSwitch.isChecked();
            RealTimeProtectionHelper.setRealTimeProtection(getApplicationContext(), newState);
            realTimeSwitch.setChecked(newState);
        }
    }

    private void toggleAutoUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32696, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (autoUpdateSwitch != null) {
            // Same order as the real-time row: save the inverted value first, then move the
            // switch.
            boolean newState = !autoUpdateSwitch.isChecked();
            RealTimeProtectionHelper.setDbAutoUpdate(getApplicationContext(), newState);
            autoUpdateSwitch.setChecked(newState);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32697, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.av_settings_real_time_layout) {
            toggleRealTime();
        } else if (id == R.id.av_settings_ignored_threats_layout) {
        } else if (id == R.id.av_settings_auto_update_db_layout) {
            toggleAutoUpdate();
        } else if (id == R.id.av_settings_check_db_update_layout) {
            // Each tap creates a new helper; "Menu" is passed as the page name for this entry
            // point.
            VirusDbUpdateHelper helper = new VirusDbUpdateHelper(this);
            helper.setPageName("Menu");
            helper.postUpdateCheck();
        }
    }

}
