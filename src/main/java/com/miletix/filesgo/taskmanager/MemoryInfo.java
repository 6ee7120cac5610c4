package com.miletix.filesgo.taskmanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import com.zenlenix.utils.MemInfoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Small helpers for showing and dismissing dialogs, reading memory totals, finding the SMS app,
 * and formatting byte sizes.
 */
public class MemoryInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared formatter built with the default locale at class load, so the decimal separator
     * follows that locale.
     */
    private static final NumberFormat sizeFormat = NumberFormat.getInstance();

    static {
        sizeFormat.setMaximumFractionDigits(1);
    }

    /**
     * Skips dialogs whose Activity is finishing and dialogs not showing. Any Throwable from
     * dismiss is swallowed.
     */
    public static void dismissDialog(Dialog dialog) {
        if (!PatchProxy.proxy(new Object[]{dialog}, null, changeQuickRedirect, true, 43743, new Class[]{Dialog.class}, Void.TYPE).isSupported) {
            if (dialog == null) {
                return;
            }

            try {
                Context context = dialog.getContext();
                if (context != null && context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }

                if (dialog == null || !dialog.isShowing()) {
                    return;
                }

                dialog.dismiss();
            } catch (Throwable e) {
                ;
            }
        }
    }

    /**
     * Returns MemInfoUtils total memory, not storage space.
     */
    public static long getTotalMemory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43744, new Class[0], Long.TYPE);
        return result.isSupported ? (Long) result.result : MemInfoUtils.getTotalMemory();
    }

    /**
     * Returns MemInfoUtils available memory.
     */
    public static long getAvailableMemory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43745, new Class[0], Long.TYPE);
        return result.isSupported ? (Long) result.result : MemInfoUtils.getAvailableMemory();
    }

    /**
     * Mirrors dismissDialog. It only calls show when the dialog is not already showing and
     * its Activity is not finishing.
     */
    public static void showDialog(Dialog dialog) {
        if (!PatchProxy.proxy(new Object[]{dialog}, null, changeQuickRedirect, true, 43746, new Class[]{Dialog.class}, Void.TYPE).isSupported) {
            if (dialog == null) {
                return;
            }

            try {
                Context context = dialog.getContext();
                if (context != null && context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }

                if (dialog == null || dialog.isShowing()) {
                    return;
                }

                dialog.show();
            } catch (Throwable e) {
                ;
            }
        }
    }

    /**
     * Calls Telephony.Sms.getDefaultSmsPackage by reflection. Returns null if the class or method
     * is missing or the call fails.
     */
    private static String getDefaultSmsPackageKitKat(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43747, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            String packageName = null;

            try {
                Class smsClass = Class.forName("android.provider.Telephony$Sms");
                Method getDefaultSmsPackage = smsClass.getMethod("getDefaultSmsPackage", Context.class);
                packageName = (String) getDefaultSmsPackage.invoke((Object) null, context);
            } catch (Exception e) {

            }

            return packageName;
        }
    }

    //代码获取默认sms
    public static String getSmsAppPackage(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43748, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return getDefaultSmsPackageKitKat(context);
        } else {
            // Returns the package of the first smsto handler that has any preferred activity
            // registered. If none has one, or none resolve, it returns null.
            String packageName = null;
            Uri uri = Uri.fromParts("smsto", "", (String) null);
            Intent intent = new Intent("android.intent.action.SENDTO", uri);
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfos != null && resolveInfos.size() > 0) {
                Iterator<ResolveInfo> iterator = resolveInfos.iterator();

                while (true) {
                    ResolveInfo resolveInfo;
                    // Null entries are skipped without checking preferences.
                    do {
                        if (!iterator.hasNext()) {
                            return packageName;
                        }

                        resolveInfo = iterator.next();
                    } while (resolveInfo == null);

                    ArrayList<IntentFilter> filters = new ArrayList<>();
                    ArrayList<ComponentName> preferredActivities = new ArrayList<>();
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    packageManager.getPreferredActivities(filters, preferredActivities, activityInfo.packageName);
                    if (preferredActivities.size() > 0) {
                        packageName = resolveInfo.activityInfo.packageName;
                        return packageName;
                    }
                }
            } else {
                return null;
            }
        }
    }//代码获取默认sms

    /**
     * Uses 1024-based units with at most one fraction digit. For example, 0 gives "0" with no
     * unit, 1023 gives "1023B", 1536 gives "1.5KB", and 1048576 gives "1MB".
     */
    public static String formatSize(long size) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{size}, null, changeQuickRedirect, true, 43749, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (size == 0L) {
            return "0";
        } else if (size < 1024L) {
            return size + "B";
        } else if (size < 1048576L) {
            // Float division keeps the fraction for the formatter, so 1536 / 1024 = 1.5.
            float kilobytes = (float) size / 1024.0F;
            String formatted = sizeFormat.format((double) kilobytes);
            return formatted + "KB";
        } else if (size < 1073741824L) {
            float megabytes = (float) size / 1024.0F / 1024.0F;
            String formatted = sizeFormat.format((double) megabytes);
            return formatted + "MB";
        } else {
            float gigabytes = (float) size / 1024.0F / 1024.0F / 1024.0F;
            String formatted = sizeFormat.format((double) gigabytes);
            return formatted + "GB";
        }
    }
}
