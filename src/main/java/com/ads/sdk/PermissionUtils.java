package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Permission-grant lookups.
 *
 * <p>- {@link #checkPermission(Context, String)} for runtime permissions.</p>
 */
public class PermissionUtils {
  public static ChangeQuickRedirect changeQuickRedirect;

  /** Returns {@link PackageManager#PERMISSION_GRANTED} or
      {@link PackageManager#PERMISSION_DENIED}. */
  public static int checkPermission(Context ctx, String permissionName) {
    // When an installed patch handles this call, its result is returned and the body below is
    // skipped. The same guard opens every method in these files.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, permissionName}, null, changeQuickRedirect, true, 16057, new Class[]{Context.class, String.class}, Integer.TYPE);
    if (result.isSupported) {
      return ((Integer) result.result).intValue();
    }
    // Rejects a null name before the platform call, so the catch below never sees it.
    if (permissionName == null) throw new IllegalArgumentException("permission is null");

    try {
      // Checks the current process's own pid and uid, not those of a calling process.
      return ctx.checkPermission(permissionName, android.os.Process.myPid(), android.os.Process.myUid());
    } catch (Exception ignored) {
    }

    // On failure, report denied where runtime permissions apply, granted otherwise.
    return canRequestPermissions(ctx) ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Reads the ADB setting from Settings.Global on API 17 and later, and from Settings.System
   * before that. A missing value reads as 0, so it reports false.
   */
  public static boolean isAdbEnabled(Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16064, new Class[]{Context.class}, Boolean.TYPE);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      return Settings.Global.getInt(context.getContentResolver(),
          Settings.Global.ADB_ENABLED, 0) == 1;
    } else {
      return Settings.System.getInt(context.getContentResolver(),
          Settings.System.ADB_ENABLED, 0) == 1;
    }
  }

  public static boolean canRequestPermissions(Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16067, new Class[]{Context.class}, Boolean.TYPE);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    }
    // Both the target SDK and the device must be 23 or higher. If either is older, permissions are
    // granted at install time and nothing can be requested at runtime.
    return context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
  }
}
