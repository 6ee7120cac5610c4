package com.galmera.locker.sdk;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.zenlenix.utils.RomUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class DeviceChecker {
    /**
     * numberFormat follows the default locale and keeps at most two fraction digits.
     * thousandsFormat uses fixed US symbols and grouping only, so 1234567 formats as "1,234,567"
     * and any fraction is rounded away.
     */
    public static NumberFormat numberFormat = NumberFormat.getInstance();
    public static DecimalFormat thousandsFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);

    static {
        numberFormat.setMaximumFractionDigits(2);
        thousandsFormat.applyPattern(",###");
    }

    public static void setTintColor(View view, int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(color)}, null, changeQuickRedirect, true, 11321, new Class[]{View.class, Integer.TYPE}, Void.TYPE);
        if (!result.isSupported) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.setBackgroundTintList(ColorStateList.valueOf(color));
            } else {
                Drawable drawable = view.getBackground();

                if (drawable != null) {
                    // Mutating keeps the color filter from reaching other drawables that share
                    // this one's state. Before API 21, a view without a background stays
                    // unchanged.
                    drawable = drawable.mutate();
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    view.setBackgroundDrawable(drawable);
                }
            }

        }
    }

    public static boolean isOppoFamily() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11330, new Class[0], Boolean.TYPE);
        // Matches any of the three brand names, ignoring case.
        return result.isSupported ? (Boolean) result.result : "oppo".equalsIgnoreCase(Build.BRAND) || "oneplus".equalsIgnoreCase(Build.BRAND) || "realme".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean vivoChecked = false;
    public static boolean vivoAllowed = false;

    /**
     * Brands that don't match return true without any query. For matching brands, the first answer
     * is cached for the life of the process.
     */
    public static boolean isVivoBgActivityAllowed(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11325, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!RomUtils.isVivo()) {
            return true;
        } else if (vivoChecked) {
            return vivoAllowed;
        } else {
            String packageName = context.getPackageName();
            Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity");
            String selection = "pkgname = ?";
            String[] selectionArgs = new String[]{packageName};

            // This is set before the query, so even a query that throws is never retried.
            vivoChecked = true;

            try {
                Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
                // A null cursor, an empty result and any exception all count as allowed. Only a
                // first row whose currentstate is non-zero denies.
                if (cursor == null) {
                    vivoAllowed = true;
                    return true;
                } else if (cursor.moveToFirst()) {
                    int currentState = cursor.getInt(cursor.getColumnIndex("currentstate"));
                    cursor.close();
                    if (0 == currentState) {
                        vivoAllowed = true;
                        return true;
                    } else {
                        vivoAllowed = false;
                        return false;
                    }
                } else {
                    cursor.close();
                    vivoAllowed = true;
                    return true;
                }
            } catch (Exception e) {
                vivoAllowed = true;
                return true;
            }
        }
    }

    public static boolean shouldShowAd() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11331, new Class[0], Boolean.TYPE);
        // Ads show whenever the locker is not locked. In lock mode they show only if the UI is
        // enabled or the show type is CARD_AD.
        return result.isSupported ? (Boolean) result.result : !AppStateChecker.isLocked() || LockerControl.isUiEnabled() || LockerConfig.getLockerShowType() == LockerCardType.CARD_AD;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
