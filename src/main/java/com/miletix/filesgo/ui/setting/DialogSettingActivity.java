package com.miletix.filesgo.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.ui.views.SwitchButton;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.notification.scene.NotificationSceneHelper;

/**
 * Settings screen with four switches, each mirroring a stored on or off value of 1 or 0.
 */
public class DialogSettingActivity extends BaseActivity implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private ImageView backIcon;
  
  private SwitchButton batterySwitch;
  
  private SwitchButton boosterSwitch;
  
  private SwitchButton junkSwitch;
  
  private SwitchButton residualSwitch;
  
  private TextView titleView;
  
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 41102, new Class[] { Bundle.class }, void.class).isSupported)
      return; 
    super.onCreate(savedInstanceState);
    setStatusBarColor2(getResources().getColor(R.color.white));
    setLightStatusBar(true);
    setContentView(R.layout.activity_dialog_setting);
    this.backIcon = (ImageView)findViewById(R.id.iv_back);
    this.titleView = (TextView)findViewById(R.id.tv_title);
    this.backIcon.setOnClickListener(this);
    this.titleView.setText(R.string.notification_setting);
    this.boosterSwitch = (SwitchButton)findViewById(R.id.booster_switch_btn);
    this.junkSwitch = (SwitchButton)findViewById(R.id.junk_switch_btn);
    this.residualSwitch = (SwitchButton)findViewById(R.id.residual_switch_btn);
    this.batterySwitch = (SwitchButton)findViewById(R.id.battery_switch_btn);
    this.boosterSwitch.setOnClickListener(this);
    this.junkSwitch.setOnClickListener(this);
    this.residualSwitch.setOnClickListener(this);
    this.batterySwitch.setOnClickListener(this);
  }
  
  public void onClick(View view) {
    if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 41104, new Class[] { View.class }, void.class).isSupported)
      return; 
    switch (view.getId()) {
      default:
        return;
      case R.id.residual_switch_btn:
        // Turning a switch off also resets its cancel-click counter to 0; turning it on only
        // stores 1. The residual switch uses its last-show-times value as the on flag.
        if (NotificationSceneHelper.getFindResidualLastShowTimes((Context)this) == 1) {
          setSwitchChecked(this.residualSwitch, false);
          NotificationSceneHelper.setFindResidualLastShowTimes((Context)this, 0);
          NotificationSceneHelper.setResidualLastClickCancelTimes((Context)this, 0);
          return;
        } 
        setSwitchChecked(this.residualSwitch, true);
        NotificationSceneHelper.setFindResidualLastShowTimes((Context)this, 1);
        return;
      case R.id.junk_switch_btn:
        if (NotificationSceneHelper.getRegularCleanDialogOpen((Context)this) == 1) {
          setSwitchChecked(this.junkSwitch, false);
          NotificationSceneHelper.setRegularCleanDialogOpen((Context)this, 0);
          NotificationSceneHelper.setRegularCleanLastClickCancelTimes((Context)this, 0);
          return;
        } 
        setSwitchChecked(this.junkSwitch, true);
        NotificationSceneHelper.setRegularCleanDialogOpen((Context)this, 1);
        return;
      case R.id.iv_back:
        finish();
        return;
      case R.id.booster_switch_btn:
        if (NotificationSceneHelper.getBoosterDialogOpen((Context)this) == 1) {
          setSwitchChecked(this.boosterSwitch, false);
          NotificationSceneHelper.setBoosterDialogOpen((Context)this, 0);
          NotificationSceneHelper.setBoosterLastClickCancelTimes((Context)this, 0);
          return;
        } 
        setSwitchChecked(this.boosterSwitch, true);
        NotificationSceneHelper.setBoosterDialogOpen((Context)this, 1);
        return;
      case R.id.battery_switch_btn:
        // The battery case falls out of the switch to the code below; every other case returns
        // inside it.
        break;
    } 
    if (NotificationSceneHelper.getBatteryDialogOpen((Context)this) == 1) {
      setSwitchChecked(this.batterySwitch, false);
      NotificationSceneHelper.setBatteryDialogOpen((Context)this, 0);
      NotificationSceneHelper.setBatteryLastClickCancelTimes((Context)this, 0);
      return;
    } 
    setSwitchChecked(this.batterySwitch, true);
    NotificationSceneHelper.setBatteryDialogOpen((Context)this, 1);
  }
  
  /**
   * On each resume the stored flags are rewritten from the enabled checks, so any value set
   * elsewhere is replaced by what those checks report.
   */
  public void onResume() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41103, new Class[0], void.class).isSupported)
      return; 
    super.onResume();
    if (NotificationSceneHelper.isSavePowerDialogEnabled((Context)this)) {
      this.batterySwitch.setChecked(true);
      NotificationSceneHelper.setBatteryDialogOpen((Context)this, 1);
    } else {
      this.batterySwitch.setChecked(false);
      NotificationSceneHelper.setBatteryDialogOpen((Context)this, 0);
    } 
    if (NotificationSceneHelper.isRegularCleanDialogEnabled((Context)this)) {
      this.junkSwitch.setChecked(true);
      NotificationSceneHelper.setRegularCleanDialogOpen((Context)this, 1);
    } else {
      this.junkSwitch.setChecked(false);
      NotificationSceneHelper.setRegularCleanDialogOpen((Context)this, 0);
    } 
    if (NotificationSceneHelper.isFindResidualDialogEnabled((Context)this)) {
      this.residualSwitch.setChecked(true);
      NotificationSceneHelper.setFindResidualLastShowTimes((Context)this, 1);
    } else {
      this.residualSwitch.setChecked(false);
      NotificationSceneHelper.setFindResidualLastShowTimes((Context)this, 0);
    } 
    if (NotificationSceneHelper.isRamBoosterDialogEnabled((Context)this)) {
      this.boosterSwitch.setChecked(true);
      NotificationSceneHelper.setBoosterDialogOpen((Context)this, 1);
      return;
    } 
    this.boosterSwitch.setChecked(false);
    NotificationSceneHelper.setBoosterDialogOpen((Context)this, 0);
  }
  
  /**
   * Null buttons are ignored; setCheckedImmediately changes state without the toggle animation.
   */
  public void setSwitchChecked(SwitchButton button, boolean checked) {
    if (PatchProxy.proxy(new Object[] { button, new Byte(checked ? (byte)1 : (byte)0) }, this, changeQuickRedirect, false, 41105, new Class[] { SwitchButton.class, boolean.class }, void.class).isSupported)
      return; 
    if (button != null)
      button.setCheckedImmediately(checked); 
  }
}
