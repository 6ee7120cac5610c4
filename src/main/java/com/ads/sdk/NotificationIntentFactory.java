package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dranetix.av.ui.activity.AntivirusRtpSafeActivity;
import com.miletix.filesgo.App;
import com.miletix.filesgo.service.BackgroundService;
import com.miletix.filesgo.service.MainService;
import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.miletix.filesgo.ui.main.MainActivity;
import com.miletix.filesgo.ui.setting.NotificationSettingActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.notification.nc.NCIntroActivity;
import com.notification.scene.SceneIntentProvider;
import com.selritec.scanner.base.RubbishCleaningScanActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the intents and service calls that the notification scene module uses to open app
 * screens.
 */
public class NotificationIntentFactory implements SceneIntentProvider {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final Context context;

  public NotificationIntentFactory(Context context) {
    this.context = context;
  }

  @Override
  public Intent getSceneIntent(Context context, String key) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { context, key }, this, changeQuickRedirect, false, 43967, new Class[] { Context.class, String.class }, Intent.class);
    if (result.isSupported) {
      return (Intent) result.result;
    } 
    Intent intent = new Intent(context, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.putExtra("key_notification", key);
    return intent;
  }

  @Override
  public Intent getSceneIntentWithList(Context paramContext, List paramList, String paramString) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { paramContext, paramList, paramString }, this, changeQuickRedirect, false, 43969, new Class[] { Context.class, List.class, String.class }, Intent.class);
    if (result.isSupported) {
      return (Intent) result.result;
    } 
    Intent intent = new Intent(paramContext, AntivirusRtpSafeActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.putExtra("INTENT_ACTION_AV_RTP_SAFE_TIPS", 1);
    // The raw cast requires the list to be an ArrayList of Parcelables; any other List type throws
    // ClassCastException.
    intent.putParcelableArrayListExtra("extra_list", (ArrayList)paramList);
    intent.putExtra("key_statistic_constants_name", "SafetyInspectionPageShow");
    // Adds flags on top of the earlier ones; addFlags ORs them, so none are lost.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("key_notification", paramString);
    return intent;
  }

  @Override
  public boolean isSceneEnabled(Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { context }, this, changeQuickRedirect, false, 43971, new Class[] { Context.class }, boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    } 
    return App.isPrivacyAccepted(context);
  }

  @Override
  public long getLastShowTime(Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { context }, this, changeQuickRedirect, false, 43972, new Class[] { Context.class }, long.class);
    if (result.isSupported) {
      return (Long) result.result;
    } 
    // Returns 0 when no time has been stored.
    return SpStore.getLong(context, "sp_key_not_in_ui_time", 0L);
  }

  @Override
  public Intent getActivityIntent(Context context, String key) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { context, key }, this, changeQuickRedirect, false, 43974, new Class[] { Context.class, String.class }, Intent.class);
    if (result.isSupported) {
      return (Intent) result.result;
    } 
    Intent intent = new Intent(context, NotificationBoostActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.putExtra("key_notification", key);
    intent.putExtra("key_statistic_constants_from_source", "Notification");
    return intent;
  }

  @Override
  public void sendSceneBroadcast(Context paramContext, String paramString, Bundle paramBundle) {
    if (PatchProxy.proxy(new Object[] { paramContext, paramString, paramBundle }, this, changeQuickRedirect, false, 43976, new Class[] { Context.class, String.class, Bundle.class }, void.class).isSupported) {
      return;
    } 
    // Startup failures, such as background start limits, are swallowed, so the caller gets no
    // signal that the service did not start.
    try {
      Intent intent = new Intent(paramContext, MainService.class);
      intent.setAction(paramString);
      intent.setPackage(paramContext.getPackageName());
      if (paramBundle != null)
        intent.putExtras(paramBundle); 
      paramContext.startService(intent);
    } catch (Exception exception) {}
  }

  @Override
  public void clearScene(Context paramContext, String paramString) {
    if (PatchProxy.proxy(new Object[] { paramContext, paramString }, this, changeQuickRedirect, false, 43977, new Class[] { Context.class, String.class }, void.class).isSupported) {
      return;
    } 
    try {
      Intent intent = new Intent(paramContext, BackgroundService.class);
      intent.setAction(paramString);
      intent.setPackage(paramContext.getPackageName());
      paramContext.startService(intent);
    } catch (Exception exception) {}
  }

  @Override
  public Intent getPendingIntent(Context paramContext, String paramString) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { paramContext, paramString }, this, changeQuickRedirect, false, 43978, new Class[] { Context.class, String.class }, Intent.class);
    if (result.isSupported) {
      return (Intent) result.result;
    } 
    return NotificationDisplay.createIntent(paramContext, NCIntroActivity.class, paramString);
  }

  @Override
  public boolean isSceneShown(Context paramContext) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { paramContext }, this, changeQuickRedirect, false, 43980, new Class[] { Context.class }, boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    } 
    return NotificationCleanHelper.isNcEnabled(paramContext);
  }

  @Override
  public Intent getIntent(String paramString) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { paramString }, this, changeQuickRedirect, false, 43984, new Class[] { String.class }, Intent.class);
    if (result.isSupported) {
      return (Intent) result.result;
    } 
    return NotificationDisplay.createIntent(this.context, RubbishCleaningScanActivity.class, paramString);
  }

  @Override
  public Intent getServiceIntent(String paramString) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { paramString }, this, changeQuickRedirect, false, 43985, new Class[] { String.class }, Intent.class);
    if (result.isSupported) {
      return (Intent) result.result;
    } 
    Intent intent = new Intent(this.context, NotificationSettingActivity.class);
    // Uses setFlags, which replaces all flags; the new-task flag is applied only for a
    // non-Activity context.
    if (!(this.context instanceof Activity))
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
    intent.putExtra("key_notification", paramString);
    return intent;
  }

  @Override
  public Intent getReceiverIntent(String paramString) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { paramString }, this, changeQuickRedirect, false, 43989, new Class[] { String.class }, Intent.class);
    if (result.isSupported) {
      return (Intent) result.result;
    } 
    return ActionConstants.buildIntent(this.context, paramString);
  }
}
