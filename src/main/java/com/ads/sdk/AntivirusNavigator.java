package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dranetix.av.ui.activity.AntivirusFullScanActivity;
import com.dranetix.av.ui.activity.AntivirusResultActivity;
import com.miletix.filesgo.ActivityLifecycleTracker;
import com.miletix.filesgo.ui.main.dialog.PermissionDialog;
import com.miletix.filesgo.ui.main.dialog.PermissionInDialog;
import com.miletix.filesgo.ui.result.ResultCommonTransitionActivity;
import com.miletix.filesgo.ui.setting.NotificationSettingActivity;
import com.miletix.filesgo.utils.AdShowHelper;
import com.miletix.filesgo.utils.AvInfoUtils;
import com.miletix.filesgo.utils.DialogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * Bridges antivirus scan callbacks to the app's activities, ads and preferences.
 */
public class AntivirusNavigator implements ScanCallbackHolder.ScanCallback {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final Context context;

  public AntivirusNavigator(Context context) {
    this.context = context;
  }

  @Override
  public String getScanId() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44006, new Class[0], String.class);
    if (result.isSupported) {
      return (String) result.result;
    } 
    // Returns a fixed scan id; 32041 is passed on as its decimal string.
    return String.valueOf(32041);
  }

  @Override
  public int getScanStatus() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44007, new Class[0], int.class);
    if (result.isSupported) {
      return (Integer) result.result;
    } 
    return AvInfoUtils.countAvInfos(this.context);
  }

  @Override
  public void onContextReady(Context paramContext) {
    if (PatchProxy.proxy(new Object[] { paramContext }, this, changeQuickRedirect, false, 44008, new Class[] { Context.class }, void.class).isSupported) {
      return;
    } 
    // A null context is ignored rather than crashing startActivity.
    if (paramContext == null) {
      return;
    }
    Intent intent = new Intent(paramContext, NotificationSettingActivity.class);
    // Required when starting an activity from a non-Activity context.
    if (!(paramContext instanceof android.app.Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    paramContext.startActivity(intent);
  }

  @Override
  public void onContextReadyWithArgs(Context paramContext, Bundle paramBundle) {
    if (PatchProxy.proxy(new Object[] { paramContext, paramBundle }, this, changeQuickRedirect, false, 44011, new Class[] { Context.class, Bundle.class }, void.class).isSupported) {
      return;
    } 
    AntivirusResultActivity.start(paramContext, paramBundle);
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44012, new Class[0], void.class).isSupported) {
      return;
    } 
    // Records that the antivirus clean ran, as a flag in the notification_shared_prefs file.
    PrefsUtils.putBoolean(this.context, "notification_shared_prefs", "is_key_clean_antivirus", true);
  }

  @Override
  public void onScanEvent(int paramInt, String paramString, AdCallback paramAdCallback) {
    if (PatchProxy.proxy(new Object[] { new Integer(paramInt), paramString, paramAdCallback }, this, changeQuickRedirect, false, 44013, new Class[] { int.class, String.class, AdCallback.class }, void.class).isSupported) {
      return;
    } 
    AdShowHelper.showAdWithCallback(this.context, paramInt, paramString, paramAdCallback);
  }

  @Override
  public boolean isScanning() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44014, new Class[0], boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    } 
    // True only when both the stored AV info count and the manager's scan info count are zero.
    return (AvInfoUtils.countAvInfos(this.context) == 0 && AntiVirusManager.getScanInfoCount() == 0);
  }

  @Override
  public void onActivityAction(Activity paramActivity, int paramInt, String paramString, Bundle paramBundle) {
    if (PatchProxy.proxy(new Object[] { paramActivity, new Integer(paramInt), paramString, paramBundle }, this, changeQuickRedirect, false, 44015, new Class[] { Activity.class, int.class, String.class, Bundle.class }, void.class).isSupported) {
      return;
    } 
    Intent intent = new Intent(paramActivity, ResultCommonTransitionActivity.class);
    Bundle bundle = paramBundle;
    // A null bundle is replaced so the texts can always be added before putExtras.
    if (paramBundle == null) {
      bundle = new Bundle();
    }
    bundle.putString("commontransition_bottomtitle_text", paramActivity.getResources().getString(com.syvidor.applock.R.string.string_safe));
    bundle.putString("commontransition_title_text", paramActivity.getResources().getString(com.miletix.filesgo.R.string.av_app_name));
    if (paramInt > 0) {
      // A positive count fills the resolved-issues string, e.g. 3 gives the string with 3 under
      // Locale.US; zero or less leaves the text empty.
      bundle.putString("commontransition_bottomcontent_text", String.format(Locale.US, paramActivity.getResources().getString(com.miletix.filesgo.R.string.string_all_issues_resolved), new Object[] { Integer.valueOf(paramInt) }));
    } else {
      bundle.putString("commontransition_bottomcontent_text", "");
    } 
    intent.putExtras(bundle);
    // Only the exact tag "full_scan" picks the full-scan result type and ad source; any other
    // value, including null, falls to the antivirus page values.
    if ("full_scan".equals(paramString)) {
      intent.putExtra("key_statistic_constants_from_container", "Full Scan");
      intent.putExtra("RESULT_TYPE", 315);
      intent.putExtra("AD_FROM_SOURCE", "FullScanPage");
      intent.putExtra("AD_INTERACTION_TYPE", 703);
    } else {
      intent.putExtra("key_statistic_constants_from_container", "Anti Virus");
      intent.putExtra("RESULT_TYPE", 305);
      intent.putExtra("AD_FROM_SOURCE", "AntivirusPage");
      intent.putExtra("AD_INTERACTION_TYPE", 701);
    } 
    intent.putExtra("use_anim", true);
    paramActivity.startActivity(intent);
  }

  @Override
  public void onScanError(int paramInt, String paramString) {
    if (PatchProxy.proxy(new Object[] { new Integer(paramInt), paramString }, this, changeQuickRedirect, false, 44016, new Class[] { int.class, String.class }, void.class).isSupported) {
      return;
    } 
    AdShowHelper.showResultAds(this.context, paramInt, paramString);
  }

  @Override
  public boolean canStartFullScan(Activity activity, AntivirusFullScanActivity.Callback callback) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { activity, callback }, this, changeQuickRedirect, false, 44017, new Class[] { Activity.class, AntivirusFullScanActivity.Callback.class }, boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    } 
    // Without storage permission, shows a permission dialog and returns false; the scan then
    // proceeds only through callback.onReady after a grant.
    if (StoragePermissionState.hasNoStoragePermission(activity)) {
      PermissionInDialog permissionInDialog = new PermissionInDialog(activity, false);
      permissionInDialog.setCallback(new PermissionDialog.OnGrantedListener()  {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onGranted() {
          if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44005, new Class[0], void.class).isSupported) {
            return;
          }
          // Permission is checked again because the dialog may report granted while it is still
          // missing; in that case the activity finishes.
          if (StoragePermissionState.hasNoStoragePermission(activity)) {
            Toast.makeText(activity, com.dranetix.av.R.string.usage_access_permission_fail_toast, Toast.LENGTH_SHORT).show();
            activity.finish();
          } else {
            EventBus.getDefault().post(new ValueHolder(1));
            if (callback != null)
              callback.onReady(); 
          } 
        }
      });
      permissionInDialog.updateDesc();
      DialogUtils.showDialogSafely(permissionInDialog);
      StatReporter.reportExposure("PermissionGuide", "Popup", "Permission", "FullScanVirus");
      return false;
    } 
    return true;
  }

  @Override
  public boolean isReady() {
    // Ready only while at least one activity is tracked as alive.
    return (ActivityLifecycleTracker.activityCount > 0);
  }

  @Override
  public void onStop() {}
}
