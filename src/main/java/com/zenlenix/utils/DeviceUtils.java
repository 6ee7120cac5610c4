package com.zenlenix.utils;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Each patchable method first asks PatchProxy, and when the result is supported returns its value
 * instead of running the body below.
 */
public class DeviceUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DeviceUtils() {
    }

    public static boolean isHuawei() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 36638, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            // Both the "huawei" and "honor" brands count, matched on BRAND ignoring case; vivo and
            // OPPO below are matched on MANUFACTURER instead.
            return Build.BRAND.equalsIgnoreCase("huawei") ? true : Build.BRAND.equalsIgnoreCase("honor");
        }
    }

    public static boolean isVivo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 36639, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
        }
    }

    public static boolean isOppo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 36640, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            return "OPPO".equalsIgnoreCase(Build.MANUFACTURER);
        }
    }

    public static boolean isXiaomi() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 36641, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            // Xiaomi is matched on BRAND, not MANUFACTURER, ignoring case.
            return "Xiaomi".equalsIgnoreCase(Build.BRAND);
        }
    }

    public static int getStatusBarHeight(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 36642, new Class[]{Context.class}, Integer.TYPE);
        int height;
        if (result.isSupported) {
            height = (Integer)result.result;
        } else {
            int statusBarHeight = 0;
            // The status bar height is read from the system "android" dimen resource by name; an
            // id of 0 means it was not found.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }

            height = statusBarHeight;
            // Fall back to 24dp when the system dimension is unavailable
            if (statusBarHeight <= 0) {
                // With density 2.0 the fallback is 24 * 2.0 + 0.5 = 48.5, truncated to 48 px.
                height = dp2px(context, 24.0F);
            }
        }

        return height;
    }

    public static int dp2px(Context context, float dp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, dp}, (Object)null, changeQuickRedirect, true, 36643, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        // Adding 0.5 before the int cast rounds to nearest for non-negative values: 10dp at
        // density 2.625 gives 26.25 + 0.5, so 26.
        return result.isSupported ? (Integer)result.result : (int)(dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static int sp2px(Context context, float sp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, sp}, (Object)null, changeQuickRedirect, true, 36644, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        // Uses scaledDensity, so the result follows the user's font scale as well as screen
        // density.
        return result.isSupported ? (Integer)result.result : (int)(sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
    }

    public static int px2dp(Context context, float px) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, px}, (Object)null, changeQuickRedirect, true, 36645, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        // Same rounding as dp2px: 27px at density 2.625 gives 10.29 + 0.5, so 10.
        return result.isSupported ? (Integer)result.result : (int)(px / context.getResources().getDisplayMetrics().density + 0.5F);
    }

    // inclusive: true compares with >=, false with >
    public static boolean isSdkAtLeast23(boolean inclusive) {
        // These SDK checks skip the PatchProxy step, so a patch cannot replace them.
        boolean positive = true;
        boolean matches;
        if (inclusive) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                matches = positive;
            } else {
                matches = false;
            }

            return matches;
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                matches = positive;
            } else {
                matches = false;
            }

            return matches;
        }
    }

    // inclusive: true compares with >=, false with >
    public static boolean isSdkAtLeast21(boolean inclusive) {
        boolean positive = true;
        boolean matches;
        if (inclusive) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                matches = positive;
            } else {
                matches = false;
            }

            return matches;
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                matches = positive;
            } else {
                matches = false;
            }

            return matches;
        }
    }

    // inclusive: true compares with >=, false with >
    public static boolean isSdkAtLeast16(boolean inclusive) {
        boolean positive = true;
        boolean matches;
        if (inclusive) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                matches = positive;
            } else {
                matches = false;
            }

            return matches;
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                matches = positive;
            } else {
                matches = false;
            }

            return matches;
        }
    }

    /**
     * Returns {width, height} in pixels; a null context, resources or metrics yields {0, 0}
     * instead of throwing.
     */
    public static int[] getScreenSize(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 36646, new Class[]{Context.class}, int[].class);
        if (result.isSupported) {
            return (int[])result.result;
        } else {
            int[] size = new int[2];
            if (context == null) {
                return size;
            } else {
                Resources resources = context.getResources();
                if (resources == null) {
                    return size;
                } else {
                    DisplayMetrics metrics = resources.getDisplayMetrics();
                    if (metrics == null) {
                        return size;
                    } else {
                        size[0] = metrics.widthPixels;
                        size[1] = metrics.heightPixels;
                        return size;
                    }
                }
            }
        }
    }

    public static boolean hasVivoFloatPermission(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 36647, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else if (Build.BRAND.equals("vivo")) {
            // A mode of 0 means the floating window is allowed
            return getVivoFloatWindowMode(context) == 0;
        } else {
            return false;
        }
    }

    /**
     * Returns the mode from the first provider's "currentlmode" column, falls back to
     * getVivoPermissionMode when that provider has no cursor or no row, and returns 1 for a null
     * context or any exception.
     */
    public static int getVivoFloatWindowMode(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 36648, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer)result.result;
        } else if (context == null) {
            return 1;
        } else {
            int mode;
            try {
                String packageName = context.getPackageName();
                Uri uri = Uri.parse("content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp");
                String[] selectionArgs = new String[]{packageName};
                Cursor cursor = context.getContentResolver().query(uri, (String[])null, "pkgname = ?", selectionArgs, (String)null);
                int value;
                if (cursor != null) {
                    // The returned column names are discarded.
                    cursor.getColumnNames();
                    if (cursor.moveToFirst()) {
                        // A missing column makes getColumnIndex return -1 and getInt throw, which
                        // the catch turns into 1.
                        value = cursor.getInt(cursor.getColumnIndex("currentlmode"));
                        // The cursor is closed before returning on each path through this block;
                        // an exception thrown between query and close skips the close.
                        cursor.close();
                        return value;
                    }

                    cursor.close();
                    return getVivoPermissionMode(context);
                }

                value = getVivoPermissionMode(context);
                mode = value;
            } catch (Exception e) {
                return 1;
            }

            return mode;
        }
    }

    /**
     * Falls back to 1 when the cursor is null, has no row, or any step throws, so
     * hasVivoFloatPermission then reports false.
     */
    private static int getVivoPermissionMode(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 36649, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            int mode;
            try {
                String packageName = context.getPackageName();
                Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps");
                String[] selectionArgs = new String[]{packageName};
                Cursor cursor = context.getContentResolver().query(uri, (String[])null, "pkgname = ?", selectionArgs, (String)null);
                int value;
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // This provider's column is "currentmode", spelled differently from the
                        // "currentlmode" read in getVivoFloatWindowMode.
                        value = cursor.getInt(cursor.getColumnIndex("currentmode"));
                        cursor.close();
                        return value;
                    }

                    cursor.close();
                }

                value = 1;
                mode = value;
            } catch (Exception e) {
                return 1;
            }

            return mode;
        }
    }
}
